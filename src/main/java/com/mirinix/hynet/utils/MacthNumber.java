package com.mirinix.hynet.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class MacthNumber {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number).matches();
    }
}
