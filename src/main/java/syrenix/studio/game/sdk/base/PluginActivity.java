/*
 * Forwards each lifecycle, result and intent callback of the Unity activity to the game SDK held
 * in SdkRoot, each time after the super call. onCreate fixes the order: the activity is stored in
 * SdkRoot, the setGameSdk() hook lets a subclass register its SDK, and only then is the SDK's
 * onCreate called. Permission requests are opt-in through NeedHandlePermission() and
 * GetExtPermissions().
 */
package syrenix.studio.game.sdk.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import syrenix.studio.game.sdk.SdkRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activity: registers the game SDK through setGameSdk() and forwards each Activity
 * callback to it, one to one.
 */
public class PluginActivity extends UnityPlayerActivity {
	/**
	 * Permissions a subclass adds; GetExtPermissions() returns this list unless overridden.
	 */
	protected List<String> extPermissions = new ArrayList<String>();

	/**
	 * Returning false skips the permission request in onCreate.
	 */
	public boolean NeedHandlePermission() {
		return false;
	}

	/**
	 * Subclasses override this to call SdkRoot.setGameSdk(); every forward below dereferences
	 * getGameSdk(), so an SDK must be registered here.
	 */
	public void setGameSdk() {
	}

	public List<String> GetExtPermissions() {
		return extPermissions;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkRoot.SetPluginActivity(this);
		setGameSdk();
		// Runs after registration, so the SDK's onCreate already finds the plugin activity in
		// SdkRoot.
		SdkRoot.getGameSdk().onCreate();
		if (NeedHandlePermission()) {
			List<String> permissions = GetExtPermissions();
			// Request code 1; the answer comes back through onRequestPermissionsResult, which
			// passes it on to the SDK.
			requestPermissions(permissions.toArray(new String[0]), 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		SdkRoot.getGameSdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkRoot.getGameSdk().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SdkRoot.getGameSdk().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkRoot.getGameSdk().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkRoot.getGameSdk().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SdkRoot.getGameSdk().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkRoot.getGameSdk().onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SdkRoot.getGameSdk().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SdkRoot.getGameSdk().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The SDK hears of the back press only after the activity's own handling has run.
		SdkRoot.getGameSdk().onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SdkRoot.getGameSdk().onSaveInstanceState(outState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SdkRoot.getGameSdk().onNewIntent(intent);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SdkRoot.getGameSdk().onRestoreInstanceState(savedInstanceState);
	}
}
