/*
 * Declares what a game-facing SDK implementation provides: account, payment, monitoring and UI
 * operations that each take one paramsJson string, value getters and settings, plus Activity-style
 * lifecycle hooks for the host to forward.
 */
package syrenix.studio.game.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Map;

public interface IGameSdk {
	void initSdk();
	void login(String paramsJson);
	void logout();
	void exitSdk();
	void startExtraSdk(String paramsJson);
	void initExtraSDK(String paramsJson);
	void monitor(String paramsJson);
	void pay(String paramsJson);
	void payQuery(String paramsJson);
	void enterUI(String paramsJson);
	/**
	 * Unlike the JSON-string operations, getExtraValue selects its result by an int code and
	 * returns it as a String.
	 */
	String getExtraValue(int type);
	int GetCFChannel();
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	/**
	 * onResume through onRestoreInstanceState share names and parameters with Activity callbacks,
	 * so an Activity can pass each call on unchanged; onLoaded has no Activity counterpart.
	 */
	void onResume();
	void onPause();
	void onCreate();
	void onStop();
	void onRestart();
	void onStart();
	void onDestroy();
	void onConfigurationChanged(Configuration newConfig);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onBackPressed();
	void onSaveInstanceState(Bundle outState);
	void onNewIntent(Intent intent);
	void onRestoreInstanceState(Bundle savedInstanceState);
	void onLoaded();
	void SetJobConfig(String s);
	String GetDeviceID();
	boolean IsNeedIMEI();
	void callCertificationIntent();
	void OnUserAgreement();
	boolean isEnableLogout();
	String getPayType();
	Map<String, String> getPayOrderParams();
	void restartGame(Activity context);
	void setEnableFunc(String key, boolean value);
}
