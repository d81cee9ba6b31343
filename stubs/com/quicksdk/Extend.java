/*
 * Support comes only from what a test sets; callFunction only logs and getChannelType is always 0,
 * where the channel SDK runs functions and names its channel.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's extensions: no function, parent channel or extra config unless
 * a test sets one.
 */
public class Extend {
    private static final Extend instance = new Extend();
    private final Map<Integer, Object[]> functions = new HashMap<Integer, Object[]>();
    private final Map<String, String> extrasConfig = new HashMap<String, String>();
    private int parentChannelType = 0;

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int funcType) {
        return functions.containsKey(funcType);
    }

    public void callFunction(Activity activity, int funcType) {
        Log.i("QuickSDK", "callFunction " + funcType);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        if (isFunctionSupported(funcType)) {
            callBack.onSuccess(functions.get(funcType));
        } else {
            callBack.onFailed("function not supported");
        }
    }

    public int getParentChannelType() {
        return parentChannelType;
    }

    public int getChannelType() {
        return 0;
    }

    public String getExtrasConfig(String key) {
        return extrasConfig.get(key);
    }

    /** Makes a function supported, answering with the given values. */
    public void setFunction(int funcType, Object... result) {
        functions.put(funcType, result);
    }

    public void setParentChannelType(int type) {
        parentChannelType = type;
    }

    public void setExtrasConfig(String key, String value) {
        extrasConfig.put(key, value);
    }
}
