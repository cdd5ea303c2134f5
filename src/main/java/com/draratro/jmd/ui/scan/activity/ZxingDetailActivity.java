/*
 * Shows a QR image full screen, either built locally from an encoded text extra or loaded from a
 * URL extra with Glide and then scanned with ZXing. The scan sets isScan and, on success, replaces
 * result. A tap on the photo opens a bottom menu, and isScan decides whether it gets a third entry
 * that decrypts result. The shared LoadingDialog singleton is shown when loading starts, cancelled
 * on every success or failure path, and released in onDestroy. A finished pull on the
 * PullBackLayout closes the activity.
 */
package com.draratro.jmd.ui.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.MyBase64;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.LoadingDialog;
import com.draratro.jmd.utils.AesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.PullBackLayout;
import com.draratro.jmd.widget.photoView.PhotoView;
import com.draratro.jmd.widget.photoView.PhotoViewAttacher;
import com.wevey.selector.dialog.BottomMenuDialog;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;

public class ZxingDetailActivity extends AppCompatActivity implements PullBackLayout.Callback {
    /**
     * Intent extra keys. loadPhotoIv checks ZXINGTEXT first and reads ZXINGUrl only when the text
     * extra is absent.
     */
    private final static String ZXINGTEXT = "zxing_text";
    private final static String ZXINGUrl = "zxing_url";
    private Unbinder unbinder;

    @BindView(R.id.photo_touch_iv)
    PhotoView photoTouchIv;
    @BindView(R.id.pull_back_layout)
    PullBackLayout pullBackLayout;
    /**
     * Image currently on screen, set by either load path and written to disk by the menu's save
     * actions. It is null until a load succeeds.
     */
    private Bitmap bitmap;
    private NormalAlertDialog.Builder builder;
    private NormalAlertDialog mdAlertDialog;

    /**
     * True only when ZXing decoded non-empty text from the URL image. The text path never sets it,
     * so there it stays false and the menu has two entries.
     */
    private boolean isScan;//是否是二维码
    /**
     * On the text path this holds the header plus the decoded text that was encoded into the QR.
     * On the URL path it holds the scanned text once isScan is true.
     */
    String result = null;

    /**
     * 启动方法，跳转进Activity
     *
     * @param context
     * @param text
     */
    public static void start(Context context, String text) {
        // Only the text extra is set, so loadPhotoIv takes the encode branch.
        Intent intent = new Intent(context, ZxingDetailActivity.class);
        intent.putExtra(ZXINGTEXT, text);

        context.startActivity(intent);
    }

