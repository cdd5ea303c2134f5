/*
 * Builds and unpacks byte frames for a device link and supplies hex, byte-order and bit helpers.
 * The keyed builders add a header byte, a big-endian length, four random nonce bytes, a key,
 * command bytes, data and random padding, so the region from offset 7 is a multiple of 16. Unless
 * the "send_type" preference is true, they encrypt that region through AesCrcCalculate, XOR it
 * with the nonce, and then append a CRC16. decryptPayload reverses the XOR and decryption in place
 * on a received frame. The builders share the static crcBuffer scratch array.
 */
package com.draratro.jmd.bluetooth;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.bluetooth.command.KeyTableRetryCommand;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.session.UsbConnectionManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * All members are static, so the class keeps no per-instance state, only the shared defaultKey,
 * crcBuffer and ErrorMac fields.
 */
public class BluetoothPacketCodec {

    /**
     * Stored as boxed Byte values so Arrays.asList can add it to a List<Byte>. It fills frame
     * offsets 7 to 22 in buildDefaultPacket and supplies the 12 bytes that loadVerifiedKey
     * formats. It is public and mutable, so a change to its elements changes every later frame.
     */
    public static Byte[] defaultKey = new Byte[]{(byte)0xd5,(byte)0xc6,(byte)0xd6,(byte)0xd0,
            (byte)0xb1,(byte)0xa6,(byte)0xb5,(byte)0xc4,(byte)0xc4,(byte)0xda,(byte)0xb2,(byte)0xbf,(byte)0xd6,(byte)0xb8,(byte)0xc1,(byte)0xee};

    /**
     * Shortcut for buildPacketCore with header 0x55, defaultKey and encryption requested. The
     * preference check inside buildPacketCore can still send the frame unencrypted.
     */
    public static byte[] buildDefaultPacket(byte param1, byte param2, byte param3, byte[] data) {
        return buildPacketCore((byte) 0x55, param1, param2, param3, defaultKey, data, true);
    }

    /**
     * Two-byte scratch array shared by every frame builder. crc16Calc writes into it and the
     * builder copies both bytes out at once, so its content is only meaningful between those two
     * steps.
     */
    static byte[] crcBuffer = new byte[2];
    /**
     * from is inclusive and to is exclusive, as in Arrays.copyOfRange; {0x01,0x02,0x03} with 0 and
     * 2 gives "01 02 ".
     */
    public static String toSpacedHexRange(byte[] arr, int from, int to) {
        return toSpacedHex(Arrays.copyOfRange(arr, from, to));
    }

    public static String toHexRange(byte[] arr, int from, int to) {
        return toHexString(Arrays.copyOfRange(arr, from, to));
    }

    /**
     * Keeps only the low 8 bits of each char, so characters above U+00FF lose their high byte. The
     * output length always equals s.length().
     */
    public static byte[] stringToBytes(String s) {
        byte[] bytes = new byte[s.length()];
        char[] chars = s.toCharArray();
        for (int i = 0; i < s.length(); i++) {
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }

    /**
     * An empty array yields null, not an empty Byte[]. buildPlainFrame passes the result straight
     * to Arrays.asList, so it needs non-empty data.
     */
    public static Byte[] toByteObjects(byte[] bytes) {
        if (bytes.length == 0) {
            return null;
        }
        Byte[] byteObjects = new Byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            byteObjects[i] = bytes[i];
        }
        return byteObjects;
    }

    /**
     * Each byte becomes two uppercase digits followed by a space, including after the last one, so
     * {0x0A, 0xFF} gives "0A FF ".
     */
    public static String toSpacedHex(byte[] bytes) {
        String sb = "";
        for (int i = 0; i < bytes.length; i++) {
            String hexByte = Integer.toHexString(bytes[i] & 0xFF).toUpperCase();
            if (hexByte.length() == 1) {
                hexByte = "0" + hexByte;
            }
            sb = sb + hexByte + " ";
        }
        return sb;
    }

    /**
     * Unlike toSpacedHex, digits are not zero-padded, and a space follows only the fourth byte;
     * {0x01,0x2A,0x03,0x04,0x05} gives "12A34 5".
     */
    public static String toHexWithSeparator(byte[] bytes) {
        String sb = "";
        for (int i = 0; i < bytes.length; i++) {
            String hexByte = Integer.toHexString(bytes[i] & 0xFF).toUpperCase();
            if (i == 3) {
                sb += hexByte + " ";
            } else {
                sb += hexByte;
            }
        }
        return sb;
    }

