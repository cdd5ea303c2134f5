/*
 * Composes and publishes a circle post from typed text, up to nine pictures, or a shared link.
 * Pictures come from the image selector or an incoming image share and are held by the grid
 * adapter. A shared text URL is fetched on a background thread with Jsoup, and its title and first
 * large enough JPEG image are posted on the bus back to the UI, where the link becomes a type 3
 * attachment. On save, picture attachments are rebuilt from the adapter and uploaded one at a time
 * through chained callbacks, each replacing its local path with the server's value; only then is
 * the post submitted. A successful publish broadcasts a new CircleItem and closes the screen.
 */
package com.draratro.jmd.ui.zone.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.ImageLoaderUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.NoScrollGridView;
import com.draratro.common.compressorutils.Compressor;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppConstant;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.dalralio.common.adapter.NinePicturesMagicAdapter;
import com.draratro.jmd.ui.zone.bean.AddCircle;
import com.ralvelix.smartcard.ui.remote.entity.Attach;
import com.draratro.jmd.ui.zone.bean.CircleItem;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.functions.Action1;

public class CirclePublishActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.urlImageIv)
    ImageView urlImageIv;
    @BindView(R.id.urlContentTv)
    TextView urlContentTv;
    @BindView(R.id.urlBody)
    LinearLayout urlBody;
    /**
     * Request code passed to the image selector and matched in onActivityResult.
     */
    private int REQUEST_CODE = 120;
    private NinePicturesMagicAdapter ninePicturesAdapter;
    /**
     * Every attachment sent with the post, in order: link attachments added by the bus handler,
     * then picture attachments appended at save time; upPic walks this list by index.
     */
    private List<Attach> url = new ArrayList<>();
    /**
     * Picture attachments from the previous save press, kept so that pressing save again removes
     * them from url before re-reading the adapter instead of appending a second copy.
     */
    private List<Attach> pictureAttaches = new ArrayList<>();
    /**
     * Loader handed to the selector config; thumbnails are drawn through ImageLoaderUtils.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, CirclePublishActivity.class));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.public_circle));
        // The adapter holds at most 9 paths, and tapping its add cell opens the selector.
        ninePicturesAdapter = new NinePicturesMagicAdapter(this, 9, new NinePicturesMagicAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        gridview.setAdapter(ninePicturesAdapter);
        /**
         * 接收链接的内容并将内容显示给用户观察
         */
        mRxManager.on("get_url_content", new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> map) {
                // Receives the map built by handleSendText and closes the progress dialog that
                // handleSendText opened.
                stopProgressDialog();
                ImageLoaderUtils.display(mContext,urlImageIv,
                        map.get("imgStr"));
                urlContentTv.setText(map.get("title"));
                // A null url adds no attachment; otherwise the link becomes a type 3 attachment
                // whose url field holds the whole map as JSON, with title, url and imgStr keys.
                if(null!=map.get("url")){
                    Attach attach = new Attach();
                    attach.setUrl(JSON.toJSONString(map));
                    attach.setType(3);
                    url.add(attach);
                }
                // The link preview takes the place of the picture grid.
                gridview.setVisibility(View.GONE);
                urlBody.setVisibility(View.VISIBLE);
            }
        });
        dynamicAddSkinEnableView(findViewById(R.id.tv_save), "background", R.color.colorPrimary);

        Intent intent = getIntent();
        // Nothing more to do when opened without a share type, as startAction does.
        if (intent == null || intent.getType() == null) return;
        switch (intent.getType().startsWith("image/") ? "image/*" : intent.getType()) {
            case "image/*": {
                // 图片
                handleImage(intent);
                break;
            }
            // 纯文本
            case "text/plain": {
                handleSendText(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_publish_zone;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    @OnClick({R.id.tv_back, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back: {
                finish();
                break;
            }
            case R.id.tv_save: {
                // Drops the previous press's picture attachments and rebuilds them from the
                // adapter, so link attachments stay first and pictures follow.
                url.removeAll(pictureAttaches);
                pictureAttaches = getPictureString();
                url.addAll(pictureAttaches);
                // Rejected only when the text is empty and there are no attachments; either one
                // alone is enough to publish.
                if (TextUtils.isEmpty(etContent.getText().toString()) && url.size() == 0) {
                    showShortToast(getString(R.string.circle_publish_empty));
                } else {
                    startProgressDialog(true);
                    // Uploading starts at index 0 only when the first attachment is a picture
                    // (type 1); otherwise the post is submitted with the attachments as they
                    // stand.
                    if (url.size() > 0 && url.get(0).getType() == 1) {
                        upPic(url.get(0),0);
                    } else
                        publishCricle();
                }
                break;
            }
        }
    }

    /**
     * Compresses the entry's local file to a JPEG within 1440x1080 at quality 75, uploads it, and
     * on success overwrites that entry's url with the returned value, then recurses to position +
     * 1; after the last entry publishCricle runs.
     */
    public void upPic(final Attach attach, final int position) {
        File file = new File(attach.getUrl());
        Compressor compressor;
        compressor = new Compressor.Builder(this)
                .setMaxWidth(1440)
                .setMaxHeight(1080)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(SystemConstants.imagesPath)
                .build();
        // The upload sends the compressed copy written under SystemConstants.imagesPath, not the
        // picked file.
        file = compressor.compressToFile(file);
        JMDHttpClient.cricleUpFile(file, attach.getType(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // UI work from the callback is posted to the main thread with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        showShortToast(R.string.upload_fail_please_again);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String key = null;
                try {
                    key = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A body that cannot be read is handled like a network failure.
                    onFailure(call, e);
                    return;
                }
                JMDResponse jmdResponse = JSON.parseObject(key, JMDResponse.class);
                LogUtils.e("返回数据", key);
                // Only error code 6114 counts as a successful upload; contentData is read as a map
                // whose "contentData" entry replaces the local path.
                if (6114 == jmdResponse.getError_code()) {
                    Map<String, Object> map = (Map<String, Object>) jmdResponse.getContentData();
                    url.get(position).setUrl((String) map.get("contentData"));
                    // With three entries, positions 0 and 1 start the next upload from inside this
                    // callback and position 2 submits the post.
                    if (position < url.size()-1)
                        upPic(url.get(position+1), position+1);
                    else
                    publishCricle();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopProgressDialog();
                            showShortToast(R.string.upload_fail_please_again);
                        }
                    });
                }
            }
        });
    }

    private void publishCricle() {
        final AddCircle circle = new AddCircle();
        // The text is Base64-encoded from the platform default charset bytes, and Base64.DEFAULT
        // inserts line breaks; the same encoded string is later put into the local CircleItem.
        final String contents = Base64.encodeToString(etContent.getText().toString().getBytes(), Base64.DEFAULT);
        circle.setContent(contents);
        circle.setContentURL(url);
        circle.setReadingPower(2);
        circle.setLang("zh_cn");
        JMDHttpClient.addyCricle(JSON.toJSONString(circle), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                // Only error code 5002 counts as success; contentData carries the new post id as
                // text, parsed to an int.
                if (5002 == response.getError_code()) {
                    showShortToast(getString(R.string.public_success));
                    // Builds the new item from the submitted values and the stored login
                    // preferences, then posts it under ZONE_PUBLISH_ADD for listeners on that
                    // event.
                    CircleItem circleItem = new CircleItem();
                    circleItem.setId(Integer.parseInt(response.getContentData().toString()));
                    circleItem.setContent(contents);
                    circleItem.setContentUrls(url);
                    circleItem.setOriginalAvatar(SharedPreferencesUtils.getLoginPreferences("avatar"));
                    circleItem.setUuid(SharedPreferencesUtils.getLoginPreferences("uuid"));
                    circleItem.setUuidname(SharedPreferencesUtils.getLoginPreferences("nickName"));
                    circleItem.setrTime(System.currentTimeMillis());
                    mRxManager.post(AppConstant.ZONE_PUBLISH_ADD, circleItem);
                    finish();
                } else {
                    // Other codes are shown appended to the failure message.
                    showShortToast(getString(R.string.public_fail) + " " + response.getError_code());
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }

    /**
     * 选择图片
     */
    private void choosePhoto() {
        // Allowed picks are the remaining slots, e.g. with 4 pictures already in the grid the
        // selector allows 5.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                // 确定按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // 使用沉浸式状态栏
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                // 返回图标ResId
                .backResId(R.drawable.back1)
                .title(getString(R.string.picture))
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9 - ninePicturesAdapter.getPhotoCount())
                // Build
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only confirmed results of this selector request are handled.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (intent != null) {
                // The selector returns the chosen paths under the "result" key.
                ArrayList<String> pathList = intent.getStringArrayListExtra("result");
                if (ninePicturesAdapter != null)
                    ninePicturesAdapter.addAll(pathList);
            }
        }
    }

    /**
     * Rebuilds attachments from the adapter's paths, skipping null or empty ones, and types each
     * by its case-insensitive extension: jpg, jpeg, png, bmp or gif gives 1, mp4 gives 2, anything
     * else 3. For example "/sdcard/a.PNG" gives "PNG" and type 1; a path with no dot yields the
     * whole path as its extension and type 3.
     */
    private List<Attach> getPictureString() {
        List<Attach> data = new ArrayList<>();
        List<String> newUrlList = ninePicturesAdapter.getData();

        for (String url : newUrlList) {
            if (url != null && !"".equals(url)) {
                Attach attach = new Attach();
                attach.setUrl(url);
                String end = url.substring(url.lastIndexOf(".") + 1);
                if(end.equalsIgnoreCase("JPG")||end.equalsIgnoreCase("JPEG")||end.equalsIgnoreCase("PNG")||end.equalsIgnoreCase("BMP")||end.equalsIgnoreCase("gif"))
                    attach.setType(1);
                else if(end.equalsIgnoreCase("mp4"))
                    attach.setType(2);
                else
                    attach.setType(3);
                data.add(attach);
            }
        }
        return data;
    }

    /**
     * 接收图片
     */
    private void handleImage(Intent intent) {
        List<String> data = new ArrayList<>();
        String action = intent.getAction();
        String type = intent.getType();
        if ((Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action))
                && type.startsWith("image/")) {
            // 多张图片接收
            List<Uri> streams = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (streams != null) {
                for (Uri stream : streams) {
                    // The Uri's path is used directly; files inside the app's own data directory
                    // are dropped.
                    if (stream != null && !isAppPrivateFile(stream.getPath())) {
                        data.add(stream.getPath());
                    }
                }
            } else {
                // 单张图片
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                File file = FileUtils.getFileByUri(uri, this);
                // Converts the file back through a file Uri to obtain its real path.
                String realFilePath = FileUtils.getRealFilePath(this, Uri.parse(Uri.decode(
                        Uri.fromFile(file).toString())));
                if (!isAppPrivateFile(realFilePath)) {
                    data.add(realFilePath);
                }
            }
        }
        // Runs even when nothing was accepted, adding an empty list.
        ninePicturesAdapter.addAll(data);
    }

    /**
     * 判断路径是否位于本应用的私有数据目录内
     */
    private boolean isAppPrivateFile(String path) {
        // A null path is not treated as private.
        if (path == null) {
            return false;
        }
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String canonical = new File(path).getCanonicalPath();
            // Canonical paths resolve ".." and symlinks before comparing, and the separator check
            // stops a sibling such as ".../app2/x" from matching a data directory ".../app".
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // If a path cannot be resolved it counts as private, so the file is left out.
            return true;
        }
    }

    /**
     * 接收文本
     */
    void handleSendText(final Intent intent) {
        // EXTRA_TEXT is expected to be a bare URL; anything else makes new URL throw and ends in
        // the link-failure toast.
        final String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        startProgressDialog(true);
        // Network work runs off the main thread; the dialog is closed by the bus handler on
        // success or by the error branch below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Document doc;
                try {
                    // The page fetch times out after 10000 ms.
                    doc = Jsoup.parse(new URL(sharedText), 10000);
                    String title = doc.getElementsByTag("title").text();
                    String imgStr = "";
                    Elements msgDescrip = doc.getElementsByTag("img");
                    Iterator<Element> it = msgDescrip.iterator();
                    // Labelled so that finding a suitable image ends both the element and the
                    // attribute loops.
                    outer:
                    while (it.hasNext()) {
                        Element next = it.next();
                        //获取所有图片地址
                        if (next.tagName().equals("img")) {
                            for (Attribute attribute : next.attributes()) {
                                String key = attribute.getKey();
                                // Matches any attribute whose name contains "src", so both "src"
                                // and names such as "data-src" are read.
                                if (key.contains("src")) {
                                    imgStr = attribute.getValue();
                                    if (imgStr.startsWith("//")) {
                                        imgStr = "https:" + imgStr;
                                    }
                                    LogUtils.e(imgStr);
                                    // Only addresses containing jpg, jpge or jpeg are
                                    // size-checked: the first over 10240 bytes is kept and the
                                    // search stops, smaller ones are cleared. A non-JPEG value
                                    // stays in imgStr until another src overwrites it.
                                    if(!"".equals(imgStr)&&(imgStr.contains("jpg")||imgStr.contains("jpge")||imgStr.contains("jpeg"))){
                                        // 大于 10240 字节的图片才采用
                                        if (getFileSize(imgStr) > 10240.0)
                                            break outer;
                                        else imgStr = "";
                                    }
                                }
                            }
                        }
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("title", title);
                    map.put("url", sharedText);
                    map.put("imgStr", imgStr);
                    // Posted under the same event name that initView subscribes to, so the preview
                    // is filled in there.
                    RxBus.getInstance().post("get_url_content", map);
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.e(e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopProgressDialog();
                            showShortToast(getString(R.string.get_link_fail));
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * 图片大小判断（字节数）
     */
    public double getFileSize(String imgurl)
            throws MalformedURLException {
        // Reads only the Content-Length header: it is -1 when the server sends none and 0 when the
        // connection fails, and both fail the 10240-byte test in handleSendText.
        int nFileLength = 0;
        DecimalFormat df = new DecimalFormat("#0.000");
        HttpURLConnection urlCon = null;
        try {
            urlCon = (HttpURLConnection) new URL(imgurl).openConnection();
            nFileLength = urlCon.getContentLength();
            return nFileLength;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (urlCon != null) {
                urlCon.disconnect();
            }
        }
    }

}
