/*
 * Computes MD5 digests of a file's contents or of a string's UTF-8 bytes, passing the 16-byte
 * digest through CommUtility.bytes2Hex and returning null if anything fails.
 */
package com.xd.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public final class MD5Utility {
    private static final String Tag = "MD5Utility";

    public static String get(File file) {
        String md5 = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8 * 1024];
            int length;
            // Streams the file in 8 KiB chunks, so large files need no more memory than the
            // buffer; read returns -1 at end of file, which ends the loop.
            while ((length = fis.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, length);
            }
            md5 = CommUtility.bytes2Hex(messageDigest.digest());
        } catch (Exception exception) {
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
        return md5;
    }

    public static String get(String string) {
        String md5 = null;
        try {
            byte[] bytes;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // A fixed UTF-8 encoding keeps the digest independent of the platform's default
            // charset; a null string throws inside the try and yields null.
            bytes = string.getBytes("UTF-8");
            md5 = CommUtility.bytes2Hex(messageDigest.digest(bytes));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return md5;
    }
}
