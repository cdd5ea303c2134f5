package com.draratro.common.commonutils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.regex.Pattern;

public class FormatUtil {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    /**
     * The device's country as an upper-case ISO code ("CN"): the SIM's, else the locale's.
     */
    public static String getCountryZipCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager == null ? null : manager.getSimCountryIso();
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }
}
