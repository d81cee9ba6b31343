package com.tellerel.gamesdk.beans;

import java.util.ArrayList;

/**
 * The account server's answer to the sub-account list: code 200 carries data, any other code a
 * message in msg.
 */
public class SmallBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public String pet_name;
		public String face;
		public ArrayList<Small_list> small_list;

		public String getPet_name() {
			return pet_name;
		}

		public String getFace() {
			return face;
		}

		public ArrayList<Small_list> getSmall_list() {
			return small_list;
		}

		public static class Small_list {
			public String user_name;
			public int is_login;

			public String getUser_name() {
				return user_name;
			}

			/** 1 for the sub-account that is logged in. */
			public int getIs_login() {
				return is_login;
			}
		}
	}
}
