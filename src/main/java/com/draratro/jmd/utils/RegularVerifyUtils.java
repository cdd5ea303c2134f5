package com.draratro.jmd.utils;

import java.util.regex.Pattern;

/**
 * Checks of what a user types as account name and password.
 */
public class RegularVerifyUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PHONE = Pattern.compile("^\\+?\\d{6,15}$");
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z][A-Za-z0-9_]*$");
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,20}$");

    /** 1 for an e-mail address, 2 for a phone number, 0 for neither. */
    public static int accountType(String s) {
        if (s == null) {
            return 0;
        }
        if (EMAIL.matcher(s).matches()) {
            return 1;
        }
        return PHONE.matcher(s).matches() ? 2 : 0;
    }

    /** A login name of the older kind: a letter, then letters, digits or '_'. */
    public static boolean checkAccout(String s) {
        return s != null && ACCOUNT.matcher(s).matches();
    }

    /** 6 to 20 visible ASCII characters, no spaces. */
    public static boolean isPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }
}
