/*
 * Holds the shared string keys, integer result and type codes, and user-facing Chinese message
 * texts for the SDK layer. They are grouped by area: initialization, account login and logout,
 * payment, game role info, logging, screen events, monitoring events and sharing. Every member is
 * a public static final String or int initialized with a literal, so each is a compile-time
 * constant that Java copies into any class reading it. Changing a value therefore needs those
 * readers recompiled too, not only this class.
 */
package syrenix.studio.game.sdk.base;

public class Constant {
    public static final String Game_ID = "cf-8";
    /**
     * Field names and their values often differ, e.g. Tag_Channel holds "CFChannel", so match
     * incoming data against the string value, not the field name.
     */
    public static final String Tag_GameId = "gameId";
    public static final String Tag_Channel = "CFChannel";
    public static final String Tag_Func_Push = "Push";

    //路径
    public static final String Path_Enc = "abs/3090a4f942b4ee54e9c653cf887cfc5e.bytes";

    //后台地址
    public static final String URL_SendUserInfo = "http://pay.example/servlet/UserCenterServlet";
    /**
     * Each endpoint is spelled out in full with no shared base, so moving a backend host means
     * editing every URL_ constant that uses it.
     */
    public static final String URL_PayOrder = "http://pay.example/servlet/OrderServlet";
    public static final String URL_Upload = "http://upload.example/servlet/FileUpLoad";

    //对外需要使用的接口
    public static final String TAG_LoginType = "loginType";
    /**
     * TAG_LoginType ("loginType") and JSON_TAG_LoginType ("LoginType") differ only in case; string
     * keys compare exactly, so they name two distinct keys.
     */
    public static final String TAG_EnterUIType = "uiType";

    /************************初始化返回状态************************/
    public static final String MSG_Init_Success = "初始化成功";
    /**
     * Success and failure texts for initialization, shown as plain Chinese strings rather than
     * codes.
     */
    public static final String MSG_Init_Error = "初始化失败";

    /************************账号返回状态************************/
    public static final int CODE_Success = 10;
    /**
     * Account result codes run 10 through 16, with CODE_QuickLoginFail = 16 declared after
     * CODE_SuccessExtraData = 100. A new code must avoid these values, and 100 also equals
     * MonitorEvent_OpenApp, so the two sets can only be told apart by context.
     */
    public static final int CODE_Cancel = 11;
    public static final int CODE_Error = 12;
    public static final int CODE_Exit = 13;
    public static final int CODE_Unknow = 14;
    public static final int CODE_ReLogin = 15;
    public static final int CODE_SuccessExtraData = 100;
    public static final int CODE_QuickLoginFail = 16;

    /**
     * Chinese texts for the login outcomes: success, failure, cancellation and a general login
     * error.
     */
    public static final String MSG_Login_Success = "登录成功";
    public static final String MSG_Login_Error = "登录失败";
    public static final String MSG_Login_Cancel = "取消登录";
    public static final String MSG_Login_Unknow = "登录错误";

    /**
     * Login type values are 5, 6 and 9; 7 and 8 are not assigned here.
     */
    public static final int LoginType_QQ = 5;
    public static final int LoginType_WX = 6;
    public static final int LoginType_YSDK_Refresh = 9;

    public static final String MSG_Logout_Success = "登出成功";
    public static final String MSG_Logout_Error = "登出失败";
    public static final String MSG_Logout_Cancel = "取消登出";
    /**
     * MSG_Relogin_Error's text says the account has expired and must log in again, so it is the
     * message for a forced re-login.
     */
    public static final String MSG_Relogin_Success = "切换账号成功";
    public static final String MSG_Relogin_Error = "账号过期需要重新登录";

    /**
     * Key names for user identity fields; Tag_UserId's value is "userId" and Tag_Account's is
     * "account", each exactly as written.
     */
    public static final String Tag_UserName = "userName";
    public static final String Tag_Account = "account";
    public static final String Tag_AccountName = "accountName";
    public static final String Tag_UserId = "userId";
    public static final String Tag_Password = "password";
    public static final String Tag_ExtraData = "extraData";

    /**
     * Extra-value type codes sit at 101–103, and the 30001 code below is far from them, so none of
     * these int type codes share a value.
     */
    public static final int ExtraValueType_UserName = 101;
    public static final int ExtraValueType_Password = 102;
    public static final int ExtraValueType_LoginExtraData = 103;