    /**
     * Two uppercase digits per byte with no separators, so {0x0A, 0xFF} gives "0AFF".
     * formatMacAddress relies on this fixed width to cut groups of eight digits.
     */
    public static String toHexString(byte[] bytes) {
        String sb = "";
        for (int i = 0; i < bytes.length; i++) {
            String hexByte = Integer.toHexString(bytes[i] & 0xFF).toUpperCase();
            if (hexByte.length() == 1) {
                hexByte = "0" + hexByte;
            }
            sb = sb + hexByte;
        }
        return sb;
    }

    /**
     * Same frame shape as buildPacketCore, but it uses defaultKey and a single 0x20 byte in place
     * of the three command bytes. Only the preference decides encryption.
     */
    public static byte[] buildEncryptedFrame(byte[] data) {
        List<Byte> packet = new ArrayList<>();
        packet.add((byte) 0x55);
        Random rng = new Random();
        // nextInt(127) yields 0 to 126, so the modulo leaves the value unchanged and these nonce
        // bytes never have the top bit set. Once the length is inserted they sit at offsets 3 to 6
        // and become the XOR key.
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.addAll(Arrays.asList(defaultKey));
        packet.add((byte) (0xff & 32));
        for (int i = 0; i < data.length; i++) {
            packet.add(data[i]);
        }
        // Makes key (16) + 0x20 byte (1) + data + padding a multiple of 16, with 1 to 16 padding
        // bytes, never 0. With 5 data bytes, 16 - 22 % 16 = 10, so the region is 32 bytes.
        int padding = 16 - (1 + data.length + 16) % 16;
        for (int i = 0; i < padding; i++) {
            packet.add((byte) (rng.nextInt(127) % 128));
        }
        // Computed before the two length bytes are inserted. The stored value is list size + 1,
        // which equals the final frame length minus 3, because the frame adds 2 length bytes and 2
        // CRC bytes to the list.
        byte[] lenBytes = toTwoBytes(packet.size() + 1);
        packet.add(1, lenBytes[0]);
        packet.add(2, lenBytes[1]);
        // The two extra slots stay null until the CRC is written, so every toPrimitiveBytes call
        // before that passes a length that stops short of them.
        Byte[] frame = new Byte[packet.size() + 2];
        packet.toArray(frame);
        // Logs the frame before encryption and leaves out the two CRC slots, which are still null.
        LogUtils.e("发送加密前数据", toSpacedHex(toPrimitiveBytes(frame, frame.length - 2)));
        if (!(BaseApplication.getAppContext().getSharedPreferences("send_type", 0).getBoolean("send_type", false))) {
            // frame.length - 9 leaves out the header, length and nonce (7 bytes) and the CRC (2
            // bytes), which is exactly the padded region that starts at offset 7.
            byte[] encrypted = new byte[frame.length - 9];
            byte[] output = new byte[frame.length - 9];
            // Encryption comes first, then the ciphertext is XORed with the four nonce bytes;
            // decryptPayload undoes the two steps in reverse order.
            AesCrcCalculate.encryption(toPrimitiveBytes(Arrays.copyOfRange(frame, 7, frame.length), encrypted.length),
                    encrypted, encrypted.length);
            AesCrcCalculate.protocolXorData(encrypted, output, toPrimitiveBytes(Arrays.copyOfRange(frame, 3, 7), 4), encrypted.length);
            for (int i = 0; i < output.length; i++) {
                frame[i + 7] = output[i];
            }
        }
        // The CRC covers everything before the last two slots, including the already encrypted
        // region, so it must run after encryption. packet.size() equals frame.length - 2 here.
        AesCrcCalculate.crc16Calc(toPrimitiveBytes(frame, frame.length - 2), crcBuffer, packet.size());
        frame[packet.size()] = crcBuffer[0];
        frame[packet.size() + 1] = crcBuffer[1];
        return toPrimitiveBytes(frame, frame.length);
    }

