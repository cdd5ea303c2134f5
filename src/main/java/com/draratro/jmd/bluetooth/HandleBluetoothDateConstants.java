/*
 * Assembles and unpacks the framed byte messages sent to a device, plus many hex, bit and string
 * conversion helpers used by those builders and their callers. The getMessageBag variants lay out
 * a lead byte, a two-byte length, four random bytes, a device id, command bytes and payload. They
 * pad so the enciphered part is a whole number of 16-byte blocks, and unless the "send_type"
 * preference is true, run AES and then a XOR keyed by the random bytes through AesCrcCalculate. A
 * CRC16 is appended last. decrypt undoes the cipher steps in place, and the xulie methods batch
 * file data into or out of such frames, reading and writing the static machine id and the shared
 * crc buffer along the way.
 */
package com.draratro.jmd.bluetooth;

import android.os.Environment;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.bluetooth.command.PluginGetInfoCommand;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.otg.OtgServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static android.content.Context.MODE_PRIVATE;

public class HandleBluetoothDateConstants {
    /**
     * Sixteen-entry device id copied into each default frame right after the random bytes, and
     * read by getDeviedIdByte; it is public and not final, so any caller can replace it.
     */
    public static Byte[] machine;

    static {
        machine = new Byte[]{(byte) 213, (byte) 198, (byte) 214, (byte) 208, (byte) 177, (byte) 166, (byte) 181, (byte) 196, (byte) 196, (byte) 218, (byte) 178, (byte) 191, (byte) 214, (byte) 184, (byte) 193, (byte) 238};
    }


    /**
     * Reads the first four bytes as a big-endian value: {0x00, 0x01, 0x02, 0x03} gives 0x010203 =
     * 66051. An empty array gives 0; any other array needs at least four bytes.
     */
    public static long getLongByBytes(byte[] bytes) {
        if (bytes.length == 0) {
            return 0;
        }
        return ((bytes[0] & 0xFF) << 24) + ((bytes[1] & 0xFF) << 16) + ((bytes[2] & 0xFF) << 8)
                + (bytes[3] & 0xFF);
    }


    /**
     * Reads the first two bytes as a big-endian unsigned value: {0x01, 0x2C} gives 256 + 44 = 300.
     * An empty array gives 0.
     */
    public static int getIntByBytes(byte[] bytes) {
        if (bytes.length == 0) {
            return 0;
        }
        return ((bytes[0] & 0xFF) << 8)
                + (bytes[1] & 0xFF);
    }

    /**
     * Frames data with lead byte 0x55 and the static machine id, with encryption requested; the
     * "send_type" preference can still turn it off.
     */
    public static byte[] getMessageBag(byte requestcode, byte responsecode, byte key, byte[] data) {
        return getMessageBag((byte) 0x55, requestcode, responsecode, key, HandleBluetoothDateConstants.machine, data, true);
    }

    /**
     * Same as the four-argument form but with a caller-supplied id; the padding arithmetic counts
     * 16 id bytes regardless of its real length.
     */
    public static byte[] getMessageBag(byte requestcode, byte responsecode, byte key, Byte[] machineid, byte[] data) {
        return getMessageBag((byte) 0x55, requestcode, responsecode, key, machineid, data, true);
    }

    /**
     * Shared two-byte output buffer for crc16Calc; each frame builder fills it and copies both
     * bytes into the frame at once, so its contents only matter between those two steps.
     */
    static byte[] crc = new byte[2];

