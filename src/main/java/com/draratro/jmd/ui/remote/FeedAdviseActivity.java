/*
 * Lets a user send feedback on a remote control as text in one of two boxes plus picked
 * attachments. The remote and brand come from the launching intent and are shown as labels, and
 * the grid adapter holds the picked paths. On confirm, the paths become Attach records in the
 * shared url list. Chained upPic callbacks upload them one at a time, replacing each local path
 * with the server's, and the last upload calls submit, which posts the text with url serialized as
 * JSON. Tapping a section row folds or unfolds it and rotates its icon.
 */
package com.draratro.jmd.ui.remote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.ImageLoaderUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.NoScrollGridView;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.common.compressorutils.Compressor;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.dalralio.common.adapter.NinePicturesMagicAdapter;
import com.ralvelix.smartcard.ui.remote.entity.Attach;
import com.draratro.jmd.utils.AesUtils;
import com.draratro.jmd.widget.ClearEditText;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FeedAdviseActivity extends BaseActivity {

    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_remote_name)
    TextView tvRemoteName;
    @BindView(R.id.tv_success)
    ClearEditText tvSuccess;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.tvFail)
    ClearEditText tvFail;
    @BindView(R.id.ll_fail_content)
    LinearLayout llFailContent;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.bt_confirm)
    TextView btConfirm;
    @BindView(R.id.ic_fail)
    ImageView ic_fail;
    @BindView(R.id.ic_success)
    ImageView ic_success;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.phone)
    TextView phone;
    private NinePicturesMagicAdapter ninePicturesAdapter;
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    private int REQUEST_CODE = 120;
    /**
     * Shared by the confirm handler, upPic and submit: filled from the grid on confirm, each
     * entry's path replaced by the server's after its upload, then sent as JSON by submit.
     */
    private List<Attach> url = new ArrayList<>();
    /**
     * Each icon has its own pair of rotate animations, all set to fill after, so an icon keeps its
     * last rotation and the two icons animate independently.
     */
    private Animation rotate__success;
    private Animation rotate_fail;
    private Animation rotate_return_fail;
    private Animation rotate_return_success;

    RemoteControlEntity remoteControlEntity;
    CarBrandEntity carBrandEntity;

    /**
     * Used by the image picker to draw thumbnails through the app's image loader.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_advise;
    }

    @Override
    public void initPresenter() {

    }
    @Override
    public void initView() {
        setTitle(R.string.feedback);
        // Tapping the grid's add cell opens the picker.
        NinePicturesMagicAdapter mAdapter = new NinePicturesMagicAdapter(this, 9, new NinePicturesMagicAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        ninePicturesAdapter = mAdapter;
        gridview.setAdapter(ninePicturesAdapter);

        // Both entities must be present in the intent, because their names are read below and the
        // remote's id is sent with the feedback.
        remoteControlEntity=getIntent().getParcelableExtra("remoteControlEntity");
        carBrandEntity=getIntent().getParcelableExtra("carBrandEntity");

        rotate_return_success = AnimationUtils.loadAnimation(mContext, R.anim.rotate_return);
        rotate_return_success.setFillAfter(true);
        rotate__success = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate__success.setFillAfter(true);
        rotate_return_fail = AnimationUtils.loadAnimation(mContext, R.anim.rotate_return);
        rotate_return_fail.setFillAfter(true);
        rotate_fail = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate_fail.setFillAfter(true);
        // Both icons start by playing the forward rotation, so they rest at its end state before
        // any tap.
        ic_fail.startAnimation(rotate_fail);
        ic_success.startAnimation(rotate__success);

        tvBrand.setText(carBrandEntity.getDName());
        tvRemoteName.setText(remoteControlEntity.getdName());
    }

    @OnClick({R.id.bt_confirm, R.id.ll_fail, R.id.ll_success,R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Only exactly empty text counts as blank, so whitespace counts as input.
                if (tvFail.getText().toString().equals("") && tvSuccess.getText().toString().equals("")) {
                    showShortToast(R.string.please_input_advise);
                } else {
                    // The success text wins when both boxes are filled; the failure text is sent
                    // only when the success box is blank.
                    if (!tvSuccess.getText().toString().equals("")) {
                        // url is rebuilt from the grid on every confirm, so a retry starts again
                        // from the local paths.
                        url.clear();
                        url.addAll(getPictureString());
                        startProgressDialog(true);
                        // The upload chain starts when there is at least one attachment. Otherwise
                        // the text is sent at once with the empty list.
                        if (url.size() > 0) {
                            upPic(url.get(0), 0);
                        } else {
                            submit(tvSuccess.getText().toString());
                        }
                    } else {
                        if (!tvFail.getText().toString().equals("")) {
                            url.clear();
                            url.addAll(getPictureString());
                            startProgressDialog(true);

                            if (url.size() > 0) {
                                upPic(url.get(0), 0);
                            } else {
                                submit(tvFail.getText().toString());
                            }
                        }
                    }
                }

                break;
            case R.id.ll_fail:
                // GONE means folded: unfolding shows the content and plays the return rotation,
                // and folding hides it and plays the forward rotation.
                if (llFailContent.getVisibility() == View.GONE) {

                    llFailContent.setVisibility(View.VISIBLE);
                    ic_fail.startAnimation(rotate_return_fail);

                } else {
                    llFailContent.setVisibility(View.GONE);
                    ic_fail.startAnimation(rotate_fail);
                }
                break;
            case R.id.ll_success:
                // The success section folds the edit box itself, in the same pattern.
                if (tvSuccess.getVisibility() == View.GONE) {
                    tvSuccess.setVisibility(View.VISIBLE);
                    ic_success.startAnimation(rotate_return_success);
                } else {
                    tvSuccess.setVisibility(View.GONE);
                    ic_success.startAnimation(rotate__success);
                }
                break;
            case R.id.phone:
                // ACTION_DIAL only opens the dialer with the number filled in; which number is
                // used depends on whether the stored language contains zh.
                if (SharedPreferencesUtils.getLanguage().contains("zh")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:13000000000");
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:8613000000000");
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the advice text with the remote's id, the encrypted login uuid and the url list as
     * JSON; the outcome is shown through sweetAlertDialog.
     */
    private void submit(String advise) {
        String encrypt = "";
        // If the stored uuid cannot be encrypted, an error toast is shown and the method returns
        // before any request is made.
        try {
            encrypt = AesUtils.encrypt(SharedPreferencesUtils.getLoginPreferences("uuid"), AesUtils.privateKey);
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("用户信息错误，请重新登录");
            return;
        }
        // url is serialized here, after the uploads have replaced its paths, so the server
        // receives uploaded addresses rather than local ones; with no attachments it is an empty
        // list.
        JMDHttpClient.addRemoteAdvise(remoteControlEntity.getId(), advise, encrypt, JSON.toJSONString(url), new AbsCallback<JMDResponse>() {

            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                // Codes 4530 and 4531 both show success and finish the activity once the dialog is
                // confirmed, and 4531 also fills the server's content data into the message. Any
                // other code shows an error.
                if (response.getError_code() == 4530) {
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.feed_sucess));
                    sweetAlertDialog.setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        finish();
                    });
                } else if (response.getError_code() == 4531) {
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(String.format(getString(R.string.feed_sucess_tip), response.getContentData().toString()));
                    sweetAlertDialog.setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        finish();
                    });
                } else {
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.feed_fail));
                }
            }

            @Override
            public void onError(Exception error) {
                stopProgressDialog();
            }
        });

    }

    /**
     * The picker's limit is the room left in the grid: with 4 photos already added, up to 5 more
     * can be picked.
     */
    private void choosePhoto() {
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.TRANSPARENT)
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                .backResId(R.drawable.back1)
                .title(getString(R.string.picture))
                .needCamera(true)
                .maxNum(9 - ninePicturesAdapter.getPhotoCount())
                .build();

        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own successful result is handled; a cancel or missing data leaves the
        // grid as it was.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            if (ninePicturesAdapter != null) {
                ninePicturesAdapter.addAll(pathList);
            }
        }
    }

    /**
     * Builds a fresh Attach list from the grid's paths, typed by extension without regard to case:
     * 1 for jpg, jpeg, png, bmp or gif, 2 for mp4, and 3 otherwise. For example, photo.Png gives 1
     * and notes.pdf gives 3. A path with no dot is typed by its whole text, so it usually ends up
     * as 3.
     */
    private List<Attach> getPictureString() {
        List<Attach> url = new ArrayList<>();
        List<String> data = ninePicturesAdapter.getData();
        for (String tp : data) {
            // Null and empty entries are skipped and get no Attach.
            if (tp != null && !"".equals(tp)) {
                Attach attach = new Attach();
                attach.setUrl(tp);
                String key = tp.substring(tp.lastIndexOf(".") + 1);
                if (key.equalsIgnoreCase("JPG") || key.equalsIgnoreCase("JPEG")
                        || key.equalsIgnoreCase("PNG") || key.equalsIgnoreCase("BMP")
                        || key.equalsIgnoreCase("gif")) {
                    attach.setType(1);
                } else {
                    if (key.equalsIgnoreCase("mp4")) {
                        attach.setType(2);
                    } else {
                        attach.setType(3);
                    }
                }
                url.add(attach);
            }
        }
        return url;
    }


    // Uploads the attachments one after another, then submits the advice text
    public void upPic(Attach entity, int position) {
        // Each image is recompressed to JPEG at quality 75, no larger than 1440×1080, into the
        // app's images folder before upload. Other files are uploaded as they are.
        File file = new File(entity.getUrl());
        // A new compressor is built for each attachment, but it is used only for type 1.
        Compressor compressor = new Compressor.Builder(this)
                .setMaxWidth(1440f)
                .setMaxHeight(1080f)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(SystemConstants.imagesPath)
                .build();
        File upfile = entity.getType() == 1 ? compressor.compressToFile(file) : file;
        // A failed call, a failure while reading the body, or any code other than 6114 stops the
        // chain: the progress dialog is closed, the user is asked to upload again, and later
        // attachments are not sent.
        JMDHttpClient.cricleUpFile(upfile, entity.getType(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                String result = null;
                try {
                    // Reading the body can fail on its own, and that is handled like a failed
                    // upload.
                    result = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        stopProgressDialog();
                        showShortToast(R.string.upload_fail_please_again);
                    });
                    return;
                }
                JMDResponse object = JSON.parseObject(result, JMDResponse.class);
                LogUtils.e("返回数据", result);
                // On 6114, the server's path is read from the key contentData of the content map
                // and replaces the local path in url at this position.
                if (6114 == object.getError_code()) {
                    Map contentData = (Map) object.getContentData();
                    url.get(position).setUrl((String) contentData.get("contentData"));
                    // With three attachments, positions 0 and 1 each start the next upload and
                    // position 2 calls submit, so submit runs once, after all uploads succeed.
                    if (position < url.size() - 1) {
                        upPic(url.get(position + 1), position + 1);
                    } else {
                        // Same choice as on confirm: the success text first, the failure text when
                        // the success box is blank.
                        if (!tvSuccess.getText().toString().equals("")) {
                            submit(tvSuccess.getText().toString());
                        } else {
                            submit(tvFail.getText().toString());
                        }
                    }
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

    private void handleImage(Intent intent) {
        List<String> paths = new ArrayList<>();
        String action = intent.getAction();
        String type = intent.getType();
        if (action.equals(Intent.ACTION_SEND) && type.equals("image/*")) {
            ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (imageUris != null) {
                for (Uri uri : imageUris) {
                    if (uri != null) {
                        paths.add(uri.getPath());
                    }
                }
            } else {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                File imageFile = FileUtils.getFileByUri(imageUri, this);
                String decode = Uri.decode(Uri.fromFile(imageFile).toString());
                Uri uri = Uri.parse(decode);
                String realFilePath = FileUtils.getRealFilePath(this, uri);
                paths.add(realFilePath);
            }
        }
        ninePicturesAdapter.addAll(paths);
    }
}
