/*
 * Converts between bytes or strings and Base64 text, using Apache Commons Codec for the first
 * three methods and Android's Base64 class for the two underscore-named ones.
 */
package com.draratro.common.commonutils;

import java.io.IOException;

import org.apache.commons.codec.binary.Base64;


public class MyBase64 {
    public static byte[] decode(byte[] decodedBytes) {
        return Base64.decodeBase64(decodedBytes);
    }

    public static String encode(byte[] bytes) {
        return new String(Base64.encodeBase64(bytes));
    }
    public static String encode(String test) {
        return new String(Base64.encodeBase64(test.getBytes()));
    }
    /**
     * Decodes Base64 text and reads the resulting bytes as UTF-8; malformed input makes the
     * decoder throw IllegalArgumentException, which is printed and gives a null return.
     */
    public static String Base64_encode(String value){
        try {
            return new String(android.util.Base64.decode(value, android.util.Base64.DEFAULT), "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes the string's bytes, taken in the platform default charset.
     */
    public static String Base64_decode(String value){
        // DEFAULT breaks the lines after 76 characters and ends with a line break.
        String result = android.util.Base64.encodeToString(value.getBytes(), android.util.Base64.DEFAULT);
        return result;
    }
}
