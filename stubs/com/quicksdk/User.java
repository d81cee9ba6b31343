package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's account service: signs in this device's local guest, with a new
 * token each time, once init has succeeded.
 */
public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().isInited()) {
            QuickSDK.getInstance().getLoginNotifier().onFailed("not initialised", "User.login");
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("quicksdk_guest", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = "guest" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L);
            prefs.edit().putString("uid", uid).apply();
        }
        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid, "guest", UUID.randomUUID().toString()));
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        // Only logs in this stub; the channel SDK reports the role to the channel.
        Log.i("QuickSDK", "setGameRoleInfo create=" + isCreateRole + " " + roleInfo);
    }
}
