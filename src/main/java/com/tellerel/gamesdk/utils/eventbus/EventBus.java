package com.tellerel.gamesdk.utils.eventbus;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each page's message, such as a navigation as JSON, to whoever shows the pages.
 */
public class EventBus {
	public interface Subscriber {
		void onEvent(String event);
	}

	private static final EventBus instance = new EventBus();
	private final List<Subscriber> subscribers = new ArrayList<Subscriber>();

	public static EventBus getInstance() {
		return instance;
	}

	public void register(Subscriber subscriber) {
		subscribers.add(subscriber);
	}

	public void unregister(Subscriber subscriber) {
		subscribers.remove(subscriber);
	}

	public void post(String event) {
		for (Subscriber subscriber : new ArrayList<Subscriber>(subscribers)) {
			subscriber.onEvent(event);
		}
	}
}
