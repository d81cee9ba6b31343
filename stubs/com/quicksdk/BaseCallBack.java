package com.quicksdk;

/**
 * Stand-in for the channel SDK's extension callback.
 */
public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
