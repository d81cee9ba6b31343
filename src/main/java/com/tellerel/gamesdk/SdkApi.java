/*
 * Posts the session token as a form to the account server's /small/list and hands the parsed
 * sub-account list to a RequestListener. The base URL comes from application meta-data read
 * through KyzhManager's context, so KyzhManager.init() must run first. Every HTTP result is posted
 * to the main thread before the listener sees it.
 */
package com.tellerel.gamesdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tellerel.gamesdk.beans.SmallBean;
import com.tellerel.gamesdk.init.KyzhManager;
import com.tellerel.gamesdk.listener.RequestListener;
import com.xd.utility.OkHttpUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * The account server's calls, at the base URL that meta-data "KyzhApiUrl" gives.
 */
public class SdkApi {
	public static final String Meta_ApiUrl = "KyzhApiUrl";

	/** Posts the token to BASE/small/list; the answer comes on the main thread. */
	public static void getSmallList(final RequestListener<SmallBean.Data> listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		Map<String, String> params = new HashMap<String, String>();
		// A null token is still sent, as an empty value.
		params.put("token", SdkData.token == null ? "" : SdkData.token);
		String url;
		try {
			Context ctx = KyzhManager.getInstance().getContext();
			url = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString(Meta_ApiUrl) + "/small/list";
		} catch (PackageManager.NameNotFoundException e) {
			// This error reaches the listener at once on the caller's thread, not through the main
			// handler.
			listener.error(e.getMessage());
			return;
		}
		OkHttpUtility.doAyncPost(url, params, new OkHttpUtility.HttpListener() {
			@Override
			public void onHttpFailure(final Exception exception) {
				main.post(new Runnable() {
					@Override
					public void run() {
						listener.error(String.valueOf(exception.getMessage()));
					}
				});
			}

			@Override
			public void onHttpResponse(String string) {
				SmallBean bean = null;
				try {
					bean = new Gson().fromJson(string, SmallBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// bean is assigned twice, so it is copied to a final local for the Runnable to
				// capture.
				final SmallBean answer = bean;
				main.post(new Runnable() {
					@Override
					public void run() {
						// A parse failure gives "bad answer"; any code other than 200, or 200 with
						// no data, passes msg on, which may be null.
						if (answer == null) {
							listener.error("bad answer");
						} else if (answer.code != 200 || answer.data == null) {
							listener.error(answer.msg);
						} else {
							listener.onSuccess(answer.data);
						}
					}
				});
			}
		});
	}
}
