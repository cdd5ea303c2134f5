package com.draratro.jmd.host;

import android.content.Context;

import com.draratro.common.baseapp.BaseApplication;

import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the MiniBaby (the device itself can't be had), on the DeviceStandIn link: it holds
 * what lies on its coil and antenna (a chip, a blank chip, a remote, a smart card, the car's immobiliser data, set
 * by the caller as a user would place them) and its settings, and answers the MiniBaby functions
 * (set 0x10) and the request-set frames of the MiniBaby screens from that state: identify, copy
 * and create a chip, the 96-bit and online reads, the Audi and OBD reads, repair and copy of a
 * remote, the assistant's information, the language and the detail settings, the firmware writes.
 */
public class MiniBabyStandIn extends DeviceStandIn {

    /** The identify reply's length: a chip's whole record, as far as the chip screens read it. */
    private static final int RECORD = 135;

    /** The identify reply of the chip on the coil (type byte first), or null. */
    private volatile byte[] chip;
    /** A blank chip on the coil that a create or copy writes. */
    private volatile boolean blank;
    /** The remote held to the antenna: its scan record (sub-code, frequency...), or null. */
    private volatile byte[] remote;
    /** The smart card held to the antenna: frequency (2 bytes, in 10 kHz), modulation (2 ASK), ID (4); or null. */
    private volatile byte[] smartCard;
    /** The car's immobiliser data that the OBD cable reads, or null when no car is connected. */
    private volatile byte[] car;
    /** The Audi 754J key on the coil: frequency code, ID (4), 3 bytes, RSSI, info (4), shop (4 ASCII). */
    private volatile byte[] key754j;
    private volatile byte language = 1;
    private volatile byte audioEnabled = 1;
    private volatile byte audioVolume = (byte) 128;
    private volatile byte lcd = (byte) 255;
    private volatile byte energySaving;
    private final byte[] serial;
    /** What the firmware update wrote to the flash (the data of each write frame, padding included). */
    private final java.io.ByteArrayOutputStream flashed = new java.io.ByteArrayOutputStream();

    public MiniBabyStandIn(byte[] machineId, String version) {
        super(machineId, version);
        serial = Arrays.copyOfRange(machineId, 4, 12);
    }

    public void placeChip(byte[] identifyReply) {
        chip = identifyReply;
        blank = false;
    }

    public void placeBlankChip() {
        chip = null;
        blank = true;
    }

    public byte[] chip() {
        return chip;
    }

    public void holdRemote(byte[] scanRecord) {
        remote = scanRecord;
    }

    public void holdSmartCard(byte[] record) {
        smartCard = record;
    }

    public void connectCar(byte[] immobiliserData) {
        car = immobiliserData;
    }

    public void placeKey754j(byte[] key) {
        key754j = key;
    }

    public byte[] key754j() {
        return key754j;
    }

    public synchronized byte[] flashed() {
        return flashed.toByteArray();
    }

    public byte language() {
        return language;
    }

    public byte lcd() {
        return lcd;
    }

    @Override
    protected byte[] detail() {
        byte[] data = super.detail();
        data[0] = language;
        data[20] = audioEnabled;
        data[21] = audioVolume;
        data[22] = lcd;
        data[23] = energySaving;
        return data;
    }

    @Override
    protected boolean answer(byte header, byte function, byte[] frame, boolean encrypt) throws IOException {
        byte[] data = Arrays.copyOfRange(frame, 26, frame.length - 2);
        byte[] reply;
        if (header == 0x10 && function == 0x11) {
            ecu();
            return true;
        } else if (header == 0x10) {
            reply = miniBaby(function, data);
        } else if (header == (byte) 0xFF && function == 0x05) {
            audioEnabled = data[0];
            audioVolume = data[1];
            reply = new byte[]{1};
        } else if (header == (byte) 0xFF && function == 0x06) {
            lcd = data[0];
            reply = new byte[]{1};
        } else if (header == (byte) 0xFF && function == 0x07) {
            energySaving = data[0];
            reply = new byte[]{1};
        } else if (header == (byte) 0xFF && function == 0x24) {
            synchronized (this) {
                flashed.write(data, 0, data.length);
            }
            // the firmware file's frames go out as the file holds them (plain, default id); the
            // answer is in the mode the link is set to
            encrypt = !BaseApplication.getAppContext().getSharedPreferences("send_type", Context.MODE_PRIVATE)
                    .getBoolean("send_type", false);
            reply = new byte[]{1};
        } else if (header == 0x06 && function == 0x07) {
            // remote repair
            reply = new byte[]{(byte) (remote == null ? 0 : 1)};
        } else if (header == 0x06 && function == 0x08) {
            remoteCopy(frame, data[0], encrypt);
            return true;
        } else {
            return false;
        }
        reply(frame, (byte) 0x60, reply, encrypt);
        return true;
    }

    private byte[] miniBaby(byte function, byte[] data) {
        byte[] onCoil = chip;
        switch (function) {
            case 0x01:
                // identify: the chip's whole record, a zero type byte when the coil is empty
                return onCoil == null ? new byte[RECORD] : Arrays.copyOf(onCoil, Math.max(onCoil.length, RECORD));
            case 0x02:
                // create (group and number) or copy (a whole identify reply) onto the blank chip
                if (!blank) {
                    return new byte[]{0};
                }
                byte[] written = new byte[RECORD];
                if (data.length >= 64 && data[0] != 0) {
                    System.arraycopy(data, 0, written, 0, Math.min(data.length, RECORD));
                } else {
                    written[0] = data[1];
                }
                placeChip(written);
                return new byte[]{1};
            case 0x03:
                if (data[0] < 1 || data[0] > 9) {
                    return new byte[]{data[0], 0};
                }
                language = data[0];
                return new byte[]{language, 1};
            case 0x09:
                return assistInfo();
            case 0x0A:
            case 0x0B:
            case 0x0C:
            case 0x0D:
            case 0x17:
                // reads of the car through the OBD cable: status, then the data
                return status(car, function == 0x0D ? 137 : function == 0x17 ? 20 : 2);
            case 0x0E:
                // the car's data written to the key on the coil
                if (car == null || !blank) {
                    return new byte[]{0};
                }
                placeChip(Arrays.copyOf(data, 64));
                return new byte[]{1};
            case 0x20:
                return audi754j(data);
            case 0x12:
                // the smart card check: status, then the card's frequency, modulation and ID
                return status(smartCard, 10);
            case 0x15:
                // the copy data of the chip on the coil: status, then its bytes after the type
                return status(onCoil == null ? null : Arrays.copyOfRange(onCoil, 1, onCoil.length), 48);
            default:
                return new byte[]{1};
        }
    }

    /** 1 reads the key; 2 0 writes its ID, 2 1 its RSSI (the last of the bytes sent). */
    private byte[] audi754j(byte[] data) {
        byte[] key = key754j;
        if (data[0] == 1) {
            return status(key, 18);
        }
        if (key == null) {
            return new byte[]{2, 0};
        }
        if (data[1] == 0) {
            System.arraycopy(data, 2, key, 1, 4);
        } else {
            key[8] = data[5];
        }
        return new byte[]{2, 1};
    }

    /** Status 1 and the data, or status 0, in a reply of the given length. */
    private static byte[] status(byte[] data, int length) {
        byte[] reply = new byte[length];
        if (data != null) {
            reply[0] = 1;
            System.arraycopy(data, 0, reply, 1, Math.min(data.length, length - 1));
        }
        return reply;
    }

    /** Hardware code at 16..17, the serial at 18..25, the software version at 26, the battery step at 29. */
    private byte[] assistInfo() {
        byte[] info = new byte[30];
        info[16] = 0x01;
        info[17] = (byte) 0xA5;
        System.arraycopy(serial, 0, info, 18, 8);
        info[26] = 0x03;
        info[29] = 4;
        return info;
    }

    /**
     * The ECU read: what the OBD cable reads from the car's ECU, as bare records (tag, slot, value):
     * the chip type (the first byte) in slot 1, then the next bytes in slots 2 to 6.
     */
    private void ecu() throws IOException {
        byte[] read = car;
        if (read == null) {
            return;
        }
        byte[] records = new byte[18];
        for (int slot = 1; slot <= 6; slot++) {
            records[slot * 3 - 3] = slot == 1 ? read[0] : 0x40;
            records[slot * 3 - 2] = (byte) slot;
            records[slot * 3 - 1] = read[Math.min(slot, read.length - 1)];
        }
        stream(records);
    }

    /** 1 scans the remote on the antenna (its record, then "scan ended"); 2 copies it to the blank. */
    private void remoteCopy(byte[] frame, byte step, boolean encrypt) throws IOException {
        byte[] held = remote;
        if (step == 1) {
            if (held == null) {
                return;
            }
            reply(frame, (byte) 0x60, Arrays.copyOf(held, 30), encrypt);
            byte[] ended = new byte[30];
            ended[0] = 3;
            reply(frame, (byte) 0x60, ended, encrypt);
        } else if (step == 2) {
            byte[] result = new byte[30];
            result[0] = 2;
            if (held == null) {
                result[1] = 4;
            } else {
                result[1] = 1;
                System.arraycopy(held, 12, result, 2, 4);
                result[6] = 0x0B;
                result[7] = (byte) 0xB8;
            }
            reply(frame, (byte) 0x60, result, encrypt);
        }
    }
}
