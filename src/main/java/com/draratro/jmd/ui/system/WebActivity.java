/*
 * Shows a web page in a WebView and gives it a JavaScript bridge named "android". Through the
 * bridge, the page can ask for the device connection state, a device id, the login token and the
 * user id, and can send hex commands to a device over USB or Bluetooth. initView reads the url and
 * copy flag that startAction put in the launching intent, configures the WebView through
 * setupWebView, and subscribes to received device packets, which are pushed back into the page
 * through GetInstruct. Image picks from the page's file chooser or the camera start activities
 * with request codes 121 and 122, and onActivityResult compresses the result and answers the
 * stored filePathCallback. onDestroy destroys the WebView and then deletes its cache databases and
 * files.
 */
package com.draratro.jmd.ui.system;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.compressorutils.Compressor;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.common.storage.StoragePaths;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.command.ReceivedDataCommand;
import com.draratro.jmd.session.UsbConnectionManager;
import com.draratro.jmd.utils.CryptoUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import rx.functions.Action1;

/**
 * Each lifecycle override below wraps the super call in instrumentation enter and exit calls; the
 * actual page logic lives in initView, onActivityResult, the button handlers and JsBridge.
 */
@NBSInstrumented
public class WebActivity extends BaseActivity {
    /**
     * These views are filled by view binding from the layout returned by getLayoutId; initView
     * dereferences pb and linearLayout directly, so binding must have run before initView is
     * called.
     */
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.linearLayoutBottom)
    LinearLayout linearLayout;
    /**
     * Both clients are kept in fields only so releaseWebView can drop the references when the page
     * is torn down.
     */
    private WebViewClient pageClient;
    private WebChromeClient chromeClient;
    /**
     * Taken from the "url" extra and may be null; it is the first page loaded, the host that
     * navigations are compared against, and the text shared from the title bar.
     */
    private String url;
    /**
     * Read from "isCanCopy" with a default of true; when false, the share icon is not set and the
     * bottom bar holding the navigation and copy buttons is hidden.
     */
    private boolean canCopy;
    /**
     * imageUri and imageFileName are set when the camera is launched; onActivityResult rebuilds
     * the photo path from imageDir plus imageFileName for request 122, so the name must still be
     * held when the result comes back.
     */
    private Uri imageUri;
    private String imageFileName;
    /**
     * Points at the DCIM folder on external storage and ends with a separator, so imageDir +
     * imageFileName is a full file path.
     */
    private String imageDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;

    /**
     * 选择图片来源的Dialog
     */
    MDSelectionDialog dialog;
    /**
     * The selection dialog lists the strings in R.array.select_photo; its click handler treats
     * index 0 as the camera and any other index as the gallery.
     */
    private MDSelectionDialog.Builder dialogBuilder;
    private String[] items;

    /**
     * Must run before the first loadUrl, because it installs the clients that handle navigation,
     * progress, titles, downloads and file choosing; caching is switched off and JavaScript and
     * file access are switched on.
     */
    private void setupWebView() {

        /*字体大小  设置该项之后，会影响WebView中字体大小*/
        mWebView.getSettings().setDefaultFontSize(14);
        /* 比例调整 */
        mWebView.getSettings().setTextZoom(100);//设置 WebView 文字相对于默认值的显示百分比
        /* 支持JavaScript */
        mWebView.getSettings().setJavaScriptEnabled(true);
        /* 允许JavaScript打开新窗口 */
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        /* 不使用缓存 */
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        /* DOM storage */
        mWebView.getSettings().setDomStorageEnabled(true);
        /* 是否使用WideViewPort */
        mWebView.getSettings().setUseWideViewPort(true);
        /* 是否允许访问文件 */
        mWebView.getSettings().setAllowFileAccess(true);

        //允许带有 JS 执行的跨域
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setBlockNetworkImage(false);//不要阻止网络图片。

        mWebView.getSettings().setSavePassword(false);//设置 WebView 是否保存密码
        mWebView.getSettings().setSaveFormData(true);//设置保存表单数据

        mWebView.getSettings().setSupportMultipleWindows(true); //同一个WebView中允许多个窗口
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON); //启用或禁用插件

        //启用数据库
        mWebView.getSettings().setDatabaseEnabled(true);
        //启用 Application Caches 缓存
        mWebView.getSettings().setAppCacheEnabled(true);
        // Downloads are not saved in place; the download url is handed to whichever app can view
        // it, with the browsable category set.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        // Page client: a finished page sets the activity title from the page title, and load
        // errors are only logged.
        pageClient = new NBSWebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle(view.getTitle());


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.e("浏览器报错", description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("浏览器地址", url);
                // Another site opens in the browser, so only the opened page's site reaches the bridge.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(WebActivity.this.url)).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        NBSWebLoadInstrument.setWebViewClient(mWebView, pageClient);
        chromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress from 1 to 99 shows the bar and sets it, 100 hides it, and 0 leaves it
                // as it is; the pb null checks cover callbacks that arrive when the view is not
                // bound.
                if (newProgress > 0 && newProgress < 100) {
                    if (pb != null) {
                        pb.setVisibility(View.VISIBLE);
                        pb.setProgress(newProgress);
                    }
                } else if (newProgress == 100) {
                    if (pb != null) {
                        pb.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }


            //compatible Android 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept until onActivityResult answers it with request 121;
                // returning true tells the WebView that the app will answer. Only images are
                // offered, and the page's chooser parameters are not read.
                WebActivity.this.filePathCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                WebActivity.this.startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), 121);
                return true;
            }


        };
        mWebView.setWebChromeClient(chromeClient);
    }
    /**
     * Holds the pending chooser answer, or null when no chooser is open; each path in
     * onActivityResult that answers it also clears it, so it is answered once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    @Override
    public void initView() {

        setTitle(R.string.activity_page_title);
        items = getResources().getStringArray(R.array.select_photo);
        dialogBuilder = new MDSelectionDialog.Builder(this);
        dialogBuilder.setOnItemListener(new DialogOnItemClickListener() {

            @Override
            public void onItemClick(Button button, int index) {
                // The dialog is closed before either activity is started.
                dialog.dismiss();
                if (index == 0) {
                    // 直接调用摄像头
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = new File(imageDir);
                        if (!file.exists()) {
                            // mkdir creates only the last folder of imageDir, so the parent
                            // storage folder must already exist.
                            file.mkdir();
                        }
                        // The file name is a date-based string from TimeUtil plus ".jpg".
                        imageFileName = TimeUtil.getCurrentDayForFile() + ".jpg";
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//给目标应用一个临时授权
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(mContext, "com.draratro.jmd.FileProvider", new File(imageDir + imageFileName));
                        } else {
                            imageUri = Uri.fromFile(new File(imageDir + imageFileName));
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // Request code 122 sends the result to the camera branch of
                        // onActivityResult.
                        startActivityForResult(intent, 122);
                    }
                } else {
                    // 访问相册
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    // This reuses request code 121, so the picked image only reaches the page if a
                    // chooser callback is pending; otherwise onActivityResult returns early.
                    startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), 121);
                }
            }
        });
        dialog = new MDSelectionDialog(dialogBuilder);
        dialog.setDataList(new ArrayList<>(Arrays.asList(items)));
        // Reading the extras here, before setupWebView, is what lets the page client compare hosts
        // against this url.
        url = getIntent().getStringExtra("url");
        canCopy = getIntent().getBooleanExtra("isCanCopy", true);
        pb.setMax(100);
        setupWebView();
        dynamicAddSkinEnableView(findViewById(R.id.webview_background), "background", R.color.color_ff);
        // The progress drawable is taken from the current skin, so it follows the active theme.
        pb.setProgressDrawable(SkinManager.getInstance().getDrawable(R.drawable.s_progress_bar_big));
        if (canCopy) {
            ntbTitle.setRightImagSrc(R.mipmap.ic_share);
            ntbTitle.setOnRightImagListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share handler replaces a null url with an empty string before putting it
                    // in the send intent.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (url == null) {
                        url = "";
                    }
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // 设置邮件默认标题
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_share));
                    // 设置要默认发送的内容
                    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                    // 设置分享列表的标题，并且每次都显示分享列表
                    startActivity(Intent.createChooser(sendIntent, getTitle()));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        // Returning false leaves long presses to the WebView's default handling; the listener only
        // records the event.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                NBSActionInstrumentation.onLongClickEventExit();
                return false;
            }
        });

        // Replaces whatever command the shared Bluetooth server held with a ReceivedDataCommand,
        // then listens for "received_draratro" events carrying raw packets.
        BluetoothServer.getInstance().command = new ReceivedDataCommand();
        mRxManager.on("received_draratro", new Action1<byte[]>() {
            @Override
            public void call(byte[] bluetoothPacket) {
                try {
                    LogUtils.e(BluetoothPacketCodec.toHexString(bluetoothPacket));
                    // Each packet becomes an upper-case hex string, is encrypted with
                    // CryptoUtils.key, and is passed as a single-quoted string to the page's
                    // GetInstruct. On any exception, GetInstruct is called with an empty string,
                    // so the page is still notified.
                    mWebView.loadUrl("javascript:GetInstruct('" + CryptoUtils.encrypt(BluetoothPacketCodec.toHexString(bluetoothPacket).toUpperCase(), CryptoUtils.key) + "')");
                } catch (Exception ex) {
                    mWebView.loadUrl("javascript:GetInstruct('" + "" + "')");
                }
            }
        });
        mWebView.loadUrl(url);

        // Scripts reach the JsBridge methods through the global object name "android".
        mWebView.addJavascriptInterface(new JsBridge(), "android");
    }

    /**
     * Removes the WebView database files and the webviewCache folder under the app cache; a
     * failure while deleting a database is printed and does not stop the folder deletion.
     */
    public void clearWebCache() {

        //清理Webview缓存数据库
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

        if (appCacheDir.exists()) {
            deleteFileRecursive(appCacheDir);
        }
    }

    /**
     * The null check makes repeated calls harmless; destroy comes after the history and cache are
     * cleared, and the field is nulled so the destroyed view is not reused.
     */
    public void releaseWebView() {
        if (mWebView != null) {
            this.chromeClient = null;
            this.pageClient = null;
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.freeMemory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * 回调方法
     *
     * @param resultCode  回调状态码 -1
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results are processed; a cancelled or failed pick with request 121 still
        // answers the pending callback with null, so the page's chooser finishes.
        if (resultCode == RESULT_OK) {

            if (requestCode == 121) {
                if (this.filePathCallback == null) {
                    return;
                }
                if (intent != null && resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    Uri[] result = null;
                    try {
                        // getFilePath turns the content Uri into a file path; a missing cursor,
                        // empty result or bad path raises one of the caught exceptions, which
                        // shows a toast and leaves result null.
                        String path = getFilePath(uri);
                        Compressor.ImageCompressor compressor = new Compressor.ImageCompressor(this);
                        compressor.setMaxWidth(1440.0F);
                        compressor.setMaxHeight(1080.0F);
                        compressor.setQuality(75);
                        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                        compressor.setDestinationDirectoryPath(StoragePaths.imagePath);
                        // The image is scaled to at most 1440 by 1080 and written as JPEG at
                        // quality 75, then inserted into the media store; the page receives that
                        // new media store Uri, not the picked one.
                        Bitmap b = compressor.build().compressToBitmap(new File(path));
                        result = new Uri[]{Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), b, null, null))};
                    } catch (CursorIndexOutOfBoundsException | IllegalArgumentException | NullPointerException ex) {
                        showShortToast(getString(R.string.can_not_add_photo));
                    }
                    // The callback is answered exactly once on this path, with null if compression
                    // failed, and is cleared just after.
                    this.filePathCallback.onReceiveValue(result);
                } else {
                    this.filePathCallback.onReceiveValue(null);
                }
                this.filePathCallback = null;
            } else if (requestCode == 122) {
                // The camera photo goes through the same compression and is added to the media
                // store; nothing is passed to the page on this path.
                Compressor.ImageCompressor compressor = new Compressor.ImageCompressor(this);
                compressor.setMaxWidth(1440.0F);
                compressor.setMaxHeight(1080.0F);
                compressor.setQuality(75);
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                compressor.setDestinationDirectoryPath(StoragePaths.imagePath);
                Bitmap b = compressor.build().compressToBitmap(new File(imageDir + imageFileName));
                Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), b, null, null));
            }
        } else if (requestCode == 121 && this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the WebView is destroyed before its cache files are deleted.
        super.onDestroy();
        releaseWebView();
        clearWebCache();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WebActivity.class.getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WebActivity.class.getName());
        LogUtils.e("onResume_super", "yes");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(WebActivity.class.getName(), "com.draratro.jmd.ui.system.WebActivity");
    }

    /**
     * Handles the bottom bar, which is hidden when canCopy is false; back and forward show a toast
     * when there is no history in that direction.
     */
    @OnClick({R.id.back_button, R.id.forward_button, R.id.reload_button, R.id.copy_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                if (mWebView.canGoBack())
                    mWebView.goBack();
                else
                    showShortToast(getString(R.string.web_back_text));
                break;
            case R.id.forward_button:
                if (mWebView.canGoForward())
                    mWebView.goForward();
                else
                    showShortToast(getString(R.string.web_not_forward_text));
                break;
            case R.id.reload_button:
                this.mWebView.reload();
                ToastUtils.showShort(getString(R.string.refresh_success));
                break;
            case R.id.copy_button:
                // Copies the url currently shown, which can differ from the start url after
                // navigation.
                copyToClipboard(mWebView.getUrl());
                break;
        }
    }

    /**
     * 复制内容到剪贴簿
     */
    private void copyToClipboard(final String content) {
        // A null or empty url returns here, so no copy is made and no toast is shown.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager clipboard = (ClipboardManager) this.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
            clipboard.getText();
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) this.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
            clipboard.getText();
        }
        showShortToast(R.string.copy);
    }

    /**
     * The extra keys written here must match the ones initView reads; isCanCopy decides whether
     * the share icon and bottom bar are shown.
     */
    public static void startAction(Context context, String url, boolean isCanCopy) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("isCanCopy", isCanCopy);
        context.startActivity(starter);
    }


    /**
     * Looks up the media DATA column for the Uri through an activity-managed cursor. A null cursor
     * gives a null path, and new File(null) then throws NullPointerException. An empty cursor
     * makes getString throw CursorIndexOutOfBoundsException. Both exceptions are caught by
     * onActivityResult.
     */
    protected String getFilePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            return null;
        }
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor.getString(actual_image_column_index);
        return img_path;
    }

    /**
     * Deletes depth first: File.delete fails on a folder that still has entries, so the children
     * are removed before the folder itself. A plain file reaches the final delete too, which then
     * just returns false.
     */
    public void deleteFileRecursive(File dirOrFile) {
        if (dirOrFile.exists()) {

            if (dirOrFile.isFile()) {
                dirOrFile.delete();
            } else if (dirOrFile.isDirectory()) {
                File[] files = dirOrFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFileRecursive(files[i]);
                }
            }
            dirOrFile.delete();

        }
    }

    /**
     * Tracing starts before super.onCreate so that the base class's setup, including view binding
     * and initView, is measured.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(WebActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WebActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WebActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WebActivity.class.getName());
        super.onStop();
    }

    /**
     * Methods marked JavascriptInterface are called on a WebView background thread, not the UI
     * thread, so every method that touches mWebView posts its reply through runOnUiThread. Replies
     * go back by loading or evaluating a call to a named page function with one single-quoted
     * argument.
     */
    public class JsBridge {
        /**
         * 取得蓝牙连接状态
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void BluetoothRequest() {
            LogUtils.e("getBlueStatue 进来了");
            runOnUiThread(() -> {
                // USB is checked before Bluetooth; either one connected reports '1', and neither
                // reports '2'.
                if (UsbConnectionManager.getInstance().connected) {
                    mWebView.loadUrl("javascript:BluetoothStatus('1')");
                }else if(BluetoothServer.getInstance().connected){
                    mWebView.loadUrl("javascript:BluetoothStatus('1')");
                } else {
                    mWebView.loadUrl("javascript:BluetoothStatus('2')");
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void Close() {
            // Lets the page close the activity, which releases the WebView in onDestroy.
            finish();
        }

        /**
         * 取得蓝牙的Devid
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void GetDevidRequest() {
            LogUtils.e("GetDevidRequest 进来了:");
            runOnUiThread(() -> {
                // Both connected branches encrypt the verified key formatted as a MAC address; an
                // exception, or no connection at all, yields an empty response, so the page always
                // gets GetDevidResponse.
                if (UsbConnectionManager.getInstance().connected) {
                    try {
                        String response = CryptoUtils.encrypt(BluetoothPacketCodec.formatMacAddress(BluetoothPacketCodec.loadVerifiedKey()), CryptoUtils.key);
                        mWebView.loadUrl("javascript:GetDevidResponse('" + response + "')");
                    } catch (Exception ex) {
                        mWebView.loadUrl("javascript:GetDevidResponse('" + "" + "')");
                    }
                }else if(BluetoothServer.getInstance().connected){
                    try {
                        String response = CryptoUtils.encrypt(BluetoothPacketCodec.formatMacAddress(BluetoothPacketCodec.loadVerifiedKey()), CryptoUtils.key);
                        mWebView.loadUrl("javascript:GetDevidResponse('" + response + "')");
                    } catch (Exception ex) {
                        mWebView.loadUrl("javascript:GetDevidResponse('" + "" + "')");
                    }
                }else {
                    mWebView.loadUrl("javascript:GetDevidResponse('" + "" + "')");
                }
            });
        }

        /**
         * 应用中取得登录的token
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void GetTokenRequest() {
            runOnUiThread(() -> {
                try {
                    // The stored login token is encrypted with the same key as the device replies;
                    // any exception sends an empty token.
                    String result = CryptoUtils.encrypt(SharedPreferencesUtils.getLoginPreferences("jmdtoken"), CryptoUtils.key);
                    mWebView.loadUrl("javascript:GetTokenResponse('" + result + "')");
                } catch (Exception ex) {
                    mWebView.loadUrl("javascript:GetTokenResponse('" + "" + "')");
                }
            });
        }

        /**
         * 当前登录用户的id
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void GetUuidRequest() {
            runOnUiThread(() -> {
                LogUtils.e("GetUuidRequest 进来了，返回参数：" + SharedPreferencesUtils.getLoginPreferences("uuid"));
                try {
                    // evaluateJavascript hands the script's return value to the callback, which
                    // only logs it; a failed encryption sends an empty id.
                    mWebView.evaluateJavascript("javascript:GetUuidResponse('" + CryptoUtils.encrypt(SharedPreferencesUtils.getLoginPreferences("uuid"), CryptoUtils.key) + "')", s -> LogUtils.e("返回：" + s));
                } catch (Exception ex) {
                    mWebView.evaluateJavascript("javascript:GetUuidResponse('')", s -> LogUtils.e("返回：" + s));
                }
            });
        }

        /**
         * 向下面传指定字符串
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public int SendInstruct(String str) {
            LogUtils.e("SendInstruct 进来了:" + str);
            // The page sends an encrypted hex string; it is decrypted, parsed to bytes and wrapped
            // by buildEncryptedFrame before it is written. USB takes priority over Bluetooth. This
            // runs on the bridge thread and never touches the WebView.
            String accept = CryptoUtils.decrypt(str);
            if (UsbConnectionManager.getInstance().connected){
                UsbConnectionManager.getInstance().bulkWrite(BluetoothPacketCodec.buildEncryptedFrame(BluetoothPacketCodec.parseHex(accept)));
            }else if(BluetoothServer.getInstance().connected){
                BluetoothServer.getInstance().send(BluetoothPacketCodec.buildEncryptedFrame(BluetoothPacketCodec.parseHex(accept)));
            }else {
                return -1;
            }
            // 1 means the frame was handed to a connection and -1 means neither link was
            // connected; the return value does not confirm that the device received it.
            return 1;
        }
    }
}