    /**
     * Has no key, command bytes, padding or encryption: only header 0xa5, the length, the nonce
     * and the data, then the CRC.
     */
    public static byte[] buildPlainFrame(byte[] data) {
        List<Byte> packet = new ArrayList<>();
        packet.add((byte) 0xa5);
        Random rng = new Random();
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.addAll(Arrays.asList(toByteObjects(data)));
        // Same length rule as the other builders: 3 data bytes give list size 8, a stored length
        // of 9 and a 12-byte frame.
        byte[] lenBytes = toTwoBytes(packet.size() + 1);
        packet.add(1, lenBytes[0]);
        packet.add(2, lenBytes[1]);
        Byte[] frame = new Byte[packet.size() + 2];
        packet.toArray(frame);
        AesCrcCalculate.crc16Calc(toPrimitiveBytes(frame, frame.length - 2), crcBuffer, packet.size());
        frame[packet.size()] = crcBuffer[0];
        frame[packet.size() + 1] = crcBuffer[1];
        return toPrimitiveBytes(frame, frame.length);
    }

    /**
     * Returns the ten bytes from payload.length - 12 through payload.length - 3, which are the ten
     * just before the last two. The payload needs at least 12 bytes.
     */
    public static byte[] getLastTenBytes(byte[] payload) {
        return new byte[]{payload[payload.length - 12], payload[payload.length - 11], payload[payload.length - 10],
                payload[payload.length - 9], payload[payload.length - 8], payload[payload.length - 7], payload[payload.length - 6],
                payload[payload.length - 5], payload[payload.length - 4], payload[payload.length - 3]};
    }


