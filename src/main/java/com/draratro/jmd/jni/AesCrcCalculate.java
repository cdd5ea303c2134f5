package com.draratro.jmd.jni;

/**
 * aes 加解密
 * 加解密 crc校验
 */

public class AesCrcCalculate
{
    // Loads the 'native-lib' library.
    static {
        // The static block runs once when the class is first used, so every native method below
        // needs the "native-lib" library to load; if it fails, the class cannot initialise.
        System.loadLibrary("native-lib");
    }

    //加密
    public native static void encryption(byte[] input, byte[] output, int length);

    public native static void allMissEncryption(byte[] input, byte[] output, int length);

    //授权加密
    public native static void grantEncryption(byte[] input, byte[] output, int length);

    //解密
    public native static void decrypt(byte[] input, byte[] output, int length);

    //CRC 校验
    public native static void crc16Calc(byte[] input, byte[] output1, int length);

    //协议异或加密
    public native static void protocolXorData(byte[] input,byte[] output, byte[] output1, int length);

    public native static void crackCardCalculate(byte[] input, byte[] output);

    /**
     * This has no arguments and no result, so any state it sets up lives inside the native
     * library.
     */
    public native static void aesInit();
}
