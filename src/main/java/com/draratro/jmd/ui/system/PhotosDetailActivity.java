/*
 * Shows a full-screen photo from a path in the intent and closes the screen when the pull-back
 * gesture completes. When it is started with isModify true, tapping the photo opens a bottom menu
 * to take a picture or pick one. Taking a picture checks the camera permission first on Android 6
 * and later. PhotoUtils returns the chosen image through onActivityResult, and uploadImage sends
 * it with JMDHttpClient. On success, upCallback saves the returned avatar URL to preferences,
 * posts an RxBus event and shows the new image. photoUtils exists only on the isModify path, and
 * the menu, result and permission handlers all rely on it.
 */
package com.draratro.jmd.ui.system;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.ImageLoaderUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.utils.photo.PhotoUtils;
import com.draratro.jmd.widget.PullBackLayout;
import com.draratro.jmd.widget.photoView.PhotoView;
import com.draratro.jmd.widget.photoView.PhotoViewAttacher;
import com.wevey.selector.dialog.BottomMenuDialog;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PhotosDetailActivity extends BaseActivity implements PullBackLayout.Callback {
    /**
     * Sent with each camera permission request and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    @BindView(R.id.photo_touch_iv)
    PhotoView photoTouchIv;
    @BindView(R.id.pull_back_layout)
    PullBackLayout pullBackLayout;

    private static final String FILE_ADDRESS = "file_address";

    private PhotoUtils photoUtils;
    private BottomMenuDialog dialog;
    private File imageFile;

    /**
     * isModify decides whether tapping the photo offers the option to replace it; the path is read
     * back in loadPhotoIv.
     */
    public static void startAction(Context context, String FileAddress, boolean isModify) {
        Intent intent = new Intent(context, PhotosDetailActivity.class);
        intent.putExtra(FILE_ADDRESS, FileAddress);
        intent.putExtra("isModify", isModify);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_photo_detail;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        pullBackLayout.setCallback(this);
        boolean isModify = getIntent().getBooleanExtra("isModify", false);
        // Only this branch creates photoUtils, so the tap menu and the photo result flow exist
        // only when isModify is true.
        if (isModify) {
            photoTouchIv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    showPhotoDialog();
                }
            });
            setPortraitChangeListener();
        }
        loadPhotoIv();
        initImageView();
    }

    private void showPhotoDialog() {
        // A menu that is still showing is dismissed before the field is replaced, so only one menu
        // is on screen at a time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new BottomMenuDialog(mContext);
        // The confirm button is the take-picture path; it needs the camera permission.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Below API 23 the permission is granted at install time, so the check is skipped
                // and the picture is taken right away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                    if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                        // If the rationale flag is true, the permission is requested directly.
                        // Otherwise a dialog explains the need, and its confirm button makes the
                        // same request.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                    REQUEST_CODE_ASK_PERMISSIONS);
                        } else {
                            new AlertDialog.Builder(mContext)
                                    .setMessage(R.string.You_need_to_open_the_camera_permissions_in_the_settings)
                                    .setPositiveButton(getString(R.string.confirm),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                            REQUEST_CODE_ASK_PERMISSIONS);
                                                }
                                            })
                                    .setNegativeButton(getString(R.string.cancel), null)
                                    .create()
                                    .show();
                        }
                        // The picture is not taken here; onRequestPermissionsResult calls
                        // takePicture once the user grants the permission.
                        return;
                    }
                }
                photoUtils.takePicture(PhotosDetailActivity.this);

            }
        });
        // The middle button picks an existing image instead and needs no permission check.
        dialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                photoUtils.selectPicture(PhotosDetailActivity.this);
            }
        });
        dialog.show();
    }

    private void initImageView() {

        loadPhotoIv();
    }

    private void loadPhotoIv() {
        // The path comes from the FILE_ADDRESS extra; rc_image_error serves as both the
        // placeholder and the error image.
        String fileAddress = getIntent().getStringExtra(FILE_ADDRESS);
        ImageLoaderUtils.display(this, photoTouchIv, fileAddress, R.drawable.rc_image_error, R.drawable.rc_image_error);
    }

    @Override
    public void onPullStart() {

    }

    @Override
    public void onPull(float progress) {

    }

    @Override
    public void onPullCancel() {

    }

    @Override
    public void onPullComplete() {
        // Only a completed pull closes the screen; the start, progress and cancel callbacks do
        // nothing.
        supportFinishAfterTransition();
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes used by PhotoUtils for take, select and crop
        if (requestCode == 2 || requestCode == 3 || requestCode == 4) {
            photoUtils.onActivityResult(PhotosDetailActivity.this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty if the request was interrupted. Only the first entry is
        // checked, because only CAMERA is requested.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            photoUtils.takePicture(this);
        }
    }
    private void setPortraitChangeListener() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                // A null Uri or one with an empty path is ignored, so no progress dialog opens
                // without an upload.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    // Both upCallback methods stop this dialog, so each upload that starts here
                    // closes it on success or failure.
                    startProgressDialog(true);
                    uploadImage(uri);
                }
            }

            @Override
            public void onPhotoCancel() {
            }
        });
    }

    public void uploadImage(Uri imagPath) {
        // The Uri's path is used directly as a file path.
        imageFile = new File(imagPath.getPath());
        JMDHttpClient.upLoadImge(imageFile, upCallback);
    }

    /**
     * OkHttp calls these methods off the main thread, so the image view and toast updates on
     * success are posted with runOnUiThread.
     */
    Callback upCallback = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            stopProgressDialog();
        }

        @Override
        public void onResponse(Call call, Response response) {
            stopProgressDialog();
            String jsonStr = null;
            try {
                // If the body cannot be read, the method returns after the dialog is closed and
                // shows no toast.
                jsonStr = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            final JMDResponse jmdResponse = JSON.parseObject(jsonStr, JMDResponse.class);
            LogUtils.e("返回数据", jsonStr);
            // Success needs both status 1 and error code 1410; any other pair shows the failure
            // toast.
            if (jmdResponse.getStatus() == 1 && jmdResponse.getError_code() == 1410) {
                try {
                    // contentData is treated as a Map holding originalAvatar. A missing key or a
                    // different type throws, and the catch below only logs it, so no toast is
                    // shown.
                    final Map result = (Map) jmdResponse.getContentData();
                    SharedPreferencesUtils.saveLoginPreferences("avatar", result.get("originalAvatar").toString());
                    // Posts "update_avater" so subscribers elsewhere can refresh the avatar.
                    RxBus.getInstance().post("update_avater", true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JMDHttpClient.JMDPicasso(result.get("originalAvatar").toString(), photoTouchIv, 0);
                            ToastUtils.showShort(getString(R.string.upload_success));
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e("上传头像回调解析失败", e.toString());
                }
            } else {
                ToastUtils.showShort(getString(R.string.upload_fail_please_again));
            }

        }
    };
}
