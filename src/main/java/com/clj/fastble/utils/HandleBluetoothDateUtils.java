/*
 * Converts between byte arrays, hex or binary text and big-endian integers, computes a reflected
 * CRC-8 (polynomial 0x8C) and XOR checksums, and builds and opens the encrypted frames exchanged
 * with a device. Outgoing frames are made by getMessageBag: it pads the payload to 16 bytes,
 * passes it through AesUtils with AesUtils.aes_key, masks it with a random 4-byte salt XORed with
 * a 4-byte device id, and wraps it as 0xB5, a length byte, the body, the salt and a CRC.
 * decryptMessageBag undoes the mask and AES step in place. The device id comes from the shared
 * static devid, or, while devid keeps its initial value, from a fixed hex literal when OtgServer
 * is running or from the connected BLE device's MAC. Other helpers lay out tag bits, derive check
 * nibbles and write a log file to external storage.
 */
package com.clj.fastble.utils;

import android.os.Environment;

import com.clj.fastble.BleManager;
import com.draratro.jmd.otg.OtgServer;
import com.clj.fastble.jni.AesCrcCalculates;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HandleBluetoothDateUtils {
    /**
     * Shared mutable device id as hex text. While it still equals its initial value, the frame
     * builders ignore it and take the id from the OTG or BLE branch. Otherwise it is parsed with
     * stringToByte and only its first four bytes take part in the salt XOR.
     */
    public static String devid = "0000000000000000";
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * Reads the bytes as one unsigned big-endian number through their hex text. Returns 0 for an
     * empty array or for exactly four 0xFF bytes. For example, {0x00,0x01,0x02,0x03} becomes
     * "00010203" and then 66051. The length itself is not checked.
     */
    public static long getLongBy4Bytes(byte[] data) {
        if (data.length == 0) {
            return 0;
        }
        if (getHexStrings(data).equals("FFFFFFFF")) {
            return 0;
        }
        return Long.parseLong(getHexStrings(data), 16);
    }
    /**
     * Same hex-text route for two bytes, with "FFFF" mapped to 0. For example, {0x01,0x02} gives
     * "0102", which is 258.
     */
    public static int getIntBy2Bytes(byte[] data) {
        if (data.length == 0) {
            return 0;
        }
        if (getHexStrings(data).equals("FFFF")) {
            return 0;
        }
        return Integer.parseInt(getHexStrings(data), 16);
    }


    /**
     * Unsigned value of one byte, so 0xFF gives 255 rather than -1.
     */
    public static int getIntBytes(byte data) {
        return Integer.parseInt(getHexStrings(data), 16);
    }

    /**
     * Turns the hex text into bytes first, so spaces are removed and odd lengths gain a leading
     * zero. For example, "0A0B0C" gives 658188.
     */
    public static long getLongBy3Bytes(String str) {
        return getLongBy3Bytes(stringToByte(str));
    }



    /**
     * Returns 0 when the array is empty or its hex text is exactly "FFFFFF"; any other input is
     * parsed as unsigned big-endian.
     */
    public static long getLongBy3Bytes(byte[] data) {
        if (data.length == 0) {
            return 0;
        }
        if (getHexStrings(data).equals("FFFFFF")) {
            return 0;
        }
        return Long.parseLong(getHexStrings(data), 16);
    }


    /**
     * Parses the text directly as hex, with no FFFFFFFF-to-0 mapping as in the byte overload; text
     * that is not hex throws NumberFormatException.
     */
    public static long getLongBy4Bytes(String str) {
        return Long.parseLong(str, 16);
    }

    /**
     * Returns null for a null or empty array, a negative offset, a non-positive length, or a range
     * that runs past the end. Otherwise it copies len bytes and decodes them as ISO8859-1, so each
     * byte becomes one char with code 0 to 255.
     */
    public static String bytesToAscii(byte[] value, int offset, int len) {
        String result = null;
        if (value == null || value.length == 0) {
            return result;
        } else if (offset < 0 || len <= 0) {
            return result;
        } else if (offset >= value.length || value.length - offset < len) {
            return result;
        }

        byte[] ascii = new byte[len];
        System.arraycopy(value, offset, ascii, 0, len);
        try {
            result = new String(ascii, "ISO8859-1");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * Uppercase, zero-padded, space-separated hex with a trailing space. For example, {0x0A,0xFF}
     * gives "0A FF ".
     */
    public static String getHexString(byte[] b) {

        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex + " ";
        }
        return result;
    }


    /**
     * The range is i inclusive to j exclusive, following Arrays.copyOfRange.
     */
    public static String getHexString(byte[] b, int i, int j) {
        return getHexString(Arrays.copyOfRange(b,i,j));
    }

    public static String getHexStrings(byte[] b, int i, int j) {
        return getHexStrings(Arrays.copyOfRange(b,i,j));
    }

    /**
     * Each char is cast to byte, so only the low 8 bits of each UTF-16 unit survive.
     */
    public static byte[] stringToAscii(String value) {
        byte[] bytesAscii = new byte[value.length()];

        char[] tempchars = value.toCharArray();

        for (int i = 0; i < value.length(); i++) {
            bytesAscii[i] = (byte) tempchars[i];
        }
        return bytesAscii;
    }

    /**
     * Copies the first len boxed values and returns null when len is 0. A null element throws on
     * unboxing.
     */
    public static byte[] doByte2byte(Byte[] bytes, int len) {
        if (len == 0) return null;
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[i] = bytes[i];
        }
        return b;
    }

    /**
     * Returns null for a null or empty list rather than an empty array.
     */
    public static byte[] doByte2byte(List<Byte> list) {
        if (list == null || list.size() == 0) return null;
        byte[] b = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            b[i] = list.get(i);
        }
        return b;
    }

    /**
     * Boxes every byte and returns null for an empty array.
     */
    public static Byte[] dobyte2Byte(byte[] bytes) {
        if (bytes.length == 0) return null;
        Byte[] b = new Byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            b[i] = bytes[i];
        }
        return b;
    }


    /**
     * Reflected CRC-8 over the first len bytes, starting at 0 and shifting right with 0x8C folded
     * in when the low bit was set. It gives the same value as FindCRC over those bytes.
     */
    public static byte crc8_chk_value(byte[] message, int len) {
        int i = 0;
        byte crc_data = 0;
        for (i = 0; i < len; i++) {
            crc_data = (byte) (crc_data ^ message[i]);
            for (int j = 0; j < 8; j++) {
                boolean flag = ((crc_data & 0x01) > 0);
                crc_data = (byte) ((flag ? (((crc_data & 0xff) >> 1) ^ 0x8c) : ((crc_data & 0xff) >> 1)) & 0xff);
            }
        }
        return (crc_data);
    }

    /**
     * Same CRC as crc8_chk_value over the whole array, returned as 0 to 255. For {0x01}, eight
     * right shifts pass through 0x8C, 0x46, 0x23, 0x9D, 0xC2, 0x61 and 0xBC, ending at 0x5E.
     */
    public static int FindCRC(byte[] data) {
        int nLen = data.length;
        int nTemp = 0;
        int POLY = 0x8C; // reflected X^8+X^5+X^4+1
        for (int i = 0; i < nLen; i++) {
            nTemp = nTemp ^ data[i];
            nTemp = nTemp & 0xff;
            for (int j = 0; j < 8; j++) {
                if ((nTemp & 0x0001) != 0) {
                    nTemp = nTemp >> 1;
                    nTemp = nTemp ^ POLY;
                    nTemp = nTemp & 0xff;
                } else {
                    nTemp = nTemp >> 1;
                    nTemp = nTemp & 0xff;
                }
            }
        }
        return nTemp & 0xff;
    }


    /**
     * Produces the 4-byte header b, then data.length as four big-endian bytes, then data. For
     * example, 300 data bytes give length bytes 00 00 01 2C. Returns null unless b is exactly four
     * bytes long.
     */
    public static byte[] getFileByte(byte[] data, byte[] b) {
        if (b.length != 4) return null;
        int i;

        byte[] filedata = new byte[data.length + 8];
        for (i = 0; i < 4; i++) {
            filedata[i] = b[i];
        }
        // 表示4个字节长度
        byte[] b4 = get4HexbyLong(data.length);
        for (i = 0; i < 4; i++) {
            filedata[i + 4] = b4[i];
        }

        // filedata is 8 bytes longer than data, so this copies every data byte once, shifted past
        // the header.
        for (i = 0; i < filedata.length - 8; i++) {
            filedata[i + 8] = data[i];

        }
        return filedata;
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static byte[] concat(byte[] first, byte second) {
        byte[] result = Arrays.copyOf(first, first.length + 1);
        result[first.length] = second;
        return result;
    }


    /**
     * Pads the hex text to eight digits and writes it big-endian. For example, 0x12345678 gives
     * {0x12,0x34,0x56,0x78}.
     */
    public static byte[] get4HexbyLong(long num) {
        byte[] bResult = new byte[4];
        String sNum = Long.toHexString(num);
        // 左侧补0到8位
        if (sNum.length() < 8) {
            for (int i = sNum.length(); i < 8; i++) {
                sNum = "0" + sNum;
            }
        }
        // s1 holds the lowest byte and s4 the highest; they are stored in reverse so that index 0
        // is the most significant byte.
        String s1 = sNum.substring(6, 8);
        String s2 = sNum.substring(4, 6);
        String s3 = sNum.substring(2, 4);
        String s4 = sNum.substring(0, 2);
        byte b1 = (byte) Integer.parseInt(s1, 16);
        byte b2 = (byte) Integer.parseInt(s2, 16);
        byte b3 = (byte) Integer.parseInt(s3, 16);
        byte b4 = (byte) Integer.parseInt(s4, 16);
        bResult[0] = b4;
        bResult[1] = b3;
        bResult[2] = b2;
        bResult[3] = b1;
        return bResult;
    }

    /**
     * Three-byte big-endian form. For example, 0x0A0B0C gives {0x0A,0x0B,0x0C}.
     */
    public static byte[] get3HexbyLong(long num) {
        byte[] bResult = new byte[3];
        String sNum = Long.toHexString(num);
        // 左侧补0到6位
        if (sNum.length() < 6) {
            for (int i = sNum.length(); i < 6; i++) {
                sNum = "0" + sNum;
            }
        }
        String s1 = sNum.substring(4, 6);
        String s2 = sNum.substring(2, 4);
        String s3 = sNum.substring(0, 2);
        byte b1 = (byte) Integer.parseInt(s1, 16);
        byte b2 = (byte) Integer.parseInt(s2, 16);
        byte b3 = (byte) Integer.parseInt(s3, 16);

        bResult[0] = b3;
        bResult[1] = b2;
        bResult[2] = b1;
        return bResult;
    }

    /**
     * Same three big-endian bytes as the one-argument form, followed by data as a fourth byte.
     */
    public static byte[] get3HexbyLong(long num, byte data) {
        byte[] bResult = new byte[4];
        String sNum = Long.toHexString(num);
        // 左侧补0到6位
        if (sNum.length() < 6) {
            for (int i = sNum.length(); i < 6; i++) {
                sNum = "0" + sNum;
            }
        }
        String s1 = sNum.substring(4, 6);
        String s2 = sNum.substring(2, 4);
        String s3 = sNum.substring(0, 2);
        byte b1 = (byte) Integer.parseInt(s1, 16);
        byte b2 = (byte) Integer.parseInt(s2, 16);
        byte b3 = (byte) Integer.parseInt(s3, 16);

        bResult[0] = b3;
        bResult[1] = b2;
        bResult[2] = b1;
        bResult[3] = data;
        return bResult;
    }

    /**
     * Two-byte big-endian form. For example, 258 becomes "0102" and then {0x01,0x02}.
     */
    public static byte[] get2HexbyInt(int num) {
        byte[] bResult = new byte[2];
        String sNum = Long.toHexString(num);
        // 左侧补0到4位
        if (sNum.length() < 4) {
            for (int i = sNum.length(); i < 4; i++) {
                sNum = "0" + sNum;
            }
        }
        String s1 = sNum.substring(2, 4);
        String s2 = sNum.substring(0, 2);
        byte b1 = (byte) Integer.parseInt(s1, 16);
        byte b3 = (byte) Integer.parseInt(s2, 16);

        bResult[0] = b3;
        bResult[1] = b1;
        return bResult;
    }

    /**
     * Builds a 64-entry bit array from TagInitialData[0..4] and packs it into judeck[0..7], so the
     * caller must supply at least 5 and 8 bytes. Positions 0 to 8 are ones. Each input byte takes
     * two 5-bit rows: bits 0 to 3 at i*10+9..12 plus their XOR parity at +13, then bits 4 to 7 at
     * +14..17 plus parity at +18. For example, 0x01 sets positions 9 and 13.
     */
    public static void Get13Data(byte TagInitialData[], byte judeck[]) {
        byte i = 0;
        byte Result[] = new byte[256];
        byte EvenCheckCode = 0, OddCheckCode = 0;
        for (i = 0; i < 5; i++)
        {
            Result[i * 10 + 17] = (byte) ((TagInitialData[i] >> 7) & 0x01);
            Result[i * 10 + 16] = (byte) ((TagInitialData[i] >> 6) & 0x01);
            Result[i * 10 + 15] = (byte) ((TagInitialData[i] >> 5) & 0x01);
            Result[i * 10 + 14] = (byte) ((TagInitialData[i] >> 4) & 0x01);
            EvenCheckCode = (byte) (Result[i * 10 + 17] ^ Result[i * 10 + 16] ^ Result[i * 10 + 15]);
            Result[i * 10 + 18] = (byte) (EvenCheckCode ^ Result[i * 10 + 14]);

            Result[i * 10 + 12] = (byte) ((TagInitialData[i] >> 3) & 0x01);
            Result[i * 10 + 11] = (byte) ((TagInitialData[i] >> 2) & 0x01);
            Result[i * 10 + 10] = (byte) ((TagInitialData[i] >> 1) & 0x01);
            Result[i * 10 + 9] = (byte) ((TagInitialData[i] >> 0) & 0x01);
            OddCheckCode = (byte) (Result[i * 10 + 12] ^ Result[i * 10 + 11] ^ Result[i * 10 + 10] ^ Result[i * 10 + 9]);
            Result[i * 10 + 13] = (byte) (OddCheckCode);
        }

        // Column parity: each of the four bit columns is XORed down the ten 5-bit rows at
        // positions 9 to 58, and the results land in positions 59 to 62.
        for (i = 0; i < 4; i++) {
            Result[i + 59] = (byte) (Result[i + 9] ^ Result[i + 14] ^ Result[i + 19] ^ Result[i + 24] ^ Result[i + 29] ^ Result[i + 34] ^ Result[i + 39] ^ Result[i + 44] ^ Result[i + 49] ^ Result[i + 54]);
        }

        // The ones in 0 to 8 and the zero at 63 are written after the row loops. No row position
        // overlaps them, so the order does not matter.
        for (i = 0; i < 9; i++) {
            Result[i] = 1;
        }
        Result[63] = 0;
        // Packs LSB-first: bit k of judeck[i] is Result[i*8+k]. Position 9 therefore becomes bit 1
        // of judeck[1].
        for (i = 0; i < 8; i++) {
            judeck[i] = (byte) ((Result[i * 8 + 7] << 7) + (Result[i * 8 + 6] << 6) + (Result[i * 8 + 5] << 5) + (Result[i * 8 + 4] << 4) + (Result[i * 8 + 3] << 3) + (Result[i * 8 + 2] << 2) + (Result[i * 8 + 1] << 1) + Result[i * 8]);
        }
    }


    /**
     * Returns the ten bytes from data.length-12 through data.length-3, dropping the last two. The
     * input needs at least 12 bytes.
     */
    public static byte[] getUpdateParam(byte[] data) {
        byte[] data1 = new byte[]{data[data.length - 12],
                data[data.length - 11],
                data[data.length - 10],

                data[data.length - 9],
                data[data.length - 8],
                data[data.length - 7],

                data[data.length - 6],
                data[data.length - 5],
                data[data.length - 4],

                data[data.length - 3]};

        return data1;
    }

    /**
     * Picks the same ten bytes as getUpdateParam; the result does not depend on op.
     */
    public static byte[] getOpenSdParam(int op, byte[] data) {
        byte[] data1 = new byte[]{ data[data.length - 12],
                data[data.length - 11],
                data[data.length - 10],

                data[data.length - 9],
                data[data.length - 8],
                data[data.length - 7],

                data[data.length - 6],
                data[data.length - 5],
                data[data.length - 4],

                data[data.length - 3]};

        return data1;
    }



    /**
     * Eleven bytes: a flag that is 1 only when type is 1, then the same ten tail bytes that
     * getUpdateParam picks.
     */
    public static byte[] getUpdateFlashParam(int type, byte[] data) {
        byte[] data1 = new byte[11];
        if (type == 1) {
            data1[0] = 1;
        } else {
            data1[0] = 0;
        }
        data1[1] =data[data.length - 12];
        data1[2] =data[data.length - 11];
        data1[3] =data[data.length - 10];
        data1[4] =data[data.length - 9];
        data1[5] =data[data.length - 8];
        data1[6] =data[data.length - 7];
        data1[7] =data[data.length - 6];
        data1[8] =data[data.length - 5];
        data1[9] =data[data.length - 4];
        data1[10] =data[data.length - 3];

        return data1;
    }

    /**
     * 两个16进制数据之间用空格隔开
     */

    public static byte[] getStringToByte(String content) throws Exception {
        // Returns null for null or empty input, or when any token is longer than two characters.
        // Consecutive spaces yield an empty token, and parseInt throws on it. For example, "0A FF
        // 1" gives {0x0A,0xFF,0x01}.
        if (content == null || content.equals("")) {
            return null;
        }
        content = content.trim();
        String[] temp = content.split(" ");
        int len = temp.length;
        byte[] backBytes = new byte[len];
        for (int i = 0; i < temp.length; i++) {
            if (temp[i].length() > 2) {
                return null;
            }
            backBytes[i] = (byte) (Integer.parseInt(temp[i], 16));
        }
        return backBytes;
    }

    public static byte[] getStringToByteNoSpace(String hex) throws Exception {
        if (hex == null || hex.equals("")) {
            return null;
        }
        // An odd length gains a leading zero. For example, "ABC" becomes "0ABC" and then
        // {0x0A,0xBC}.
        if ((hex.length() % 2) != 0) {
            hex = "0" + hex;
        }
        int length = hex.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {

            int value = Integer.parseInt(hex.substring(i * 2, (2 * i) + 2), 16);
            byte b = (byte) value;
            result[i] = b;
        }
        return result;
    }


    /**
     * Reverses the bytes and cuts their hex into three 8-digit fields, so it reads the last twelve
     * input bytes as three little-endian 32-bit values joined with "-". For example, 01 00 00 00
     * 02 00 00 00 03 00 00 00 gives "1-2-3". Fewer than twelve bytes throw from substring.
     */
    public static String checkCode(byte[] data){
        byte array0[] = new byte[data.length];

        for(int i=0;i<data.length;i++)
            array0[i]=data[i];

        byte array1[] = new byte[array0.length];
        for(int i=array1.length-1,j=0;i>=0;i--,j++)
            array1[j]=array0[i];
        String string2 = HandleBluetoothDateUtils.getHexStrings(array1);
        String string3 = string2.substring(16, 24);
        String string6 = string2.substring(8, 16);
        String string7 = string2.substring(0, 8);
        long value1 = HandleBluetoothDateUtils.GetHexadecimalValue(string3);
        long value2 = HandleBluetoothDateUtils.GetHexadecimalValue(string6);
        long value3 = HandleBluetoothDateUtils.GetHexadecimalValue(string7);
        return value1+"-"+value2+"-"+value3;
    }
    /**
     * Sums each digit times 16 raised to its position from the right. A character outside 0-9 and
     * A-F makes Long.valueOf throw. For example, "0000001F" gives 31.
     */
    public static long GetHexadecimalValue(String str) {

        long value = 0;
        char[] array = str.toCharArray();
        for (int i = 0; i < array.length; i++) {
            String s = "" + array[i];
            s = s.toUpperCase();
            switch (s) {
                case "A":
                    s = "10";
                    break;
                case "B":
                    s = "11";
                    break;
                case "C":
                    s = "12";
                    break;
                case "D":
                    s = "13";
                    break;
                case "E":
                    s = "14";
                    break;
                case "F":
                    s = "15";
                    break;
            }
            // The power is cast to int before rounding. This is exact for the 8-digit fields
            // checkCode passes, whose highest power is 16^7.
            double mi = Math.pow(16, (array.length - i -1));
            double pow = (int) mi;
            value += Long.valueOf(s) * Math.round(pow);
        }
        return value;
    }
    /**
     * Uppercase, zero-padded hex with no separators; the sentinel checks in the getLong and getInt
     * readers compare against this form.
     */
    public static String getHexStrings(byte[] b) {

        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex;
        }
        return result;
    }

    /**
     * Digits are not zero-padded, so 0x05 gives "5", and a space follows only the fourth byte. For
     * example, {0x01,0x0A,0xFF,0x10,0x20} gives "1AFF10 20".
     */
    public static String getHexStringInOne(byte[] b) {

        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();
            if(i==3){
                result += hex+" ";
            }else {
                result += hex;
            }
        }
        return result;


    }

    /**
     * Two uppercase hex digits for one byte. For example, 0x0A gives "0A".
     */
    public static String getHexStrings(byte b) {
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() == 1) {
            hex = '0' + hex;
        }

        return hex.toUpperCase();
    }

    /**
     * Like the byte[] overload, but the digits stay lowercase because there is no toUpperCase. A
     * null element throws on unboxing.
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
     * Removes spaces, left-pads odd lengths with 0 and parses each pair of characters. For
     * example, "A BC" gives {0x0A,0xBC}. A non-hex pair throws NumberFormatException.
     */
    public static byte[] stringToByte(String value) {

        value = value.replace(" ", "");
        if(value.length() % 2 != 0){
            value = "0"+value;
        }
        byte[] bytes = new byte[value.toUpperCase().length() / 2];
        for (int i = 0; i < value.length(); i += 2) {
            bytes[i / 2] = (byte) (Integer.parseInt(value.substring(i, i + 2), 16));
        }
        return bytes;
    }

    /**
     * Returns a new array in reverse order and leaves the input unchanged.
     */
    public static byte[] reverseBytes(byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[bytes.length - 1 - i] = bytes[i];
        }
        return result;
    }

    /**
     * Reverses by char, so surrogate pairs are split.
     */
    public static String reverseString(String value) {
        char[] result = new char[value.length()];
        for (int i = 0; i < value.length(); i++) {
            result[value.length() - 1 - i] = value.charAt(i);
        }
        return String.valueOf(result);
    }


    /**
     * XOR of all bytes, with 0 for an empty array. For example, {0x0F,0xF0,0x01} gives 0xFE.
     */
    public static byte calXor(byte[] bytes) {
        byte xor = 0;
        if (bytes.length <= 0) {
            return 0;
        }
        for (int i = 0; i < bytes.length; i++) {
            xor ^= bytes[i];
        }
        return xor;
    }


    /**
     * Frames the command and data with the device id that getMessageBag selects and passes the
     * frame to BleManager. Any exception is printed and swallowed, so the caller gets no failure
     * signal.
     */
    public static void write(byte command, byte[] data) {
        try{
            BleManager.getInstance().write(getMessageBag(command,data));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * data is hex text, converted through stringToByte, which removes spaces and pads odd lengths.
     */
    public static void write(byte command, String data){
        write(command,stringToByte(data));
    }

    /**
     * Same id choice and framing as getMessageBag(command, data), but an exception is printed and
     * null is returned instead of being thrown.
     */
    public static byte[] getData(byte command, byte[] data) {
        try{
            if(devid.equals("0000000000000000")){
                if(OtgServer.getInstance().isRunning){
                    return getMessageBag(command,data,stringToByte("920218a5"));
                }else{
                    return getMessageBag(command,data,getMac(BleManager.getInstance().getBleDevice().getMac()));
                }
            }else{
                return getMessageBag(command,data,stringToByte(devid));
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes the colons, parses the six MAC bytes and keeps the second through fifth as the
     * 4-byte id.
     */
    public static byte[] getMac(String  mac){
        return Arrays.copyOfRange(stringToByte(mac.replace(":","")),1,5);
    }

    /**
     * Picks the device id and delegates. When devid keeps its initial value, a running OtgServer
     * selects the fixed hex literal; otherwise the connected BLE device's MAC is used through
     * getMac. In the BLE case there must be a connected device.
     */
    public static byte[] getMessageBag(byte command, byte[] data) throws Exception{
        if(devid.equals("0000000000000000")){
            if(OtgServer.getInstance().isRunning){
                return getMessageBag(command,data,stringToByte("920218a5"));
            }else{
                return getMessageBag(command,data,getMac(BleManager.getInstance().getBleDevice().getMac()));
            }
        }
        return getMessageBag(command,data,stringToByte(devid));
    }

    /**
     * Same id choice as the command overload, for a payload that already carries its command byte.
     */
    public static byte[] getMessageBag(byte[] data) throws Exception{
        if(devid.equals("0000000000000000")){
            if(OtgServer.getInstance().isRunning){
                return getMessageBag(data,stringToByte("920218a5"));
            }else{
                return getMessageBag(data,getMac(BleManager.getInstance().getBleDevice().getMac()));
            }
        }else{
            return getMessageBag(data,stringToByte(devid));
        }
    }

    /**
     * Frame layout: 0xB5, a length byte, the masked cipher body, the 4 salt bytes and the CRC.
     * Only devid[0..3] are read, so ids longer than four bytes contribute only their first four.
     */
    public static byte[] getMessageBag(byte[] content, byte[] devid) throws Exception{
        Random r = new SecureRandom();
        byte a[];
        // Pads to a multiple of 16 with random bytes from 0 to 126 before the AES step. For
        // example, a 1-byte payload gets 15 filler bytes.
        if(content.length%16==0){
            a=AesUtils.decrypt(content, AesUtils.aes_key);
        }else{
            int residue = 16-content.length%16;
            byte[] filldata = new byte[residue];
            for(int i=0;i<residue;i++){
                filldata[i] = (byte)(r.nextInt(127)%128);
            }
            a=AesUtils.decrypt(concat(content,filldata), AesUtils.aes_key);
        }

        // A fresh random salt is made per frame, each byte from 0 to 126. XORed with the id, it
        // forms the 4-byte mask key passed to protocolXorDatas.
        byte[] sc = new byte[4];
        sc[0] = (byte) ((r.nextInt(127)%128));
        sc[1] = (byte) ((r.nextInt(127)%128));
        sc[2] = (byte) ((r.nextInt(127)%128));
        sc[3] = (byte) ((r.nextInt(127)%128));
        byte b[] = new byte[4];
        b[0] =(byte) (sc[0]^devid[0]);
        b[1] =(byte) (sc[1]^devid[1]);
        b[2] =(byte) (sc[2]^devid[2]);
        b[3] =(byte) (sc[3]^devid[3]);
        byte temp[] = new byte[a.length];

        // Masks the AES output into temp. The salt is then appended in clear so the receiver can
        // rebuild the same key from its own copy of the id.
        AesCrcCalculates.protocolXorDatas(a,temp,b,a.length);
        byte preconcat[] = concat(temp,sc);
        // len counts the body, the salt and the trailing CRC, but not 0xB5 or the length byte. A
        // 16-byte body gives 21 (0x15), in a 23-byte frame. Values above 256 are sent as 0xFF.
        int len = preconcat.length+1;
        byte lenByte;
        if(len>256){
            lenByte = (byte)0xff;
        }else{
            lenByte = (byte) len;
        }
        byte senddata[] = concat(new byte[]{(byte)0xb5,lenByte},preconcat);
        // The CRC covers 0xB5, the length byte, the body and the salt, and is appended as the last
        // byte.
        byte checknum = (byte)FindCRC(senddata);
        senddata = concat(senddata,checknum);
        return senddata;
  }

    /**
     * Prepends the command byte, or sends it alone when data is null, then follows the same pad,
     * AES, mask and frame steps as the content overload.
     */
    public static byte[] getMessageBag(byte command, byte[] data, byte[] devid) throws Exception{
        Random r = new SecureRandom();
        byte a[];
        if(data==null){
            data = new byte[]{command};
        }else{
            data = concat(new byte[]{command},data);
        }

        if(data.length%16==0){
            a=AesUtils.decrypt(data, AesUtils.aes_key);
        }else{
            int residue = 16-data.length%16;
            byte[] filldata = new byte[residue];
            for(int i=0;i<residue;i++){
                filldata[i] = (byte)(r.nextInt(127)%128);
            }
            a=AesUtils.decrypt(concat(data,filldata), AesUtils.aes_key);
        }

        byte[] sc = new byte[4];
        sc[0] = (byte) ((r.nextInt(127)%128));
        sc[1] = (byte) ((r.nextInt(127)%128));
        sc[2] = (byte) ((r.nextInt(127)%128));
        sc[3] = (byte) ((r.nextInt(127)%128));
        byte b[] = new byte[4];
        b[0] =(byte) (sc[0]^devid[0]);
        b[1] =(byte) (sc[1]^devid[1]);
        b[2] =(byte) (sc[2]^devid[2]);
        b[3] =(byte) (sc[3]^devid[3]);
        byte temp[] = new byte[a.length];

        AesCrcCalculates.protocolXorDatas(a,temp,b,a.length);
        byte preconcat[] = concat(temp,sc);
        int len = preconcat.length+1;
        byte lenByte;
        if(len>256){
            lenByte = (byte)0xff;
        }else{
            lenByte = (byte) len;
        }
        byte senddata[] = concat(new byte[]{(byte)0xb5,lenByte},preconcat);
        byte checknum = (byte)FindCRC(senddata);
        senddata = concat(senddata,checknum);
        return senddata;
    }


    /**
     * Chooses the device id exactly as getMessageBag does. Both ends must resolve the same id, or
     * the mask will not cancel.
     */
    public static byte[] decryptMessageBag(byte[] content) throws Exception{
        if(devid.equals("0000000000000000")){
            if(OtgServer.getInstance().isRunning){
                return decryptMessageBag(content,stringToByte("920218a5"));
            }else{
                return decryptMessageBag(content,getMac(BleManager.getInstance().getBleDevice().getMac()));
            }
        }else{
            return decryptMessageBag(content,stringToByte(devid));
        }
    }


    /**
     * Appends writer's text to b and writes b, in the platform default charset, to
     * data-<yyyy-MM-dd-HH-mm-ss>-<millis>.log under /JMD/log/ on external storage, creating the
     * folder if needed. Returns null if writing throws.
     */
    public static String saveCrashInfo2File(StringBuffer b) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.close();
        String result = writer.toString();
        b.append(result);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            long timetramp = System.currentTimeMillis();
            String time = format.format(new Date());
            String fileName = "data-" +time+"-"+ timetramp + ".log";

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory() + "/JMD/log/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(b.toString().getBytes());
                fos.close();
            }

            // This path is returned even when storage is not mounted and nothing was written.
            return Environment.getExternalStorageDirectory() + "/JMD/log/" +fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Reverses getMessageBag: returns null below 7 bytes, which is the 2-byte header, 4 salt bytes
     * and 1 CRC byte. It rebuilds the mask key from the salt and devid[0..3], unmasks the body,
     * runs the AES step and writes the result back into content from index 2.
     */
    public static byte[] decryptMessageBag(byte[] content, byte[] devid) throws Exception{
        if(content.length<7){
            return null;
        }
        byte[] temp = new byte[content.length-7];
        byte[] a = new byte[content.length-7];
        byte[] sc = new byte[4];
        // The body is everything between the 2-byte header and the 5-byte tail, whose first four
        // bytes are the salt and whose last byte is the CRC.
        byte[] data = Arrays.copyOfRange(content,2,content.length-5);
        sc = Arrays.copyOfRange(content,content.length-5,content.length-1);
        byte b[] = new byte[4];
        b[0] =(byte) (sc[0]^devid[0]);
        b[1] =(byte) (sc[1]^devid[1]);
        b[2] =(byte) (sc[2]^devid[2]);
        b[3] =(byte) (sc[3]^devid[3]);
        AesCrcCalculates.protocolXorDatas(data,temp,b,temp.length);
        a = AesUtils.decrypt(temp, AesUtils.aes_key);
        // content is changed in place and returned. The header, salt and CRC bytes stay as
        // received.
        for(int i=0;i<a.length;i++){
            content[2+i] = a[i];
        }
        return content;

     }

    /**
     * Replaces the low nibble of UID6[1] with a check nibble, in place. Adding the high nibble of
     * UID6[1], UID6[0] and both bit16_num bytes gives a byte, and its two nibbles are summed mod
     * 16. For example, bit16_num {0x01,0x02} with UID6 {0x03,0x40,...}: 4+1+2+3=0x0A, 0+A=A, so
     * UID6[1] becomes 0x4A.
     */
    public static void Get48_UID(byte[] bit16_num,byte[] UID6){
        byte []checkcode = new byte[5];
        checkcode[0]=(byte) ((UID6[1]&0xff)>>4);
        checkcode[1]=(byte) (bit16_num[0]+bit16_num[1]+UID6[0]+checkcode[0]);
        checkcode[2]=(byte) ((checkcode[1]&0xff)>>4);
        checkcode[3]=(byte) ((checkcode[1])&0x0F);
        checkcode[4]=(byte) ((checkcode[2]+checkcode[3])&0x0f);
        UID6[1]&=0xf0;
        UID6[1]|=checkcode[4];
    }


    //将二进制字符串每4个字符转为1位16进制;
    public static String trans2StrToHex( String line )
    {
        // Characters left over after the last full group of four are dropped. For example, "10101"
        // gives "A".
        int len = line.length() / 4;
        String resultStr = "";
        for( int i = 0; i < len; i++ )
        {
            char ch[];
            ch = new char[ 4 ];
            int a = i * 4;
            line.getChars( a, a + 4, ch, 0 );
            int b = trans1( ch );
            String tt = switchS( b );
            resultStr = resultStr + tt;
        }
        return resultStr;
    }

    //将4个字符转10进制;
    public static int trans1( char[] ch )
    {
        // Weights positions 8, 4, 2 and 1; any character other than '1' counts as 0. For example,
        // "1011" gives 11.
        int temp = 0;
        for( int i = 0; i < 4; i++ )
        {
            if( ch[ i ] == '1' )
            {
                int m = 8;
                for( int j = 1; j <= i; j++ )
                {
                    m = m / 2;
                }
                temp = temp + m;
            }
        }
        return temp;
    }

    //做10进制到16进制的转换;
    public static String switchS( int i )
    {
        // Values 10 to 15 become A to F. Anything else is returned as decimal text, which is one
        // digit for 0 to 9.
        switch ( i )
        {
            case 10:
                return "A";
            case 11:
                return "B";
            case 12:
                return "C";
            case 13:
                return "D";
            case 14:
                return "E";
            case 15:
                return "F";
        }
        return "" + i;
    }


    /**
     * Uppercase hex without zero padding, so 0x0A and 0x10 give "A10". The output length depends
     * on the byte values.
     */
    public static String getHexSingleStrings(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();

            hex.length();

            result += hex;
        }
        return result;
    }

    /**
     * Unpadded hex goes to 4-bit binary text and then to base-4 digits, two bits each. For
     * example, 0x0A becomes "A", "1010" and then "22", and 0x05 becomes "11".
     */
    public static String getHexTowStrings(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();

            hex.length();
            result += hex;
        }
        return string2To2(GetHex2Value(result));
    }

    /**
     * Each hex digit becomes four binary characters. Characters that are not hex pass through
     * unchanged. For example, "3F" gives "00111111".
     */
    public static String GetHex2Value(String str) {

        String value = "";
        char[] array = str.toCharArray();
        for (int i = 0; i < array.length; i++) {
            String s = "" + array[i];
            s = s.toUpperCase();
            switch (s) {
                case "0":
                    s = "0000";
                    break;
                case "1":
                    s = "0001";
                    break;
                case "2":
                    s = "0010";
                    break;
                case "3":
                    s = "0011";
                    break;
                case "4":
                    s = "0100";
                    break;
                case "5":
                    s = "0101";
                    break;
                case "6":
                    s = "0110";
                    break;
                case "7":
                    s = "0111";
                    break;
                case "8":
                    s = "1000";
                    break;
                case "9":
                    s = "1001";
                    break;
                case "A":
                    s = "1010";
                    break;
                case "B":
                    s = "1011";
                    break;
                case "C":
                    s = "1100";
                    break;
                case "D":
                    s = "1101";
                    break;
                case "E":
                    s = "1110";
                    break;
                case "F":
                    s = "1111";
                    break;

            }
            value += s;
        }
        return value;
    }


    /**
     * Removes spaces, pads odd lengths and maps each two-bit pair to 0 to 3. Pairs containing
     * other characters add nothing. For example, "110" becomes "0110" and then "12".
     */
    public static String string2To2(String message) {

        String value = "";
        message = message.replace(" ", "");
        if(message.length() % 2 != 0){
            message = "0"+message;
        }
        for (int i = 0; i < message.length(); i += 2) {
         String s =   message.substring(i,i+2);
         switch (s){
             case "00":
                 value+="0";
                 break;
             case "01":
                 value+="1";
                 break;
             case "10":
                 value+="2";
                 break;
             case "11":
                 value+="3";
                 break;

         }
        }

        return value;
    }

    /**
     * s1 is the high nibble of data[3], as four bits in reverse order. s2 starts with the low
     * nibble of data[3], followed by data[2], data[1] and data[0]; its bits are reversed and read
     * as base-4 digits. It needs at least four bytes. For example, {0x01,0x02,0x03,0x45} gives
     * "0010 20001000300022".
     */
    public static String getSharpValue(byte[] data) {
        String hex = getHexStrings(data);
        String s1 = hex.substring(6,7);
        String s2 = hex.substring(7,8);
        s2 = s2+getHexStrings(reverseBytes(Arrays.copyOfRange(data,0,3)));
        s1 = reverseString(GetHex2Value(s1));
        s2 = reverseString(GetHex2Value(s2));
        s2 = string2To2(s2);
        return s1+" "+s2;
    }

    /**
     * Splits the unpadded hex into the first 4 characters and the next 8. It needs at least 12
     * characters, which bytes below 0x10 shorten. For example, AB CD 12 34 56 78 gives "ABCD
     * 12345678".
     */
    public static String getHT12Value(byte[] data) {
        String hex = getHexSingleStrings(data);
        String s1 = hex.substring(0,4);
        String s2 = hex.substring(4,12);
        return s1+" "+s2;
    }


    /**
     * Counts how often each string occurs and returns an empty map for a null or empty list. Null
     * elements are counted under the null key. For example, ["a","b","a"] gives a=2, b=1.
     */
    public static Map<String, Integer> frequencyOfListW(List<String> list) {
        Map<String, Integer> result = new HashMap();

        if(list==null || list.size()==0){
            return result;
        }
        for(String word : list) {
            Integer count = result.get(word);
            result.put(word, count != null ? count+1 : 1);
        }
        return result;
    }


    /**
     * Reverses the bit order by swapping nibbles, then bit pairs, then single bits. The masks drop
     * bits pushed above bit 7. For example, 0x01 gives 0x80 and 0x0B gives 0xD0.
     */
    public static byte Function_Shift_Byte(byte ucdata)
    {
        int temp = ucdata & 0xff;

        temp = (temp << 4) | (temp >> 4);
        temp = ((temp << 2) & 0xCC) | ((temp >> 2) & 0x33);
        temp = ((temp << 1) & 0xAA) | ((temp >> 1) & 0x55);

        return (byte) temp;
    }

    /**
     * Moves the high nibble of a into the low nibble and ORs it with b. For example, a=0xA3 and
     * b=0x50 give 0x5A.
     */
    public static byte calByte(byte a,byte b){
        return (byte) (((a&0xff)>>4)|b);
    }

    public static byte[] getRamParam( byte a,byte b ,byte c) {
        byte data1[] = new byte[3];
        data1[0] = a;
        data1[1] = b;
        data1[2] = c;
        return data1;
    }
}
