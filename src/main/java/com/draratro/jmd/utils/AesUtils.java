package com.draratro.jmd.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a 16-character key. Text goes out as Base64 of the cipher bytes:
 * device ids and user ids are encrypted with privateKey before they are sent to the server, and
 * the server's grants are decrypted with a key made from the device's check code. Downloaded
 * remote files whose address says fileEnc are decrypted whole with privateKey.
 */
public class AesUtils {

    public static String privateKey = "JMD0server0key16";

    public static String encrypt(String content, String key) {
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, key, content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String Decrypt(String content, String key) {
        return new String(crypt(Cipher.DECRYPT_MODE, key, Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    public static String encrypt(String content) {
        return encrypt(content, privateKey);
    }

    public static byte[] decrypt(byte[] data) {
        return crypt(Cipher.DECRYPT_MODE, privateKey, data);
    }

    private static byte[] crypt(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES failed", e);
        }
    }
}
