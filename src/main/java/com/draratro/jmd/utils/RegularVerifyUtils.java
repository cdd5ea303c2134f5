package com.draratro.jmd.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the account and password fields hold.
 */
public class RegularVerifyUtils {
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");

    /** 1: a phone number, 2: a mail address, 0: neither. */
    public static int accountType(String account) {
        if (PHONE.matcher(account).matches()) {
            return 1;
        }
        return EMAIL.matcher(account).matches() ? 2 : 0;
    }

    /** An account name: neither a phone number nor a mail address. */
    public static boolean checkAccout(String account) {
        return account != null && !account.isEmpty() && accountType(account) == 0 && !account.contains("@");
    }

    /** 6 to 20 characters without spaces. */
    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
