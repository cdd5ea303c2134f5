/*
 * Stand-in for the Alipay security SDK's external storage check.
 */
package lib.sdk.security.mobile.module.storage;

import android.os.Environment;

public class SdCardUtil {
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
