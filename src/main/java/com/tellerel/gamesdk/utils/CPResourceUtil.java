package com.tellerel.gamesdk.utils;

import android.content.Context;

import com.tellerel.gamesdk.init.KyzhManager;

/**
 * The SDK's resource ids, looked up by name in the host app's package.
 */
public class CPResourceUtil {
	public static int getLayoutId(String name) {
		return getIdentifier(name, "layout");
	}

	public static int getId(String name) {
		return getIdentifier(name, "id");
	}

	private static int getIdentifier(String name, String type) {
		Context ctx = KyzhManager.getInstance().getContext();
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}
}
