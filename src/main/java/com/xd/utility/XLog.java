/*
 * Logs debug and info messages under tag "XLog"; String.valueOf turns a null message into "null".
 */
package com.xd.utility;

import android.util.Log;

public final class XLog {
    private static final String Tag = "XLog";

    public static void d(String msg) {
        Log.d(Tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(Tag, String.valueOf(msg));
    }
}
