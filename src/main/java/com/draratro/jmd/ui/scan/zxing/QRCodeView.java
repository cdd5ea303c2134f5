package com.draratro.jmd.ui.scan.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A camera preview that looks for a code in its frames: startCamera opens the back camera and shows
 * its preview, showScanRect draws the frame to aim with, startSpot hands the preview frames one at
 * a time to processData (off the main thread) until one gives a text, which goes to the delegate.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface ScanDelegate {
        void onScanResult(String result);

        void onScanCameraOpenError();
    }

    private final SurfaceView preview;
    private final ScanBox scanBox;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private ScanDelegate delegate;
    private Camera camera;
    private boolean surfaceReady;
    private volatile boolean spotting;
    private volatile boolean busy;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBox = new ScanBox(context);
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The text of the code in an NV21 preview frame, or null when there is none. */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(ScanDelegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanCameraOpenError();
            }
            return;
        }
        camera.setDisplayOrientation(90);
        if (surfaceReady) {
            startPreview();
        }
        if (spotting) {
            camera.setPreviewCallback(this);
        }
    }

    public void stopCamera() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public void showScanRect() {
        scanBox.setVisibility(VISIBLE);
    }

    public void startSpot() {
        spotting = true;
        if (camera != null) {
            camera.setPreviewCallback(this);
        }
    }

    public void stopSpot() {
        spotting = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
        }
    }

    public void destroy() {
        stopCamera();
        delegate = null;
        decoder.shutdown();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotting || busy || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        busy = true;
        decoder.execute(() -> {
            String text = processData(data, size.width, size.height);
            main.post(() -> {
                busy = false;
                if (text != null && spotting && delegate != null) {
                    delegate.onScanResult(text);
                }
            });
        });
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            if (delegate != null) {
                delegate.onScanCameraOpenError();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** The square in the middle of the preview to hold the code in. */
    private static final class ScanBox extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBox(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
