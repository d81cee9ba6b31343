package com.xd.job.sp;

import android.content.Context;

/**
 * Keeps the application context that the job worker uses.
 */
public final class JobServiceHelper {
    private static Context context;

    public static void Init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}
