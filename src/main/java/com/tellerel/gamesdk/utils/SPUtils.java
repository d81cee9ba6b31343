/*
 * Reads and writes the account token in private SharedPreferences "kyzh_sdk", reached through
 * KyzhManager's context, so KyzhManager.init() must run first; an absent token reads as "".
 */
package com.tellerel.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellerel.gamesdk.init.KyzhManager;

/**
 * The SDK's stored values, in SharedPreferences "kyzh_sdk".
 */
public class SPUtils {
	private static SharedPreferences prefs() {
		return KyzhManager.getInstance().getContext().getSharedPreferences("kyzh_sdk", Context.MODE_PRIVATE);
	}

	public static String getSPAccountToken() {
		return prefs().getString("account_token", "");
	}

	public static void setSPAccountToken(String token) {
		prefs().edit().putString("account_token", token).apply();
	}
}
