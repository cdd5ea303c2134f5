/*
 * Lets the user browse directories and pick a file, returning its absolute path to the caller.
 * initDate turns a directory listing into MemberInfo rows, tags each row with an index letter,
 * sorts them and puts a go-up row first. The click listener then either descends into a folder,
 * climbs to the parent, or finishes with the result. The shared files list holds the current
 * directory's rows, which the search box filters and the side bar jumps through. tvFile's text is
 * the current path that the go-up row reads.
 */
package com.draratro.jmd.ui.system;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SDCardUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.adapter.FileAdapter;
import com.draratro.jmd.bean.MemberInfo;
import com.draratro.jmd.ui.remote.RemoteDoorListActivity;
import com.draratro.jmd.utils.CharacterParser;
import com.draratro.jmd.widget.ClearEditText;
import com.draratro.jmd.widget.SideBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileChooserActivity extends BaseActivity {
    @BindView(R.id.clear_edittext)
    ClearEditText searchBar;
    @BindView(R.id.tvFile)
    TextView tvFile;
    @BindView(R.id.rc_list)
    ListView mListView;
    @BindView(R.id.rc_popup_bg)
    TextView letterPopup;
    @BindView(R.id.rc_sidebar)
    SideBar mSideBar;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private FileAdapter mAdapter;
    /**
     * Rows of the directory now shown, with the go-up row at index 0 once initDate has run;
     * cleared and refilled in place on each navigation.
     */
    private List<MemberInfo> files;

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle("选择文件");
        mSideBar.setTextView(letterPopup);
        mAdapter = new FileAdapter();
        mListView.setAdapter(mAdapter);

        files = new ArrayList<MemberInfo>();
        tvFile.setText(SDCardUtils.getSDCardPath());

        // The loading tip stays visible until the first initDate call switches it to finish.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The go-up row is recognised only by its '...' letter, not by its file; initDate
                // gives real entries only A-Z or '#', so none of them can match.
                if ("...".equals(mAdapter.getItem(position).getLetter())) {
                    // The parent of the path in tvFile is listed first, and tvFile is changed only
                    // when that listing has entries, so a null or empty listing leaves the view on
                    // the current directory.
                    List<File> fileList = FileUtils.getFileList(new File(tvFile.getText().toString()).getParent());
                    if (fileList != null && fileList.size() != 0) {
                        tvFile.setText(new File(tvFile.getText().toString()).getParent());

                        initDate(fileList);
                    } else {
                        showShortToast("已经到最顶层啦");
                    }
                } else {
                    MemberInfo memberInfo = mAdapter.getItem(position);
                    if (memberInfo.getFile().isDirectory()) {
                        tvFile.setText(memberInfo.getFile().getPath());

                        initDate(FileUtils.getFileList(memberInfo.getFile().getPath()));
                    } else {
                        // -1 equals Activity.RESULT_OK; the caller reads the chosen path from the
                        // SELECT_FILE extra.
                        Intent it = new Intent();
                        it.putExtra("SELECT_FILE", memberInfo.getFile().getAbsolutePath());
                        setResult(-1, it);
                        finish();
                    }
                }
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; -1 means no row has that
                // section, so the list stays where it is.
                int sect = mAdapter.getPositionForSection(s.charAt(0));
                if (sect != -1) {
                    mListView.setSelection(sect);
                }
            }
        });

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //根据输入框中的值来过滤数据并更新ListView
                List<MemberInfo> list = new ArrayList<MemberInfo>();
                // An empty query restores the full list, which is then sorted in place. Otherwise
                // the match is a case-sensitive substring test on the file name, so the go-up row
                // is kept only if its own name contains the query.
                if (TextUtils.isEmpty(s.toString())){
                    list = files;
                }else {
                    for (MemberInfo memberInfo:files){
                        if (memberInfo.getFile().getName().contains(s)){
                            list.add(memberInfo);
                        }
                    }
                }
                // With this comparator, '...' sorts ahead of letter rows because '.' precedes 'A'
                // in compareTo. It also sorts ahead of '#' rows through the second branch, so the
                // go-up row stays first when the full list is re-sorted.
                Collections.sort(list, PinyinComparator.getInstance());
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The starting directory is SystemConstants.obd_theft; it replaces the SD card path set
        // above before any listing is shown.
        tvFile.setText(SystemConstants.obd_theft);
        initDate(FileUtils.getFileList(SystemConstants.obd_theft));
    }

    /**
     * Rebuilds files from a listing. Each entry's index letter is the upper-cased first character
     * of its spelling from CharacterParser, and anything outside A-Z becomes '#'; for example, a
     * spelling starting with 'd' gives 'D' and one starting with '3' gives '#'. Null entries are
     * logged by index and skipped. The list itself must be non-null, since size() is called on it.
     */
    private void initDate(List<File> list) {
        files.clear();

        for (int i = 0,size = list.size(); i < size ; i++) {
            MemberInfo memberInfo = new MemberInfo(list.get(i),1);
            if(list.get(i)==null){
                LogUtils.e(i+"");
                continue;
            }
            String pinyin = CharacterParser.getInstance().getSpelling(list.get(i).getName());
            String sortString;
            if (pinyin != null && pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "#";
            }
            if (sortString.matches("[A-Z]")) {
                memberInfo.setLetter(sortString.toUpperCase());
            } else {
                memberInfo.setLetter("#");
            }
            files.add(memberInfo);
        }
        // Sorting runs before the go-up row is inserted, so that row ends up at index 0 whatever
        // the comparator does.
        Collections.sort(files, RemoteDoorListActivity.PinyinComparator.getInstance());

        MemberInfo memberInfo = new MemberInfo(new File("", "返回上一层"), 1);
        memberInfo.setLetter("...");
        files.add(0, memberInfo);
        mAdapter.setData(files);
        mAdapter.notifyDataSetChanged();
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        mListView.setVisibility(View.VISIBLE);
        mSideBar.setVisibility(View.VISIBLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_file_choose;
    }

    /**
     * Orders rows by index letter: equal letters compare as 0, '@' goes first, '#' goes last, and
     * the rest compare as strings, so 'B' comes before 'C'. The shared instance is created lazily
     * on first use.
     */
    public static class PinyinComparator implements Comparator<MemberInfo> {

        public static PinyinComparator instance = null;

        public static PinyinComparator getInstance() {
            if (instance == null) {
                instance = new PinyinComparator();
            }
            return instance;
        }

        public int compare(MemberInfo o1, MemberInfo o2) {
            if (o1.getLetter().equals(o2.getLetter())) {
                return 0;
            } else if (o1.getLetter().equals("@")
                    || o2.getLetter().equals("#")) {
                return -1;
            } else if (o1.getLetter().equals("#")
                    || o2.getLetter().equals("@")) {
                return 1;
            } else {
                return o1.getLetter().compareTo(o2.getLetter());
            }
        }

    }

}
