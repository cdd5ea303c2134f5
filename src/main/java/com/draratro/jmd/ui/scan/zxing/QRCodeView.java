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

/**
 * A camera preview with a scan frame over it: once spotting is on, each preview frame is decoded
 * off the main thread, and the first text found goes to the delegate.
 */
public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface ScanDelegate {
        void onScanResult(String result);

        void onScanCameraOpenError();
    }

    private final SurfaceView preview;
    private final View scanRect;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Camera camera;
    private ScanDelegate delegate;
    private boolean spotting;
    private volatile boolean decoding;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanRect = new View(context) {
            private final Paint paint = new Paint();

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(Color.GREEN);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4);
                int side = Math.min(getWidth(), getHeight()) * 2 / 3;
                int left = (getWidth() - side) / 2;
                int top = (getHeight() - side) / 2;
                canvas.drawRect(left, top, left + side, top + side, paint);
            }
        };
        scanRect.setVisibility(GONE);
        addView(scanRect, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The text in a preview frame (NV21), or null. */
    protected abstract String decode(byte[] data, int width, int height);

    public void setDelegate(ScanDelegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no camera");
            }
            camera.setDisplayOrientation(90);
            if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
                camera.setPreviewDisplay(preview.getHolder());
            }
            camera.startPreview();
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
            if (delegate != null) {
                delegate.onScanCameraOpenError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void showScanRect() {
        scanRect.setVisibility(VISIBLE);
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
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (!spotting || decoding || camera == null) {
            return;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decoding = true;
        new Thread(() -> {
            final String text = decode(data, size.width, size.height);
            decoding = false;
            if (text != null) {
                main.post(() -> {
                    if (spotting && delegate != null) {
                        delegate.onScanResult(text);
                    }
                });
            }
        }).start();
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
