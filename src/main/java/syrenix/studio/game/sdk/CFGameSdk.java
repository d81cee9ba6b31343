/*
 * Connects the game's SDK base class to QuickSDK for the current Unity activity. Lifecycle events
 * are forwarded to Sdk, and login, logout, pay, role reports and exit become QuickSDK calls. Their
 * results come back through notifiers registered in onCreate and are passed on through
 * SdkCallback. Login depends on initialization: doLogin starts init when it is needed, and the
 * init notifier then finishes the login. onCreate also starts an asynchronous OAID fetch; after a
 * login on parent channel type 24, that OAID is combined with a content-provider query to report
 * an install track id over HTTP.
 */
package syrenix.studio.game.sdk;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;

import syrenix.studio.game.sdk.base.CFBaseGameSdk;
import syrenix.studio.game.sdk.base.Constant;
import syrenix.studio.game.sdk.base.SdkCallback;
import syrenix.studio.game.sdk.okhttp.IHttpManager;
import syrenix.studio.game.sdk.okhttp.IRequest;
import syrenix.studio.game.sdk.okhttp.OkhttpManager;
import syrenix.studio.game.sdk.utils.AmountUtils;
import syrenix.studio.game.sdk.utils.PrefsUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CFGameSdk extends CFBaseGameSdk {
    /**
     * Column positions in the provider's result row. getTrackId reads them only when the row has
     * more than INDEX_TRACKID columns, which means at least five.
     */
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_INSTALLED_FINISH_TIME = 2;
    private static final int INDEX_START_DOWNLOAD_TIME = 3;
    private static final int INDEX_TRACKID = 4;
    /**
     * Queried in getTrackId with this package name as the only selection argument.
     */
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    /**
     * Set by the init notifier on success. Until then, doLogin starts init instead of logging in.
     */
    private boolean mInited = false;
    /**
     * Marks a login requested before init finished, so the init notifier can run that login once
     * and then clear the flag.
     */
    private boolean mCallLogin = false;

    /**
     * Preferences file and key that hold the '#'-terminated list of user ids doEnterUI has already
     * reported as new roles.
     */
    private final String CF_DB = "cf_db";
    private final String CF_ACCOUNT = "cf_account";
    /**
     * Filled on the UI thread by the callback started in getHuaweiOAID. It stays null until that
     * callback succeeds, so early readers see null.
     */
    String OAID= null;
    private boolean isAppForeground = true;
    /**
     * Written only by the task that isAppOnForeground posts.
     */
    boolean IsForceground =false;
    @Override
    public void onCreate() {
        super.onCreate();
        Sdk.getInstance().onCreate(UnityPlayer.currentActivity);
        initQkNotifiers();
        getHuaweiOAID();
    }
    @Override
    public void initSdk() {
        super.initSdk();
    }
    /**
     * Returns at once when there is no OAID. Otherwise it reads this package's install row and,
     * only when a track id is found, sends a GET report with the three times, the encoded track
     * id, the OAID and a publisher id; the response is only logged.
     */
    private void getTrackId() {
        if (TextUtils.isEmpty(OAID)) {
            return;
        }
        String trackId = null;

        String packageName = SdkRoot.GetPackageName();
        //查询 进入应用市场时间(应用启动时间) 和 安装完成时间
        Log.i("CFBaseGameSdk","packageName= "+packageName);
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver resolver = UnityPlayer.currentActivity.getContentResolver();
        Cursor cursor = null;
        String installedTime = "";
        String downloadTime = "";
        String enterAGTime = "";
        try {
            // The selection is null, so the package name reaches the provider only through
            // selectionArgs.
            cursor = resolver.query(uri, null, null, new String[]{packageName},
                    null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnCount = cursor.getColumnCount();
                // Reading index 4 needs at least five columns. A shorter row leaves every value
                // empty and trackId null, which ends the method further down.
                if (columnCount > INDEX_TRACKID) {
                    Log.i("CFBaseGameSdk", "enter AppGallery time = " + cursor.getString(INDEX_ENTER_AG_TIME));
                    Log.i("CFBaseGameSdk", "installed time = " + cursor.getString(INDEX_INSTALLED_FINISH_TIME));
                    Log.i("CFBaseGameSdk", "download time = " + cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    Log.i("CFBaseGameSdk", "track id = " + cursor.getString(INDEX_TRACKID));
                    enterAGTime = cursor.getString(INDEX_ENTER_AG_TIME);
                    installedTime = cursor.getString(INDEX_INSTALLED_FINISH_TIME);
                    downloadTime = cursor.getString(INDEX_START_DOWNLOAD_TIME);
                    trackId = cursor.getString(INDEX_TRACKID);
                } else {
                    Log.e("CFBaseGameSdk", "AppGallery not support");
                }
            }

        } catch (Exception e) {
            // the AppGallery provider is optional; without it no track id is reported
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The track id is parsed as JSON only for logging. A parse failure is printed, and the
        // report is still sent with the raw string.
        if (!TextUtils.isEmpty(trackId)) {
            try {
                JSONObject json = new JSONObject(trackId);
                Log.i("CFBaseGameSdk","json channel id = " +  json.getString("channel"));
                Log.i("CFBaseGameSdk","json callback = " + json.get("callback"));
                Log.i("CFBaseGameSdk","json taskid = " + json.get("taskid"));
                Log.i("CFBaseGameSdk","json subTaskId = " + json.get("subTaskId"));
                Log.i("CFBaseGameSdk","json RTAID = " + json.get("RTAID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(TextUtils.isEmpty(trackId)){
            return;
        }
        //去请求上报接口
        String syrenixChannelId;
        // Uses channelID unless it is empty or not positive. A non-numeric value throws, and the
        // catch falls back to Syrenix_Channel_No too.
        try {
            // For example, channelID '' or '0' falls back to Syrenix_Channel_No, while '15' is
            // used as it is.
            syrenixChannelId = SdkRoot.GetApplicationMetaDataIntBefore(UnityPlayer.currentActivity, "channelID");
            if(TextUtils.isEmpty(syrenixChannelId)|| Integer.parseInt(syrenixChannelId) <= 0){
                syrenixChannelId = SdkRoot.GetApplicationMetaDataIntBefore(UnityPlayer.currentActivity, "Syrenix_Channel_No");
            }
        } catch (Exception e){
            e.printStackTrace();
            syrenixChannelId = SdkRoot.GetApplicationMetaDataIntBefore(UnityPlayer.currentActivity, "Syrenix_Channel_No");
        }
        // Only trackId is URL-encoded; the times, the OAID and the publisher go into the query
        // string unchanged.
        String url = "http://open.studio.example/servlet/HuaweiUpLoadEventServlet" +
                "?enter_time="+ enterAGTime +
                "&installed_time="+ installedTime  +
                "&download_time="+ downloadTime  +
                "&trackId="+ Uri.encode(trackId)+
                "&oaid="+OAID+
                "&conversion_type="+"subcontracting"+
                "&publisher="+syrenixChannelId;
        Log.d("CFBaseGameSdk", "url=" +url);
        // The request is asynchronous and its outcome is only logged, so the login callback that
        // follows getTrackId does not wait for it.
        new OkhttpManager().asyncGet(url, null, new IHttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                Log.i("CFBaseGameSdk","华为用户行为上报 result="+result);
            }

            @Override
            public void onError(String error) {
                Log.i("CFBaseGameSdk","华为用户行为上报 error="+error);
            }

            @Override
            public void onRequest(IRequest request) {

            }
        });
    }

    /**
     * Posts the work to the UI thread, so OAID is still unset when onCreate returns. The first
     * element of a successful callback becomes OAID; an empty result or a failure leaves it
     * unchanged.
     */
    private void getHuaweiOAID(){
        Log.i("CFBaseGameSdk","getHuaweiOAID");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // 501: fetch the HMS OAID
                if (Extend.getInstance().isFunctionSupported(501)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(UnityPlayer.currentActivity, 501, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                            for (Object o : objects) {
                                Log.i("CFBaseGameSdk","onSuccess oaid="+o.toString());
                            }
                            if ((objects != null) && (objects.length > 0)) {
                                OAID = objects[0].toString();
                                Log.i("CFBaseGameSdk","OAID="+OAID);
                            } else {
                                Log.i("CFBaseGameSdk","onSuccess: OAID获取失败");
                            }
                        }

                        @Override
                        public void onFailed(Object... objects) {
                            Log.i("CFBaseGameSdk","onFailed: OAID获取失败");
                        }
                    });
                } else {
                    Log.i("CFBaseGameSdk","function not support 501");
                }
            }
        });
    }

    /**
     * Always answers true; the package name is only logged.
     */
    @Override
    public boolean IsNeedIMEI()
    {
        Log.i("CFBaseGameSdk", "packageName=" + SdkRoot.GetPackageName());

        return true;
    }

    @Override
    public String GetDeviceID()
    {
        // Null until the asynchronous OAID fetch has succeeded.
        return OAID;
    }

    /**
     * Logs in directly once init has succeeded. Otherwise it starts init, and because mCallLogin
     * is set first, the init notifier performs the login; two calls made before init succeeds
     * still give one login from the notifier, since the notifier clears the flag.
     */
    @Override
    protected void doLogin() {
        super.doLogin();

        mCallLogin = true;
        if(mInited) {
            User.getInstance().login(UnityPlayer.currentActivity);
        } else {
            initQkSdk();
        }
    }

    @Override
    protected void doLogout() {
        super.doLogout();
        User.getInstance().logout(UnityPlayer.currentActivity);
    }

    /**
     * Builds role and order data from SdkRoot values and hands them to Payment; the result arrives
     * later through the pay notifier. Any exception while building or calling is reported at once
     * as a pay error.
     */
    @Override
    protected void doPay() {
        super.doPay();
        try {
            String orderId = SdkRoot.getStringData("tradeNo");                 // 订单号
            String productName = SdkRoot.getStringData("productName");         // 商品名称
            String productNum = SdkRoot.getStringData("productCount");         // 商品数量
            String productDesc = SdkRoot.getStringData("productDesc");         // 商品描述

            String userId = SdkRoot.getStringData("userId");
            String userName = SdkRoot.getStringData("roleName");
            String userLevel = SdkRoot.getStringData("playerLevel");
            String serverId = SdkRoot.getStringData("serverId");
            String serverName = SdkRoot.getStringData("serverName");
            String roleCTime = SdkRoot.getStringData("roleCTime");
            String balance = SdkRoot.getStringData("gold");                 // 游戏币余额
            String vipLevel = SdkRoot.getStringData("vipLevel");
            String partName = SdkRoot.getStringData("partyName");

            final GameRoleInfo gameRole = new GameRoleInfo();
            gameRole.setServerID(serverId);                                //区服ID
            // A missing server name becomes 'S' followed by the server id, so id '7' gives 'S7'.
            gameRole.setServerName(TextUtils.isEmpty(serverName) ? "S" + serverId : serverName);                        //区服名称
            gameRole.setGameRoleName(userName);                             //角色名称
            gameRole.setGameRoleID(userId);                              //角色ID
            gameRole.setGameUserLevel(userLevel);                          //角色等级
            gameRole.setVipLevel(vipLevel);                                    //VIP等级
            gameRole.setGameBalance(balance);                                 //角色游戏币余额
            gameRole.setPartyName(TextUtils.isEmpty(partName) ? "无帮派" : partName);                               //当前所在帮派名称，如果没有可传入“无帮派”
            gameRole.setRoleCreateTime(roleCTime);                         //角色创建时间

            final OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(orderId);                             // 订单号，必填
            orderInfo.setGoodsName(productName);                          // 游戏商品名称，必填
            orderInfo.setGoodsDesc(productDesc);                          // 游戏商品描述，必填
            // The count defaults to 1 and stays 1 when productCount is empty or not an integer:
            // '3' gives 3, and 'x' gives 1.
            int count = 1;
            if (!TextUtils.isEmpty(productNum)) {
                try {
                    count = Integer.parseInt(productNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            orderInfo.setCount(count); // 游戏商品数量，必填
            // The amount comes from AmountUtils, not from the "money" string.
            orderInfo.setAmount(AmountUtils.GetI32Amount());                              //支付金额,必填
            orderInfo.setGoodsID(SdkRoot.getStringData("productId"));                               // 游戏中商品对应的ID，必填
            // For parent channel type 24, the description set above is replaced with '0'.
            if(Extend.getInstance().getParentChannelType() == 24) {
                orderInfo.setGoodsDesc("0");
            }
            // 自定义游戏传递参数，待支付回调时原样返回
            orderInfo.setExtrasParams(orderId);

            Payment.getInstance().pay(UnityPlayer.currentActivity, orderInfo, gameRole);
        } catch (Exception e) {
            e.printStackTrace();
            SdkCallback.doPayCallback(Constant.CODE_Error, "支付失败:" + e.getMessage());
        }
    }
    /**
     * Acts only for EnterUIType_Log; for any other ui type, only the base call runs.
     */
    @Override
    protected void doEnterUI(int uiType) {
        super.doEnterUI(uiType);

        // Read for every ui type but used only for the first-login check on log entries.
        int logType = SdkRoot.getI32Data("logType");
        String userId = SdkRoot.getStringData("userId");
        String userName = SdkRoot.getStringData("roleName");
        String userLevel = SdkRoot.getStringData("playerLevel");
        String serverId = SdkRoot.getStringData("serverId");
        String serverName = SdkRoot.getStringData("serverName");
        String roleCTime = SdkRoot.getStringData("roleCTime");
        String balance = SdkRoot.getStringData("gold");                 // 游戏币余额
        String vipLevel = SdkRoot.getStringData("vipLevel");
        String partName = SdkRoot.getStringData("partyName");

        // An empty creation time becomes the current time in seconds. A longer value keeps its
        // first ten characters, so a millisecond stamp '1234567890123' becomes '1234567890'.
        if (roleCTime == null || roleCTime.length() == 0) {
            roleCTime = "" + (System.currentTimeMillis()/1000);
        } else if(roleCTime != null &&  roleCTime.length() > 10){
            roleCTime = roleCTime.substring(0, 10);
        }

        if (uiType == Constant.EnterUIType_Log) {
            try {
                final GameRoleInfo gameRole = new GameRoleInfo();
                gameRole.setServerID(serverId);                                //区服ID
                gameRole.setServerName(TextUtils.isEmpty(serverName) ? "S" + serverId : serverName);                        //区服名称
                gameRole.setGameRoleName(userName);                             //角色名称
                gameRole.setGameRoleID(userId);                               //角色ID
                gameRole.setGameUserLevel(userLevel);                       //角色等级
                gameRole.setVipLevel(vipLevel);                                    //VIP等级
                gameRole.setGameBalance(balance);                                 //角色游戏币余额
                gameRole.setGameUserLevel(userLevel);
                gameRole.setPartyName(TextUtils.isEmpty(partName) ? "无帮派" : partName);                               //当前所在帮派名称，如果没有可传入“无帮派”
                gameRole.setRoleCreateTime(roleCTime);                         //角色创建时间
                gameRole.setPartyId("0");                                   //帮派Id，如果没有可传入“0”
                gameRole.setGameRoleGender("男");                           //性别
                gameRole.setGameRolePower("0");                                         //战力
                gameRole.setPartyRoleId("0");                                  //帮派中角色的id，如果没有可传入“0”
                gameRole.setPartyRoleName("无");                               //帮派中角色的名称，如果没有可传入“无”
                gameRole.setProfessionId("0");                                 //角色职业ID，如果没有可传入“0”
                gameRole.setProfession("无");                                  //角色职业名称，如果没有可传入“无”
                gameRole.setFriendlist("无");                                  //游戏好友关系列表
                if (logType == Constant.Tag_LogType_Login) {
                    // 首次登录的账号额外上报一次创建角色
                    String cfDbString = PrefsUtils.Get(CF_DB, CF_ACCOUNT);
                    // Prefixing '#' makes every stored id start and end with '#', so only whole
                    // ids match. With '101#205#' stored, user '205' matches '#205#', while '05'
                    // and '20' find no match and get appended.
                    if (!TextUtils.isEmpty(userId) && !("#" + cfDbString).contains("#" + userId + "#")) {
                        // The id is recorded before the report call, so the user still counts as
                        // seen if that call throws.
                        PrefsUtils.Set(CF_DB, CF_ACCOUNT, cfDbString + userId + "#");
                        User.getInstance().setGameRoleInfo(UnityPlayer.currentActivity, gameRole, true);
                    }
                }
                // Sent on every log-type entry, after the first-time report when one is made.
                User.getInstance().setGameRoleInfo(UnityPlayer.currentActivity, gameRole, false);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("CFGameSdk", "LoginCheck ERROR:" + e.toString());
            }
        }
    }
    /**
     * When QuickSDK shows its own exit dialog, the result comes through the exit notifier;
     * otherwise exit is reported at once with CODE_Exit.
     */
    @Override
    protected void doExit() {
        boolean showExitDialog = QuickSDK.getInstance().isShowExitDialog();
        if (showExitDialog) {
            Sdk.getInstance().exit(UnityPlayer.currentActivity);
        } else {
            SdkCallback.doExitSdkCallback(Constant.CODE_Exit, "退出成功");
        }
    }
    /**
     * The lifecycle methods from here on forward each event to Sdk with the current Unity
     * activity.
     */
    @Override
    public void onStart() {
        Sdk.getInstance().onStart(UnityPlayer.currentActivity);
    }
    @Override
    public void onResume() {
        // After forwarding, Extend function 103 is called only when it is supported; errors are
        // printed and do not stop the resume.
        Sdk.getInstance().onResume(UnityPlayer.currentActivity);
        try{
            if(Extend.getInstance().isFunctionSupported(103)){
                Extend.getInstance().callFunction(UnityPlayer.currentActivity,103);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        Sdk.getInstance().onPause(UnityPlayer.currentActivity);
        try{
            if(Extend.getInstance().isFunctionSupported(104)){
                Extend.getInstance().callFunction(UnityPlayer.currentActivity,104);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onStop() {
        Sdk.getInstance().onStop(UnityPlayer.currentActivity);
    }
    @Override
    public void onDestroy() {
        // Forwards destroy, then calls Extend function 104 when it is supported, as onPause does.
        Sdk.getInstance().onDestroy(UnityPlayer.currentActivity);
        if(Extend.getInstance().isFunctionSupported(104)){
            Extend.getInstance().callFunction(UnityPlayer.currentActivity,104);
        }
    }
    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart(UnityPlayer.currentActivity);
    }
    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Sdk.getInstance().onActivityResult(UnityPlayer.currentActivity, requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }

    /**
     * Starts init whatever the request code or the grant results are.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        initQkSdkImpl();
    }

    /**
     * Posts the check to the UI thread and returns at once; IsForceground is updated later. It is
     * false unless a process named like this package has importance 100.
     */
    public void isAppOnForeground(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityManager activityManager = (ActivityManager) UnityPlayer.currentActivity.getApplicationContext()
                            .getSystemService(Context.ACTIVITY_SERVICE);
                    String packageName = UnityPlayer.currentActivity.getApplicationContext().getPackageName();
                    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                    // Reset to false before the scan, so a true left from an earlier check does
                    // not survive a run that finds no match or no process list.
                    IsForceground = false;
                    if (appProcesses == null) {
                        return;
                    }
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                        if(appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                            IsForceground = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("CFGameSdk","check app on forceground error="+e.getMessage());
                }
            }
        });

    }

    /**
     * Reads the CFChannel extras value, drops its first character and parses the rest, so 'c12'
     * gives 12. An empty value, a parse error or a result of 0 falls back to the base class's
     * channel.
     */
    @Override
    public int GetCFChannel() {
        int channelId = 0;
        try{
            String extrasConfigStr = Extend.getInstance().getExtrasConfig("CFChannel");
            if(!TextUtils.isEmpty(extrasConfigStr)){
                channelId = Integer.parseInt(extrasConfigStr.substring(1));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(channelId == 0){
            channelId = super.GetCFChannel();
        }
        return channelId;
    }

    /**
     * Requests nothing and goes straight to init.
     */
    private void checkPermission() {

        initQkSdkImpl();
    }

    private void initQkSdk (){
        checkPermission();
    }
    /**
     * Reads the product code and key from application meta-data and starts QuickSDK init; the
     * outcome arrives in the init notifier.
     */
    private void initQkSdkImpl(){
        String productCode = SdkRoot.GetApplicationMetaDataBefore(UnityPlayer.currentActivity, "Syrenix_Quick_Product_Code");
        String productKey = SdkRoot.GetApplicationMetaDataBefore(UnityPlayer.currentActivity, "Syrenix_Quick_Product_Key");
        Log.d("Product_Code",productCode);
        Log.d("Product_key",productKey);
        Sdk.getInstance().init(UnityPlayer.currentActivity, productCode, productKey);
    }
    @Override
    protected String GetResPackageName() {
        return SdkRoot.GetApplicationMetaDataBefore(UnityPlayer.currentActivity, "Syrenix_Package_name");
    }
    /**
     * Each notifier maps a QuickSDK result to an SdkCallback code and message. Login and account
     * switch first store the account fields in SdkRoot, and only then report.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance()
                //初始化回调
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Set before the pending-login check, so any later doLogin goes straight
                        // to login.
                        mInited = true;
                        //初始化成功
                        if(mCallLogin) {
                            mCallLogin = false;
                            User.getInstance().login(UnityPlayer.currentActivity);
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // The failure is reported, but mInited and mCallLogin are left as they
                        // are, so the next doLogin tries init again.
                        SdkCallback.doInitSdkCallback(Constant.CODE_Error, "初始化失败 / " + message + " / " + trace);
                    }
                })
                //登录回调
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {

                        // A null userInfo ends the login silently: nothing is stored and no
                        // callback is sent.
                        if(userInfo != null) {
                            // The provider query inside getTrackId runs in this call, before the
                            // account fields are stored; only its HTTP report is asynchronous.
                            if(Extend.getInstance().getParentChannelType() == 24){
                                getTrackId();
                            }
                            // userName is the UID joined to the channel type by '#', so UID 'u1'
                            // on type 9 gives 'u1#9'. extraData joins the platform uid, username
                            // and password in the same way.
                            SdkRoot.setStringData("userName", userInfo.getUID() + "#" + Extend.getInstance().getChannelType());
                            SdkRoot.setStringData("password", userInfo.getToken());
                            SdkRoot.setStringData("extraData", userInfo.getPlatformUid() + "#" + userInfo.getPlatformUsername() + "#" + userInfo.getPlatformPassword());
                            SdkCallback.doLoginCallback(Constant.CODE_Success, "登录成功");
                        }

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailed(String message, String trace) {

                    }
                })
                //退出登录结果回调
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        SdkCallback.doLogoutCallback(Constant.CODE_Success, "登出成功");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        SdkCallback.doLogoutCallback(Constant.CODE_Error, "登出失败 / " + message + " / " + trace);
                    }
                })
                //切换用户回调
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if(userInfo != null) {
                            SdkRoot.setStringData("userName", userInfo.getUID() + "#" + Extend.getInstance().getChannelType());
                            SdkRoot.setStringData("password", userInfo.getToken());
                            SdkRoot.setStringData("extraData", userInfo.getPlatformUid() + "#" + userInfo.getPlatformUsername() + "#" + userInfo.getPlatformPassword());

                            // A successful switch is reported through the login callback with
                            // CODE_ReLogin, after the new account fields are stored.
                            SdkCallback.doLoginCallback(Constant.CODE_ReLogin, "登出成功");
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // Switch failure and cancel are both reported through the logout callback.
                        SdkCallback.doLogoutCallback(Constant.CODE_Error, "登出失败 / " + message + " / " + trace);
                    }

                    @Override
                    public void onCancel() {
                        SdkCallback.doLogoutCallback(Constant.CODE_Cancel, "取消登出");
                    }
                })
                //支付结果回调
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String cpOrderID, String quickOrderID, String extrasParams) {
                        // The order ids are not passed on; only the code and the message reach the
                        // game.
                        SdkCallback.doPayCallback(Constant.CODE_Success, "支付成功");
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        SdkCallback.doPayCallback(Constant.CODE_Cancel, "取消支付");
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace) {
                        SdkCallback.doPayCallback(Constant.CODE_Error, "支付失败 / " + message + " / " + trace);
                    }
                })
                //退出游戏回调
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        SdkCallback.doExitSdkCallback(Constant.CODE_Success, "退出成功");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        SdkCallback.doExitSdkCallback(Constant.CODE_Error, "退出失败 / " + message + " / " + trace);
                    }

                });
    }

    @Override
    public boolean isEnableLogout() {
        return true;
    }
}