    /**
     * Returns a new array and leaves the input unchanged.
     */
    public static byte[] reverse(byte[] data) {
        byte[] reversed = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            reversed[data.length - 1 - i] = data[i];
        }
        return reversed;
    }

    /**
     * Works in place and returns the same array. data[1] never changes, and each later byte is
     * XORed with the new data[0] and the byte before it, which is already encoded, so the forward
     * loop order matters. Needs at least 12 bytes.
     */
    public static byte[] xorEncodeHeader(byte[] data) {
        data[0] = (byte) (data[0] ^ data[1] ^ 0x14);
        for (int i = 2; i < 12; i++) {
            data[i] = (byte) (data[0] ^ data[i - 1] ^ data[i]);
        }
        return data;
    }

    /**
     * The padding rule in buildPacketCore counts 16 key bytes, so only a key whose length is a
     * multiple of 16 keeps the encrypted region aligned to 16.
     */
    public static byte[] buildPacketWithKey(byte param1, byte param2, byte param3, Byte[] key, byte[] data) {
        return buildPacketCore((byte) 0x55, param1, param2, param3, key, data, true);
    }

    /**
     * Returns a new array holding a followed by b; neither input is modified.
     */
    public static byte[] concat(byte[] a, byte[] b) {
        byte[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * null or "" returns null. An odd length gets a leading zero, so "ABC" becomes {0x0A, 0xBC}.
     * Any non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) throws Exception {
        if (hex == null || hex.equals("")) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, (2 * i) + 2), 16);
        }
        return bytes;
    }


    /**
     * Final layout: [0] header, [1..2] length, [3..6] nonce, then from 7 the key, command bytes,
     * data and random padding, and finally two CRC bytes.
     */
    public static byte[] buildPacketCore(byte header, byte param1, byte param2, byte param3, Byte[] key, byte[] data, boolean encrypt) {
        List<Byte> packet = new ArrayList<>();
        packet.add(header);
        Random rng = new Random();
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.addAll(Arrays.asList(key));
        // param3 is written before param2, so the order on the wire differs from the order of the
        // arguments.
        packet.add(param1);
        packet.add(param3);
        packet.add(param2);
        int dataLen = 0;
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                packet.add(data[i]);
            }
            dataLen = data.length;
        }
        // The 1 + 2 counts the command bytes and the 16 counts the key, so padding is 1 to 16
        // bytes. Null data counts as 0 and gives 13 padding bytes and a 32-byte region.
        int padding = 16 - (1 + 2 + dataLen + 16) % 16;
        for (int i = 0; i < padding; i++) {
            packet.add((byte) (rng.nextInt(127) % 128));
        }
        byte[] lenBytes = toTwoBytes(packet.size() + 1);
        packet.add(1, lenBytes[0]);
        packet.add(2, lenBytes[1]);
        Byte[] frame = new Byte[packet.size() + 2];
        packet.toArray(frame);
        LogUtils.e("发送加密前数据", toSpacedHex(toPrimitiveBytes(frame, frame.length - 2)));
        // Encryption runs only when the caller asks for it and the send_type preference is false
        // or absent. Otherwise the region goes out in plain form with the same CRC step.
        if (encrypt && !(BaseApplication.getAppContext().getSharedPreferences("send_type", 0).getBoolean("send_type", false))) {
            byte[] encrypted = new byte[frame.length - 9];
            byte[] output = new byte[frame.length - 9];
            AesCrcCalculate.encryption(toPrimitiveBytes(Arrays.copyOfRange(frame, 7, frame.length), encrypted.length),
                    encrypted, encrypted.length);
            AesCrcCalculate.protocolXorData(encrypted, output, toPrimitiveBytes(Arrays.copyOfRange(frame, 3, 7), 4), encrypted.length);
            for (int i = 0; i < output.length; i++) {
                frame[i + 7] = output[i];
            }
        }
        AesCrcCalculate.crc16Calc(toPrimitiveBytes(frame, frame.length - 2), crcBuffer, packet.size());
        frame[packet.size()] = crcBuffer[0];
        frame[packet.size() + 1] = crcBuffer[1];
        return toPrimitiveBytes(frame, frame.length);
    }

    /**
     * Trims the input and splits it on single spaces. Any token longer than two characters makes
     * the whole result null, and doubled spaces leave an empty token that makes parseInt throw.
     * "0A FF" gives {0x0A, 0xFF}.
     */
    public static byte[] parseSpacedHex(String spaceHex) throws Exception {
        if (spaceHex != null && !spaceHex.equals("")) {
            String[] parts = spaceHex.trim().split(" ");
            byte[] result = new byte[parts.length];
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].length() > 2) {
                    return null;
                }
                result[i] = (byte) Integer.parseInt(parts[i], 16);
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Works in place: XORs payload[7 .. length-2) with the nonce at offsets 3 to 6, decrypts the
     * result and writes it back from offset 7. The header, length, nonce and the trailing two
     * bytes are neither changed nor checked.
     */
    public static void decryptPayload(byte[] payload){
        byte[] decrypted = new byte[payload.length - 9];
        byte[] input = new byte[payload.length - 9];
        byte[] decrypted2 = new byte[payload.length - 9];
        AesCrcCalculate.protocolXorData(Arrays.copyOfRange(payload, 7, payload.length-2), input,
                Arrays.copyOfRange(payload, 3, 7), input.length);
        AesCrcCalculate.decrypt(input, decrypted2, input.length);
        for (int i = 0; i< decrypted2.length; i++){
            payload[i+7] = decrypted2[i];
        }
    }

    /**
     * Unlike hexToBytes, it removes spaces first and returns an empty array, not null, for empty
     * input. "A BC" becomes "0ABC" and then {0x0A, 0xBC}.
     */
    public static byte[] parseHex(String hex) {
        hex = hex.replace(" ", "");
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] result = new byte[hex.toUpperCase().length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            result[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return result;
    }

    /**
     * With exactly 12 bytes, the reversal and the cuts read three little-endian 4-byte words in
     * order: mac[0..3], then mac[4..7], then mac[8..11]. If mac[0..3] is {0x01,0,0,0}, the first
     * number is 1.
     */
    public static String formatMacAddress(byte[] mac) {
        byte[] macCopy = new byte[mac.length];
        for (int i = 0; i < mac.length; i++) {
            macCopy[i] = mac[i];
        }
        byte[] reversedBytes = new byte[macCopy.length];
        for (int i = 0, j = macCopy.length - 1; i < macCopy.length; i++) {
            reversedBytes[i] = macCopy[j];
            j--;
        }
        String baseAddr = toHexString(reversedBytes);
        String mac1 = baseAddr.substring(16, 24);
        String mac2 = baseAddr.substring(8, 16);
        String mac3 = baseAddr.substring(0, 8);
        return hexStringToLong(mac1) + "-" + hexStringToLong(mac2) + "-" + hexStringToLong(mac3);
    }

    /**
     * Formats bytes 4 to 15 of defaultKey and throws a plain Exception when the result equals
     * ErrorMac. Otherwise it returns a copy of those same 12 bytes.
     */
    public static byte[] loadVerifiedKey() throws Exception {
        String macValue = formatMacAddress(toPrimitiveBytes(Arrays.copyOfRange(defaultKey, 4, 16), 12));
        if (macValue.equals(ErrorMac)) {
            throw new Exception();
        }
        return toPrimitiveBytes(Arrays.copyOfRange(defaultKey, 4, 16), 12);
    }


    /**
     * Reverses the bit order in three swap steps: nibbles, then bit pairs, then single bits. 0x01
     * becomes 0x10, then 0x40, then 0x80.
     */
    public static byte reverseBits(byte b) {

        int left = ((b & 0xFF) << 4);
        int right = ((b & 0xFF) >> 4);
        // The byte cast drops bits shifted past bit 7. The later masks 0x33, 0xCC, 0x55 and 0xAA
        // clear any sign extension of the now-signed byte.
        b = (byte) (left | right);

        left = (b & 0x33) << 2;
        right = (b & 0xCC) >> 2;
        b = (byte) (left | right);

        left = (b & 0x55) << 1;
        right = (b & 0xAA) >> 1;
        b = (byte) (left | right);

        return b;
    }

    /**
     * Always returns two uppercase digits, so (byte)0x0A gives "0A".
     */
    public static String byteToHex(final byte buffer) {
        String data = Integer.toHexString((buffer) & 0xFF);
        return (data.length() == 1 ? "0" + data : data).toUpperCase();
    }


    /**
     * Empty input returns 0 early, the same value the loop would give.
     */
    public static byte xorChecksum(byte[] data) {
        if (data.length <= 0) {
            return 0;
        }
        byte xorResult = 0;

        for (int i = 0; i < data.length; i++) {
            xorResult ^= data[i];
        }
        return xorResult;
    }


    /**
     * Same layout and padding rule as buildPacketCore, but the key comes from
     * KeyTableRetryCommand.keyTable, nothing is logged, and only the preference decides
     * encryption.
     */
    public static byte[] buildCommandPacket(byte param1, byte param2, byte param3, byte[] data) {
        List<Byte> packet = new ArrayList<>();
        // The header is 0x55 when USB is connected. Over Bluetooth it is 0x55 or 0xaa, chosen from
        // the connected device's name.
        if(UsbConnectionManager.getInstance().connected) {
            packet.add((byte) 0x55);
        }else {
            if (BluetoothServer.getInstance().device.getName().contains("DraraTro")) {
                packet.add((byte) 0x55);
            } else if (BluetoothServer.getInstance().device.getName().contains("e-baby")) {
                packet.add((byte) 0xaa);
            }
        }
        Random rng = new Random();
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.add((byte) (rng.nextInt(127) % 128));
        packet.addAll(Arrays.asList(KeyTableRetryCommand.keyTable));
        packet.add(param1);
        packet.add(param3);
        packet.add(param2);
        int dataLen = 0;
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                packet.add(data[i]);
            }
            dataLen = data.length;
        }
        int padding = 16 - (1 + 2 + dataLen + 16) % 16;
        for (int i = 0; i < padding; i++) {
            packet.add((byte) (rng.nextInt(127) % 128));
        }
        byte[] lenBytes = toTwoBytes(packet.size() + 1);
        packet.add(1, lenBytes[0]);
        packet.add(2, lenBytes[1]);
        Byte[] frame = new Byte[packet.size() + 2];
        packet.toArray(frame);
        if (!(BaseApplication.getAppContext().getSharedPreferences("send_type", 0).getBoolean("send_type", false))) {
            byte[] encrypted = new byte[frame.length - 9];
            byte[] output = new byte[frame.length - 9];
            AesCrcCalculate.encryption(toPrimitiveBytes(Arrays.copyOfRange(frame, 7, frame.length), encrypted.length),
                    encrypted, encrypted.length);
            AesCrcCalculate.protocolXorData(encrypted, output, toPrimitiveBytes(Arrays.copyOfRange(frame, 3, 7), 4), encrypted.length);
            for (int i = 0; i < output.length; i++) {
                frame[i + 7] = output[i];
            }
        }

        AesCrcCalculate.crc16Calc(toPrimitiveBytes(frame, frame.length - 2), crcBuffer, packet.size());
        frame[packet.size()] = crcBuffer[0];
        frame[packet.size() + 1] = crcBuffer[1];
        return toPrimitiveBytes(frame, frame.length);
    }

    /**
     * Uses its own two-byte buffer, not crcBuffer, and returns a new array with the CRC after the
     * data; the input is not modified.
     */
    public static byte[] appendCrc16(byte[] data) {
        byte[] crcResult = new byte[2];
        AesCrcCalculate.crc16Calc(data, crcResult, data.length);
        return concat(data, crcResult);
    }

    /**
     * ISO8859-1 maps each byte to exactly one char, so the result length equals length;
     * {0x41,0x42} gives "AB".
     */
    public static String bytesToLatin1String(byte[] data, int start, int length) {
        // 1. 参数校验
        if (data == null || data.length == 0 || start < 0 || length <= 0 || start >= data.length) {
            return null; // 无效的参数或数据源，返回null
        }
        if (data.length - start < length) {
            return null; // 请求的长度超出了数组的剩余部分，返回null
        }

        // 2. 提取目标字节段
        byte[] targetBytes = new byte[length];
        System.arraycopy(data, start, targetBytes, 0, length);

        String result = null;
        try {
            result = new String(targetBytes, "ISO8859-1"); // 3. 转换为ISO8859-1字符串
        } catch (UnsupportedEncodingException ignored) {}
        return result; // 4. 返回结果
    }

    /**
     * Copies only the first length entries, so trailing null slots are never unboxed. Length 0
     * returns null, and a length beyond the array throws ArrayIndexOutOfBoundsException.
     */
    public static byte[] toPrimitiveBytes(Byte[] byteObjects, int length) {
        if (length == 0) {
            return null;
        }
        byte[] primitiveBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            primitiveBytes[i] = byteObjects[i];
        }
        return primitiveBytes;
    }


    /**
     * Big-endian via hex text: 0x12345678 becomes "12345678" and then {0x12,0x34,0x56,0x78}.
     * Shorter values are zero-padded on the left to eight digits.
     */
    public static byte[] toFourBytes(long value) {
        byte[] bytes = new byte[4];
        String hexValue = Long.toHexString(value);
        if (hexValue.length() < 8) {
            for (int i = hexValue.length(); i < 8; i++) {
                hexValue = "0" + hexValue;
            }
        }
        // Only the first eight hex digits are read, so a value that needs more digits, including
        // any negative long, keeps its leading digits, not its low 32 bits.
        String hex1 = hexValue.substring(6, 8);
        String hex2 = hexValue.substring(4, 6);
        String hex3 = hexValue.substring(2, 4);
        String hex4 = hexValue.substring(0, 2);
        bytes[0] = (byte) Integer.parseInt(hex4, 16);
        bytes[1] = (byte) Integer.parseInt(hex3, 16);
        bytes[2] = (byte) Integer.parseInt(hex2, 16);
        bytes[3] = (byte) Integer.parseInt(hex1, 16);
        return bytes;
    }

    /**
     * Same method with two bytes: 41 gives "29", padded to "0029", and then {0x00, 0x29}. The
     * frame builders use it for the length field.
     */
    public static byte[] toTwoBytes(int value) {
        byte[] bytes = new byte[2];
        String hexValue = Long.toHexString(value);
        if (hexValue.length() < 4) {
            for (int i = hexValue.length(); i < 4; i++) {
                hexValue = "0" + hexValue;
            }
        }
        String hex1 = hexValue.substring(2, 4);
        String hex2 = hexValue.substring(0, 2);
        bytes[0] = (byte) Integer.parseInt(hex2, 16);
        bytes[1] = (byte) Integer.parseInt(hex1, 16);
        return bytes;
    }


    /**
     * Any flag other than 1 puts 0 in the first byte. The other ten bytes are the ones
     * getLastTenBytes returns, so data needs at least 12 bytes.
     */
    public static byte[] buildHeaderWithFlag(int flag, byte[] data) {
        byte[] header = new byte[11];
        if (flag == 1) {
            header[0] = 1;
        } else {
            header[0] = 0;
        }
        header[1] = data[data.length - 12];
        header[2] = data[data.length - 11];
        header[3] = data[data.length - 10];
        header[4] = data[data.length - 9];
        header[5] = data[data.length - 8];
        header[6] = data[data.length - 7];
        header[7] = data[data.length - 6];
        header[8] = data[data.length - 5];
        header[9] = data[data.length - 4];
        header[10] = data[data.length - 3];
        return header;
    }

    // Spreads the 5 source bytes into nibble bits with parity bits, then packs 64 bits into 8 target bytes
    public static void bitPermute(byte[] source, byte[] target) {
        // Only positions 0 to 63 are used. Source byte k fills positions 10k+9 to 10k+18: bits 0-3
        // at 10k+9..12 with their parity at 10k+13, and bits 4-7 at 10k+14..17 with their parity
        // at 10k+18.
        byte[] bits = new byte[256];
        int index = 0;
        for (index = 0; index < 5; index++) {
            // The shift binds tighter than &, so each line takes a single bit, and the mask with 1
            // removes the effect of sign extension on negative bytes.
            bits[10 * index + 17] = (byte) (1 & source[index] >> 7);
            bits[10 * index + 16] = (byte) (1 & source[index] >> 6);
            bits[10 * index + 15] = (byte) (1 & source[index] >> 5);
            bits[10 * index + 14] = (byte) (1 & source[index] >> 4);
            bits[10 * index + 18] = (byte) ((bits[10 * index + 17] ^ bits[10 * index + 16] ^ bits[10 * index + 15]) ^ bits[10 * index + 14]);
            bits[10 * index + 12] = (byte) (1 & source[index] >> 3);
            bits[10 * index + 11] = (byte) (1 & source[index] >> 2);
            bits[10 * index + 10] = (byte) (1 & source[index] >> 1);
            bits[10 * index + 9] = (byte) (1 & source[index] >> 0);
            bits[10 * index + 13] = (byte) ((bits[10 * index + 12] ^ bits[10 * index + 11] ^ bits[10 * index + 10]) ^ bits[10 * index + 9]);
        }
        // Column parity: bit 59+j is the XOR of position j in each of the ten five-bit groups that
        // start at 9, 14, ..., 54. It covers only j = 0 to 3.
        for (index = 0; index < 4; index++) {
            bits[59 + index] = (byte) (((((((((bits[9 + index] ^ bits[14 + index]) ^ bits[19 + index]) ^ bits[24 + index]) ^ bits[29 + index]) ^ bits[34 + index]) ^ bits[39 + index]) ^ bits[44 + index]) ^ bits[49 + index]) ^ bits[54 + index]);
        }
        // Positions 0 to 8 become nine 1 bits and position 63 becomes 0, which completes the 64
        // bits.
        for (index = 0; index < 9; index++) {
            bits[index] = (byte) 1;
        }
        bits[63] = (byte) 0;
        // Packs least significant bit first, so bit b of target[i] comes from bits[8i+b]. source
        // needs 5 bytes and target needs 8.
        for (index = 0; index < 8; index++) {
            target[index] = (byte) ((((((((bits[8 * index + 7] << 7) + (bits[8 * index + 6] << 6)) + (bits[8 * index + 5] << 5)) + (bits[8 * index + 4] << 4)) + (bits[8 * index + 3] << 3)) + (bits[8 * index + 2] << 2)) + (bits[8 * index + 1] << 1)) + bits[8 * index + 0]);
        }
    }


    // Parses a hex string digit by digit; each power of 16 goes through an int cast
    public static long hexStringToLong(String mac) {
        // Each char maps to a decimal digit string so Long.valueOf can parse it. Any char outside
        // 0-9 and A-F in either case throws NumberFormatException. "1F" gives 1*16 + 15 = 31.
        char[] hexValues = mac.toCharArray();
        long result = 0;
        for (int i = 0; i < hexValues.length; i++) {
            String digit;
            String value = "" + hexValues[i];
            value = value.toUpperCase();
            switch (value) {
                case "A":
                    digit = "10";
                    break;
                case "B":
                    digit = "11";
                    break;
                case "C":
                    digit = "12";
                    break;
                case "D":
                    digit = "13";
                    break;
                case "E":
                    digit = "14";
                    break;
                case "F":
                    digit = "15";
                    break;
                default:
                    digit = value;
                    break;
            }
            // With up to eight digits the largest power is 16^7, which fits in an int;
            // formatMacAddress always passes eight digits.
            double base = (int) Math.pow(16, hexValues.length - i - 1);
            result = result + Long.valueOf(digit) * Math.round(base);
        }
        return result;
    }

    /**
     * loadVerifiedKey compares formatMacAddress output against this value and throws on a match.
     */
    private static String ErrorMac = "3300239025-3216169668-4005673174";
}
