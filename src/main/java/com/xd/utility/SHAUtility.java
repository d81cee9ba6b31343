/*
 * Computes the SHA-1 digest of a file's contents, reading it in 8 KiB chunks and returning the
 * 20-byte result as converted by CommUtility.bytes2Hex.
 */
package com.xd.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public final class SHAUtility {
    private static final String Tag = "SHAUtility";

    public static String get(File file) {
        String sha = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8 * 1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, length);
            }
            sha = CommUtility.bytes2Hex(messageDigest.digest());
        } catch (Exception exception) {
            // Any failure, such as a missing or unreadable file, is printed and leaves sha null;
            // the finally block closes the stream whether or not hashing succeeded.
            exception.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return sha;
    }
}
