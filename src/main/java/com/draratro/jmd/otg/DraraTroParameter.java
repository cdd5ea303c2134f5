package com.draratro.jmd.otg;

import com.clj.fastble.baserx.RxBus;

/**
 * What a first-generation DraraTro on a USB serial adapter reports in its status frame:
 * E7, 02, hardware version, three software version bytes, language, XOR of the bytes from index 1.
 * OtgServer hands the frame over; DraraTro1Activity and MainActivity show it.
 */
public class DraraTroParameter {

    private static boolean handBaby1Flag;
    private static boolean serialOTG;
    private static byte hardwareVersion;
    private static byte[] softwareVersion = new byte[3];
    private static byte languageVersion;

    /** Takes a status frame whose check byte matches; posts "RECEIVED_DraraTro1setFlag". */
    public static void received(byte[] frame) {
        if (frame.length < 8 || frame[1] != 0x02) {
            return;
        }
        byte check = 0;
        for (int i = 1; i < 7; i++) {
            check ^= frame[i];
        }
        if (check != frame[7]) {
            return;
        }
        hardwareVersion = frame[2];
        softwareVersion = new byte[]{frame[3], frame[4], frame[5]};
        languageVersion = frame[6];
        handBaby1Flag = true;
        RxBus.getInstance().post("RECEIVED_DraraTro1setFlag", true);
    }

    /** Set by OtgServer when the USB device is a serial (CDC) adapter, cleared when it goes. */
    public static void setSerialOTG(boolean serial) {
        serialOTG = serial;
        if (!serial) {
            handBaby1Flag = false;
        }
    }

    public static boolean isHandBaby1Flag() {
        return handBaby1Flag;
    }

    public static boolean isSerialOTG() {
        return serialOTG;
    }

    public static byte getHardwareVersion() {
        return hardwareVersion;
    }

    public static byte[] getSoftwareVersion() {
        return softwareVersion;
    }

    public static byte getLanguageVersion() {
        return languageVersion;
    }
}
