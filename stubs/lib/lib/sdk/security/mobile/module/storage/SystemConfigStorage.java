/*
 * Stand-in for the Alipay security SDK's system-wide config: a config is the system property of
 * its name, else the file ".SystemConfig/<name>" on external storage.
 */
package lib.sdk.security.mobile.module.storage;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SystemConfigStorage {
    public static String read(String name) {
        String value = System.getProperty(name);
        if (value != null || !SdCardUtil.isAvailable()) {
            return value;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + name);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