    /**
     * Only the URL extra is set, so loadPhotoIv loads the remote image and scans it for a QR code.
     */
    public static void startActionForUrl(Context context, String text) {
        Intent intent = new Intent(context, ZxingDetailActivity.class);
        intent.putExtra(ZXINGUrl, text);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_zxing_detail);
        // Binding has to follow setContentView so the bound views exist; initView dereferences
        // both of them right after.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // Registers this activity as the callback, so onPullComplete can close the screen.
        pullBackLayout.setCallback(this);
        photoTouchIv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Each tap rebuilds the bottom menu from the current isScan value.
                showPhotoDialog();
            }
        });
        loadPhotoIv();
        initImageView();
    }

    private void initImageView() {
        loadPhotoIv();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the singleton's dialog, which showDialogForLoading was given this activity for.
        LoadingDialog.getInstance().releaseDialogForLoading();
    }

    private void loadPhotoIv() {
        // Shown before branching, and every success and failure path of both branches cancels it.
        LoadingDialog.getInstance().showDialogForLoading(ZxingDetailActivity.this);
        if (getIntent().getStringExtra(ZXINGTEXT) != null) {
            String text = getIntent().getStringExtra(ZXINGTEXT);
            // Rewrites '/' to '__' and '+' to an em dash before decoding, so 'a/b+c' becomes
            // 'a__b—c'.
            text = text.replace("/", "__");
            text = text.replace("+", "—");
            try {
                // A failure in decoding or in QR encoding lands in the catch below, which shows an
                // error toast instead of an image.
                result = ScanZxingActivity.QRC_HEADER + MyBase64.Base64_decode(text);
                // Encodes result into a QR bitmap with size 500.
                bitmap = QRCodeEncoder.syncEncodeQRCode(result, 500);
                photoTouchIv.setImageBitmap(bitmap);
                LoadingDialog.getInstance().cancelDialogForLoading();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(getString(R.string.get_file_error));
                LoadingDialog.getInstance().cancelDialogForLoading();
            }
        } else {
            String urlStr = getIntent().getStringExtra(ZXINGUrl);
            // Glide loads in the background, and the loading dialog stays up until onResourceReady
            // or onLoadFailed runs.
            Glide.with(this)
                    .load(urlStr)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            ToastUtils.showShort(R.string.get_fail);
                            LoadingDialog.getInstance().cancelDialogForLoading();
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            try {
                                // The cast expects a BitmapDrawable; any other drawable type
                                // throws, reaches the outer catch and shows the failure toast.
                                bitmap = ((BitmapDrawable) resource).getBitmap();
                                photoTouchIv.setImageBitmap(bitmap);
                                /**
                                 * 核心代码
                                 */
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // getPixels fills one ARGB int per pixel with stride equal to
                                // width, so rows pack without gaps; a 400x300 image gives 120000
                                // ints.
                                int[] data = new int[width * height];
                                bitmap.getPixels(data, 0, width, 0, 0, width, height);
                                RGBLuminanceSource source = new RGBLuminanceSource(width, height, data);
                                // HybridBinarizer thresholds the luminance in local blocks,
                                // producing the black-and-white matrix that QRCodeReader decodes.
                                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                                QRCodeReader reader = new QRCodeReader();
                                Result result1 = null;
                                try {
                                    // decode throws when no QR code is found or it fails a
                                    // checksum or format check. Each of these clears isScan
                                    // instead of failing the load.
                                    result1 = reader.decode(binaryBitmap);
                                    String re = null;
                                    if (result1 != null && !StringUtils.isEmpty(result1.getText())) {
                                        re = result1.getText();
                                        // Replaces result with the scanned text, which the third
                                        // menu entry later decrypts.
                                        result = re;
                                        isScan = true;
                                    } else {
                                        isScan = false;
                                    }
                                } catch (NotFoundException e) {
                                    isScan = false;
                                } catch (ChecksumException e) {
                                    isScan = false;
                                } catch (FormatException e) {
                                    isScan = false;
                                }
                                // Cancelled whether or not a QR code was found, because the image
                                // itself did load.
                                LoadingDialog.getInstance().cancelDialogForLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(R.string.get_fail);
                                LoadingDialog.getInstance().cancelDialogForLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void onPull(float v) {
    }

    @Override
    public void onPullStart() {

    }

    @Override
    public void onPullCancel() {
    }

    @Override
    public void onPullComplete() {
        // Uses the shared-element return transition when one is active; otherwise this behaves
        // like finish().
        supportFinishAfterTransition();
    }


    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    private BottomMenuDialog dialog;

    private void showPhotoDialog() {
        // Dismisses the menu from an earlier tap before the field is replaced by a new one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The third entry appears only when a QR code was decoded from the loaded image.
        if (isScan) {
            dialog = new BottomMenuDialog(this, getString(R.string.save_localtion), getString(R.string.share_friends), getString(R.string.qc_zxing));
        } else {
            dialog = new BottomMenuDialog(this, getString(R.string.save_localtion), getString(R.string.share_friends));
        }
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Writes the current bitmap through FileUtils and shows the saved file's absolute
                // path in a toast.
                File file = FileUtils.saveImage(bitmap);
                String imgPath = file.getAbsolutePath();

                Toast.makeText(ZxingDetailActivity.this, ZxingDetailActivity.this.getString(R.string.Picture_has_save) + imgPath, Toast.LENGTH_SHORT).show();

            }
        });
        dialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saves the bitmap while the loading dialog is up; both calls run on the UI thread
                // inside this click handler.
                LoadingDialog.getInstance().showDialogForLoading(ZxingDetailActivity.this);
                File file = FileUtils.saveImage(bitmap);
                String imgPath = file.getAbsolutePath();

                LoadingDialog.getInstance().cancelDialogForLoading();
            }
        });
        if (isScan) {
            // The cancel slot carries the third entry, so it is wired only when isScan added that
            // entry.
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String re = "";
                    try {
                        // Decrypts result with the AesUtils key. If this throws, re stays empty
                        // and is handled the same as an empty decryption.
                        re = AesUtils.Decrypt(result, AesUtils.privateKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Empty text shows the this_zxing_not_jmd toast and ends the handler.
                    if (StringUtils.isEmpty(re)) {
                        ToastUtils.showShort(R.string.this_zxing_not_jmd);
                        return;
                    }
                    // Splits the decrypted text on '&', so 'a&b' gives two fields.
                    String[] res = re.split("&");


                }
            });
        }
        dialog.show();
    }

}
