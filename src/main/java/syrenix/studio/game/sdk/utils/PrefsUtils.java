/*
 * Reads and writes string values in a named private SharedPreferences file. Get and Set use the
 * Application that SdkRoot.onInit() kept, so they need it to have run; the WithContext forms work
 * earlier with any context.
 */
package syrenix.studio.game.sdk.utils;

import android.content.Context;

import syrenix.studio.game.sdk.SdkRoot;

/**
 * Text values in the SharedPreferences file named db; "" when a key is absent.
 */
public class PrefsUtils {
	public static String Get(String db, String key) {
		return GetWithContext(SdkRoot.GetApplication(), db, key);
	}

	public static void Set(String db, String key, String value) {
		SetWithContext(SdkRoot.GetApplication(), db, key, value);
	}

	public static String GetWithContext(Context ctx, String db, String key) {
		return ctx.getSharedPreferences(db, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void SetWithContext(Context ctx, String db, String key, String value) {
		// apply() updates memory at once and writes to disk in the background.
		ctx.getSharedPreferences(db, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
