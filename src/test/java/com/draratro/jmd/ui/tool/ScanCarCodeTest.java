package com.draratro.jmd.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draratro.jmd.R;
import com.draratro.jmd.ui.ScreenDriver;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * VIN scan (Home, "scan car code"): a picture of the VIN label taken in CameraActivity is read by
 * the OCR and the car it names is looked up on the server; a VIN of the wrong length or one the
 * server does not know, and a picture without a code, are refused with their messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCarCodeTest {
    private static final String VIN = "LSVAU2180N2183294";

    private ScreenDriver driver;
    private ScanTextActivity screen;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.login("8613800000000", "123456");
        // as the Home tile opens it
        screen = Robolectric.buildActivity(ScanTextActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanTextActivity.class)).setup().get();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void aVinLabelChosenInTheCameraScreenShowsTheCar() throws Exception {
        File label = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vin-label.png");
        writeBarcode(VIN, label);

        CameraActivity camera = openCamera();
        camera.findViewById(R.id.album).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(label)));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        returnFromCamera();
        View info = screen.findViewById(R.id.ll_info);
        ScreenDriver.await(() -> info.getVisibility() == View.VISIBLE);
        assertEquals(VIN, text(R.id.car_code));
        assertEquals(VIN, text(R.id.tvMeterCode));
        assertEquals("大众", text(R.id.tvCarCode));
        assertEquals("朗逸", text(R.id.tvCarInfoType));
        assertEquals("EA211", text(R.id.tv_fadongji));
    }

    @Test
    public void aPictureWithoutACodeIsNotRead() {
        CameraActivity camera = openCamera();
        camera.findViewById(R.id.take_photo).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        returnFromCamera();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.scan_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.car_code));
    }

    @Test
    public void aVinOfTheWrongLengthOrUnknownToTheServerIsRefused() {
        ((EditText) screen.findViewById(R.id.car_code)).setText(VIN.substring(1));
        screen.findViewById(R.id.search).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.vin_not_17), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.sweetAlertDialog.isShowing());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
        ((EditText) screen.findViewById(R.id.car_code)).setText("LSVAU2180N2100000");
        screen.findViewById(R.id.search).performClick();
        String refused = screen.getString(R.string.Vin_code_does_not_accord_with_the_standard);
        ScreenDriver.await(() -> refused.equals(screen.sweetAlertDialog.getTitleText()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_info).getVisibility());
    }

    private CameraActivity openCamera() {
        screen.findViewById(R.id.scan).performClick();
        Intent intent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("general", intent.getStringExtra("contentType"));
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    private void returnFromCamera() {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void writeBarcode(String text, File file) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 600, 160);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", file);
    }
}
