/*
 * Static fields that hold the login session; KyzhManager.onCleanData() nulls all of them but
 * sdkConfig.
 */
package com.tellerel.gamesdk;

import com.tellerel.gamesdk.beans.SdkConfig;
import com.tellerel.gamesdk.beans.SmallBean;

/**
 * The login SDK's session.
 */
public class SdkData {
	public static String token;
	public static SmallBean.Data.Small_list smallAccount;
	public static String userFace;
	public static String petName;
	public static SdkConfig sdkConfig = new SdkConfig();
}
