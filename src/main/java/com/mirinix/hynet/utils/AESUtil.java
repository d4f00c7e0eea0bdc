/*
 * Encrypts and decrypts strings with AES in CBC mode, using a fixed key and IV declared inside
 * each method and carrying ciphertext as Base64 text. AESEncode turns UTF-8 text into Base64
 * ciphertext, and AESDecrypt reverses it. Both catch any exception, print its stack trace and
 * return null, so callers must handle a null result.
 */
package com.mirinix.hynet.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * 加密
     */
    public static String AESEncode(String str) {
        String key = "REPLACE_WITH_KEY";//此处使用AES-128-CBC加密模式，key需要为16位。
        String iv = "REPLACE_WITH_IV_";//iv偏移量
        String encodedStr = null;
        Cipher cipher;
        try {
            // The key bytes come from the platform default charset. AES accepts only 16, 24 or 32
            // byte keys and a 16 byte IV; any other length makes init throw, and the method then
            // returns null.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            // A null str throws inside the try block, so the method returns null rather than
            // propagating the error.
            byte[] encrypted = cipher.doFinal(str.getBytes("utf-8"));
            // Base64.DEFAULT breaks the output into lines of 76 characters, and AESDecrypt decodes
            // that same form.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedStr;
    }

    /**
     * 解密
     */
    public static String AESDecrypt(String str) {
        String key = "REPLACE_WITH_KEY";//此处使用AES-128-CBC加密模式，key需要为16位。
        String iv = "REPLACE_WITH_IV_";//iv偏移量
        byte[]  srcBuff = null;
        Cipher cipher;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            srcBuff = cipher.doFinal(Base64.decode(str, Base64.DEFAULT));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // trim strips leading and trailing whitespace and control characters from the plaintext,
        // so any such characters in the original text are not restored.
        return null == srcBuff ? null : new String(srcBuff).trim();
    }
}
