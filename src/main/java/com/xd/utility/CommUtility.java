/*
 * Turns a byte array into hex text.
 */
package com.xd.utility;

public final class CommUtility {
    /**
     * Lower-case hex, two digits a byte.
     */
    public static String bytes2Hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking gives 0..255, so byte -1 prints "ff" instead of a sign-extended "ffffffff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
