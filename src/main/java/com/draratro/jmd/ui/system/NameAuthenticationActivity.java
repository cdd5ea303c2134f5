/*
 * Drives a real-name verification screen. On start it asks the server for the user's registration
 * status, fills the form and status badge from the reply, and records a local status that decides
 * what each tap does. While status is 0 the user types a name, address and card number and taps
 * image slots; each picked image comes back in onActivityResult, is compressed and uploaded, and
 * the returned relative path is stored in card1, card2 or card3 according to type. The confirm
 * button then validates and submits those paths with the text fields, and a rejected record can be
 * reopened for editing by resetting status to 0.
 */
package com.draratro.jmd.ui.system;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.compressorutils.Compressor;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.NameAuthenticationEntity;
import com.draratro.jmd.utils.photo.PhotoUtils;
import com.draratro.jmd.widget.RotateTextView;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NameAuthenticationActivity extends BaseActivity {

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.ll_card_img)
    LinearLayout llCardImg;
    @BindView(R.id.tv_img1_tip)
    TextView tvImg1Tip;
    @BindView(R.id.tv_img2_tip)
    TextView tvImg2Tip;
    @BindView(R.id.tv_img3_tip)
    TextView tvImg3Tip;
    @BindView(R.id.ll_img3)
    LinearLayout ll_img3;

    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_cardnum)
    LinearLayout llCardnum;
    @BindView(R.id.tv_nickname)
    EditText tvNickname;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_cardnum)
    EditText tvCardnum;

    @BindView(R.id.tv_confirm_input)
    TextView tvConfirmInput;
    @BindView(R.id.tv_status)
    RotateTextView tvStatus;
    @BindView(R.id.img_status)
    ImageView img_status;
    @BindView(R.id.rl_status)
    RelativeLayout rl_status;

    @BindView(R.id.ll_has_authentication)
    RelativeLayout llHasAuthentication;
    @BindView(R.id.loading)
    LoadingTip loading;
    /**
     * Compressed copy of the last picked image; uploadImage sends this file.
     */
    private File imageFile;
    private PhotoUtils photoUtils;
    private int type;// image slot being picked: 1=img1, 2=img2, 3=img3

    int status = 0;// 0=注册中,1=认证中，2=已通过，3=不通过
    /**
     * Last record read from the server or built on submit. When status is not 0, image taps open
     * the viewer on the paths it holds, so it must be set before that happens.
     */
    private NameAuthenticationEntity nameAuthenticationEntity;
    /**
     * Server-relative path of the first card image. It is filled by a successful upload into slot
     * 1 or copied from a rejected record, and checkDate requires it to be non-empty.
     */
    private String card1;
    private String card2;
    /**
     * Optional business image path. comfirmDate turns null into an empty string before sending,
     * and an empty value from the server hides the third image row.
     */
    private String card3;
    @Override
    public int getLayoutId() {
        return R.layout.activity_name_authentication;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Runs on the main thread. After a successful submission it ends the loading state a second
     * later, shows the form again with its pending badge and toasts success.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loading.setLoadingTip(LoadingTip.LoadStatus.finish);
            llHasAuthentication.setVisibility(View.VISIBLE);
            showShortToast(getString(R.string.Operation_success));
        }
    };

    @Override
    public void initView() {
        setTitle(getString(R.string.name_anthentication));
        // The form stays hidden behind the loading tip until the status request answers in one of
        // its callbacks.
        loading.setLoadingTip(LoadingTip.LoadStatus.loading);
        llHasAuthentication.setVisibility(View.GONE);
        tvStatus.setDegrees(315);
        // The listener does nothing; this activity handles picked images in onActivityResult
        // instead.
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {

            }

            @Override
            public void onPhotoCancel() {

            }
        });
        // The login uuid stored in preferences identifies the user, and the reply's error code,
        // not which callback fires, chooses the screen state.
        JMDHttpClient.getRegistrationStatus(SharedPreferencesUtils.getLoginPreferences("uuid"), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse json) {
                // A server-side failure shows the server's own message in the empty state and
                // keeps the form hidden.
                loading.setLoadingTip(LoadingTip.LoadStatus.empty);
                loading.setTips(json.getError_msg());
                llHasAuthentication.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JMDResponse json) {
                loading.setLoadingTip(LoadingTip.LoadStatus.finish);
                llHasAuthentication.setVisibility(View.VISIBLE);
                // Code 1002 means the record passed. The fields are filled and locked, images load
                // from the stored paths, the badge keeps its layout default, status becomes 2, and
                // "2" is saved under isRegistration.
                if (json.getError_code() == 1002) {
                    nameAuthenticationEntity = JSON.parseObject(json.getContentData().toString(), NameAuthenticationEntity.class);
                    tvAddress.setText(nameAuthenticationEntity.getrAddress());
                    tvAddress.setEnabled(false);
                    tvCardnum.setText(nameAuthenticationEntity.getrNumber());
                    tvCardnum.setEnabled(false);
                    tvNickname.setText(nameAuthenticationEntity.getrName());
                    tvNickname.setEnabled(false);
                    tvConfirmInput.setVisibility(View.GONE);
                    JMDHttpClient.JMDPicasso(url + nameAuthenticationEntity.getrCard1(), img1, R.drawable.rc_image_error);
                    JMDHttpClient.JMDPicasso(url + nameAuthenticationEntity.getrCard2(), img2, R.drawable.rc_image_error);
                    // An empty business path means no third image was submitted, so the whole row
                    // is hidden instead of loading the bare prefix.
                    if (!nameAuthenticationEntity.getrBusiness().equals("")) {
                        JMDHttpClient.JMDPicasso(url + nameAuthenticationEntity.getrBusiness(), img3, R.drawable.rc_image_error);
                    } else {
                        ll_img3.setVisibility(View.GONE);
                    }
                    tvImg1Tip.setText(R.string.name_card_img);
                    tvImg2Tip.setText(R.string.shop_img);
                    tvImg3Tip.setText(R.string.lockimage);
                    status = 2;
                    SharedPreferencesUtils.saveLoginPreferences("isRegistration", "2");
                    tvConfirmInput.setVisibility(View.GONE);
                }else if (json.getError_code() == 1000) {
                    //注册
                    rl_status.setVisibility(View.GONE);
                    // Code 1000 is handled as not yet registered: the badge is hidden, the fields
                    // stay editable, and confirm is shown with status 0 so the next tap submits.
                    tvConfirmInput.setVisibility(View.VISIBLE);
                    status = 0;
                } else if (json.getError_code() == 1001) {
                    //认证中
                    nameAuthenticationEntity = JSON.parseObject(json.getContentData().toString(), NameAuthenticationEntity.class);
                    // Code 1001 locks the same fields as 1002 but paints the badge as pending and
                    // sets status 1, so taps only view images.
                    tvAddress.setText(nameAuthenticationEntity.getrAddress());
                    tvAddress.setEnabled(false);
                    tvCardnum.setText(nameAuthenticationEntity.getrNumber());
                    tvCardnum.setEnabled(false);
                    tvNickname.setText(nameAuthenticationEntity.getrName());
                    tvNickname.setEnabled(false);
                    JMDHttpClient.JMDPicasso(url + nameAuthenticationEntity.getrCard1(), img1, R.drawable.rc_image_error);
                    JMDHttpClient.JMDPicasso(url + nameAuthenticationEntity.getrCard2(), img2, R.drawable.rc_image_error);
                    if (!nameAuthenticationEntity.getrBusiness().equals("")) {
                        JMDHttpClient.JMDPicasso(url + nameAuthenticationEntity.getrBusiness(), img3, R.drawable.rc_image_error);
                    } else {
                        ll_img3.setVisibility(View.GONE);
                    }
                    tvImg1Tip.setText(R.string.name_card_img);
                    tvImg2Tip.setText(R.string.shop_img);
                    tvImg3Tip.setText(R.string.lockimage);
                    img_status.setBackgroundResource(R.drawable.warning_circle);
                    tvStatus.setTextColor(getResources().getColor(R.color.warning_stroke_color));
                    tvStatus.setText(R.string.authenning);
                    status = 1;
                    tvConfirmInput.setVisibility(View.GONE);
                } else if (json.getError_code() == 1003) {
                    //未通过
                    nameAuthenticationEntity = JSON.parseObject(json.getContentData().toString(), NameAuthenticationEntity.class);
                    // Code 1003 is a rejected record. The fields are filled but stay locked until
                    // the user taps retry.
                    tvAddress.setText(nameAuthenticationEntity.getrAddress());
                    tvAddress.setEnabled(false);
                    tvCardnum.setText(nameAuthenticationEntity.getrNumber());
                    tvCardnum.setEnabled(false);
                    tvNickname.setText(nameAuthenticationEntity.getrName());
                    tvNickname.setEnabled(false);
                    tvImg1Tip.setText(R.string.name_card_img);
                    tvImg2Tip.setText(R.string.shop_img);
                    tvImg3Tip.setText(R.string.lockimage);
                    // The rejected paths are copied into card1 to card3 so a retry can resubmit
                    // them without uploading the images again; reopening re-enables only the text
                    // fields.
                    card1 = nameAuthenticationEntity.getrCard1();
                    card2 = nameAuthenticationEntity.getrCard2();
                    card3 = nameAuthenticationEntity.getrBusiness();
                    if (!nameAuthenticationEntity.getrBusiness().equals("")) {
                        JMDHttpClient.JMDPicasso(url + nameAuthenticationEntity.getrBusiness(), img3, R.drawable.rc_image_error);
                    } else {
                        ll_img3.setVisibility(View.GONE);
                    }
                    JMDHttpClient.JMDPicasso(url + nameAuthenticationEntity.getrCard1(), img1, R.drawable.rc_image_error);
                    JMDHttpClient.JMDPicasso(url + nameAuthenticationEntity.getrCard2(), img2, R.drawable.rc_image_error);
                    img_status.setBackgroundResource(R.drawable.error_circle);
                    tvStatus.setTextColor(getResources().getColor(R.color.error_stroke_color));
                    tvStatus.setText(R.string.no_pass);
                    tvConfirmInput.setText(R.string.retry_input);
                    // Confirm stays visible with retry text. With status 3, tapping it reopens the
                    // form rather than submitting.
                    tvConfirmInput.setVisibility(View.VISIBLE);
                    showShortToast(getString(R.string.name_authent_faill_please_modify_retry_confirm));
                    status = 3;
                }

            }

            @Override
            public void onError(Exception e) {
                // On a transport error the form is hidden and a generic network message is shown
                // in the empty state.
                llHasAuthentication.setVisibility(View.GONE);
                loading.setLoadingTip(LoadingTip.LoadStatus.empty);
                loading.setTips(getString(R.string.network_exception_please_reoperate));
            }
        });
    }

    /**
     * Asks the server for lock status. Code 1000 shows the confirm button with continue text and
     * any other code hides it; failures leave the button as it was.
     */
    private void getLockStatus() {
        JMDHttpClient.getLockStatus(SharedPreferencesUtils.getLoginPreferences("uuid"), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse json) {
            }

            @Override
            public void onSuccess(JMDResponse json) {
                if (json.getError_code() == 1000) {
                    tvConfirmInput.setText(R.string.continue_locak_authen);
                    tvConfirmInput.setVisibility(View.VISIBLE);
                } else {
                    tvConfirmInput.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Every tap is routed by view id and then by the current status.
     */
    @OnClick({R.id.tv_confirm_input, R.id.img1, R.id.img2, R.id.img3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_input:
                // Status 0 submits. Any value other than 0, 1 or 2, which in practice is 3 after a
                // rejection, turns the form back into an editable one.
                if (status == 0) {
                    comfirmDate();//确认
                } else if (status == 1 || status == 2) {
                    // under review or passed: nothing to do
                } else {
                    // Reopening shows the third row even if it was hidden for an empty business
                    // path, so the user can add one. Setting status to 0 makes the next confirm
                    // tap submit and makes image taps pick new photos.
                    ll_img3.setVisibility(View.VISIBLE);
                    tvAddress.setEnabled(true);
                    tvCardnum.setEnabled(true);
                    tvNickname.setEnabled(true);
                    rl_status.setVisibility(View.GONE);
                    tvConfirmInput.setText(R.string.sure_confirm);
                    status = 0;
                }
                break;
            case R.id.img1:
                if (status == 0) {
                    // type records which slot this pick is for; the upload callback reads it later
                    // to decide where the returned path goes.
                    type = 1;
                    photoUtils.selectPicture(this);
                } else {
                    // Outside editing, the slot opens the full-size viewer on the record's path
                    // instead, which needs nameAuthenticationEntity to be non-null.
                    PhotosDetailActivity.startAction(mContext, url + nameAuthenticationEntity.getrCard1(), false);
                }
                break;
            case R.id.img2:
                if (status == 0) {
                    type = 2;
                    photoUtils.selectPicture(this);
                } else {
                    PhotosDetailActivity.startAction(mContext, url + nameAuthenticationEntity.getrCard2(), false);
                }
                break;
            case R.id.img3:
                if (status == 0) {
                    type = 3;
                    photoUtils.selectPicture(this);
                } else {
                    PhotosDetailActivity.startAction(mContext, url + nameAuthenticationEntity.getrBusiness(), false);
                }
                break;
        }
    }

    /**
     * Validates the input, then builds a local record from the current inputs and posts the same
     * values. The local record is what image taps read once status becomes 1.
     */
    private void comfirmDate() {
        if (!checkDate()) return;
        startProgressDialog(true);
        nameAuthenticationEntity = new NameAuthenticationEntity();
        nameAuthenticationEntity.setrCard1(card1);
        nameAuthenticationEntity.setrCard2(card2);
        // A null business path becomes an empty string, matching how the server marks a missing
        // third image.
        if (card3 == null) card3 = "";
        nameAuthenticationEntity.setrBusiness(card3);
        nameAuthenticationEntity.setrNumber(tvCardnum.getText().toString());
        nameAuthenticationEntity.setrAddress(tvAddress.getText().toString());
        nameAuthenticationEntity.setrName(tvNickname.getText().toString());
        JMDHttpClient.confirmRegisterInfo(SharedPreferencesUtils.getLoginPreferences("uuid"), tvNickname.getText().toString(),
                tvAddress.getText().toString(), card1, card2, card3, tvCardnum.getText().toString(), new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse json) {
                        // On failure or error only the progress dialog closes. Status and fields
                        // are unchanged, so the user can tap confirm again.
                        stopProgressDialog();
                    }

                    @Override
                    public void onSuccess(JMDResponse json) {
                        stopProgressDialog();
                        // Code 1005 accepts the submission. The fields lock, the badge turns
                        // pending, and the form is hidden behind the loading tip while a runnable
                        // sends a message after 1000 ms, so the handler reveals the form again
                        // with a success toast.
                        if (json.getError_code() == 1005) {
                            rl_status.setVisibility(View.VISIBLE);
                            tvStatus.setText(R.string.authenning);
                            img_status.setImageResource(R.drawable.warning_circle);
                            status = 1;
                            tvAddress.setEnabled(false);
                            tvNickname.setEnabled(false);
                            tvCardnum.setEnabled(false);
                            tvStatus.setTextColor(getResources().getColor(R.color.warning_stroke_color));
                            loading.setLoadingTip(LoadingTip.LoadStatus.loading);
                            llHasAuthentication.setVisibility(View.GONE);
                            tvConfirmInput.setVisibility(View.GONE);
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    handler.sendEmptyMessage(1);
                                }
                            }, 1000);
                        } else if (json.getError_code() == 1006) {
                            // Code 1006 reports an existing verification, and every other code is
                            // shown as a ban. In both cases status stays 0.
                            showShortToast(getString(R.string.you_has_authenca));
                        } else {
                            showShortToast(getString(R.string.you_has_forbided_to_name_authen));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                    }
                });


    }

    /**
     * Checks name, address, card number, first image and second image in that order, and toasts
     * only the first empty one. The third image is optional.
     */
    private boolean checkDate() {
        if (StringUtils.isEmpty(tvNickname.getText().toString())) {
            showShortToast(getString(R.string.please_input_real_name));
            return false;
        }
        if (StringUtils.isEmpty(tvAddress.getText().toString())) {
            showShortToast(getString(R.string.please_input_address));
            return false;
        }
        if (StringUtils.isEmpty(tvCardnum.getText().toString())) {
            showShortToast(getString(R.string.please_input_cardnum));
            return false;
        }
        if (StringUtils.isEmpty(card1)) {
            showShortToast(getString(R.string.please_upload_card_img));
            return false;
        }
        if (StringUtils.isEmpty(card2)) {
            showShortToast(getString(R.string.please_upload_shop_image));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with an OK result and returned data is processed. Any other result,
        // including a cancelled pick, is ignored.
        if (requestCode == 4 && data != null && resultCode == RESULT_OK) {
            try {
                Uri selectedImage = data.getData(); // 获取系统返回的照片的Uri
                // Resolves the content Uri to a file path through the media store before
                // compressing.
                String absolutepath = getAbsoluteImagePath(selectedImage);
                File compressedImage = new File(absolutepath);
                imageFile = new File(SystemConstants.imagesPath, TimeUtil.getCurrentDayForFile());
                // Compresses the image to JPEG at quality 75, within 1440 by 1080, into the images
                // directory. The file the Compressor returns replaces the one built on the
                // previous line.
                imageFile = new Compressor.Builder(this)
                        .setMaxWidth(1440)
                        .setMaxHeight(1080)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(SystemConstants.imagesPath)
                        .build()
                        .compressToFile(compressedImage);
                // The dialog opened here is closed by either method of upCallback.
                startProgressDialog(true);
                uploadImage();
            } catch (Exception e) {
                // Any failure in the path lookup or compression lands here and asks the user to
                // choose another photo.
                e.printStackTrace();
                showShortToast("请重新选择照片，该照片不能使用");
            }

        }
    }

    /**
     * Reads the media store DATA column of the first row for the Uri, which holds the image's file
     * path. managedQuery ties the cursor to this activity's lifecycle.
     */
    protected String getAbsoluteImagePath(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public void uploadImage() {
        JMDHttpClient.upRegistrationJpg(imageFile, upCallback);
    }

    /**
     * OkHttp calls these methods off the main thread, so view updates and toasts are posted with
     * runOnUiThread.
     */
    Callback upCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            stopProgressDialog();
        }

        @Override
        public void onResponse(Call call, Response response) {
            stopProgressDialog();
            try {
                // The body is parsed as a JMDResponse. Code 1009 means the upload succeeded, and
                // the content data is the stored image's relative path.
                final JMDResponse jmdResponse = JSON.parseObject(response.body().string(), JMDResponse.class);
                if (jmdResponse.getError_code() == 1009) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // type chooses the slot: 1 and 2 go to the first two images, and any
                            // other value goes to the third. For example, after tapping img2, type
                            // is 2, so the path lands in card2 and img2 shows url plus that path.
                            if (type == 1) {
                                JMDHttpClient.JMDPicasso(url + jmdResponse.getContentData().toString(), img1, R.drawable.rc_image_error);
                                card1 = jmdResponse.getContentData().toString();
                            } else if (type == 2) {
                                JMDHttpClient.JMDPicasso(url + jmdResponse.getContentData().toString(), img2, R.drawable.rc_image_error);
                                card2 = jmdResponse.getContentData().toString();
                            } else {
                                JMDHttpClient.JMDPicasso(url + jmdResponse.getContentData().toString(), img3, R.drawable.rc_image_error);
                                card3 = jmdResponse.getContentData().toString();
                            }
                        }
                    });
                } else {
                    // Any other code is thrown so it shares the catch with parse and read errors,
                    // which gives one failure toast.
                    throw new Exception();
                }

            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getString(R.string.upload_fail_please_again));
                    }
                });
            }
        }
    };

    /**
     * Prefix joined with every server-relative image path, both for loading into the image views
     * and for the full-size viewer.
     */
    static final String url = "https://images.example/";
}
