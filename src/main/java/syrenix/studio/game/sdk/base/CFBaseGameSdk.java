/*
 * Bridges Unity calls to a channel SDK. Each public action, such as initSdk, login, pay or
 * enterUI, posts a Runnable to the UI thread of UnityPlayer.currentActivity and copies its JSON
 * parameters into SdkRoot's key-value store. Unless SdkRoot reports the channel SDK as disabled,
 * it then calls a protected do* hook, which here only logs or does nothing, so a subclass supplies
 * the channel behaviour. Results and failures go back through SdkCallback with Constant codes.
 * onCreate also starts a chain of fading splash views, which are removed only after the chain has
 * ended and onLoaded has reported Unity ready.
 */
package syrenix.studio.game.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.unity3d.player.UnityPlayer;
import com.xd.job.sp.JstWorker;

import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.service.AliyunLogService;
import syrenix.studio.game.sdk.utils.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CFBaseGameSdk implements IGameSdk {
	
	public static final String Tag = "CFBaseGameSdk";

	public boolean mRepeatCreate = false;

	/**
	 * Reads the forceQuit application meta-data and returns true only when it equals "Strue"
	 * ignoring case; a missing or empty value gives false.
	 */
	public boolean IsForceQuit()
	{
		String quitGame = SdkRoot.GetApplicationMetaData("forceQuit");
		Log.i(Tag,"forceQuit="+quitGame);
		return (quitGame!=null && quitGame.length()>0 && quitGame.equalsIgnoreCase("Strue"));
	}

	public CFBaseGameSdk()
	{
	}
	
	@Override
	public void SetJobConfig(String url) {
		JstWorker.getInstance().startWork(url);
	}
	
	public void onStart() {
	}

	@Override
	public void onLoaded() {
		isUnityLoaded = true;
		Log.i(Tag,"OnUnityLoaded");
		removeSplash();
	}	
	

	@Override
	public void onCreate() {
		// The default entries must be queued before OnAddSplashView runs, or the empty list ends
		// the splash at once; entries added earlier through AddSplashResName are shown before
		// these.
		AddDefaultSplashView();
		OnAddSplashView();
	}
	
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onDestroy() {

	}

	public void setEnableFunc(String enableId, boolean isEnable) {
	}

	/**
	 * Drops the first character of the CFChannel meta-data and parses the rest, e.g. "C12" gives
	 * 12; a missing value gives 0, and a non-numeric remainder throws NumberFormatException, which
	 * is caught so 0 is returned.
	 */
	public int GetCFChannel() {
		int ret = 0;
		try {
			String cf = SdkRoot
					.GetApplicationMetaData("CFChannel");
			if (!TextUtils.isEmpty(cf)) {
				ret = Integer.parseInt(cf.substring(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public void initSdk() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					// When the channel SDK is disabled, success is reported straight away with no
					// channel call; an exception from doInitSdk is reported as CODE_Error with its
					// message.
					if(!SdkRoot.IsDisableChannelSDK())
					{
						doInitSdk();
					}
					else
					{
						SdkCallback.doInitSdkCallback(Constant.CODE_Success, "Init DS");
					}
				} catch (Exception e) {
					SdkCallback.doInitSdkCallback(Constant.CODE_Error,
							"初始化失败:" + e.getMessage());
				}
			}
		});
	}

	public void login(final String params) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(params);
					// loginType defaults to 2 when absent and is stored in SdkRoot before doLogin
					// runs, so the hook can read it there.
					int loginType = jsonObject.optInt("loginType", 2);
					SdkRoot.setI32Data("loginType", loginType);
					if(!SdkRoot.IsDisableChannelSDK())
					{
						doLogin();
					}
				} catch (Exception e) {
					SdkCallback.doLoginCallback(Constant.CODE_Error,
							"登录失败:" + e.getMessage());
				}
			}
		});
	}
	

	public void logout() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if(!SdkRoot.IsDisableChannelSDK())
					{
					doLogout();
					}
					else
					{
						SdkCallback.doLogoutCallback(Constant.CODE_Success, "Logout DS");
					}
				} catch (Exception e) {
					SdkCallback.doLogoutCallback(Constant.CODE_Error,
							"登出失败:" + e.getMessage());
				}

			}
		});
	}

	public void monitor(final String params) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(params);
					// getString throws JSONException when eventId is absent, and parseInt throws
					// on a non-numeric id; both land in the catch, which only prints the trace, so
					// doMonitor is not called and no callback is sent.
					String strEventId = jsonObject.getString("eventId");
					int eventId = 0;
					if (strEventId != null && strEventId.length() > 0) {
						eventId = Integer.parseInt(strEventId);
					}
					String P1 = jsonObject.optString("P1");
					String P2 = jsonObject.optString("P2");
					String P3 = jsonObject.optString("P3");
					String P4 = jsonObject.optString("P4");
					String P5 = jsonObject.optString("P5");
					// values stays null when P1 to P5 are all empty or absent, so doMonitor can
					// receive null; e.g. {"eventId":"7","P2":"x"} gives doMonitor(7, {P2=x}).
					Map<String, String> values = null;
					if (P1 != null && P1.length() > 0) {
						if (values == null) {
							values = new HashMap<String, String>();
						}
						values.put("P1", P1);
					}
					if (P2 != null && P2.length() > 0) {
						if (values == null) {
							values = new HashMap<String, String>();
						}
						values.put("P2", P2);
					}
					if (P3 != null && P3.length() > 0) {
						if (values == null) {
							values = new HashMap<String, String>();
						}
						values.put("P3", P3);
					}
					if (P4 != null && P4.length() > 0) {
						if (values == null) {
							values = new HashMap<String, String>();
						}
						values.put("P4", P4);
					}
					if (P5 != null && P5.length() > 0) {
						if (values == null) {
							values = new HashMap<String, String>();
						}
						values.put("P5", P5);
					}
					if(!SdkRoot.IsDisableChannelSDK())
					{
						doMonitor(eventId, values);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	public void restartGame(Activity context) {
	}

	public void pay(final String params) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
					// Every JSON value is read as a String; an empty params string makes Gson
					// return null, so keySet throws and the catch reports CODE_Error.
					Map<String, String> payParams = gson.fromJson(params, new TypeToken<Map<String, String>>(){}.getType());
					// Each key except code and code_msg, compared ignoring case, is copied into
					// SdkRoot's string data before any channel call.
					Iterator<String> keys = payParams.keySet().iterator();
					String k;
					while (keys.hasNext()) {
						k = keys.next();
						if (!k.equalsIgnoreCase("code")
								&& !k.equalsIgnoreCase("code_msg")) {
							Log.i(Tag,"params["+k+"]="+payParams.get(k));
							SdkRoot.setStringData(k, payParams.get(k));
						}
					}
					// payCmd is read back after the copy, so a non-empty payCmd in params sends
					// the call to SdkCallback.doCallGoto and doPay is skipped; this branch runs
					// even when the channel SDK is disabled.
					String payCmd = SdkRoot.getStringData("payCmd");
					if (!TextUtils.isEmpty(payCmd)) {
						SdkCallback.doCallGoto(payCmd);
					} else {
						if(!SdkRoot.IsDisableChannelSDK())
						{
							doPay();
						}
					}
				} catch (Exception e) {
					SdkCallback.doPayCallback(Constant.CODE_Error, "支付失败:"
							+ e.getMessage());
				}
			}
		});
	}

	public void payQuery(String order) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					// Runs without the IsDisableChannelSDK check, and a failure is reported
					// through the pay callback.
					doPayQuery();
				} catch (Exception e) {
					SdkCallback.doPayCallback(Constant.CODE_Error,
							"支付查询:" + e.getMessage());
				}
			}
		});
	}

	public Map<String, String> getPayOrderParams() {
		return null;
	}
	
    public String getPayType()
    {
    	return null;
    }

	public boolean IsNeedIMEI()
	{
		return false;
	}
	
	public String GetDeviceID()
	{
		return null;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}


	
	protected void doInitSdk() {
		Log.i(Tag,"===>doInit");
	}

	protected void doLogin() {
		Log.i(Tag,"===>doLogin");
	}

	protected void doLogout() {
	}	
	
	protected void doMonitor(int eventId, Map<String, String> values) {
		Log.i(Tag,"===>doMonitor");
	}

	@Override
	public void callCertificationIntent() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Only forwards to the hook on the UI thread; there is no disabled check and no
				// error callback here.
				doCallCertificationIntent();
			}
		});
	}
	
	protected void doCallCertificationIntent()
	{
		
	}

	protected void doEnterUI(int uiType)
	{
		
	}
	
	protected void doPay() {
		Log.i(Tag,"===>doPay");
	}

	protected void doPayQuery() {
		Log.i(Tag,"===>doPayQuery");
	}	

	@Override
	public void OnUserAgreement() {
		
	}	

	@Override
	public void enterUI(final String params) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(params);
					// getInt throws when uiType is absent, and the JSONException catch reports
					// this as an enterUI error.
					int uiType = jsonObject.getInt("uiType");
					switch (uiType) {
					case Constant.EnterUIType_Log:
						int logType = jsonObject.optInt("logType", Constant.Tag_LogType_Login);
						String userId = jsonObject.optString("userId", "");
						String roleName = jsonObject.optString("roleName", "");
						String playerLevel = jsonObject.optString("playerLevel", "");
						String serverId = jsonObject.optString("serverId", "");
						String serverName = jsonObject.optString("serverName", "");
						String roleCTime = jsonObject.optString("roleCTime", "");
						String money = jsonObject.optString("money", "");
						String gold = jsonObject.optString("gold", "");
						String vipLevel = jsonObject.optString("vipLevel", "");
						String partyName = jsonObject.optString("partyName", "");

						// logType is always stored, defaulting to Constant.Tag_LogType_Login, but
						// each role field is stored only when non-empty, so an empty or missing
						// field does not overwrite what SdkRoot holds.
						SdkRoot.setI32Data("logType", logType);
						if(!TextUtils.isEmpty(userId))
						{
							SdkRoot.setStringData("userId", userId);
						}
						if(!TextUtils.isEmpty(roleName)){
							SdkRoot.setStringData("roleName", roleName);
						}
						if(!TextUtils.isEmpty(playerLevel)){
							SdkRoot.setStringData("playerLevel", playerLevel);
						}
						if(!TextUtils.isEmpty(serverId)){
							SdkRoot.setStringData("serverId", serverId);
						}
						if(!TextUtils.isEmpty(serverName)){
							SdkRoot.setStringData("serverName", serverName);
						}
						if(!TextUtils.isEmpty(roleCTime)){
							SdkRoot.setStringData("roleCTime", roleCTime);
						}
						if(!TextUtils.isEmpty(money)){
							SdkRoot.setStringData("money", money);
						}
						if(!TextUtils.isEmpty(gold)){
							SdkRoot.setStringData("gold", gold);
						}
						if(!TextUtils.isEmpty(vipLevel)){
							SdkRoot.setStringData("vipLevel", vipLevel);
						}
						if(!TextUtils.isEmpty(partyName)){
							SdkRoot.setStringData("partyName", partyName);
						}
						
						break;
					case Constant.EnterUIType_EnableFunc:
						// Boolean.parseBoolean yields true only for "true" in any case, so any
						// other non-empty DisableSdk value sets the disabled flag to false; an
						// empty value leaves the flag untouched.
						String DisableSdk = jsonObject.optString("DisableSdk", "");
						if(!TextUtils.isEmpty(DisableSdk))
						{
							SdkRoot.SetDisableChannelSDK(Boolean.parseBoolean(DisableSdk));
						}
						String Push = jsonObject.optString("Push", "");
						if(!TextUtils.isEmpty(Push))
						{
							boolean isEnable = Boolean.parseBoolean(Push);
							setEnableFunc("Push", isEnable);
						}
						break;
					case Constant.EnterUIType_ShareSocialPlatform:
						String shareTitle = jsonObject.optString("shareTitle", "");
						String shareText = jsonObject.optString("shareText", "");
						String shareImagePath = jsonObject.optString("shareImagePath", "");
						String shareImageUrl = jsonObject.optString("shareImageUrl", "");
						String shareUrl = jsonObject.optString("shareUrl", "");
						// Unlike the log fields, all five share fields are written even when
						// empty, overwriting earlier share values.
						SdkRoot.setStringData("shareTitle",shareTitle);
                        SdkRoot.setStringData("shareText",shareText);
                        SdkRoot.setStringData("shareImagePath",shareImagePath);
                        SdkRoot.setStringData("shareImageUrl",shareImageUrl);
                        SdkRoot.setStringData("shareUrl",shareUrl);
						break;
					case Constant.EnterUIType_ThirdPartyLogService:
						// Entries are sent only when AliyunLogService reports ready; otherwise the
						// data is dropped with no callback. All six keys are put, with missing
						// ones as empty strings.
						if(AliyunLogService.GetBaseService().isReady())
						{
							String s_u = jsonObject.optString("s_u", "");
							String c_d = jsonObject.optString("c_d", "");
							String c_v = jsonObject.optString("c_v", "");
							String c_p_h = jsonObject.optString("c_p_h", "");
							String c_p_n = jsonObject.optString("c_p_n", "");
							String u_a = jsonObject.optString("u_a", "");
							Map<String,String> logData = new HashMap<String,String>();
							logData.put("s_u", s_u);
							logData.put("c_d", c_d);
							logData.put("c_v", c_v);
							logData.put("c_p_h", c_p_h);
							logData.put("c_p_n", c_p_n);
							logData.put("u_a", u_a);
							AliyunLogService.GetBaseService().putLogs(logData);
						}
						break;
					}
					// Runs for every uiType, including one that matches no case above, after the
					// shared data has been stored.
					doEnterUI(uiType);
				} catch (JSONException e) {
					SdkCallback.doEnterUICallback(Constant.CODE_Error, "初始化参数设置错误!");
				}
			}
		});
	}
	
	@Override
	public void exitSdk() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if(!SdkRoot.IsDisableChannelSDK())
					{
						doExit();
					}
					else
					{
						SdkCallback.doExitSdkCallback(Constant.CODE_Success, "Exit DS");
					}
				} catch (Exception e) {
					SdkCallback.doExitSdkCallback(Constant.CODE_Error, "退出失败:"
							+ e.getMessage());
				}

			}
		});
	}

	protected void doExit()
	{
	}

	@Override
	public String getExtraValue(int key) {
		// Any key other than the three listed gives an empty string rather than null.
		switch (key) {
		case Constant.ExtraValueType_UserName:
			return SdkRoot.getStringData("userName");
		case Constant.ExtraValueType_Password:
			return SdkRoot.getStringData("password");
		case Constant.ExtraValueType_LoginExtraData:
			return SdkRoot.getStringData("extraData");
		}
		return "";
	}
	

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public boolean isEnableLogout() {
		return false;
	}
	

	/**
	 * Parallel lists: entry i of splash_res_names is shown for entry i of splash_millis_seconds
	 * milliseconds, so both must be appended together, as the two Add methods do.
	 */
	protected List<String> splash_res_names = new ArrayList<String>();
	protected List<Integer> splash_millis_seconds = new ArrayList<Integer>();
	/**
	 * Index of the entry now fading in; it only moves forward, from the animation-end callback.
	 */
	protected int splashIndex;
    /**
     * Every splash layout added so far. They stay stacked on the activity until removeSplash
     * detaches them all at once.
     */
    protected List<RelativeLayout> splashLayouts = new ArrayList<RelativeLayout>();
    /**
     * removeSplash acts only when both flags are true; the splash chain sets one and onLoaded the
     * other, so whichever finishes last triggers the removal.
     */
    boolean isSplashAnimEnd = false;
    boolean isUnityLoaded = false;



	/**
	 * Queues a splash drawable with the default 2000 ms fade.
	 */
	public void AddSplashResName(String rName)
	{
		splash_res_names.add(rName);
		splash_millis_seconds.add(2000);
	}
	
	public void AddSplashResNameMS(String rName,int ms)
	{
		splash_res_names.add(rName);
		splash_millis_seconds.add(ms);
	}

    protected void AddDefaultSplashView()
    {
		AddSplashResNameMS("cf_splash_health_notice",2500);
		AddSplashResNameMS("cf_splash_next",2000);
    }

	protected Context GetResContext()
	{
		return SdkRoot.GetPluginActivity();
	}

	protected String GetResPackageName()
	{
		return SdkRoot.GetPluginActivity().getPackageName();
	}

    /**
     * Shows the entry at splashIndex and chains to the next one from the fade's end callback, each
     * new layout on top of the earlier ones. An empty list, an index past the end, a drawable that
     * none of the three lookups finds, or any exception ends the splash through onEndSplash. With
     * the defaults, the health notice fades in over 2500 ms, then the next image over 2000 ms,
     * then splashIndex reaches 2 and the splash ends.
     */
    protected void OnAddSplashView()
    {
        try
        {
            if(splash_res_names==null || splash_res_names.size()<=0)
            {
                onEndSplash();
            }
            else
            {
                if(splashIndex<splash_res_names.size())
                {
                    String curName = splash_res_names.get(splashIndex);
                    int curMS = splash_millis_seconds.get(splashIndex).intValue();
					// -1 marks not found; an exception from the first lookup leaves it at -1, so
					// the fallbacks run.
					int id = -1;
                    try
					{
						id = ResUtil.getResofR(GetResContext()).getDrawable(curName);
					}
					catch (Exception e)
					{
					}
                    Log.i(Tag,"AddSplashView name="+curName+"/ ms="+curMS+" / id="+id);
                    // fall back to looking the drawable up by package name
                    if(id==-1)
                    {
						ResUtil.Clear();
						id = ResUtil.getResofR(GetResPackageName()).getDrawable(curName);
						Log.i(Tag,"2 AddSplashView name="+curName+"/ ms="+curMS+" / id="+id);
					} 
					
					if(id==-1)
					{
						ResUtil.Clear();
						// The last attempt appends ".resources" to the package name;
						// ResUtil.Clear() runs before each retry.
						id = ResUtil.getResofR(GetResPackageName()+".resources").getDrawable(curName);
						Log.i(Tag,"3 AddSplashView name="+curName+"/ ms="+curMS+" / id="+id);
					} 
					
                    if(id!=-1)
                    {
                         FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
                         RelativeLayout relativeLayout = new RelativeLayout(UnityPlayer.currentActivity);
                         relativeLayout.setBackgroundResource(id);

                         splashLayouts.add(relativeLayout);
                         UnityPlayer.currentActivity.addContentView(relativeLayout, layoutParams);

                         // Fades from 10% to full opacity over the entry's duration.
                         AlphaAnimation animation = new AlphaAnimation(0.1f ,1f );
                         animation.setDuration(curMS);//动画时间
                         relativeLayout.startAnimation(animation);

						 animation.setAnimationListener(new Animation.AnimationListener(){

							 @Override
							 public void onAnimationStart(Animation animation) {
							 }

							 @Override
							 public void onAnimationEnd(Animation animation) {
								 // The index must move before the recursive call, or the same
								 // entry would be shown again.
								 splashIndex++;
								 OnAddSplashView();
							 }

							 @Override
							 public void onAnimationRepeat(Animation animation) { }
						 });
                    }
                    else
                    {
                        onEndSplash();
                    }
                }
                else
                {
                    onEndSplash();
                }
            }
        }
        catch (Exception ex)
        {
            onEndSplash();
        }
    }

	protected void onEndSplash()
    {
		// The views stay in place until Unity has also loaded.
		isSplashAnimEnd = true;
        Log.i(Tag,"OnEndSplash");
        removeSplash();
    }

	protected void removeSplash()
    {
        Log.i(Tag,"removeSplash isSplashAnimEnd="+isSplashAnimEnd+"/isUnityLoaded="+isUnityLoaded);
        // Both onLoaded and onEndSplash call this, and only the call that finds both flags true
        // removes the views.
        if(isSplashAnimEnd && isUnityLoaded)
        {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try
					{
						if(splashLayouts!=null && splashLayouts.size()>0)
						{
							RelativeLayout curSplash = null;
							for(int i=0;i<splashLayouts.size();i++)
							{
								curSplash = splashLayouts.get(i);
								if(curSplash!=null)
								{
									((ViewGroup)curSplash.getParent()).removeView(curSplash);
								}
							}
							// Clearing the list after detaching means a later call finds nothing
							// left to remove.
							splashLayouts.clear();
						}
					}
					catch (Exception ex)
					{
						// Removal failures are reported through the enterUI callback with
						// CODE_Error.
						SdkCallback.doEnterUICallback(Constant.CODE_Error, "removeSplash error" + ex.getMessage());
					}
				}
			});

        }
    }



	@Override
	public void initExtraSDK(final String params)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					// Passes the raw params to the hook on the UI thread, with no disabled-SDK
					// check; failures are reported through the enterUI callback.
					doInitExtraSdk(params);
				} catch (Exception e) {
					SdkCallback.doEnterUICallback(Constant.CODE_Error, "initExtraSDK error" + e.getMessage());
				}
			}
		});
	}

	protected void doInitExtraSdk(String params)
	{

	}
	
	
	@Override
	public void startExtraSdk(final String params)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					doStartExtraSdk(params);
				} catch (Exception e) {
					SdkCallback.doEnterUICallback(Constant.CODE_Error, "startExtraSdk error" + e.getMessage());
				}
			}
		});
	}


	protected void doStartExtraSdk(String params)
	{

	}

}
