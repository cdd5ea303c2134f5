/*
 * Converts between hex text and bytes, computes a 16-bit CRC and runs AES in ECB mode without
 * padding. getQcodeEncrypted chains these steps. It joins two hex strings, decodes them into one
 * 16-byte block, encrypts the block with the static key, and appends the CRC of the ciphertext.
 * The conversions throw NumberFormatException on non-hex characters.
 */
package com.draratro.jmd.utils;

import java.math.BigInteger;
import java.text.SimpleDateFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Tools {

	public static SimpleDateFormat fSimpleDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss:SSS");

	public static final byte[] key = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00 };

	public static String ArrayByteToHexString(byte[] bytes){
		if (bytes == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++)
			sb.append(String.format("%02X", bytes[i]));
		return sb.toString();
	}

	public static byte[] HexStringToArray(String str){
		if (str == null){
			return null;
		}

		StringBuffer sb = new StringBuffer();
		sb.append(str);

		// Integer division halves the length, so an odd-length string silently drops its last
		// character. Each pair is parsed in base 16, for example "f8" gives 248, which is stored
		// as byte -8.
		byte[] bytes = new byte[str.length()/2];
		int i;

		for (i = 0; i < bytes.length; i++){
			BigInteger bi = new BigInteger(sb.substring(2*i, 2*(i+1)), 16);
			bytes[i] = (byte)(bi.intValue());
		}

		return bytes;
	}

	public static byte HexStringToByte(String str){
		// Narrowing to byte keeps only the low 8 bits, so "FF" gives -1 and "1FF" also gives -1.
		BigInteger bi = new BigInteger(str, 16);
		return (byte)(bi.intValue());
	}

	public static int HexStringToInt(String str){
		BigInteger bi = new BigInteger(str, 16);
		return bi.intValue();
	}

	public static String ByteToString(byte b){
		return String.format("%02X", b);
	}

	public static void main(String[] args){
		// Decodes three pairs and prints F8, 90 and 89 on separate lines, then a blank line.
		byte[] bytes = HexStringToArray("f89089");

		for (int i = 0; i < bytes.length; i++){

			System.out.println(String.format("%02X", bytes[i]));
		}

		System.out.println();
	}

	public static byte[] CRC16_calc(byte[] b_msg)
	{
		int j = b_msg.length;
		int i = 0;
		int crc = 0;
		for (i = 0; i < j; i++)
		{
			// Each message byte is masked to 0..255 and XORed into the low byte of the register.
			// The register starts at 0 and is not XORed at the end.
			crc = crc ^ (b_msg[i] & 0x00FF);
			for (int k = 0; k < 8; k++)
			{
				if ((crc & 0x0001) ==  1)
				{
					// The register shifts right one bit at a time, lowest bit first. When the bit
					// shifted out was 1, it is XORed with 0x8408. The 0x7FFF mask clears bit 15
					// after each shift.
					crc = ((crc >> 1) & 0x7FFF) ^ 0x8408;
				}
				else
				{
					crc = (crc >> 1) & 0x7FFF;
				}
			}
		}

		byte[] b = new byte[2];

		// The high byte comes first, so a register of 0x1234 yields {0x12, 0x34}.
		b[0] = (byte)((crc & 0xFF00) >> 8);
		b[1] = (byte)(crc & 0x00FF);

		return b;
	}

	/**
	 * rawData	原始数据
	 * Qcode  16字符
	 */
	public static String getQcodeEncrypted(String rawData, String Qcode) {

		String data = rawData+Qcode;

		// The two strings together must be exactly 32 hex characters, which is 16 bytes or one AES
		// block, the only length NoPadding accepts for a single block here. Any other total
		// returns null. HexStringToArray runs outside the try, so non-hex input throws to the
		// caller rather than returning null.
		if (data.length() != 32) {
			return null;
		}

		byte[] bytes = Tools.HexStringToArray(data);

		try {
			byte[]  encrypted =encodeAES(bytes,key);

			byte[] b = CRC16_calc(encrypted);
			// Returns 32 hex characters of ciphertext followed by 4 of CRC, 36 characters in all.
			return Tools.ArrayByteToHexString(encrypted)+Tools.ArrayByteToHexString(b);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	//解密
	public static byte[] discodeAES(byte[] data,byte[] keys) throws Exception {
		SecretKeySpec securekey = new SecretKeySpec(keys, "AES");
		// With NoPadding, doFinal throws IllegalBlockSizeException unless the data length is a
		// multiple of 16. The key must be 16, 24 or 32 bytes.
		Cipher cipher=Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, securekey);
		return cipher.doFinal(data);
	}

	//加密
	public static byte[] encodeAES(byte[] data,byte[] keys) throws Exception {
		SecretKeySpec securekey = new SecretKeySpec(keys, "AES");
		Cipher cipher=Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, securekey);
		return cipher.doFinal(data);
	}
}
