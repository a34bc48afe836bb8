package com.smart.mirrorer.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Maps a URL to a safe cache file name: the MD5 hex of the URL.
 */
public class CacheKeyUtil {
    public static String toFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }
}
