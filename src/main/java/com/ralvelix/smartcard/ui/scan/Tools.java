/*
 * Byte and hex helpers for the scan code feature: conversion between byte arrays and uppercase hex
 * text, AES in ECB mode without padding in both directions, and a 16-bit CRC. getQcodeEncrypted
 * chains them: its hex input becomes one 16-byte block, which is encrypted with the class key and
 * then gets its CRC appended as hex.
 */
package com.ralvelix.smartcard.ui.scan;

import java.math.BigInteger;
import java.security.Key;
import java.text.SimpleDateFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Tools {
    public static SimpleDateFormat fSimpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS");
    public final static byte[] key = {0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0};

    /**
     * Writes two uppercase digits per byte, so {0x0A, -1} gives "0AFF"; an empty array gives ""
     * and null passes through.
     */
    public static String ArrayByteToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < src.length; i++) {
            stringBuffer.append(String.format("%02X", src[i]));
        }


        return stringBuffer.toString();
    }

    public static byte[] HexStringToArray(String src) {
        if (src == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(src);
        // Integer division drops the last character of an odd-length string; each pair is parsed
        // in base 16 and narrowed, so "ff" gives 255 and then byte -1.
        byte[] desData = new byte[src.length() / 2];

        for (int i = 0; i < src.length() / 2; i++) {
            desData[i] = (byte) (new BigInteger(stringBuffer.substring(i * 2,
                    i * 2 + 2), 16).intValue());
        }

        return desData;

    }

    public static byte HexStringToByte(String src) {
        // Only the low 8 bits survive the cast, so "1FF" (511) gives -1.
        return (byte) (new BigInteger(src, 16).intValue());
    }

    public static int HexStringToInt(String src) {
        return (new BigInteger(src, 16).intValue());
    }

    public static String ByteToString(byte a) {
        return String.format("%02X", a);
    }

    /**
     * Prints the bytes of "f89089" one per line: F8, 90 and 89.
     */
    public static void main(String[] args) {
        String inputHexString = "f89089";
        byte[] inputArray = Tools.HexStringToArray(inputHexString);
        for (int i = 0; i < inputArray.length; i++) {
            System.out.println(String.format("%02X", inputArray[i]));
        }
        System.out.println();
    }


    // crc计算

    public static byte[] CRC16_calc(byte[] puchMsg) {

        int i;
        int j;
        int crc_reg = 0x0000;
        int current;
        // Reflected CRC-16: it starts at 0 and XORs each byte into the low end, then for each of
        // eight bits shifts right and XORs 0x8408 when the bit shifted out was 1; there is no
        // final XOR.
        for (i = 0; i < puchMsg.length; i++) {

            current = puchMsg[i] & 0X0ff;
            crc_reg = (crc_reg ^ current);
            for (j = 0; j < 8; j++) {
                if ((crc_reg & 0x0001) == 1) {
                    crc_reg = (crc_reg >> 1) & 0X7fff ^ 0x8408;
                } else {
                    crc_reg = (crc_reg >> 1) & 0X7fff;
                }

            }

        }
        byte[] res = new byte[2];
        // The two result bytes are high byte first.
        res[0] = (byte) ((crc_reg & 0XFF00) >> 8);
        res[1] = (byte) (crc_reg & 0x00FF);
        return res;
    }


    /*
     * 生成二级码的密码, 第一段是芯片ID,，第二段是密码。进行AES128加密后附加CRC16
     */
    public static String getQcodeEncrypted(String CHIP_ID, String Password) {
        String data = CHIP_ID + Password;
        // The two parts together must be exactly 32 hex characters, one 16-byte AES block, because
        // the cipher uses no padding; any other length returns null.
        if (data.length() != 32) return null;
        byte[] code16_data = HexStringToArray(data);
        try {
            code16_data = encodeAES(code16_data, key);

        } catch (Exception e1) {
            return null;
        }
        byte[] crc = CRC16_calc(code16_data);
        // The result is 32 hex characters of ciphertext followed by 4 of CRC, 36 in all.
        return ArrayByteToHexString(code16_data) + ArrayByteToHexString(crc);
    }

    public static byte[] discodeAES(byte[] encryptedData, byte[] keyBytes)
            throws Exception {
        Key key = new SecretKeySpec(keyBytes, "AES");
        // NoPadding makes doFinal throw unless the input length is a multiple of 16; ECB handles
        // each block independently, which is why inputPost can decrypt block by block.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decryptedData = cipher.doFinal(encryptedData);
        return decryptedData;
    }

    public static byte[] encodeAES(byte[] encryptedData, byte[] keyBytes)
            throws Exception {
        Key key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] decryptedData = cipher.doFinal(encryptedData);
        return decryptedData;

    }

}
