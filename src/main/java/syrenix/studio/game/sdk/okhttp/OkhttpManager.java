/*
 * Adds each param to the URL's query, tells callback.onRequest about itself before sending, then
 * sends the GET through OkHttpUtility and hands the body, or the exception's text, to the
 * callback.
 */
package syrenix.studio.game.sdk.okhttp;

import com.xd.utility.OkHttpUtility;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * IHttpManager over OkHttpUtility: params, when given, are added to the URL's query.
 */
public class OkhttpManager implements IHttpManager, IRequest {
	@Override
	public void asyncGet(String url, Map<String, String> params, final Callback callback) {
		// HttpUrl.get throws IllegalArgumentException on a URL it cannot parse, before onRequest
		// runs.
		HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				builder.addQueryParameter(param.getKey(), param.getValue());
			}
		}
		callback.onRequest(this);
		OkHttpUtility.doAyncGet(builder.build().toString(), new OkHttpUtility.HttpListener() {
			@Override
			public void onHttpFailure(Exception exception) {
				// toString() is never null and names the exception class, so onError always gets a
				// message.
				callback.onError(exception.toString());
			}

			@Override
			public void onHttpResponse(String string) {
				callback.onResponse(string);
			}
		});
	}
}
