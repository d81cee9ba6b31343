package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK's pay result notifier.
 */
public interface PayNotifier {
    void onSuccess(String cpOrderID, String quickOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
