package com.tellerel.gamesdk.listener;

/**
 * Answers of the account server, on the main thread.
 */
public interface RequestListener<T> {
	void onSuccess(T data);

	void error(String errMsg);
}
