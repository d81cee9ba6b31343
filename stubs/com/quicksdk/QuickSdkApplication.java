package com.quicksdk;

import android.app.Application;

/**
 * Stand-in for the channel SDK's Application: the real one sets up the SDK; here it is a plain
 * Application.
 */
public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
