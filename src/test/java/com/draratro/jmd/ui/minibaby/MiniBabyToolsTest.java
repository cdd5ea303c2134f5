package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Job 14, the MiniBaby's tools as its grid opens them: repairing the remote on the antenna, the
 * Audi 754J key, the assistant's information, the car's online data, OBD read and ECU, the 48 chip's 96
 * bits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MiniBabyToolsTest {

    @Rule
    public final MiniBabyRig rig = new MiniBabyRig();

    @Test
    public void repairingTheRemoteOnTheAntennaReportsTheRepair() {
        rig.device.holdRemote(new byte[]{1, 1});
        RemoteFixActivity fix = Robolectric.buildActivity(RemoteFixActivity.class).setup().get();

        ((TextView) fix.findViewById(R.id.tv_fix)).performClick();
        MiniBabyRig.await(() -> fix.getString(R.string.fix_success).equals(fix.sweetAlertDialog.getTitleText()));
    }

    @Test
    public void aRepairWithNoRemoteOnTheAntennaFails() {
        RemoteFixActivity fix = Robolectric.buildActivity(RemoteFixActivity.class).setup().get();

        fix.findViewById(R.id.tv_fix).performClick();
        MiniBabyRig.await(() -> fix.getString(R.string.fix_fail).equals(fix.sweetAlertDialog.getTitleText()));
    }

    @Test
    public void readsTheAudi754jKeyAndWritesItsId() {
        // 434 MHz, ID 0A0B0C0D, RSSI 05, shop "JMD1"
        rig.device.placeKey754j(new byte[]{3, 0x0A, 0x0B, 0x0C, 0x0D, 1, 2, 3, 5, 9, 8, 7, 6, 'J', 'M', 'D', '1'});
        Audi754jActivity audi = Robolectric.buildActivity(Audi754jActivity.class).setup().get();

        MiniBabyRig.await(() -> "0A0B0C0D".equals(text(audi, R.id.tv_id)));
        assertEquals("434Mhz", text(audi, R.id.tv_pinlv));
        assertEquals("05", text(audi, R.id.tv_rssi));
        assertEquals("JMD1", text(audi, R.id.tv_shop));

        ((TextView) audi.findViewById(R.id.tv_id)).setText("11223344");
        audi.findViewById(R.id.tv_id_wirte).performClick();
        MiniBabyRig.await(() -> "写成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(new byte[]{0x11, 0x22, 0x33, 0x44}, Arrays.copyOfRange(rig.device.key754j(), 1, 5));
    }

    @Test
    public void theAssistantShowsTheDeviceInformation() {
        AssistFunListActivity list = Robolectric.buildActivity(AssistFunListActivity.class).setup().get();
        list.findViewById(R.id.ll_info).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadAssistInfoActivity.class.getName(), opened.getComponent().getClassName());
        ReadAssistInfoActivity info = Robolectric.buildActivity(ReadAssistInfoActivity.class, opened).setup().get();

        info.findViewById(R.id.bt_give).performClick();
        MiniBabyRig.await(() -> "100%".equals(text(info, R.id.tv_electric)));
        assertEquals("5 - 6", text(info, R.id.tv_sn));
        assertEquals("133A1F7", text(info, R.id.tv_hardware_version));
        assertEquals("3.0.0", text(info, R.id.tv_software_version));
    }

    @Test
    public void readsTheCarsOnlineDataAndWritesItToAllKeysLostKey() {
        byte[] car = new byte[136];
        car[0] = 0x5A;
        car[135] = 0x7E;
        rig.device.connectCar(car);
        rig.device.placeBlankChip();
        AssistFunListActivity list = Robolectric.buildActivity(AssistFunListActivity.class).setup().get();
        list.findViewById(R.id.ll_online).performClick();
        ReadOnlineDataActivity online = Robolectric.buildActivity(ReadOnlineDataActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        online.findViewById(R.id.tv_read).performClick();
        MiniBabyRig.await(() -> text(online, R.id.tv_des).startsWith("5A 00"));
        online.findViewById(R.id.tv_all_miss).performClick();
        MiniBabyRig.await(() -> online.getString(R.string.write_success).equals(online.sweetAlertDialog.getTitleText()));
        assertEquals(0x5A, rig.device.chip()[0]);
    }

    @Test
    public void readsTheCarThroughTheObdCableAndCopiesItToTheKey() {
        rig.device.connectCar(new byte[]{0x5A, 1, 2, 3});
        rig.device.placeBlankChip();
        MiniBabyObdActivity obd = Robolectric.buildActivity(MiniBabyObdActivity.class).setup().visible().get();
        androidx.fragment.app.Fragment read = obd.adapter.getItem(0);
        android.view.View copy = read.getView().findViewById(R.id.all_copy);

        read.getView().findViewById(R.id.bt_next).performClick();
        MiniBabyRig.await(() -> copy.getVisibility() == android.view.View.VISIBLE);
        copy.performClick();
        MiniBabyRig.await(() -> obd.getString(R.string.write_success).equals(
                ((com.draratro.common.base.BaseFragment) read).sweetAlertDialog.getTitleText()));
        assertArrayEquals(new byte[]{0x5A, 1, 2, 3}, Arrays.copyOf(rig.device.chip(), 4));
    }

    @Test
    public void readingTheOnlineDataWithNoCarFails() {
        ReadOnlineDataActivity online = Robolectric.buildActivity(ReadOnlineDataActivity.class).setup().get();

        online.findViewById(R.id.tv_read).performClick();
        MiniBabyRig.await(() -> online.getString(R.string.read_fail).equals(online.sweetAlertDialog.getTitleText()));
        assertEquals(android.view.View.GONE, online.findViewById(R.id.tv_all_miss).getVisibility());
    }

    @Test
    public void readsTheCarsEcuIntoItsSlots() {
        rig.device.connectCar(new byte[]{0x46, 12, 7, 3, 25, 9, 1});
        EcuActivity ecu = Robolectric.buildActivity(EcuActivity.class).setup().get();

        MiniBabyRig.await(() -> "12".equals(text(ecu, R.id.tv_content1)));
        assertEquals("46 " + ecu.getString(R.string.chip_title), text(ecu, R.id.tvChip));
        assertEquals("07", text(ecu, R.id.tv_content2));
        assertEquals("01", text(ecu, R.id.tv_content6));
    }

    @Test
    public void decodesThe96BitsOfThe48ChipAndCopiesThem() {
        byte[] chip48 = new byte[64];
        chip48[0] = 0x48;
        for (int i = 1; i <= 12; i++) {
            chip48[i] = (byte) (0xA0 + i);
        }
        rig.device.placeChip(chip48);
        Decode96bitNewActivity decode = Robolectric.buildActivity(Decode96bitNewActivity.class).setup().get();

        decode.findViewById(R.id.tv_read).performClick();
        MiniBabyRig.await(() -> decode.tv_copy.getVisibility() == android.view.View.VISIBLE);
        assertEquals("A1 A2 A3 A4 A5 A6 A7 A8 A9 AA AB AC", decode.sweetAlertDialog.getTitleText());
        decode.tv_copy.performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager)
                decode.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("A1 A2 A3 A4 A5 A6 A7 A8 A9 AA AB AC", clip.getText().toString());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