    /**
     * JSON_TAG_Code and Tag_Code further down both hold "code", so either field reads the same
     * key.
     */
    public static final String JSON_TAG_Data = "data";
    public static final String JSON_TAG_Gid = "gid";
    public static final String JSON_TAG_SdkType = "sdkType";
    public static final String JSON_TAG_GValue = "value";
    public static final String JSON_TAG_Code = "code";
    /**
     * These configuration keys are capitalized ("EnableLogout", "UseSdkLogin" and so on), unlike
     * the camelCase keys elsewhere; keep the exact case when reading them.
     */
    public static final String JSON_TAG_EnableLogoutout = "EnableLogout";
    public static final String JSON_TAG_UseSdkLogin = "UseSdkLogin";
    public static final String JSON_TAG_UseSdkExitUI = "UseSdkExitUI";
    public static final String JSON_TAG_UseSdkMonitor = "UseSdkMonitor";
    public static final String JSON_TAG_PayType = "PayType";
    public static final String JSON_TAG_LoginType = "LoginType";
    public static final String JSON_TAG_ClientType = "ClientType";
    public static final String JSON_TAG_Publisher = "Publisher";

    public static final String JSON_TAG_CallbackType = "callbackType";

    public static final String JSON_Tag_Minor = "minor";
    public static final String JSON_Tag_RealNameStatus = "realNameStatus";

    /**
     * UI type codes use 1000, 1001, 1002 and 1005–1008, leaving 1003 and 1004 free;
     * JSON_TAG_LoginRequestType in between is a String key, not part of this range.
     */
    public static final int EnterUIType_UserCenter = 1001;
    public static final int EnterUIType_Toolbar = 1002;
    public static final int EnterUIType_Log = 1000;
    public static final String JSON_TAG_LoginRequestType = "LoginReqType";
    public static final int EnterUIType_ChangeAccount = 1005;
    public static final int EnterUIType_RealNameRegist = 1006;
    public static final int EnterUIType_AntiAddictionQuery = 1007;
    public static final int EnterUIType_PayQuery = 1008;

    /**
     * A second UI code block starts at 2000 with EnableFunc, followed by 2001–2003.
     */
    public static final int EnterUIType_EnableFunc = 2000;
    public static final int EnterUIType_StoreReview = 2001;
    public static final int EnterUIType_ShareSocialPlatform = 2002;
    public static final int EnterUIType_ThirdPartyLogService = 2003;

    public static final int GET_VALUE_GeTui_CID = 30001;

    /************************支付返回状态************************/
    public static final String MSG_Pay_Success = "支付成功";
    /**
     * MSG_Pay_Unknow's text says the order was submitted but the payment result is unknown,
     * distinct from a plain failure.
     */
    public static final String MSG_Pay_Error = "支付失败";
    public static final String MSG_Pay_Cancel = "取消支付";
    public static final String MSG_Pay_Unknow = "订单已经提交,支付结果未知";
    /**
     * Both TAG_ and Tag_ prefixes are used for payment keys; the prefix case carries no meaning,
     * only the value matters.
     */
    public static final String TAG_GoodsId = "goodsId";
    public static final String TAG_Amount = "amount";
    public static final String TAG_ProductId = "productId";
    public static final String TAG_ProductName = "productName";
    public static final String TAG_ProductDesc = "productDesc";
    public static final String TAG_PayCmd = "payCmd";
    public static final String Tag_PayExtra = "payExtra";
    public static final String Tag_Money = "money";
    public static final String Tag_Gold = "gold";
    public static final String Tag_PayToken = "payToken";
    public static final String Tag_PayVersion = "payVersion";
    /**
     * PayVersionValue is a value, not a key; it pairs with the Tag_PayVersion key above.
     */
    public static final String PayVersionValue = "1.0.3";

    public static final String Tag_OpenToken = "openToken";
    public static final String Tag_OpenUserId = "openId";
    public static final String Tag_QueryVerifiedInfo = "queryVerifiedInfo";

    /************************退出返回状态************************/
    public static final String MSG_Exit_Success = "退出成功";
    /**
     * Exit success and failure texts.
     */
    public static final String MSG_Exit_Error = "退出失败";
    /************************游戏信息************************/
    public static final String Tag_ServerId = "serverId";
    /**
     * Role info keys; Tag_RoleCreateTime's value is shortened to "roleCTime".
     */
    public static final String Tag_ServerName = "serverName";
    public static final String Tag_RoleName = "roleName";
    public static final String Tag_VipLevel = "vipLevel";
    public static final String Tag_PlayerLevel = "playerLevel";
    public static final String Tag_RoleCreateTime = "roleCTime";
    public static final String Tag_Tag = "tag";
    public static final String Tag_PartyName = "partyName";
    /**
     * TAG_PayType ("payType") and JSON_TAG_PayType ("PayType") are different keys because of case.
     */
    public static final String TAG_PayType = "payType";
    public static final String TAG_ProductCount = "productCount";
    /**
     * Tag_SendUserInfoUrl and TAG_PayOrderUrl are key names; the addresses themselves are the URL_
     * constants near the top.
     */
    public static final String Tag_SendUserInfoUrl = "sendUserInfoUrl";
    public static final String TAG_PayOrderUrl = "payOrderUrl";
    public static final String TAG_TradeNo = "tradeNo";


