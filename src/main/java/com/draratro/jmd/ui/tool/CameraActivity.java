package com.draratro.jmd.ui.tool;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes the picture that the OCR reads: the back camera's preview with a shutter, or a picture
 * chosen from the album. The picture is written to the "outputFilePath" extra and the screen ends
 * with RESULT_OK; "contentType" names what is photographed ("general": any text).
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    private static final int REQUEST_ALBUM = 1;

    private Camera camera;
    private SurfaceHolder holder;
    private File output;
    private boolean taking;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.take_photo);
        output = new File(getIntent().getStringExtra("outputFilePath"));
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
        findViewById(R.id.take_photo).setOnClickListener(v -> {
            if (camera == null) {
                showShortToast(R.string.open_camera_error);
                return;
            }
            if (taking) {
                return;
            }
            taking = true;
            camera.takePicture(null, null, (data, c) -> {
                try (OutputStream out = new FileOutputStream(output)) {
                    out.write(data);
                } catch (IOException e) {
                    showShortToast(R.string.open_camera_error);
                    if (camera != null && holder != null) {
                        startPreview();
                    }
                    return;
                }
                done();
            });
        });
        findViewById(R.id.album).setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_ALBUM);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            showShortToast(R.string.open_camera_error);
            return;
        }
        camera.setDisplayOrientation(90);
        if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.stopPreview();
            taking = false;
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri picture = data.getData();
        try (InputStream in = getContentResolver().openInputStream(picture);
             OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            showShortToast(R.string.get_file_error);
            return;
        }
        done();
    }

    private void done() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            taking = false;
        } catch (IOException e) {
            showShortToast(R.string.open_camera_error);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }
}