    /**
     * Result layout: index 0 signcode, 1–2 length, 3–6 random, 7–22 machine id, then requestcode,
     * key, responsecode, data, random padding, and the CRC16 in the last two bytes. With no data
     * the list holds 37 bytes before the length is inserted, so the length field is 38, the frame
     * is 41 bytes and the enciphered region (index 7 to index 38) is 32 bytes.
     */
    public static byte[] getMessageBag(byte signcode, byte requestcode, byte responsecode, byte key, Byte[] machineid, byte[] data, boolean encryptstate) {
        List<Byte> list = new ArrayList<>();
        list.add(signcode);
        Random random = new Random();
        // nextInt(127) yields 0..126, so each random byte is non-negative and the modulo leaves it
        // unchanged; these four bytes later serve as the XOR key at indices 3–6.
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.addAll(Arrays.asList(machineid));
        list.add(requestcode);
        list.add(key);
        list.add(responsecode);
        int repairLen = 0;
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                list.add(data[i]);
            }
            repairLen = data.length;
        }
        int ivLen = 16;
        // The enciphered region is 16 id bytes + 3 command bytes + data + padding, hence the 1 + 2
        // + 16 term; padding brings that to a multiple of 16. Padding is 1..16, never 0: no data
        // gives 19 % 16 = 3 and 13 padding bytes, while 13 data bytes give 32 % 16 = 0 and a full
        // 16.
        int repair = ivLen - (repairLen + 1 + 2 + 16) % ivLen;
        for (int i = 0; i < repair; i++) {
            list.add((byte) ((random.nextInt(127)) % 128));
        }
        // Taken before the two length bytes are inserted, size + 1 equals the final frame length
        // minus 3, so the field counts every byte after it, CRC included.
        byte[] bs = HandleBluetoothDateConstants.get2HexbyInt(list.size() + 1);
        // Inserting at 1 and 2 shifts everything right by two, which is why the random bytes end
        // up at 3–6 and the id at 7.
        list.add(1, bs[0]);
        list.add(2, bs[1]);
        // The two extra slots stay null until the CRC is written; every doByte2byte call before
        // that passes length - 2, since unboxing a null slot would throw.
        Byte[] bytes = new Byte[list.size() + 2];

        list.toArray(bytes);
        byte[] dobyte2Byte = HandleBluetoothDateConstants.doByte2byte(bytes, bytes.length - 2);
        // Logs the frame without its CRC slots, before any encryption.
        LogUtils.e("发送加密前数据", getHexString(dobyte2Byte));

        // Encryption is skipped when encryptstate is false or the "send_type" preference is true;
        // the preference defaults to false, so by default frames are enciphered.
        if (encryptstate && !BaseApplication.getAppContext().getSharedPreferences("send_type", MODE_PRIVATE).getBoolean("send_type", false)) {
            // Region length is the total minus the 7 header bytes and the 2 CRC slots.
            byte[] bs1 = new byte[bytes.length - 9];
            byte[] bs2 = new byte[bytes.length - 9];

            // The copy from index 7 includes the two null CRC slots, but only bs1.length entries
            // are unboxed, so those slots are never read.
            AesCrcCalculate.encryption(HandleBluetoothDateConstants.doByte2byte(Arrays.copyOfRange(bytes, 7, bytes.length)
                    , bs1.length), bs2, bs2.length);
            byte[] bs3 = new byte[bs2.length];
            // The AES output is XORed with the four random bytes at indices 3–6, which travel in
            // clear; decrypt applies the XOR first and AES second to reverse this.
            AesCrcCalculate.protocolXorData(bs2
                    , bs3
                    , HandleBluetoothDateConstants.doByte2byte(Arrays.copyOfRange(bytes, 3, 7), 4)
                    , bs3.length);
            for (int i = 0; i < bs3.length; i++) {
                bytes[i + 7] = bs3[i];
            }
        }
        // The CRC covers every byte before it, header included, and is taken after encryption, so
        // it checks the bytes as sent; list.size() equals bytes.length - 2 here.
        AesCrcCalculate.crc16Calc(HandleBluetoothDateConstants.doByte2byte(bytes
                , bytes.length - 2)
                , crc
                , list.size());
        bytes[list.size()] = crc[0];
        bytes[list.size() + 1] = crc[1];
        return HandleBluetoothDateConstants.doByte2byte(bytes, bytes.length);
    }

    /**
     * Variant with a single 0x20 byte instead of three command bytes, always using the static
     * machine id; data must not be null. Padding uses 1 + 16 because only one command byte sits in
     * the enciphered region: 5 data bytes give 22 % 16 = 6, so 10 padding bytes, a 32-byte region
     * and a 41-byte frame.
     */
    public static byte[] getMessageBag(byte[] data) {
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0x55);
        Random random = new Random();
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.addAll(Arrays.asList(machine));
        list.add((byte) 0x20);
        for (int i = 0; i < data.length; i++) {
            list.add(data[i]);
        }
        int repairLen = data.length;
        int ivLen = 16;
        int repair = ivLen - (repairLen + 1 + 16) % ivLen;
        for (int i = 0; i < repair; i++) {
            list.add((byte) ((random.nextInt(127)) % 128));
        }
        byte[] bs = get2HexbyInt(list.size() + 1);
        list.add(1, bs[0]);
        list.add(2, bs[1]);
        Byte[] bytes = new Byte[list.size() + 2];

        list.toArray(bytes);
        byte[] dobyte2Byte = doByte2byte(bytes, bytes.length - 2);
        LogUtils.e("发送加密前数据", getHexString(dobyte2Byte));

        // There is no per-call flag here; only the preference can turn encryption off.
        if (!BaseApplication.getAppContext().getSharedPreferences("send_type", MODE_PRIVATE).getBoolean("send_type", false)) {
            byte[] bs1 = new byte[bytes.length - 9];
            byte[] bs2 = new byte[bytes.length - 9];

            AesCrcCalculate.encryption(HandleBluetoothDateConstants.doByte2byte(Arrays.copyOfRange(bytes, 7, bytes.length), bs1.length), bs2, bs2.length);
            byte[] bs3 = new byte[bs2.length];
            AesCrcCalculate.protocolXorData(bs2
                    , bs3
                    , HandleBluetoothDateConstants.doByte2byte(Arrays.copyOfRange(bytes, 3, 7), 4)
                    , bs3.length);
            for (int i = 0; i < bs3.length; i++) {
                bytes[i + 7] = bs3[i];
            }
        }

        AesCrcCalculate.crc16Calc(doByte2byte(bytes, bytes.length - 2), crc, list.size());
        bytes[list.size()] = crc[0];
        bytes[list.size() + 1] = crc[1];
        return doByte2byte(bytes, bytes.length);
    }

    /**
     * Returns a new array two bytes longer, holding data followed by the CRC16 computed over all
     * of data.
     */
    public static byte[] addCrc(byte[] data) {
        byte[] c = new byte[2];
        AesCrcCalculate.crc16Calc(data, c, data.length);
        return concat(data, c);
    }


    /**
     * Copies dateLen bytes from offset and maps each to the char of the same value 0–255 via
     * ISO-8859-1, so no byte is rejected. Null or empty input, a negative offset, a non-positive
     * length or a range past the end gives null: for a 5-byte array, offset 2 with length 3 works,
     * offset 3 with length 3 does not.
     */
    public static String bytesToAscii(byte[] bytes, int offset, int dateLen) {
        if ((bytes == null) || (bytes.length == 0) || (offset < 0) || (dateLen <= 0)) {
            return null;
        }
        if ((offset >= bytes.length) || (bytes.length - offset < dateLen)) {
            return null;
        }

        String asciiStr = null;
        byte[] data = new byte[dateLen];
        System.arraycopy(bytes, offset, data, 0, dateLen);
        try {
            asciiStr = new String(data, "ISO8859-1");//ISO-8859-1
        } catch (UnsupportedEncodingException e) {
        }
        return asciiStr;
    }


    /**
     * One-byte form of the same mapping: 0x41 gives "A", 0xE9 gives the single char U+00E9.
     */
    public static String bytesToAscii(byte b) {
        byte[] bbb = new byte[1];
        bbb[0] = b;

        String asciiStr = null;
        try {
            asciiStr = new String(bbb, "ISO8859-1");//ISO-8859-1
        } catch (UnsupportedEncodingException e) {
        }
        return asciiStr;
    }

    /**
     * Upper-case, zero-padded pairs each followed by a space, the last one too: {0x0A, 0xFF} gives
     * "0A FF ".
     */
    public static String getHexString(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            hex = hex.toUpperCase();
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex + " ";
        }
        return result;
    }

    /**
     * The third argument reaches copyOfRange as an exclusive end index, not a count: (b, 2, 5)
     * formats b[2], b[3] and b[4].
     */
    public static String getHexString(byte[] b, int start, int len) {
        return getHexString(Arrays.copyOfRange(b, start, len));
    }

    /**
     * Same end-index convention, with the unspaced output of getHexStrings.
     */
    public static String getHexStrings(byte[] b, int start, int len) {
        return getHexStrings(Arrays.copyOfRange(b, start, len));
    }

    /**
     * Keeps only the low eight bits of each char: "A" becomes 0x41, and a char above 0xFF loses
     * its high byte.
     */
    public static byte[] stringToAscii(String value) {
        byte[] rv = new byte[value.length()];
        char[] charArray = value.toCharArray();
        for (int i = 0; i < value.length(); ++i) {
            rv[i] = (byte) charArray[i];
        }
        return rv;
    }

    /**
     * Unboxes the first dateLen entries; zero gives null rather than an empty array, and every
     * entry in that range must be non-null.
     */
    public static byte[] doByte2byte(Byte[] bytes, int dateLen) {
        if (dateLen == 0) {
            return null;
        }
        byte[] message = new byte[dateLen];
        for (int i = 0; i < message.length; i++) {
            message[i] = bytes[i];
        }
        return message;
    }

    // Upper-case hex digits only; other characters are skipped
    public static String hexToBin(String hex) {
        String bin = "";
        try {
            for (int i = 0; i < hex.length(); i++) {
                switch (hex.charAt(i)) {
                    case '0':
                        bin += "0000";
                        break;
                    case '1':
                        bin += "0001";
                        break;
                    case '2':
                        bin += "0010";
                        break;
                    case '3':
                        bin += "0011";
                        break;
                    case '4':
                        bin += "0100";
                        break;
                    case '5':
                        bin += "0101";
                        break;
                    case '6':
                        bin += "0110";
                        break;
                    case '7':
                        bin += "0111";
                        break;
                    case '8':
                        bin += "1000";
                        break;
                    case '9':
                        bin += "1001";
                        break;
                    case 'A':
                        bin += "1010";
                        break;
                    case 'B':
                        bin += "1011";
                        break;
                    case 'C':
                        bin += "1100";
                        break;
                    case 'D':
                        bin += "1101";
                        break;
                    case 'E':
                        bin += "1110";
                        break;
                    case 'F':
                        bin += "1111";
                        break;
                    default:
                        break;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bin;
    }

    /**
     * A null or empty list gives null rather than an empty array.
     */
    public static byte[] doByte2byte(List<Byte> list) {
        if ((list == null) || (list.size() == 0)) {
            return null;
        }
        byte[] message = new byte[list.size()];
        for (int i = 0; i < message.length; i++) {
            message[i] = list.get(i);
        }
        return message;
    }

    /**
     * Boxes each byte into a new Byte[]; an empty input gives null, so callers handing the result
     * to Arrays.asList need a non-empty array.
     */
    public static Byte[] dobyte2Byte(byte[] bytes) {
        if (bytes.length == 0) {
            return null;
        }
        Byte[] byteArray = new Byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            byteArray[i] = bytes[i];
        }
        return byteArray;
    }


    /**
     * Reverses the cipher steps of getMessageBag in place on a whole frame including its CRC: the
     * bytes from index 7 up to the CRC are XORed with the four bytes at 3–6, AES-decrypted, and
     * written back. Header and CRC bytes are left as received; xulieFileContent writes a fresh CRC
     * afterwards.
     */
    public static void decrypt(byte[] bytes) {

        // All three buffers have the region length: total minus 7 header bytes minus 2 CRC bytes.
        byte[] decryption = new byte[bytes.length - 9];

        byte[] xorData = new byte[bytes.length - 9];

        byte[] decryptionXorData = new byte[bytes.length - 9];

        AesCrcCalculate.protocolXorData(
                Arrays.copyOfRange(bytes, 7, bytes.length - 2)
                , xorData
                , Arrays.copyOfRange(bytes, 3, 7)
                , xorData.length);
        AesCrcCalculate.decrypt(xorData, decryption
                , decryptionXorData.length);
        for (int i = 0; i < decryption.length; i++) {
            bytes[i + 7] = decryption[i];// 解密
        }
    }

    /**
     * Writes content to a timestamped .log file under JMD/log on external storage, creating the
     * folder if absent, and returns that path. The path is returned even when storage is not
     * mounted and nothing was written; any exception gives null.
     */
    public static String saveCrashInfo2File(String content) {
        StringBuffer sb = new StringBuffer();
        sb.append(content);

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);

        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            // The name carries both the formatted local time and the millisecond timestamp, so two
            // calls within one second still get distinct names unless they share a millisecond.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            long timestamp = System.currentTimeMillis();
            String time = format.format(new Date());
            String fileName = "收到的数据:data" + "-" + time + "-" + timestamp + ".log";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String pathString = Environment.getExternalStorageDirectory() + "/JMD/log/";
                File file = new File(pathString);
                if (!file.exists()) {
                    file.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(pathString + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return Environment.getExternalStorageDirectory() + "/JMD/log/" + fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Prefixes fileByte with the four p4 bytes and its own length as four big-endian bytes: a
     * 1000-byte file gives 00 00 03 E8 at indices 4–7 and a 1008-byte result. A p4 whose length is
     * not 4 gives null.
     */
    public static byte[] getFileByte(byte[] fileByte, byte[] p4) {
        if (p4.length != 4) {
            return null;
        }
        byte[] bytes = new byte[fileByte.length + 8];
        for (int i = 0; i < 4; i++) {
            bytes[i] = p4[i];
        }
        byte[] p = get4HexbyLong(fileByte.length);
        for (int i = 0; i < 4; i++) {
            bytes[i + 4] = p[i];
        }
        for (int i = 0; i < bytes.length - 8; i++) {
            bytes[i + 8] = fileByte[i];
        }

        return bytes;
    }


    /**
     * Returns a new array holding first followed by second; neither input is changed.
     */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Encodes big-endian through a zero-padded hex string: 1000 becomes "3e8", then "000003e8",
     * then {0x00, 0x00, 0x03, 0xE8}. hex1 is the least significant pair and lands in bs[3]; values
     * 0 to 0xFFFFFFFF give exactly eight digits.
     */
    public static byte[] get4HexbyLong(long value) {
        byte[] bs = new byte[4];
        String hex = Long.toHexString(value);
        if (hex.length() < 8) {
            for (int i = hex.length(); i < 8; i++) {
                hex = "0" + hex;
            }
        }
        String hex1 = hex.substring(6, 8);
        String hex2 = hex.substring(4, 6);
        String hex3 = hex.substring(2, 4);
        String hex4 = hex.substring(0, 2);
        byte b1 = (byte) Integer.parseInt(hex1, 16);
        byte b2 = (byte) Integer.parseInt(hex2, 16);
        byte b3 = (byte) Integer.parseInt(hex3, 16);
        byte b4 = (byte) Integer.parseInt(hex4, 16);
        bs[0] = b4;
        bs[1] = b3;
        bs[2] = b2;
        bs[3] = b1;
        return bs;
    }

    /**
     * Same approach for two bytes: 38 becomes "26", then "0026", then {0x00, 0x26}. Values 0 to
     * 0xFFFF give exactly four digits; the frame builders pass their length fields through here.
     */
    public static byte[] get2HexbyInt(int value) {
        byte[] bs = new byte[2];
        String hex = Long.toHexString(value);
        if (hex.length() < 4) {
            for (int i = hex.length(); i < 4; i++) {
                hex = "0" + hex;
            }
        }
        String hex3 = hex.substring(2, 4);
        String hex4 = hex.substring(0, 2);
        byte b3 = (byte) Integer.parseInt(hex3, 16);
        byte b4 = (byte) Integer.parseInt(hex4, 16);
        bs[0] = b4;
        bs[1] = b3;
        return bs;
    }


    /**
     * Packs five bytes of bDat into the 64 bits of b64Dat, which must hold 8 bytes. Bits 0–8 are
     * 1s; bits 9–58 are ten rows of five, each a nibble plus its even-parity bit, with each byte's
     * low nibble before its high nibble; bits 59–62 are column parities over those rows; bit 63 is
     * 0, giving 9 + 50 + 4 + 1 = 64.
     */
    public static void Get13Data(byte[] bDat, byte[] b64Dat) {
        byte[] data = new byte[256];
        for (int i = 0; i < 5; i++) {
            // For byte i the low-nibble row starts at 9 + 10i with bit 0 first and the high-nibble
            // row at 14 + 10i with bit 4 first; each parity is the XOR of its four bits. Example:
            // 0x3A puts 0,1,0,1 then parity 0 at 9–13 and 1,1,0,0 then parity 0 at 14–18.
            data[i * 10 + 17] = (byte) (bDat[i] >> 7 & 0x01);
            data[i * 10 + 16] = (byte) (bDat[i] >> 6 & 0x01);
            data[i * 10 + 15] = (byte) (bDat[i] >> 5 & 0x01);
            data[i * 10 + 14] = (byte) (bDat[i] >> 4 & 0x01);
            data[i * 10 + 18] = (byte) (data[i * 10 + 17] ^ data[i * 10 + 16] ^ data[i * 10 + 15] ^ data[i * 10 + 14]);//parity

            data[i * 10 + 12] = (byte) (bDat[i] >> 3 & 0x01);
            data[i * 10 + 11] = (byte) (bDat[i] >> 2 & 0x01);
            data[i * 10 + 10] = (byte) (bDat[i] >> 1 & 0x01);
            data[i * 10 + 9] = (byte) (bDat[i] & 0x01);
            data[i * 10 + 13] = (byte) (data[i * 10 + 12] ^ data[i * 10 + 11] ^ data[i * 10 + 10] ^ data[i * 10 + 9]);//parity
        }
        // Column c XORs the c-th bit of all ten rows, found every 5 positions from 9 + c.
        for (int i = 0; i < 4; i++) {               //parity result
            data[i + 59] = (byte) (data[i + 9] ^ data[i + 14] ^ data[i + 19] ^ data[i + 24] ^ data[i + 29] ^ data[i + 34] ^ data[i + 39] ^ data[i + 44] ^ data[i + 49] ^ data[i + 54]);
        }
        for (int i = 0; i < 9; i++) {
            data[i] = 1;
        }
        data[63] = 0;

        // Each output byte takes eight consecutive bits with the lowest index as bit 0, so
        // b64Dat[0] is always 0xFF and bit 0 of b64Dat[1] is the ninth leading 1.
        for (int i = 0; i < 8; i++) {
            b64Dat[i] = (byte) ((data[i * 8 + 7] << 7) + (data[i * 8 + 6] << 6) + (data[i * 8 + 5] << 5) + (data[i * 8 + 4] << 4) + (data[i * 8 + 3] << 3) + (data[i * 8 + 2] << 2) + (data[i * 8 + 1] << 1) + (data[i * 8] << 0));
        }
    }

    /**
     * Returns the ten bytes p4[len-12] through p4[len-3], leaving out the final two; p4 needs at
     * least 12 bytes.
     */
    public static byte[] getUpdateParam(byte[] p4) {
        return new byte[]{p4[p4.length - 12], p4[p4.length - 11],
                p4[p4.length - 10], p4[p4.length - 9], p4[p4.length - 8],
                p4[p4.length - 7], p4[p4.length - 6], p4[p4.length - 5]
                , p4[p4.length - 4], p4[p4.length - 3]};
    }

    /**
     * Returns the same ten-byte slice as getUpdateParam.
     */
    public static byte[] getOpenSdParam(int dateLen, byte[] p4) {
        return new byte[]{p4[p4.length - 12], p4[p4.length - 11],
                p4[p4.length - 10], p4[p4.length - 9], p4[p4.length - 8],
                p4[p4.length - 7], p4[p4.length - 6], p4[p4.length - 5]
                , p4[p4.length - 4], p4[p4.length - 3]};
    }

    /**
     * Eleven bytes: a flag that is 0x01 only when ramType is 1 and 0x00 otherwise, followed by the
     * same ten-byte slice getUpdateParam takes.
     */
    public static byte[] getUpdateFlashParam(int ramType, byte[] p4) {
        byte[] bytes = new byte[11];
        if (ramType == 1) {
            bytes[0] = 0x01;
        } else {
            bytes[0] = 0x00;
        }
        bytes[1] = p4[p4.length - 12];
        bytes[2] = p4[p4.length - 11];
        bytes[3] = p4[p4.length - 10];
        bytes[4] = p4[p4.length - 9];
        bytes[5] = p4[p4.length - 8];
        bytes[6] = p4[p4.length - 7];
        bytes[7] = p4[p4.length - 6];
        bytes[8] = p4[p4.length - 5];
        bytes[9] = p4[p4.length - 4];
        bytes[10] = p4[p4.length - 3];
        return bytes;
    }


    /**
     * Parses space-separated hex tokens: "0A FF 3" gives {0x0A, 0xFF, 0x03}. Any token longer than
     * two characters makes the whole result null, null or empty input gives null, and two spaces
     * in a row produce an empty token on which parseInt throws.
     */
    public static byte[] getStringToByte(String source) throws Exception {
        if (source == null || source.equals("")) {
            return null;
        }
        String[] split = source.trim().split(" ");
        byte[] result = new byte[split.length];
        for (int i = 0; i < split.length; i++) {
            if (split[i].length() > 2) {
                return null;
            }
            result[i] = (byte) Integer.parseInt(split[i], 16);
        }
        return result;
    }

    /**
     * Parses an unspaced hex string two digits at a time, prefixing a 0 when the length is odd:
     * "ABC" becomes "0ABC", giving {0x0A, 0xBC}.
     */
    public static byte[] getStringToByteNoSpace(String source) throws Exception {
        if (source == null || source.equals("")) {
            return null;
        }
        if (source.length() % 2 != 0) {
            source = "0" + source;
        }
        byte[] result = new byte[source.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(source.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }


    /**
     * For a 12-byte key, reverses the bytes, hex-encodes them and cuts the 24 digits into three
     * 8-digit groups; the reversal makes each group read four key bytes little-endian. The result
     * lists key[0..3], key[4..7] and key[8..11] as unsigned decimals joined by "-": for key 01 02
     * … 0C the first part is 0x04030201 = 67305985. A longer key uses only its last 12 bytes; a
     * shorter one makes substring throw.
     */
    public static String checkCode(byte[] key) {
        byte[] bFileKey = new byte[key.length];
        for (int j = 0; j < key.length; j++) {
            bFileKey[j] = key[j];
        }
        byte[] bTemp = new byte[bFileKey.length];
        int nMax = bFileKey.length - 1;
        for (int j = 0; j < bFileKey.length; j++) {
            bTemp[j] = bFileKey[nMax--];
        }
        String tempStr = getHexStrings(bTemp);
        String temp3 = tempStr.substring(16, 24);
        String temp2 = tempStr.substring(8, 16);
        String temp1 = tempStr.substring(0, 8);

        long mTemp3 = GetHexadecimalValue(temp3);
        long mTemp2 = GetHexadecimalValue(temp2);
        long mTemp1 = GetHexadecimalValue(temp1);
        return mTemp3 + "-" + mTemp2 + "-" + mTemp1;
    }

    /**
     * Adds each digit's value times 16 to the power of its distance from the right end, letters in
     * either case: "1A" gives 16 + 10 = 26. A non-hex character reaches Long.valueOf and throws
     * NumberFormatException; for the 8-digit groups from checkCode, Math.pow stays exact.
     */
    public static long GetHexadecimalValue(String hex) {
        long sum = 0;
        char ch[] = hex.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            String value = "";
            value += ch[i];
            value = value.toUpperCase();
            switch (value) {
                case "A":
                    value = "10";
                    break;
                case "B":
                    value = "11";
                    break;
                case "C":
                    value = "12";
                    break;
                case "D":
                    value = "13";
                    break;
                case "E":
                    value = "14";
                    break;
                case "F":
                    value = "15";
                    break;
            }
            sum += Long.valueOf(value) * Math.round(Math.pow(16, (ch.length - i - 1)));
        }
        return sum;
    }

    /**
     * Converts each byte to unpadded upper-case hex and, when that is a single letter A–F, to its
     * decimal text, then concatenates: {0x01, 0x0A, 0x1F} gives "1" + "10" + "1F" = "1101F". Only
     * bytes 0–15 come out fully in decimal.
     */
    public static String getHexToDecString(byte[] r) {
        String num = "";
        for (int i = 0; i < r.length; i++) {
            String hex = getHexStringInOnes(r[i]);
            num = num + getHexStringToDecString(hex);
        }
        return num;
    }

    /**
     * Maps a lone A–F to "10"–"15"; anything else, lower-case letters and multi-character input
     * included, comes back unchanged.
     */
    public static String getHexStringToDecString(String hex) {
        switch (hex) {
            case "A":
                hex = "10";
                break;
            case "B":
                hex = "11";
                break;
            case "C":
                hex = "12";
                break;
            case "D":
                hex = "13";
                break;
            case "E":
                hex = "14";
                break;
            case "F":
                hex = "15";
                break;
        }
        return hex;
    }


    /**
     * Zero-padded upper-case pairs with no separators: {0x0A, 0xFF} gives "0AFF".
     */
    public static String getHexStrings(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            hex = hex.toUpperCase();
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex;
        }
        return result;
    }

    /**
     * Zero-padded pairs with one space after the fourth byte only: {1, 2, 3, 4, 5} gives "01020304
     * 05".
     */
    public static String getHexStringHsc(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            hex = hex.toUpperCase();
            if (i == 3) {
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                result += hex + " ";
            } else {
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                result += hex;
            }
        }
        return result;
    }

    /**
     * Unpadded, with a space after the fourth byte, so digit boundaries are lost: {0x01, 0x0A,
     * 0x10, 0x02, 0x03} gives "1A102 3".
     */
    public static String getHexStringInOne(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            hex = hex.toUpperCase();
            if (i == 3) {
                result += hex + " ";
            } else {
                result += hex;
            }
        }
        return result;
    }

    /**
     * Unpadded with no separators: {0x01, 0x0A} gives "1A", the same text as {0x1A}.
     */
    public static String getHexStringInOnes(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();
            result += hex;
        }
        return result;
    }

    /**
     * Unpadded single byte: 0x05 gives "5", 0xAB gives "AB".
     */
    public static String getHexStringInOnes(byte b) {
        String hex = Integer.toHexString(b & 0xFF);
        hex = hex.toUpperCase();
        return "" + hex;
    }

    /**
     * Unpadded with a space after the third byte: {0x01, 0x02, 0x0A, 0x03} gives "12A 3".
     */
    public static String getHexStringInTow(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();
            if (i == 2) {
                result += hex + " ";
            } else {
                result += hex;
            }
        }
        return result;
    }


    /**
     * Upper-case, zero-padded single byte: 0x05 gives "05".
     */
    public static String getHexStrings(byte b) {
        String hex = Integer.toHexString(b & 0xFF).toUpperCase();
        if (hex.length() == 1)
            hex = '0' + hex;
        return hex;
    }

    /**
     * Boxed variant that stays lower-case, unlike the byte[] form: {0x0A} gives "0a". Null entries
     * cannot be unboxed.
     */
    public static String getHexStrings(Byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex;
        }
        return result;
    }


    /**
     * Takes machine id bytes 4 to 15, runs them through checkCode, and throws a plain Exception
     * when the result equals the fixed string; otherwise returns those 12 bytes.
     */
    public static byte[] getDeviedIdByte() throws Exception {
        String crc = checkCode(doByte2byte(Arrays.copyOfRange(machine, 4, 16), 12));
        if (crc.equals("3300239025-3216169668-4005673174")) {
            throw new Exception();
        }
        return doByte2byte(Arrays.copyOfRange(machine, 4, 16), 12);
    }

    /**
     * Strips spaces, left-pads an odd-length string with 0 and parses pairs: "1 23" becomes
     * "0123", giving {0x01, 0x23}. Non-hex characters make parseInt throw NumberFormatException.
     */
    public static byte[] stringToByte(String value) {
        String rv = value.replace(" ", "");
        if (rv.length() % 2 != 0) {
            rv = "0" + rv;
        }
        byte[] bs = new byte[rv.toUpperCase().length() / 2];
        for (int i = 0; i < rv.length(); i += 2) {
            bs[i / 2] = (byte) Integer.parseInt(rv.substring(i, i + 2), 16);
        }
        return bs;
    }

    public static String reverseString(String str) {
        StringBuffer sb2 = new StringBuffer(str).reverse();
        return sb2.toString();
    }

    /**
     * Returns a new reversed copy; the input array is not modified.
     */
    public static byte[] reverseBytes(byte[] bytes) {
        byte[] bytes1 = new byte[bytes.length];
        for (int j = 0; j < bytes.length; j++) {
            bytes1[bytes.length - 1 - j] = bytes[j];
        }
        return bytes1;
    }

    /**
     * Takes a run of 1024-byte blocks followed by a 48-byte tail. Each block is copied, decrypted
     * in place, its frame length read from bytes 1–2 plus 3, and a fresh CRC16 written at the end
     * of that frame; the tail is appended unchanged. Example: 2096 input bytes give two blocks
     * plus the tail, 2096 bytes out.
     */
    public static byte[] xulieFileContent(byte[] bytes) {
        int len = bytes.length - 48;
        List<Byte> list = new ArrayList<>();
        byte[] sendByte = new byte[bytes.length];
        int times = len / 1024;
        for (int i = 0; i < times; i++) {
            byte[] bytes1 = Arrays.copyOfRange(bytes, i * 1024, (i + 1) * 1024);
            // Indices 1–2 lie outside the enciphered region, so the length reads the same before
            // and after decrypt; adding 3 restores the lead and length bytes the field leaves out.
            int length = (bytes1[1] & 0xFF) * 256 + (bytes1[2] & 0xFF) + 3;
            decrypt(bytes1);
            // The CRC goes through the shared crc buffer and covers bytes 0 to length-3 of the
            // block, the same span getMessageBag checksums.
            AesCrcCalculate.crc16Calc(Arrays.copyOfRange(bytes1, 0, length - 2), crc, length - 2);
            bytes1[length - 2] = crc[0];
            bytes1[length - 1] = crc[1];
            list.addAll(Arrays.asList(HandleBluetoothDateConstants.dobyte2Byte(bytes1)));
        }
        byte[] bytes1 = Arrays.copyOfRange(bytes, bytes.length - 48, bytes.length);
        list.addAll(Arrays.asList(HandleBluetoothDateConstants.dobyte2Byte(bytes1)));
        Byte[] bytes2 = new Byte[list.size()];
        bytes2 = list.toArray(bytes2);
        byte[] bytes3 = HandleBluetoothDateConstants.doByte2byte(bytes2, list.size());
        return bytes3;
    }

    /**
     * Splits bytes into 980-byte chunks and wraps each in a getMessageBag frame with request 0x20,
     * response 0x02 and key 0x06, concatenating the frames. Each 985-byte payload is a flag (0x01
     * on the last chunk, 0x00 otherwise), a big-endian offset writenum + (i-1)*980, and the chunk,
     * zero-filled at the end of the last one. Example: 2000 bytes give frames at writenum, +980
     * and +1960, the last holding 40 bytes and 940 zeros; empty input returns null.
     */
    public static byte[] xulieRemoteFileContent(byte[] bytes, long writenum) {
        int length = bytes.length;
        int writesize = 980; // RemoteControlDetailActivity.DATE_SIZE: the transport builds without the screens
        List<Byte> list = new ArrayList<>();
        // Ceiling division: 2000 / 980 is 2 with remainder 40, so times becomes 3, while 1960
        // bytes give exactly 2.
        int times = length / writesize;
        if (bytes.length % writesize != 0) {
            times++;
        }
        for (int i = 1; i <= times; i++) {
            if (i < times) {
                byte[] bytes2 = new byte[writesize + 5];
                bytes2[0] = 0x00;
                byte[] bytes1 = HandleBluetoothDateConstants.get4HexbyLong(writenum + (i - 1) * writesize);
                bytes2[1] = bytes1[0];
                bytes2[2] = bytes1[1];
                bytes2[3] = bytes1[2];
                bytes2[4] = bytes1[3];
                for (int j = 0; j < writesize; j++) {
                    bytes2[j + 5] = bytes[j + (i - 1) * writesize];
                }
                // A 985-byte payload gets 16 - (1004 % 16) = 4 padding bytes, so each frame is
                // 1017 bytes.
                byte[] messageBag = HandleBluetoothDateConstants.getMessageBag((byte) 0x20
                        , (byte) 0x02
                        , (byte) 0x06
                        , bytes2);
                list.addAll(Arrays.asList(HandleBluetoothDateConstants.dobyte2Byte(messageBag)));
            } else {
                byte[] bytes2 = new byte[writesize + 5];
                bytes2[0] = 0x01;
                byte[] bytes1 = HandleBluetoothDateConstants.get4HexbyLong(writenum + (i - 1) * writesize);
                bytes2[1] = bytes1[0];
                bytes2[2] = bytes1[1];
                bytes2[3] = bytes1[2];
                bytes2[4] = bytes1[3];
                byte[] newbytes = Arrays.copyOfRange(bytes, (i - 1) * writesize, bytes.length);
                for (int j = 0; j < newbytes.length; j++) {
                    bytes2[j + 5] = newbytes[j];
                }
                byte[] messageBag = HandleBluetoothDateConstants.getMessageBag((byte) 0x20
                        , (byte) 0x02
                        , (byte) 0x06
                        , bytes2);
                list.addAll(Arrays.asList(HandleBluetoothDateConstants.dobyte2Byte(messageBag)));
            }
        }
        byte[] bytes3 = HandleBluetoothDateConstants.doByte2byte(list);
        return bytes3;
    }

    /**
     * XORs all bytes after sign extension to int and truncates back to a byte, which keeps the
     * same low eight bits as a byte-wise XOR: {0x01, 0x02, 0x03} gives 0. Empty input gives 0.
     */
    public static byte calXor(byte[] bytes) {
        if (bytes.length <= 0) {
            return 0;
        }
        int checkXor = 0;
        for (int j = 0; j < bytes.length; j++) {
            checkXor = checkXor ^ bytes[j];
        }
        return (byte) checkXor;
    }

    /**
     * Same frame as getMessageBag, but the lead byte depends on the transport: 0x55 over OTG or
     * for a "DraraTro" device, 0xAA for "e-baby". It uses PluginGetInfoCommand.machine as the id.
     * The padding lines up only if that id is 16 bytes.
     */
    public static byte[] getMessagePluginBag(byte requestcode, byte responsecode, byte key, byte[] data) {
        byte[] bytes = null;
        List<Byte> list = new ArrayList<>();
        // OTG is checked first, so the Bluetooth device name is not read while OTG is running.
        if (OtgServer.getInstance().isRunning) {
            list.add((byte) 0x55);
        } else if (BluetoothServer.getInstance().device.getName().contains("DraraTro")) {
            list.add((byte) 0x55);
        } else if (BluetoothServer.getInstance().device.getName().contains("e-baby")) {
            list.add((byte) 0xAA);
        }
        Random random = new Random();
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.addAll(Arrays.asList(PluginGetInfoCommand.machine));
        list.add(requestcode);
        list.add(key);
        list.add(responsecode);
        int repairLen = 0;
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                list.add(data[i]);
            }
            repairLen = data.length;
        }
        int ivLen = 16;
        int repair = ivLen - (repairLen + 1 + 2 + 16) % ivLen;
        for (int i = 0; i < repair; i++) {
            list.add((byte) ((random.nextInt(127)) % 128));
        }
        byte[] bs = HandleBluetoothDateConstants.get2HexbyInt(list.size() + 1);
        list.add(1, bs[0]);
        list.add(2, bs[1]);
        Byte[] bytes1 = new Byte[list.size() + 2];
        list.toArray(bytes1);

        // Same preference gate as getMessageBag, with no per-call flag and no log of the
        // unenciphered frame.
        if (!BaseApplication.getAppContext().getSharedPreferences("send_type", MODE_PRIVATE).getBoolean("send_type", false)) {
            byte[] bs1 = new byte[bytes1.length - 9];

            byte[] bs2 = new byte[bytes1.length - 9];

            AesCrcCalculate.encryption(HandleBluetoothDateConstants.doByte2byte(Arrays.copyOfRange(bytes1, 7, bytes1.length)
                    , bs1.length), bs2, bs2.length);
            byte[] bs3 = new byte[bs2.length];
            AesCrcCalculate.protocolXorData(bs2
                    , bs3
                    , HandleBluetoothDateConstants.doByte2byte(Arrays.copyOfRange(bytes1, 3, 7), 4)
                    , bs3.length);
            for (int i = 0; i < bs3.length; i++) {
                bytes1[i + 7] = bs3[i];
            }
        }
        AesCrcCalculate.crc16Calc(HandleBluetoothDateConstants.doByte2byte(bytes1
                , bytes1.length - 2)
                , crc
                , list.size());
        bytes1[list.size()] = crc[0];
        bytes1[list.size() + 1] = crc[1];
        bytes = HandleBluetoothDateConstants.doByte2byte(bytes1, bytes1.length);
        return bytes;
    }

    /**
     * Frame with lead byte 0xA5, a length field, four random bytes, the data and a CRC16, with no
     * id, padding or encryption. Ten data bytes give a 15-entry list, a length field of 16 and a
     * 19-byte frame. data must be non-empty, since dobyte2Byte returns null for an empty array.
     */
    public static byte[] getMessageObdBag(byte[] data) {
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0xA5);
        Random random = new Random();
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.add((byte) ((random.nextInt(127)) % 128));
        list.addAll(Arrays.asList(HandleBluetoothDateConstants.dobyte2Byte(data)));
        byte[] bs = HandleBluetoothDateConstants.get2HexbyInt(list.size() + 1);
        list.add(1, bs[0]);
        list.add(2, bs[1]);
        Byte[] bytes1 = new Byte[list.size() + 2];
        list.toArray(bytes1);

        AesCrcCalculate.crc16Calc(HandleBluetoothDateConstants.doByte2byte(bytes1
                , bytes1.length - 2)
                , crc
                , list.size());
        bytes1[list.size()] = crc[0];
        bytes1[list.size() + 1] = crc[1];
        return HandleBluetoothDateConstants.doByte2byte(bytes1, bytes1.length);
    }

    /**
     * Rewrites key in place and returns the same array: key[0] becomes key[0] ^ key[1] ^ 20,
     * key[1] is kept, and each of key[2]..key[11] becomes the new key[0] XOR the already rewritten
     * previous byte XOR itself, so each change carries forward. Needs at least 12 bytes.
     */
    public static byte[] show48Key(byte[] key) {
        key[0] = (byte) (key[0] ^ key[1] ^ 20);
        for (int i = 2; i < 12; i++) {
            key[i] = (byte) (key[0] ^ key[i - 1] ^ key[i]);
        }
        return key;
    }

    /**
     * Turns each group of four binary characters into one hex digit: "10100011" gives "A3".
     * Characters past the last full group of four are dropped.
     */
    public static String trans2StrToHex(String dataStr) {
        int iStep = 4;
        String strResult = "";
        char p = 0;
        for (int i = 0; i < dataStr.length() / iStep; i++) {
            char[] chars = new char[iStep];
            // p is 0, so each group is copied to the start of chars.
            dataStr.getChars(i * iStep, i * iStep + iStep, chars, p);
            strResult += switchS(trans1(chars));

        }
        return strResult;
    }

    /**
     * Adds 8 >> i for each position i holding '1', giving weights 8, 4, 2, 1; any other character
     * counts as 0. The inner loop reaches that weight by halving power i times.
     */
    public static int trans1(char[] chars) {

        int power = 8;
        int rtvalue = 0;
        for (int i = 0; i < 4; i++) {
            if (chars[i] == '1') {
                int power2 = power;
                for (int j = 1; j <= i; j++) {
                    power2 = power2 / 2;
                }
                rtvalue += power2;
            }
        }
        return rtvalue;
    }

    /**
     * 10–15 map to "A"–"F"; any other value, negatives and values above 15 included, comes back as
     * its decimal text.
     */
    public static String switchS(int argc) {

        String msg = "";
        switch (argc) {
            case 10:
                msg = "A";
                break;
            case 11:
                msg = "B";
                break;
            case 12:
                msg = "C";
                break;
            case 13:
                msg = "D";
                break;
            case 14:
                msg = "E";
                break;
            case 15:
                msg = "F";
                break;
            default:
                msg = "" + argc;
                break;
        }
        return msg;

    }


    /**
     * Reads two-character binary pairs as digits 0–3: "110100" gives "310". Pairs other than the
     * four listed are skipped, and a trailing odd character is ignored.
     */
    public static String getSharp(String no) {
        String str = "";
        for (int i = 0; i < no.length() / 2; i++) {
            String num = no.substring(2 * i, 2 * i + 2);
            if (num.equals("11")) {
                str += "3";
            } else if (num.equals("01")) {
                str += "1";
            } else if (num.equals("10")) {
                str += "2";
            } else if (num.equals("00")) {
                str += "0";
            }
        }
        return str;
    }

    /**
     * Counts occurrences per distinct string; a null or empty list gives an empty map, and null
     * entries are counted under a null key.
     */
    public static Map<String, Integer> frequencyOfListW(List<String> itemList) {
        Map<String, Integer> map = new HashMap<>();
        if (itemList == null || itemList.size() == 0) {
            return map;
        }
        for (String item : itemList) {
            Integer count = map.get(item);
            map.put(item, count == null ? 1 : count + 1);
        }
        return map;
    }

    /**
     * Expands each hex digit to four bits in either case: "a1" gives "10100001". Unlike hexToBin,
     * characters that are not hex digits are copied through in upper case rather than dropped.
     */
    public static String GetHex2Value(String hex) {
        char ch[] = hex.toCharArray();
        String str = "";
        for (int i = 0; i < ch.length; i++) {
            String value = "";
            value += ch[i];
            value = value.toUpperCase();
            switch (value) {
                case "0":
                    value = "0000";
                    break;
                case "1":
                    value = "0001";
                    break;
                case "2":
                    value = "0010";
                    break;
                case "3":
                    value = "0011";
                    break;
                case "4":
                    value = "0100";
                    break;
                case "5":
                    value = "0101";
                    break;
                case "6":
                    value = "0110";
                    break;
                case "7":
                    value = "0111";
                    break;
                case "8":
                    value = "1000";
                    break;
                case "9":
                    value = "1001";
                    break;
                case "A":
                    value = "1010";
                    break;
                case "B":
                    value = "1011";
                    break;
                case "C":
                    value = "1100";
                    break;
                case "D":
                    value = "1101";
                    break;
                case "E":
                    value = "1110";
                    break;
                case "F":
                    value = "1111";
                    break;
            }
            str += value;
        }
        return str;
    }

    /**
     * Reverses the bit order of a byte by swapping nibbles, then bit pairs, then single bits.
     * Example 0xB4 (10110100): 0x4B in the low byte after the first step (the bits above 8 are
     * cleared by the later masks), 0x1E after the second, 0x2D (00101101) after the third.
     */
    public static byte Function_Shift_Byte(byte byte_content) {
        int content_value = (byte_content) & 0xff;
        content_value = (content_value >> 4) | (content_value << 4);
        content_value = ((content_value >> 2) & 0x33) | ((content_value << 2) & 0xcc);
        content_value = ((content_value >> 1) & 0x55) | ((content_value << 1) & 0xaa);
        return ((byte) content_value);
    }
}
