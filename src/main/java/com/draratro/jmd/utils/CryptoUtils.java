package com.draratro.jmd.utils;

/**
 * The cipher of the web page bridge: what the app hands to the page (device id, token, user id,
 * device replies) and what the page sends to the device travel as AES text (see AesUtils) under
 * this key.
 */
public class CryptoUtils {

    public static String key = "JMD0bridge0key16";

    public static String encrypt(String content, String key) {
        return AesUtils.encrypt(content, key);
    }

    public static String decrypt(String content) {
        return AesUtils.Decrypt(content, key);
    }
}
