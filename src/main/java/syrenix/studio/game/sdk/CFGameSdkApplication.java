package syrenix.studio.game.sdk;

import com.quicksdk.QuickSdkApplication;
import com.tencent.bugly.crashreport.CrashReport;

import syrenix.studio.game.sdk.base.CFSApplicationAdapter;

public class CFGameSdkApplication extends QuickSdkApplication {
    /**
     * The adapter and SdkRoot are set up before super.onCreate, so the QuickSDK application setup
     * runs after them; crash reporting starts last.
     */
    @Override
    public void onCreate() {
        CFSApplicationAdapter.onCreate(this);
        SdkRoot.onInit(this);
        super.onCreate();
        onInitCrashReport();
    }

    public void onInitCrashReport() {
        // Crash reporting is skipped when the metadata check disables Bugly.
        if(SdkRoot.IsDisableBuglyBefore(getApplicationContext())) {
            return;
        }
        CrashReport.initCrashReport(getApplicationContext());
    }
}
