package com.draratro.common.commonutils;

import java.io.IOException;

import org.apache.commons.codec.binary.Base64;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class MyBase64 {
    /**
     * Lenient commons-codec decode: characters outside the Base64 alphabet are skipped rather than
     * rejected.
     */
    public static byte[] decode(byte[] decodedBytes) {
        return Base64.decodeBase64(decodedBytes);
    }

    public static String encode(byte[] bytes) {
        return new String(Base64.encodeBase64(bytes));
    }
    /**
     * The input is encoded with the platform default charset, not a fixed one.
     */
    public static String encode(String test) {
        return new String(Base64.encodeBase64(test.getBytes()));
    }
    public static String Base64_encode(String value){
        BASE64Decoder decoder = new BASE64Decoder();
        try {
            return new String(decoder.decodeBuffer(value), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String Base64_decode(String value){
        BASE64Encoder encoder = new BASE64Encoder();
        String result =  encoder.encodeBuffer(value.getBytes());
        return result;
    }
}
