package com.tellerel.gamesdk.init;

import android.content.Context;

import com.tellerel.gamesdk.SdkData;
import com.tellerel.gamesdk.utils.SPUtils;

/**
 * The login SDK's start: keeps the application context that its helpers use.
 */
public class KyzhManager {
	private static final KyzhManager instance = new KyzhManager();
	private Context context;

	public static KyzhManager getInstance() {
		return instance;
	}

	public void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}

	/** Clears the kept login: the session and the stored token. */
	public void onCleanData() {
		SdkData.token = null;
		SdkData.smallAccount = null;
		SdkData.userFace = null;
		SdkData.petName = null;
		SPUtils.setSPAccountToken("");
	}
}
