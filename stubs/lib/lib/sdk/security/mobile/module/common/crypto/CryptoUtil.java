/*
 * Stand-in for the Alipay security SDK's crypto helper: AES (CBC, PKCS5 padding, random IV written
 * ahead of the data), Base64 text. The key is this stand-in's own, derived from a fixed phrase.
 */
package lib.sdk.security.mobile.module.common.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    public static String getKey() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest("apmobilesecuritysdk stand-in".getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(Arrays.copyOf(digest, 16), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public static String encrypt(String key, String value) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + data.length);
        System.arraycopy(data, 0, out, iv.length, data.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String value) throws GeneralSecurityException {
        byte[] in = Base64.decode(value, Base64.NO_WRAP);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
