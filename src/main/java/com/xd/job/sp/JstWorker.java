/*
 * Fetches text with an async GET and stores the body, unparsed, in private SharedPreferences
 * "jst_worker" under "config", replacing any earlier value. A failure is only logged and leaves
 * the stored value as it was. The store uses JobServiceHelper's context, so
 * JobServiceHelper.Init() must have run before an answer arrives.
 */
package com.xd.job.sp;

import android.content.Context;

import com.xd.utility.OkHttpUtility;
import com.xd.utility.XLog;

/**
 * Fetches the game's job config and keeps it in SharedPreferences "jst_worker" under "config".
 */
public final class JstWorker {
    public static final String Prefs = "jst_worker";
    public static final String Key_Config = "config";
    private static final JstWorker instance = new JstWorker();

    public static JstWorker getInstance() {
        return instance;
    }

    public void startWork(String url) {
        OkHttpUtility.doAyncGet(url, new OkHttpUtility.HttpListener() {
            @Override
            public void onHttpFailure(Exception exception) {
                XLog.i("job config failed: " + exception);
            }

            @Override
            public void onHttpResponse(String string) {
                JobServiceHelper.getContext().getSharedPreferences(Prefs, Context.MODE_PRIVATE)
                        .edit().putString(Key_Config, string).apply();
            }
        });
    }
}
