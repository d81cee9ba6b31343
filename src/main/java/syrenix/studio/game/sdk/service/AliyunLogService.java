package syrenix.studio.game.sdk.service;

import android.text.TextUtils;
import android.util.Log;

import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.okhttp.IHttpManager;
import syrenix.studio.game.sdk.okhttp.IRequest;
import syrenix.studio.game.sdk.okhttp.OkhttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends logs to the Aliyun Log Service through its web tracking API, a GET on the logstore's
 * track URL, which meta-data "AliyunLogTrackUrl" gives
 * (http://PROJECT.ENDPOINT/logstores/LOGSTORE/track).
 */
public class AliyunLogService {
	public static final String Tag = "AliyunLogService";
	public static final String Meta_TrackUrl = "AliyunLogTrackUrl";
	private static final AliyunLogService baseService = new AliyunLogService();

	public static AliyunLogService GetBaseService() {
		return baseService;
	}

	public boolean isReady() {
		return !TextUtils.isEmpty(SdkRoot.GetApplicationMetaData(Meta_TrackUrl));
	}

	/**
	 * The fields go out as one log, off the UI thread; the result is only logged.
	 */
	public void putLogs(Map<String, String> fields) {
		Map<String, String> params = new HashMap<String, String>(fields);
		params.put("APIVersion", "0.6.0");
		new OkhttpManager().asyncGet(SdkRoot.GetApplicationMetaData(Meta_TrackUrl), params, new IHttpManager.Callback() {
			@Override
			public void onRequest(IRequest request) {
			}

			@Override
			public void onResponse(String result) {
				Log.i(Tag, "putLogs result=" + result);
			}

			@Override
			public void onError(String error) {
				Log.i(Tag, "putLogs error=" + error);
			}
		});
	}
}
