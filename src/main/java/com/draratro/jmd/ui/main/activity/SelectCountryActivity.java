/*
 * Country picker that returns an area code and a country name to its caller through setResult and
 * finish. initView fetches the country list with getDate while showing a progress dialog. On
 * success the JSON is parsed into CountryEntity objects, and a new ListAdapter sorts them, builds
 * the letter index shared through alphaIndexer and sections, and fills the current-country row of
 * the header. The header also holds fixed rows whose own texts are returned. A side letter bar
 * jumps the list to a section while a window overlay briefly shows that section's key. The overlay
 * is added to the WindowManager in initView and removed in onDestroy.
 */
package com.draratro.jmd.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.FormatUtil;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CountryEntity;
import com.draratro.jmd.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SelectCountryActivity extends BaseActivity implements View.OnClickListener {

    private ListView mCityLit;
    private MyLetterListView letterListView;
    private TextView overlay;
    private OverlayThread overlayThread;
    private Handler handler;
    /**
     * Maps each section key to the list index of that section's first entry; it is rebuilt by
     * every ListAdapter and read by the letter bar.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Sized to the list. Only the indices where a new section starts hold the key; the rest stay
     * null.
     */
    private String[] sections;
    private RelativeLayout rl_aomen;
    private RelativeLayout rl_china;
    private RelativeLayout rl_taiwan;
    private RelativeLayout rl_xianggang;
    private RelativeLayout rl_now;
    private List<CountryEntity> mCityNames;
    private TextView cur_country_code, cur_country,
            hongkong_code, hongkong, taiwan_code, taiwan, aomen_code, aomen,
            china_code, china;
    private BaseAdapter adapter;
    /**
     * "zh" selects the Zh fields of CountryEntity for names and sort keys, and any other value
     * selects the English ones.
     */
    private String languageType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_country;
    }



    @Override
    public void initPresenter() {
    }


    @Override
    public void initView() {
        setTitle(getString(R.string.select_country));
        mCityLit = (ListView) findViewById(R.id.city_list);
        letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
        letterListView
                .setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        initOverlay();
        SharedPreferences mSharedPreferences = getApplicationContext().getSharedPreferences("language_type", MODE_PRIVATE);
        // Defaults to "zh" when nothing is stored under that key.
        languageType = mSharedPreferences.getString("language_type", "zh");
        getDate();
        mCityNames = new ArrayList<>();
        // An empty list makes the adapter's loop do nothing, so the header views, which
        // initHeaderView only creates below, are not touched yet. The adapter built from the
        // response does write to them.
        setAdapter(mCityNames);
        mCityLit.setOnItemClickListener(new CityListOnItemClick());
        initHeaderView();
    }


    /**
     * The header sits at ListView position 0, which shifts every data row down by one position;
     * CityListOnItemClick relies on that shift.
     */
    private void initHeaderView() {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        View header = View.inflate(this, R.layout.header_select_country, null);
        header.setLayoutParams(params);
        rl_aomen = header.findViewById(R.id.rl_aomen);
        rl_china = header.findViewById(R.id.rl_china);
        rl_taiwan = header.findViewById(R.id.rl_taiwan);
        rl_xianggang = header.findViewById(R.id.rl_xianggang);
        rl_now = header.findViewById(R.id.now_country);
        cur_country_code = header.findViewById(R.id.cur_code);
        cur_country = header.findViewById(R.id.cur_name);
        china_code = header.findViewById(R.id.tv_china_code);
        china = header.findViewById(R.id.tv_china);
        hongkong_code = header.findViewById(R.id.rl_xianggang_code);
        hongkong = header.findViewById(R.id.tv_xianggang);
        taiwan_code = header.findViewById(R.id.tv_taiwan_code);
        taiwan = header.findViewById(R.id.tv_taiwan);
        aomen_code = header.findViewById(R.id.tv_aomen_code);
        aomen = header.findViewById(R.id.tv_aomen);
        rl_aomen.setOnClickListener(this);
        rl_china.setOnClickListener(this);
        rl_taiwan.setOnClickListener(this);
        rl_xianggang.setOnClickListener(this);
        rl_now.setOnClickListener(this);
        mCityLit.addHeaderView(header);
    }

    private void getDate() {
        // The dialog started here is closed on failure or error. On success it is only closed when
        // the adapter draws row 0 in getView.
        startProgressDialog(true);
        JMDHttpClient.getCountryCode(new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {
                stopProgressDialog();
                showErrorView();
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                hideErrorView();
                // The string form of the content data is parsed as a JSON array of CountryEntity
                // and replaces the list. If parsing yields null, setAdapter keeps the previous
                // adapter.
                mCityNames = JSON.parseArray(jmdResponse.getContentData().toString(), CountryEntity.class);
                setAdapter(mCityNames);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showErrorView();
            }
        });
    }

    /**
     * Each fixed header row returns the code and name shown in its own text views. Their content
     * therefore comes from the header layout, not from the fetched list.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_xianggang:
                intent.putExtra("country_code", hongkong_code.getText().toString());
                intent.putExtra("country_name", hongkong.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_taiwan:
                intent.putExtra("country_code", taiwan_code.getText().toString());
                intent.putExtra("country_name", taiwan.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_aomen:
                intent.putExtra("country_code", aomen_code.getText().toString());
                intent.putExtra("country_name", aomen.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_china:
                intent.putExtra("country_code", china_code.getText().toString());
                intent.putExtra("country_name", china.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.now_country:
                // The current-country row is returned only when its name differs from the literal
                // placeholder compared here; otherwise the click does nothing and the screen stays
                // open.
                if (!cur_country.getText().toString().equals("获取不到信息")) {
                    intent.putExtra("country_code", cur_country_code.getText().toString());
                    intent.putExtra("country_name", cur_country.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    class CityListOnItemClick implements
            android.widget.AdapterView.OnItemClickListener {

        public void onItemClick(android.widget.AdapterView<?> parent, View view,
                                int position, long id) {
            // Position 0 is the header. Because the ListView wraps its adapter once a header is
            // added, getItem on mCityLit.getAdapter() subtracts the header, so tapping ListView
            // position 3 yields list entry 2.
            if (position != 0) {
                CountryEntity city = (CountryEntity) mCityLit.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("country_code", city.getAreaCode());
                // The returned name is in the same language the list displays.
                if (languageType.equals("zh")) {
                    intent.putExtra("country_name", city.getCountryZh());
                } else {
                    intent.putExtra("country_name", city.getCountryEn());
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }


    private void setAdapter(List<CountryEntity> list) {
        // A null list leaves the current adapter in place.
        if (list != null) {
            adapter = new ListAdapter(this, list);
            mCityLit.setAdapter(adapter);
        }
    }

    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CountryEntity> list;

        /**
         * Sorts the caller's list in place using CountryEntity's own ordering, so mCityNames is
         * reordered too. It then replaces the activity's alphaIndexer and sections, so only the
         * newest adapter's index is used.
         */
        public ListAdapter(Context context, List<CountryEntity> list) {
            this.inflater = LayoutInflater.from(context);
            Collections.sort(list);
            this.list = list;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];
            // The result of FormatUtil.getCountryZipCode is checked with contains against each
            // entry's country code. Each match overwrites the header's current-country row, so the
            // last matching entry in sorted order is the one shown.
            String countryZipCode = FormatUtil.getCountryZipCode(mContext);
            for (int index = 0; index < list.size(); index++) {

                if (countryZipCode.contains(list.get(index).getCountryCode())) {
                    if (languageType.equals("zh")) {
                        cur_country.setText(list.get(index).getCountryZh());
                    } else {
                        cur_country.setText(list.get(index).getCountryEn());
                    }
                    cur_country_code.setText(list.get(index).getAreaCode());
                }
                // A section starts wherever the sort key differs from the previous entry's key.
                // Index 0 is compared with a single space, so it normally starts a section. With
                // keys A, A, B, the index becomes {A: 0, B: 2} and sections holds A, null, B.
                if (languageType.equals("zh")) {
                    String currentStr = list.get(index).getNameSortZh();
                    String previewStr = (index - 1) >= 0 ? list.get(index - 1).getNameSortZh() : " ";
                    if (!previewStr.equals(currentStr)) {
                        String name = list.get(index).getNameSortZh();
                        alphaIndexer.put(name, index);
                        sections[index] = name;
                    }
                } else {
                    String currentStr = list.get(index).getNameSortEN();
                    String previewStr = (index - 1) >= 0 ? list.get(index - 1).getNameSortEN() : " ";
                    if (!previewStr.equals(currentStr)) {
                        String name = list.get(index).getNameSortEN();
                        alphaIndexer.put(name, index);
                        sections[index] = name;
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a view is inflated only when none is supplied, and its ViewHolder
            // is stored as the tag for later reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_country, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.code = (TextView) convertView.findViewById(R.id.code);
                holder.view_item_top_line = convertView.findViewById(R.id.view_item_top_line);
                convertView.setTag(holder);
            } else {
                holder = ((ViewHolder) convertView.getTag());
            }
            String currentStr;
            String previewStr;
            if (languageType.equals("zh")) {
                holder.name.setText(list.get(position).getCountryZh());
                currentStr = list.get(position).getNameSortZh();
                previewStr = (position - 1) >= 0 ? list.get(position - 1).getNameSortZh() : " ";
            } else {
                holder.name.setText(list.get(position).getCountryEn());
                currentStr = list.get(position).getNameSortEN();
                previewStr = (position - 1) >= 0 ? list.get(position - 1).getNameSortEN() : " ";
            }
            holder.code.setText(list.get(position).getAreaCode());
            // Uses the same previous-key comparison as the constructor. The first row of a section
            // shows its key and hides the top line; every other row hides the key and shows the
            // line.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
                holder.view_item_top_line.setVisibility(View.GONE);
            } else {
                holder.alpha.setVisibility(View.GONE);
                holder.view_item_top_line.setVisibility(View.VISIBLE);
            }
            // Drawing row 0 is what closes the progress dialog opened by getDate.
            if (position == 0) {
                stopProgressDialog();
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
            TextView code;
            View view_item_top_line;
        }

    }


    @Override
    public void refreshView() {
        super.refreshView();
        // Runs the fetch again, which opens a new progress dialog and, on success, builds a new
        // adapter.
        getDate();

    }

    @Override
    protected void onDestroy() {
        // The overlay was added directly to the WindowManager, so it has to be removed here or its
        // window would outlive the activity.
        if (overlay != null) {
            WindowManager windowManager = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(overlay);
        }
        super.onDestroy();
    }

    private void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // Not focusable and not touchable, so the overlay never takes input, and touches reach the
        // letter bar and list beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Added once while invisible; after this it is only shown and hidden.
        windowManager.addView(overlay, lp);
    }

    private class LetterListViewListener implements
            MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Keys with no section in the current list are ignored.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                // Index 0 is selected as is, and any later index is selected one position earlier.
                // For example, a section starting at list index 5 selects ListView position 4.
                if (position < 1)
                    mCityLit.setSelection(position);
                else
                    mCityLit.setSelection(position - 1);
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Removing the pending hide first restarts the timer on every key change. The
                // overlay therefore stays up while the finger moves and disappears 700 ms after
                // the last change.
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 700);
            }
        }

    }


    // 设置overlay不可见
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            // Posted through handler rather than started as a thread, so it runs on the looper of
            // the thread that created handler in initView.
            overlay.setVisibility(View.GONE);
        }
    }

}
