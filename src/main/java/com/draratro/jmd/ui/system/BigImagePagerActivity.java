/*
 * Shows a full-screen, swipeable gallery of images given as URL strings, with a row of dots
 * marking the current page. launch packs the URLs and starting index into the intent. initView
 * reads them back, gives them to ImagePagerAdapter and builds one dot per URL, and the page-change
 * listener keeps the matching dot selected. Each page loads its image with Glide behind a spinner.
 * A tap closes the screen, and a long press opens a bottom menu whose two actions pass the URL to
 * SaveImageClickListener or DownloadImageClickListener. Those listeners load the image again and
 * call back into saveBitmap, which writes it as a JPEG and asks the media scanner to index it.
 */
package com.draratro.jmd.ui.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.SDCardUtils;
import com.draratro.common.commonwidget.ViewPagerFixed;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.photoView.PhotoView;
import com.draratro.jmd.widget.photoView.PhotoViewAttacher;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import com.wevey.selector.dialog.BottomMenuDialog;

/**
 * 大图片浏览
 */
@NBSInstrumented
public class BigImagePagerActivity extends BaseActivity {
    /**
     * Dots in page order, so index i matches pager position i; initIndicators fills it and the
     * page-change listener reads it.
     */
    private List<View> indicatorViews = new ArrayList<>();//指示器
    private LinearLayout indicatorLayout;

