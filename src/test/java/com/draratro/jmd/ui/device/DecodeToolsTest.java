package com.draratro.jmd.ui.device;

import static com.draratro.jmd.ui.device.DeviceSession.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.device.activity.AntitheftInquiriesActivity;
import com.draratro.jmd.ui.scan.activity.NetworkDecodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 37's Home tools: the network decode of data typed in (no device needed), and the anti-theft
 * lookup of a car by its VIN, which refuses a VIN that is not 17 characters without asking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DecodeToolsTest {

    private final DeviceSession session = new DeviceSession();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void typedDataIsDecodedOnTheServer() {
        NetworkDecodeActivity screen = Robolectric.buildActivity(NetworkDecodeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_data)).setText(
                session.server.store.find("decodes", "type", "70").getString("data").toLowerCase());
        screen.findViewById(R.id.bt_decode).performClick();

        TextView result = screen.findViewById(R.id.tv_result);
        String decoded = screen.getString(R.string.decode_success_key, "4A1B2C3D4E5F");
        idleUntil(() -> decoded.equals(result.getText().toString()));
    }

    @Test
    public void theAntitheftLookupShowsTheCarOfAVinAndRefusesAShortOne() {
        AntitheftInquiriesActivity screen = Robolectric.buildActivity(AntitheftInquiriesActivity.class).setup().get();
        EditText vin = screen.findViewById(R.id.et_vin);
        TextView result = screen.findViewById(R.id.tv_result);
        vin.setText("LSVAU2180N218329");
        screen.findViewById(R.id.bt_query).performClick();
        idleUntil(() -> DeviceSession.toasted(screen, R.string.please_input_vin));
        assertEquals(0, session.server.store.user("u1000").getIntValue("vinCount"));

        vin.setText("lsvau2180n2183294");
        screen.findViewById(R.id.bt_query).performClick();
        idleUntil(() -> result.getText().length() > 0);
        assertEquals(screen.getString(R.string.antitheft_car_info, "大众", "朗逸", "2022", "上汽大众", "EA211"),
                result.getText().toString());
    }
}
