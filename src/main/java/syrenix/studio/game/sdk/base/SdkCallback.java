package syrenix.studio.game.sdk.base;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends each result to the Unity game as JSON: callbackType names the call, code is one of
 * Constant's CODE_* values and smsg the message.
 */
public class SdkCallback {
	public static final String GameObject = "SdkManager";
	public static final String GameMethod = "OnSdkCallback";

	public static void doInitSdkCallback(int code, String msg) {
		send("initSdk", code, msg);
	}

	public static void doLoginCallback(int code, String msg) {
		send("login", code, msg);
	}

	public static void doLogoutCallback(int code, String msg) {
		send("logout", code, msg);
	}

	public static void doPayCallback(int code, String msg) {
		send("pay", code, msg);
	}

	public static void doEnterUICallback(int code, String msg) {
		send("enterUI", code, msg);
	}

	public static void doExitSdkCallback(int code, String msg) {
		send("exitSdk", code, msg);
	}

	/** Hands the game's own pay command back to it instead of paying through the channel. */
	public static void doCallGoto(String payCmd) {
		send(Constant.TAG_PayCmd, Constant.CODE_Success, payCmd);
	}

	private static void send(String callbackType, int code, String msg) {
		JSONObject json = new JSONObject();
		try {
			json.put(Constant.JSON_TAG_CallbackType, callbackType);
			json.put(Constant.Tag_Code, code);
			json.put(Constant.Tag_Msg, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UnityPlayer.UnitySendMessage(GameObject, GameMethod, json.toString());
	}
}