    public static final String Tag_LogEventName = "eventName";
    public static final String Tag_LogType = "logType";
    public static final String Tag_LogMessage = "message";
    /**
     * Log type values 1–4 overlap the ScreenEvent_ values 1–4 below, so a bare int does not say
     * which set it belongs to.
     */
    public static final int Tag_LogType_Login = 1;
    public static final int Tag_LogType_CreateRole = 2;
    public static final int Tag_LogType_LevelUp = 3;
    public static final int Tag_LogType_Exit = 4;
    public static final String Tag_EnableUncaughtException = "EnableUncaughtException";
    public static final String Tag_EnableBugly = "EnableBugly";

    public static final String Tag_CodeMsg = "code_msg";
    public static final String Tag_Encryption = "encryption";
    /**
     * Tag_Msg's value is "smsg", not "msg".
     */
    public static final String Tag_Msg = "smsg";
    public static final String Tag_BuglyId = "BUGLY_APPID";
    public static final String Tag_Bugly_Debug = "BUGLY_ENABLE_DEBUG";
    public static final String Tag_Disabled = "disabled";
    public static final String Tag_Code = "code";
    public static final String Tag_Enabled = "enabled";
    public static final String Tag_PackageHash = "hash";
    public static final String Tag_PackageAssets = "assets";
    public static final String Tag_PackageName = "packageName";
    public static final String TAG_PayNotifyUrl = "payNotifyUrl";
    public static final String TAG_PaySign = "paySign";
    /**
     * TAG_OAID's value is mixed case, "Oaid".
     */
    public static final String TAG_OAID = "Oaid";
    public static final String TAG_DeviceId = "deviceId";
    /**
     * TAG_Publisher ("publisher") and JSON_TAG_Publisher ("Publisher") differ only in case and are
     * separate keys.
     */
    public static final String TAG_Publisher = "publisher";
    public static final String TAG_ShopId = "shopId";


    // 锁屏检查
    public static final int ScreenEvent_UserPresent = 1;
    /**
     * Screen events are numbered 1–4, and their JSON key is the short "se".
     */
    public static final int ScreenEvent_ScreenOn = 2;
    public static final int ScreenEvent_ScreenOff = 3;
    public static final int ScreenEvent_HomePress = 4;
    public static final String JSON_Tag_ScreenEvent = "se";
    // 事件埋点
    public static final String MonitorEventId = "eventId";
    /**
     * Monitoring event ids use the 100s for app and account events and the 200s for in-game
     * events; P1–P5 below name up to five event parameters.
     */
    public static final int MonitorEvent_OpenApp = 100;
    public static final int MonitorEvent_Setup = 101;
    public static final int MonitorEvent_UpdateRes = 102;
    public static final int MonitorEvent_AccountRegist = 110;
    public static final int MonitorEvent_AccountLogin = 111;
    public static final int MonitorEvent_EnterGameServ = 200;
    public static final int MonitorEvent_UpgradeLevel = 201;
    public static final int MonitorEvent_ChargeRequest = 210;
    public static final int MonitorEvent_ChargeCancel = 211;
    public static final int MonitorEvent_ChargeError = 212;
    public static final int MonitorEvent_ChargeSucc = 213;
    public static final int MonitorEvent_VipLevel = 214;
    public static final int MonitorEvent_Reward = 220;
    public static final String MonitorEvent_Param1 = "P1";
    public static final String MonitorEvent_Param2 = "P2";
    public static final String MonitorEvent_Param3 = "P3";
    public static final String MonitorEvent_Param4 = "P4";
    public static final String MonitorEvent_Param5 = "P5";
    /**
     * The value is "DisableSdk", with a lowercase "dk" unlike the field name.
     */
    public static final String Tag_Func_DisableSDK = "DisableSdk";

    // 分享使用参数
    public static final String Share_Title = "shareTitle";
    /**
     * Keys for share content: title, text, image URL or local image path, and target URL.
     */
    public static final String Share_Text = "shareText";
    public static final String Share_ImageUrl = "shareImageUrl";
    public static final String Share_ImagePath = "shareImagePath";
    public static final String Share_Url = "shareUrl";
}