    @Override
    public int getLayoutId() {
        return 2131492892;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTranslanteBar();
        ViewPager mPager = (ViewPagerFixed) findViewById(R.id.pager);

        indicatorLayout = (LinearLayout) findViewById(R.id.poin_layout);
        // Both extras are written by launch under these keys; without a position the first page
        // opens.
        int pagerPosition = getIntent().getIntExtra("position", 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("imgurls");
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(this);
        // setImageUrls ignores a null list, which leaves the adapter with zero pages.
        mAdapter.setImageUrls(urls);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                //position就是当前选中的位置
                for (int i = 0; i < indicatorViews.size(); i++) {
                    // Only the dot whose index equals the new position is selected; moving to page
                    // 2 of 4 clears dots 0, 1 and 3.
                    indicatorViews.get(i).setSelected(i == position);

                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
        // Any selection callback this triggers finds indicatorViews still empty, so initIndicators
        // below marks the starting dot itself through its index argument.
        mPager.setCurrentItem(pagerPosition);
        initIndicators(indicatorLayout, pagerPosition, urls);
    }

    /**
     * Makes one page per URL; each page is the inflated view, which is also the key object the
     * pager tracks for that position.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Starts empty rather than null so getCount is 0 before setImageUrls runs or when it
         * receives null.
         */
        private List<String> imageUrls = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key, so the view and the key are the
            // same object.
            return view.equals(object);
        }

        /**
         * Together with saveState returning null, the adapter keeps nothing across recreation;
         * pages are rebuilt from the URL list.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, so it can be inserted explicitly at index 0 below.
            View imageLayout = inflater.inflate(2131493117, container, false);
            if (imageLayout != null) {
                PhotoView imageView = (PhotoView) imageLayout.findViewById(com.yuyh.library.imgsel.R.id.image);
                imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        finish();
                        overridePendingTransition(2130771980, 2130771981);
                    }
                });
                // The spinner is stacked over the photo; the cast below needs the inflated
                // layout's root to be a FrameLayout, which centre gravity also relies on.
                ProgressBar spinner = new ProgressBar(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                spinner.setLayoutParams(params);
                ((FrameLayout) imageLayout).addView(spinner);
                final String imageUrl = imageUrls.get(position);
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        NBSActionInstrumentation.onLongClickEventEnter(v, this);
                        showImageOptionsDialog(imageUrl);
                        NBSActionInstrumentation.onLongClickEventExit();
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                spinner.setVisibility(View.VISIBLE);
                // ALL keeps both the downloaded data and the decoded result on disk; the error
                // drawable is shown when loading fails.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(2131231025);
                RequestBuilder<Drawable> drawable = Glide.with(context)
                        .load(imageUrl)
                        .apply(options);
                // A thumbnail at a tenth of the size shows first, before the listener and target are attached.
                drawable.thumbnail(0.1f);
                drawable.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hidden on failure as well, so the spinner does not stay over the error
                        // drawable.
                        spinner.setVisibility(View.GONE);
                        // Returning false in both callbacks lets Glide go on to set the result or
                        // the error drawable on the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        spinner.setVisibility(View.GONE);
                        return false;
                    }
                });
                drawable.into(imageView);
                container.addView(imageLayout, 0);
            }
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view from instantiateItem, so removing it drops the page.
            container.removeView((View) object);
        }

        public void setImageUrls(List<String> imageUrls) {
            // A null argument keeps the current list; a non-null list is kept by reference, not
            // copied.
            if (imageUrls != null) {
                this.imageUrls = imageUrls;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BigImagePagerActivity.class.getName());
        // Back closes with the same animation pair launch opens with and returns true, so the base
        // class does not handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(2130772003, 2130772004);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新图库
     */
    private void scanMediaFile(String path) {
        // Broadcasting a scan request for the file's URI lets the system media store list the new
        // image in galleries.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        scanIntent.setData(uri);
        sendBroadcast(scanIntent);
    }

    /**
     * 大图浏览
     */
    public static void launch(Activity activity, List<String> urls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        // putStringArrayListExtra takes only an ArrayList, so any List is copied into one; a null
        // list throws here.
        intent.putStringArrayListExtra("imgurls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772003, 2130772004);

    }

    /**
     * The same as launch, under the name the smartcard screens use.
     */
    public static void startImagePagerActivity(Activity activity, List<String> urls, int position) {
        launch(activity, urls, position);
    }

    BottomMenuDialog dialog;

    /**
     * Dismisses a menu still open from an earlier long press so only one shows; the field is
     * package-private so both click listeners can dismiss it before loading.
     */
    private void showImageOptionsDialog(final String imageUrl) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new BottomMenuDialog(mContext, getString(2131690954), getString(2131691005));
        // The confirm action saves and the middle action downloads; both carry this page's URL.
        dialog.setConfirmListener(new SaveImageClickListener(this, imageUrl));
        dialog.setMiddleListener(new DownloadImageClickListener(this, imageUrl));
        dialog.show();
    }

    /**
     * 初始化指示器
     */
    private void initIndicators(LinearLayout layout, int index, ArrayList<String> imgUrls) {
        // No URLs means no dots. The list is cleared before refilling so its indexes keep matching
        // pager positions.
        if (imgUrls != null && imgUrls.size() > 0) {
            indicatorViews.clear();
            for (int i = 0; i < imgUrls.size(); i++) {
                View indicator_circle = new View(this);
                indicator_circle.setBackgroundResource(2131231165);
                indicator_circle.setSelected(i == index);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(2131165336), getResources().getDimensionPixelSize(2131165335));
                // Each dot gets a 10-pixel left margin; its width and height come from dimension
                // resources.
                layoutParams.setMargins(10, 0, 0, 0);
                layout.addView(indicator_circle, layoutParams);
                indicatorViews.add(indicator_circle);
            }
        }
    }


    /**
     * Both image targets pass the URL's last path segment as bitName, so two URLs ending in the
     * same name write the same file and the later one replaces the earlier.
     */
    final void saveBitmap(String bitName, Bitmap bitmap) {
        String fileName;
        File file;
        File f = new File(SDCardUtils.getSDCardPath() + "/draratro/images/circle");
        // If the folder neither exists nor can be created, nothing is written and no scan is sent.
        if (f.exists() || f.mkdirs()) {
            fileName = f + "/" + bitName;
        } else
            return;

        file = new File(fileName);
        OutputStream outStream = null;


        try {
            outStream = new FileOutputStream(file);
            // Always JPEG at quality 100 whatever the source format, so a name ending in ".png"
            // still holds JPEG bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        scanMediaFile(file.getAbsolutePath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so it covers everything the base class does during
        // creation.
        NBSTraceEngine.startTracing(BigImagePagerActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call in matching instrumentation begin and end
        // calls; keep new work outside the pair.
        NBSAppInstrumentation.activityRestartBeginIns(BigImagePagerActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BigImagePagerActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BigImagePagerActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // onStop only reports the stop, with no end call after super.
        NBSApplicationStateMonitor.getInstance().activityStopped(BigImagePagerActivity.class.getName());
        super.onStop();
    }


}
