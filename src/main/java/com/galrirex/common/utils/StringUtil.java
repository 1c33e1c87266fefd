/*
 * Hex-encodes the MD5 digest of a string's bytes in the platform default charset, giving 32
 * lowercase hex characters. Null or empty input, or a missing MD5 provider, yields an empty
 * string.
 */
package com.galrirex.common.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {
    //MD5
    public static String md5(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md5Bytes = md5.digest(input.getBytes());
            String hash = "";
            for (byte b : md5Bytes) {
                // Masking turns a signed byte into 0..255, and one-digit results get a leading
                // zero: byte -1 becomes "ff", and byte 10 becomes "0a".
                int i = b & 0xff;
                String tmp = Integer.toHexString(i);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                hash += tmp;
            }
            return hash;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
