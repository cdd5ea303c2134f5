/*
 * Stand-in for the Alipay security SDK's string helper.
 */
package lib.sdk.security.mobile.module.common;

public class StringUtil {
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
