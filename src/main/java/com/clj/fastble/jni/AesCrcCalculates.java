/*
 * Declares static methods implemented in the "native-libs" shared library; the Java side holds no
 * logic or state. Most return void and take caller-supplied byte arrays, so any result reaches the
 * caller through those arrays. The two crc8 methods and crc16Check return a byte instead.
 */
package com.clj.fastble.jni;

public class AesCrcCalculates {

    public static native void mg3CardCalculate(byte[] secretKey , byte[] returnkey);

    public static native void mg7CardCalculate(byte[] secretKey , byte[] returnkey);

    public static native void generateAllType( byte[] returncryptokey, byte[] returnpasssword, byte[] returntestcode, byte[] returnidentifycode);

    public static native void encryption( byte[] crc32,byte[] mac, byte[] enkeyVal,int keyval);

    public static native void luhuCardCalculate( byte[] crc32,byte[] keyval);

    public static native void rongwei360CardCalculate(byte[] secretKey , byte[] returnkey);

    public static native void  decrypt(  byte[] data_CurrentKey,byte[] returnPassword,   byte[] returnOriginCode, int keyType);

    public static native void aesInit();

    static {
        // Runs once at class initialization, so no native method can be called before the library
        // is loaded. A missing library throws UnsatisfiedLinkError.
        System.loadLibrary("native-libs");
    }

    public static native byte  crc8Calc(byte[] cur,  int length);
    public static native byte  crc8Calc2(byte[] cur,  int length);

    public static native byte crc16Check(byte[] p ,byte[] atDatas,  int crc16Size);

    public static native void crc16Calc(byte[] p ,byte[] atDatas,  int crc16Size);

    public static native void reverseBufBit(byte[] cur,  int length);

    public static native void protocolXorDatas(byte[] dev,byte[] cur,byte[] os,  int length);

}
