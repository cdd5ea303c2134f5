package com.clj.fastble.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (ECB, no padding: the callers pad to whole blocks) for the BLE frames that
 * HandleBluetoothDateUtils builds and reads.
 */
public class AesUtils {

    public static final byte[] aes_key = {'j', 'm', 'd', '-', 'b', 'l', 'e', '-', 'f', 'r', 'a', 'm', 'e', '-', '0', '1'};

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
