package com.draratro.jmd.ui.tool;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;

import java.io.FileOutputStream;

/**
 * The OCR camera screen: a camera preview and a button that takes the picture, writes it as JPEG
 * to the "outputFilePath" extra and returns RESULT_OK ("contentType" names the kind of text the
 * caller reads from it).
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private Camera camera;
    private SurfaceView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        Button take = new Button(this);
        take.setText(R.string.take_photo);
        take.setOnClickListener(v -> takePicture());
        root.addView(take, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
                camera.setPreviewDisplay(preview.getHolder());
            }
            camera.startPreview();
        } catch (Exception e) {
            camera = null;
            ToastUtils.showShort(R.string.open_camera_error);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra("outputFilePath"))) {
                out.write(data);
                setResult(RESULT_OK);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
