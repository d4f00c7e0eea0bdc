package com.mirinix.hynet.utils;

import com.mirinix.hynet.model.SignsModel;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The request signature of WebManager.
 */
public class SignsUtil {

    /**
     * Sorts the pairs by key, joins them as key1=value1&key2=value2 (a null value as empty) and
     * returns the lower-case hex MD5 of that UTF-8 text. The list itself is not reordered.
     */
    public static String getSignedParam(List<SignsModel> list) {
        List<SignsModel> sorted = new ArrayList<SignsModel>(list);
        Collections.sort(sorted, new Comparator<SignsModel>() {
            @Override
            public int compare(SignsModel a, SignsModel b) {
                return a.getKey().compareTo(b.getKey());
            }
        });
        StringBuilder text = new StringBuilder();
        for (SignsModel model : sorted) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(model.getKey()).append('=').append(model.getValue() == null ? "" : model.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
