/*
 * Parses a scanned code string into a ReplyQcodeData. It checks the fixed text header, turns the
 * remaining hex into bytes, and decrypts every 16-byte block in place with Tools.discodeAES and
 * the key below. It then slices the first 128 decrypted bytes into a device id, a chip id and
 * eight data fields. Each failed check returns at once with only a negative error code set;
 * success sets "0" and fills every field with uppercase hex.
 */
package com.ralvelix.smartcard.ui.scan;

/**
 * Code字符串 = "jygcdecode" + 16进制保存的加密数据<br>
 * 去掉Code的"jygcdecode"头, 内容按16字节分块进行AES128 ECB方式解密
 */
public class QcodeData_API_RestController {

    /**
     * Sixteen bytes, the length SecretKeySpec accepts for AES-128 in Tools.discodeAES.
     */
    public final static byte[] key = {0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0};

    public final static String qcodeHeadString = "jygcdecode";

    /**
     * 输入是 头文件  + 加密数据
     */
    public static ReplyQcodeData inputPost(String inputString) {
        ReplyQcodeData reply = new ReplyQcodeData();
        int headIndex = inputString.indexOf(qcodeHeadString);
        // indexOf gives -1 when the header is absent, so a header found at index 3 and no header
        // at all both yield "-4".
        if (headIndex != 0) {// 格式不对
            reply.setErrocode("-4");
            return reply;
        }
        String datastr = inputString.substring(qcodeHeadString.length(), inputString.length());

        // An odd count would leave a dangling digit that HexStringToArray drops; non-hex
        // characters make BigInteger throw NumberFormatException, which this method does not
        // catch.
        if (datastr.length() % 2 != 0) {
            reply.setErrocode("-3");
            return reply;
        }
        byte[] qcodeData = Tools.HexStringToArray(datastr);
        if (qcodeData.length % 16 != 0) {
            reply.setErrocode("-2");
            return reply;
        }
        // The layout below reads bytes 0 to 127, so at least eight blocks (256 hex characters
        // after the header) are required; extra blocks are decrypted but never read.
        if (qcodeData.length < 128) {
            reply.setErrocode("-2");
            return reply;
        }
        // Success is recorded before decryption; a block whose decryption throws is only logged
        // and copied back still encrypted, and the code stays "0".
        reply.setErrocode("0");
        byte[] key1 = key;
        byte[] input = new byte[16];
        for (int i = 0; i < qcodeData.length / 16; i++) {
            System.arraycopy(qcodeData, i * 16, input, 0, 16);
            try {
                // discodeAES returns a fresh array, which then becomes the buffer the next block
                // is copied into.
                input = Tools.discodeAES(input, key1);
            } catch (Exception e1) {

                e1.printStackTrace();
            }
            System.arraycopy(input, 0, qcodeData, i * 16, 16);
        }
        byte[] qcodeDataInfo = qcodeData;
        byte[] deviceIdByte = new byte[12];
        byte[] chipIdByte = new byte[4];

        byte[] codeByte1 = new byte[14];
        byte[] codeByte2 = new byte[14];
        byte[] codeByte3 = new byte[14];
        byte[] codeByte4 = new byte[14];
        byte[] codeByte5 = new byte[14];
        byte[] codeByte6 = new byte[14];
        byte[] codeByte7 = new byte[14];
        byte[] codeByte8 = new byte[14];

        // Layout: bytes 0-11 device id, 12-15 chip id, then eight 14-byte records at offsets 16,
        // 30, ..., 114, ending at 16 + 8*14 = 128.
        System.arraycopy(qcodeDataInfo, 0, deviceIdByte, 0, 12);
        System.arraycopy(qcodeDataInfo, 12, chipIdByte, 0, 4);

        System.arraycopy(qcodeDataInfo, 16, codeByte1, 0, 14);
        System.arraycopy(qcodeDataInfo, 30, codeByte2, 0, 14);
        System.arraycopy(qcodeDataInfo, 44, codeByte3, 0, 14);
        System.arraycopy(qcodeDataInfo, 58, codeByte4, 0, 14);

        System.arraycopy(qcodeDataInfo, 72, codeByte5, 0, 14);
        System.arraycopy(qcodeDataInfo, 86, codeByte6, 0, 14);
        System.arraycopy(qcodeDataInfo, 100, codeByte7, 0, 14);
        System.arraycopy(qcodeDataInfo, 114, codeByte8, 0, 14);

        reply.setDeviceId(Tools.ArrayByteToHexString(deviceIdByte));
        reply.setChipId(Tools.ArrayByteToHexString(chipIdByte));

        String data_temp = Tools.ArrayByteToHexString(codeByte1);
        // Each record is 28 hex characters; this keeps characters 0-14 and 16-26 and drops
        // character 15 and the last one, so every rawData is 26 characters long.
        reply.setRawData1(data_temp.substring(0, 15) + data_temp.substring(16, 16 + 11));

        data_temp = Tools.ArrayByteToHexString(codeByte2);
        reply.setRawData2(data_temp.substring(0, 15) + data_temp.substring(16, 16 + 11));

        data_temp = Tools.ArrayByteToHexString(codeByte3);
        reply.setRawData3(data_temp.substring(0, 15) + data_temp.substring(16, 16 + 11));

        data_temp = Tools.ArrayByteToHexString(codeByte4);
        reply.setRawData4(data_temp.substring(0, 15) + data_temp.substring(16, 16 + 11));

        data_temp = Tools.ArrayByteToHexString(codeByte5);
        reply.setRawData5(data_temp.substring(0, 15) + data_temp.substring(16, 16 + 11));

        data_temp = Tools.ArrayByteToHexString(codeByte6);
        reply.setRawData6(data_temp.substring(0, 15) + data_temp.substring(16, 16 + 11));

        data_temp = Tools.ArrayByteToHexString(codeByte7);
        reply.setRawData7(data_temp.substring(0, 15) + data_temp.substring(16, 16 + 11));

        data_temp = Tools.ArrayByteToHexString(codeByte8);
        reply.setRawData8(data_temp.substring(0, 15) + data_temp.substring(16, 16 + 11));

        return reply;
    }

}
