package syrenix.studio.game.sdk.okhttp;

import java.util.Map;

public interface IHttpManager {
	/**
	 * Results arrive on a worker thread; onError always gets a message.
	 */
	interface Callback {
		void onRequest(IRequest request);

		void onResponse(String result);

		void onError(String error);
	}

	void asyncGet(String url, Map<String, String> params, Callback callback);
}
