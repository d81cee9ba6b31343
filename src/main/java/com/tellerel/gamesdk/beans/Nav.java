package com.tellerel.gamesdk.beans;

/**
 * Asks whoever shows the SDK's pages to go to the page with this code; posted as JSON.
 */
public class Nav {
	public String title;
	public String code;
	public boolean back;

	public static class NavBuilder {
		private final Nav nav = new Nav();

		public NavBuilder(String title, String code) {
			nav.title = title;
			nav.code = code;
		}

		/** Whether the new page offers a way back. */
		public NavBuilder setBack(boolean back) {
			nav.back = back;
			return this;
		}

		public Nav build() {
			return nav;
		}
	}
}
