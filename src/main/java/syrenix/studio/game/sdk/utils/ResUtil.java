package syrenix.studio.game.sdk.utils;

import android.content.Context;

import com.xd.utility.ResUtility;

/**
 * Keeps one package's resource lookup from ResUtility until Clear(), so the next lookup reads the
 * package it is given.
 */
public class ResUtil {
	private static ResUtility.Res res;

	public static ResUtility.Res getResofR(Context context) {
		return getResofR(context.getPackageName());
	}

	public static ResUtility.Res getResofR(String packageName) {
		if (res == null) {
			res = ResUtility.get(packageName);
		}
		return res;
	}

	public static void Clear() {
		res = null;
	}
}
