/*
 * Turns the two status bytes of a device reply into a user-facing message. The byte at index 14
 * selects an error group, and the byte at index 15 selects the specific error in that group. Each
 * known pair maps to a string resource fetched through the given Context. Any other pair falls
 * back to the generic error-code text followed by the hex of bytes 14 and 15.
 */
package com.draratro.jmd.ui.obd;

import android.content.Context;

import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;

public class ObdError {
    /**
     * Indexes 14 and 15 are read directly, so an array shorter than 16 bytes throws
     * ArrayIndexOutOfBoundsException. Every branch assigns a string, so the initial empty value is
     * never returned.
     */
    public static String returnObdError(byte[] bytes, Context mContext) {
        String errorCodeData = "";
        // Group bytes above 0x7F are negative as Java bytes. Those case labels must be cast to
        // byte to compile against a byte switch and to match the signed value; for example, 0x90
        // is 144 as an int but -112 as a byte.
        switch (bytes[14]) {
            case (byte) 0x90:
                switch (bytes[15]) {
                    case 01://1
                        errorCodeData = mContext.getString(R.string.obd_error_timeout);
                        break;
                    case 0x02://2
                        errorCodeData = mContext.getString(R.string.obd_error_return_data);
                        break;
                    case 0x03://3
                        errorCodeData = mContext.getString(R.string.obd_error_data_miss);

                        break;
                    default:
                        // A low byte not listed in this group falls back to the generic text plus
                        // the hex of both status bytes. For example, 0x90 followed by 0x04 ends up
                        // here.
                        errorCodeData = mContext.getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 14, 16));
                        break;

                }
                break;
            case (byte) 0xA0:
                switch (bytes[15]) {
                    case (byte) 0x01:// unknown system
                        errorCodeData = mContext.getString(R.string.obd_error_unknow_system);
                        break;
                    case 02:// no id
                        errorCodeData = mContext.getString(R.string.obd_error_no_id);

                        break;
                    case 03:// system login error
                        errorCodeData = mContext.getString(R.string.obd_error_login);

                        break;
                    case 0x04://system server no match
                        errorCodeData = mContext.getString(R.string.obd_error_no_match);

                        break;
                    case (byte) 0x05://remote match error
                        errorCodeData = mContext.getString(R.string.obd_error_remote_match_error);

                        break;
                    case (byte) 0x06://system key error
                        errorCodeData = mContext.getString(R.string.obd_error_key_error);

                        break;
                    case (byte) 0x07: // vin error
                        errorCodeData = mContext.getString(R.string.obd_error_vin_error);

                        break;
                    case (byte) 0x08: //system return data crc err
                        errorCodeData = mContext.getString(R.string.obd_error_data_crc);

                        break;
                    case 0x09://system no support the version
                        errorCodeData = mContext.getString(R.string.mqb_no_support_version);

                        break;
                    // The decimal labels 10 and 11 are the low bytes 0x0A and 0x0B.
                    case 10:// 系统返回无密钥
                        errorCodeData = mContext.getString(R.string.obd_error_no_key);

                        break;
                    case 11:// 系统写入密钥失败，数据错误
                        errorCodeData = mContext.getString(R.string.obd_error_wirte_key);
                        break;
                    default:
                        errorCodeData = mContext.getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 14, 16));
                        break;
                }
                break;
            case (byte) 0xB0:
                switch (bytes[15]) {
                    case 01://    1
                        errorCodeData = mContext.getString(R.string.obd_error_step);

                        break;
                    case 02://  2 read sgbm id error
                        errorCodeData = mContext.getString(R.string.obd_error_read_sgbmid);

                        break;
                    default:
                        errorCodeData = mContext.getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 14, 16));
                        break;

                }
                break;
            // In this group only low byte 0x00 has its own message, the same resource used for
            // 0x90 followed by 0x02. Any other low byte gets the generic hex text.
            case (byte) 0x7F:
                if (bytes[15] == 0x00) {
                    errorCodeData = mContext.getString(R.string.obd_error_return_data);
                } else {
                    errorCodeData = mContext.getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 14, 16));
                }
                break;
            // 0x80 also needs the cast, because as a byte it is -128.
            case (byte) 0x80:
                switch (bytes[15]) {
                    case 01://1:   fpga error
                        errorCodeData = mContext.getString(R.string.obd_error_fpga);

                        break;
                    case 02://2:   tf error
                        errorCodeData = mContext.getString(R.string.obd_error_tf);

                        break;
                    case 03://3: tf write error
                        errorCodeData = mContext.getString(R.string.obd_error_tf_w);

                        break;
                    case 04://4: mqb lincence error
                        errorCodeData = mContext.getString(R.string.obd_error_lincence);
                        break;
                    case 05://5: fpga switch to mqb failed
                        errorCodeData = mContext.getString(R.string.obd_error_switch);
                        break;
                    default:
                        errorCodeData = mContext.getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 14, 16));
                        break;

                }
                break;
            default:
                // An unknown group byte gets the generic text as well. For example, 0x12 followed
                // by 0x34 gives the do_error_code string followed by the hex of those two bytes.
                errorCodeData = mContext.getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 14, 16));
        }
        return errorCodeData;
    }
}
