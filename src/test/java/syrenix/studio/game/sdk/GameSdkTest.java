/*
 * Drives the plug-in SDK the way the game would. Before each test the game activity is set up,
 * which registers the SDK that SdkRoot hands back. Each test then calls IGameSdk methods and
 * checks the results: answers logged under the Unity tag, values kept in SdkRoot or prefs, and
 * calls logged under the QuickSDK and CFBaseGameSdk tags. setMeta changes manifest meta-data in
 * place, and start and reset restore singleton state that would otherwise outlive one test.
 */
package syrenix.studio.game.sdk;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.syravia.sgcs.SyrenixGamePluginActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.xd.job.sp.JstWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import syrenix.studio.game.sdk.base.CFSApplicationAdapter;
import syrenix.studio.game.sdk.base.IGameSdk;
import syrenix.studio.game.sdk.utils.PrefsUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plug-in SDK's jobs, called as the Unity game calls them, on the game activity that the
 * manifest's application hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    private ActivityController<SyrenixGamePluginActivity> controller;
    private IGameSdk sdk;

    @Before
    public void start() {
        // Restores singleton state that tests change: the channel SDK enabled, no pending payCmd,
        // and the exit dialog on. Without this, a test's outcome would depend on which test ran
        // before it.
        SdkRoot.SetDisableChannelSDK(false);
        SdkRoot.setStringData("payCmd", "");
        QuickSDK.getInstance().setShowExitDialog(true);
        // setup runs create through visible; the game activity registers the SDK during it, and
        // the next line reads that SDK.
        controller = Robolectric.buildActivity(SyrenixGamePluginActivity.class).setup();
        sdk = SdkRoot.getGameSdk();
    }

    @After
    public void reset() {
        // Extend keeps the channel type and extras between tests, so the channel-type and
        // CFChannel tests would otherwise change later results.
        Extend.getInstance().setParentChannelType(0);
        Extend.getInstance().setExtrasConfig("CFChannel", null);
    }

    /**
     * Writes into the manifest meta-data held by Robolectric's package manager, so later meta-data
     * reads see the value. The manifest has to declare meta-data, or metaData is null.
     */
    static void setMeta(String key, String value) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.syravia.sgcs").applicationInfo.metaData.putString(key, value);
    }

    static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    /**
     * Returns "" when nothing was logged, which tests use to assert that the game got no answer.
     */
    static String lastUnity() {
        List<String> msgs = logs("Unity");
        return msgs.isEmpty() ? "" : msgs.get(msgs.size() - 1);
    }

    /**
     * Polls up to 200 × 25 ms, about 5 s, idling the main looper until the joined messages contain
     * part. On failure, the final assert shows the whole log.
     */
    static void waitFor(String tag, String part) throws InterruptedException {
        for (int i = 0; i < 200 && !logs(tag).toString().contains(part); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(logs(tag).toString(), logs(tag).toString().contains(part));
    }

    @Test
    public void applicationStartKeepsAppAndStartsCrashReport() {
        assertSame(RuntimeEnvironment.getApplication(), SdkRoot.GetApplication());
        assertSame(RuntimeEnvironment.getApplication(), CFApplicationHandler.created);
        Configuration config = new Configuration();
        CFSApplicationAdapter.onConfigurationChanged(config);
        assertSame(config, CFApplicationHandler.changed);
        assertEquals("com.syravia.sgcs", SdkRoot.GetPackageName());
        assertEquals("sgcs-bugly-app", CrashReport.getAppID());
        // With no EnableBugly meta-data the check is false, and "false" makes it true. The value
        // is set after startup, so only this check sees it.
        assertFalse(SdkRoot.IsDisableBuglyBefore(RuntimeEnvironment.getApplication()));
        setMeta("EnableBugly", "false");
        assertTrue(SdkRoot.IsDisableBuglyBefore(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void gameActivityRegistersSdkAndForwardsLifecycle() {
        assertTrue(sdk instanceof CFGameSdk);
        assertSame(controller.get(), SdkRoot.GetPluginActivity());
        assertTrue(controller.get().GetExtPermissions().contains(Manifest.permission.READ_PHONE_STATE));
        // Function 104 is set on the channel beforehand; pausing the activity has to reach the
        // channel, which logs the call.
        Extend.getInstance().setFunction(104);
        controller.pause();
        assertTrue(logs("QuickSDK").contains("callFunction 104"));
    }

    @Test
    public void splashShowsDefaultsInTurnAndLeavesOnceEndedAndLoaded() {
        // After create only, the content view holds one child. Start through visible adds a
        // second, and onLoaded's posted work, run by idle, removes both.
        ActivityController<SyrenixGamePluginActivity> second = Robolectric.buildActivity(SyrenixGamePluginActivity.class).create();
        ViewGroup content = second.get().findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        second.start().resume().visible();
        assertEquals(2, content.getChildCount());
        SdkRoot.getGameSdk().onLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void initAnswersOnlyWhenChannelDisabledAndThenLogoutAndExitToo() {
        // Before DisableSdk is set, initSdk answers nothing. uiType 2000 with DisableSdk "true"
        // makes init, logout and exit answer code 10 at once, with the DS messages.
        sdk.initSdk();
        assertEquals("", lastUnity());
        sdk.enterUI("{\"uiType\":2000,\"DisableSdk\":\"true\"}");
        sdk.initSdk();
        assertTrue(lastUnity().contains("{\"callbackType\":\"initSdk\",\"code\":10"));
        sdk.logout();
        assertTrue(lastUnity().contains("{\"callbackType\":\"logout\",\"code\":10,\"smsg\":\"Logout DS\"}"));
        sdk.exitSdk();
        assertTrue(lastUnity().contains("{\"callbackType\":\"exitSdk\",\"code\":10,\"smsg\":\"Exit DS\"}"));
    }

    @Test
    public void loginKeepsTypeAndCredentialsThenSwitchGives15() {
        sdk.login("{\"loginType\":5}");
        assertEquals(5, SdkRoot.getI32Data("loginType"));
        assertTrue(lastUnity().contains("{\"callbackType\":\"login\",\"code\":10"));
        // Value 101 is uid#0 with a guest uid, 103 is that uid, then "guest" and a trailing #, and
        // 104 stays empty.
        String uid = sdk.getExtraValue(101).split("#")[0];
        assertTrue(sdk.getExtraValue(101), uid.startsWith("guest") && sdk.getExtraValue(101).endsWith("#0"));
        assertFalse(sdk.getExtraValue(102).isEmpty());
        assertEquals(uid + "#guest#", sdk.getExtraValue(103));
        assertEquals("", sdk.getExtraValue(104));
        // A successful account switch answers login code 15 and replaces value 101: u2 gives
        // "u2#0".
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "n2", "t2"));
        assertTrue(lastUnity().contains("{\"callbackType\":\"login\",\"code\":15"));
        assertEquals("u2#0", sdk.getExtraValue(101));
    }

    @Test
    public void loginWithoutProductKeyReportsInitFailure() {
        // An empty product key fails at init and is answered as initSdk code 12. With no loginType
        // in the JSON, type 2 is kept.
        setMeta("Syrenix_Quick_Product_Key", "");
        sdk.login("{}");
        assertEquals(2, SdkRoot.getI32Data("loginType"));
        assertTrue(lastUnity().contains("{\"callbackType\":\"initSdk\",\"code\":12"));
    }

    @Test
    public void logoutAnswers10() {
        sdk.logout();
        assertTrue(lastUnity().contains("{\"callbackType\":\"logout\",\"code\":10"));
    }

    @Test
    public void payKeepsParamsAndReportsChannelsUnpaidAnswer() {
        // The passed code "x" is not kept (code reads "" afterwards), while tradeNo is stored.
        sdk.pay("{\"amount\":\"6\",\"tradeNo\":\"T1\",\"productName\":\"gems\",\"code\":\"x\"}");
        assertEquals("T1", SdkRoot.getStringData("tradeNo"));
        assertEquals("", SdkRoot.getStringData("code"));
        // The answer's JSON escapes "/" as "\/", which the Java literal spells with a doubled
        // backslash.
        assertTrue(lastUnity().contains("{\"callbackType\":\"pay\",\"code\":12,\"smsg\":\"支付失败 \\/ unpaid"));
        // A numeric amount is stored as the string "7".
        sdk.pay("{\"amount\":7,\"tradeNo\":\"T2\"}");
        assertEquals("7", SdkRoot.getStringData("amount"));
        assertTrue(lastUnity().contains("{\"callbackType\":\"pay\",\"code\":12,\"smsg\":\"支付失败 \\/ unpaid"));
    }

    @Test
    public void payCmdGoesToGameInsteadOfChannel() {
        // A non-empty payCmd goes back to the game with code 10 and the command as smsg. start
        // clears payCmd so it cannot leak into other pay tests.
        sdk.pay("{\"payCmd\":\"shop:60\"}");
        assertTrue(lastUnity().contains("{\"callbackType\":\"payCmd\",\"code\":10,\"smsg\":\"shop:60\"}"));
    }

    @Test
    public void payRejectsBadInputWith12() {
        // "6.5" is not an integer, so the parse error's "For input string" text ends up in the
        // code-12 message.
        sdk.pay("{\"amount\":\"6.5\"}");
        assertTrue(lastUnity().contains("{\"callbackType\":\"pay\",\"code\":12,\"smsg\":\"支付失败:For input string"));
        sdk.pay("");
        // Two answers for two bad calls, so each failure answers exactly once.
        assertEquals(2, logs("Unity").size());
        assertTrue(lastUnity().contains("{\"callbackType\":\"pay\",\"code\":12,\"smsg\":\"支付失败:"));
    }

    @Test
    public void payQueryAndMonitorReachTheirHooks() {
        sdk.payQuery("T1");
        sdk.monitor("{\"eventId\":\"101\",\"P1\":\"a\"}");
        sdk.monitor("{\"P1\":\"a\"}");
        List<String> hooks = logs("CFBaseGameSdk");
        // The last two entries are doPayQuery then doMonitor, so the monitor call without eventId
        // added no hook entry.
        assertEquals("[===>doPayQuery, ===>doMonitor]", hooks.subList(hooks.size() - 2, hooks.size()).toString());
        assertEquals("", lastUnity());
    }

    @Test
    public void enterUiRoleReportsNewAccountAsCreatedOnce() {
        // Two calls produce three QuickSDK entries. The first, for a new account, reports
        // create=true and serverName S3 from serverId 3, and the last reports create=false.
        // roleName keeps "Hero" even though the second call omits it.
        sdk.enterUI("{\"uiType\":1000,\"userId\":\"r1\",\"roleName\":\"Hero\",\"serverId\":\"3\"}");
        sdk.enterUI("{\"uiType\":1000,\"userId\":\"r1\"}");
        assertEquals("Hero", SdkRoot.getStringData("roleName"));
        assertTrue(PrefsUtils.Get("cf_db", "cf_account").contains("r1#"));
        List<String> roles = logs("QuickSDK");
        assertEquals(3, roles.size());
        assertTrue(roles.get(0), roles.get(0).startsWith("setGameRoleInfo create=true {serverID=3, serverName=S3, gameRoleName=Hero"));
        assertTrue(roles.get(2).startsWith("setGameRoleInfo create=false"));
    }

    @Test
    public void enterUiShareKeepsEveryFieldAndBadInputGives12() {
        sdk.enterUI("{\"uiType\":2002,\"shareTitle\":\"t\",\"shareUrl\":\"u\"}");
        // Share fields are replaced as a set: leaving out shareUrl makes it "".
        sdk.enterUI("{\"uiType\":2002,\"shareTitle\":\"t2\"}");
        assertEquals("t2", SdkRoot.getStringData("shareTitle"));
        assertEquals("", SdkRoot.getStringData("shareUrl"));
        sdk.enterUI("{}");
        assertTrue(lastUnity().contains("{\"callbackType\":\"enterUI\",\"code\":12"));
    }

    @Test
    public void enterUiLogServiceSendsOnlyWhenConfigured() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        // Sent before the track URL meta-data exists, so nothing goes out; the request count of 1
        // below confirms "dropped" was never sent.
        sdk.enterUI("{\"uiType\":2003,\"s_u\":\"dropped\"}");
        setMeta("AliyunLogTrackUrl", server.url("/logstores/game/track").toString());
        sdk.enterUI("{\"uiType\":2003,\"s_u\":\"sess\",\"c_d\":\"dev\"}");
        // Blocks until the request arrives; its query carries s_u and a fixed APIVersion.
        RecordedRequest request = server.takeRequest();
        assertEquals("/logstores/game/track", request.getRequestUrl().encodedPath());
        assertEquals("sess", request.getRequestUrl().queryParameter("s_u"));
        assertEquals("0.6.0", request.getRequestUrl().queryParameter("APIVersion"));
        assertEquals(1, server.getRequestCount());
        server.shutdown();
    }

    @Test
    public void exitShowsChannelDialogElseGives13() {
        sdk.exitSdk();
        assertTrue(lastUnity().contains("{\"callbackType\":\"exitSdk\",\"code\":10"));
        // With the channel's exit dialog off, exit answers code 13 instead of 10.
        QuickSDK.getInstance().setShowExitDialog(false);
        sdk.exitSdk();
        assertTrue(lastUnity().contains("{\"callbackType\":\"exitSdk\",\"code\":13"));
    }

    @Test
    public void channelComesFromChannelConfigElseMetaData() {
        // 1 comes from meta-data, and a CFChannel extra of "c7" overrides it as 7.
        assertEquals(1, sdk.GetCFChannel());
        Extend.getInstance().setExtrasConfig("CFChannel", "c7");
        assertEquals(7, sdk.GetCFChannel());
    }

    @Test
    public void deviceIdIsChannelsOaid() {
        assertTrue(sdk.IsNeedIMEI());
        // Value 501 has to be set before onCreate, which is where the new SDK takes its device id.
        // The instance is registered first so that SdkRoot hands it out.
        Extend.getInstance().setFunction(501, "oaid-1");
        IGameSdk second = new CFGameSdk();
        SdkRoot.setGameSdk(second);
        second.onCreate();
        assertEquals("oaid-1", second.GetDeviceID());
    }

    @Test
    public void jobConfigIsFetchedAndKept() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"jobs\":[1]}"));
        sdk.SetJobConfig(server.url("/job").toString());
        server.takeRequest();
        // No main-looper idling here: the config is expected to be written to prefs off the main
        // thread, so this polls up to 100 × 20 ms.
        for (int i = 0; i < 100 && RuntimeEnvironment.getApplication().getSharedPreferences(JstWorker.Prefs, 0).getString(JstWorker.Key_Config, null) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("{\"jobs\":[1]}", RuntimeEnvironment.getApplication().getSharedPreferences(JstWorker.Prefs, 0).getString(JstWorker.Key_Config, null));
        server.shutdown();
    }

    @Test
    public void extraSdkHooksRunWithoutAnswer() {
        sdk.initExtraSDK("{}");
        sdk.startExtraSdk("{}");
        sdk.callCertificationIntent();
        assertEquals("", lastUnity());
    }

    @Test
    public void logoutIsEnabledAndForceQuitNeedsStrue() {
        assertTrue(sdk.isEnableLogout());
        assertFalse(((CFGameSdk) sdk).IsForceQuit());
        setMeta("forceQuit", "STRUE");
        assertTrue(((CFGameSdk) sdk).IsForceQuit());
    }

    /**
     * Answers every query with one row, and column a echoes the first selection arg, so a query
     * without args throws. The other operations change nothing.
     */
    public static class AppGallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"a", "enter", "installed", "download", "track"});
            cursor.addRow(new Object[]{args[0], "1", "2", "3", "{\"channel\":\"c\"}"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void huaweiLoginReportsTrackIdWithOaid() throws Exception {
        // Registers the provider under the store's authority so the SDK's query reaches it.
        // Channel type 24 and oaid are set before onCreate reads them.
        Robolectric.setupContentProvider(AppGallery.class, "com.huawei.appmarket.commondata");
        Extend.getInstance().setParentChannelType(24);
        Extend.getInstance().setFunction(501, "oaid-9");
        IGameSdk second = new CFGameSdk();
        SdkRoot.setGameSdk(second);
        second.onCreate();
        second.login("{}");
        assertTrue(lastUnity().contains("{\"callbackType\":\"login\",\"code\":10"));
        String url = logs("CFBaseGameSdk").toString();
        // The query string comes from the provider row: times 1, 2 and 3, the track JSON
        // URL-encoded ({"channel":"c"} becomes %7B%22channel%22%3A%22c%22%7D), then the oaid.
        assertTrue(url, url.contains("?enter_time=1&installed_time=2&download_time=3&trackId=%7B%22channel%22%3A%22c%22%7D&oaid=oaid-9&conversion_type=subcontracting&publisher=1001"));
        // The report goes out asynchronously, so this waits up to about 5 s for its outcome line.
        waitFor("CFBaseGameSdk", "华为用户行为上报 error=");
    }

    @Test
    public void foregroundCheckFindsThisApp() {
        CFGameSdk game = (CFGameSdk) sdk;
        // The assertion expects the check to find this app in the foreground and set
        // IsForceground.
        game.isAppOnForeground();
        assertTrue(game.IsForceground);
    }
}
