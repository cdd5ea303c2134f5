package com.draratro.jmd.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.widget.ImageView;

import com.draratro.jmd.R;
import com.draratro.jmd.ui.scan.activity.ScanZxingActivity;
import com.draratro.jmd.ui.scan.activity.ZxingDetailActivity;
import com.draratro.jmd.ui.scan.zxing.QRCodeView;
import com.draratro.jmd.ui.system.WebActivity;
import com.draratro.jmd.ui.ScreenDriver;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * QR scan (Main's scan icon): the camera frames are searched for a code. The code that
 * ZxingDetailActivity shows as "my QR code" (MyInfoDetailActivity opens it with the uuid) is
 * recognised as the app's own and closes the scanner; a web link opens in WebActivity; any other
 * text is not an app code and asks for another try.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myCodeShownByZxingDetailIsReadAsTheAppsOwn() throws Exception {
        // as MyInfoDetailActivity does
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        ZxingDetailActivity.start(profile, "u1000#1");
        Intent show = shadowOf(profile).getNextStartedActivity();
        ZxingDetailActivity detail = Robolectric.buildActivity(ZxingDetailActivity.class, show).setup().get();
        Bitmap code = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.photo_touch_iv)).getDrawable()).getBitmap();
        String text = read(code);
        assertTrue(text, text.startsWith(ScanZxingActivity.QRC_HEADER));
        assertEquals("u1000#1", new String(Base64.getMimeDecoder().decode(text.substring(38)), StandardCharsets.UTF_8));

        ScanZxingActivity scanner = openScanner();
        showToCamera(scanner, pixels(code), code.getWidth(), code.getHeight());
        ScreenDriver.await(scanner::isFinishing);
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void aWebLinkOpensInWebActivityAndOtherTextAsksForAnotherTry() throws Exception {
        ScanZxingActivity scanner = openScanner();
        showToCamera(scanner, "hello workshop");
        ScreenDriver.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(scanner.getString(R.string.qr_retry_try), ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        scanner = openScanner();
        showToCamera(scanner, "http://127.0.0.1:8081/app/help.html");
        ScanZxingActivity shown = scanner;
        ScreenDriver.await(shown::isFinishing);
        Intent web = shadowOf(shown).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8081/app/help.html", web.getStringExtra("url"));
    }

    /** As MainActivity's scan icon opens it. */
    private ScanZxingActivity openScanner() {
        return Robolectric.buildActivity(ScanZxingActivity.class, new Intent(app, ScanZxingActivity.class)).setup().get();
    }

    private static void showToCamera(ScanZxingActivity scanner, String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] argb = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                argb[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        showToCamera(scanner, argb, m.getWidth(), m.getHeight());
    }

    /** The picture in the middle of a white NV21 preview frame, handed to the open camera's callback. */
    private static void showToCamera(ScanZxingActivity scanner, int[] argb, int width, int height) throws Exception {
        Field field = QRCodeView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner.findViewById(R.id.zxingview));
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 0xFF);
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        int side = Math.min(size.width, size.height) - 20;
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int pixel = argb[(y * height / side) * width + x * width / side];
                frame[(top + y) * size.width + left + x] = (byte) ((pixel & 0xFF) > 0x80 ? 0xFF : 0x00);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return argb;
    }

    private static String read(Bitmap bitmap) throws Exception {
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels(bitmap))))).getText();
    }
}
