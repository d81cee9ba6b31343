package syrenix.studio.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import syrenix.studio.game.sdk.base.IGameSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the one game SDK that the Unity game calls, the application and plugin activity, the
 * values kept between calls, and reads the manifest's meta-data.
 */
public class SdkRoot {
	private static IGameSdk gameSdk;
	private static Application application;
	private static Activity pluginActivity;
	private static boolean disableChannelSDK = false;
	private static final Map<String, String> stringData = new HashMap<String, String>();
	private static final Map<String, Integer> i32Data = new HashMap<String, Integer>();

	public static void setGameSdk(IGameSdk sdk) {
		gameSdk = sdk;
	}

	public static IGameSdk getGameSdk() {
		return gameSdk;
	}

	public static void onInit(Application app) {
		application = app;
	}

	public static Application GetApplication() {
		return application;
	}

	public static void SetPluginActivity(Activity activity) {
		pluginActivity = activity;
	}

	public static Activity GetPluginActivity() {
		return pluginActivity;
	}

	public static String GetPackageName() {
		return application.getPackageName();
	}

	public static String GetApplicationMetaData(String key) {
		return GetApplicationMetaDataBefore(application, key);
	}

	/**
	 * The meta-data value as text, whatever type Android parsed it to; "" when it is absent.
	 */
	public static String GetApplicationMetaDataBefore(Context ctx, String key) {
		try {
			Bundle metaData = ctx.getPackageManager()
					.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (metaData != null && metaData.get(key) != null) {
				return metaData.get(key).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Android keeps a numeric value such as "1001" as an Integer; it comes back as text.
	 */
	public static String GetApplicationMetaDataIntBefore(Context ctx, String key) {
		return GetApplicationMetaDataBefore(ctx, key);
	}

	public static boolean IsDisableBuglyBefore(Context ctx) {
		return GetApplicationMetaDataBefore(ctx, "EnableBugly").equalsIgnoreCase("false");
	}

	public static boolean IsDisableChannelSDK() {
		return disableChannelSDK;
	}

	public static void SetDisableChannelSDK(boolean disable) {
		disableChannelSDK = disable;
	}

	public static void setStringData(String key, String value) {
		stringData.put(key, value);
	}

	/** "" when nothing was kept under the key. */
	public static String getStringData(String key) {
		String value = stringData.get(key);
		return value == null ? "" : value;
	}

	public static void setI32Data(String key, int value) {
		i32Data.put(key, value);
	}

	/** 0 when nothing was kept under the key. */
	public static int getI32Data(String key) {
		Integer value = i32Data.get(key);
		return value == null ? 0 : value;
	}
}
