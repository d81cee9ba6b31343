/*
 * Shows a privacy-policy consent screen before handing control to the game's next activity, and
 * skips it once consent is stored in preferences. On first run it requests a policy JSON whose
 * path is built from the package name, falling back to the bundled policy.json asset. parseJson
 * fills the title, content, bodyTitle and agreedContent fields, which setSpannerText then renders.
 * The agreement line joins bodyTitle with each agreedContent entry, and each entry becomes an
 * underline-free link to its URL after placeholder substitution. Agreeing saves the flag and calls
 * startNextActivity, refusing kills the process, and a policy marked isClose is accepted without
 * being shown.
 */
package syrenix.studio.game.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravia.sgcs.R;

import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.okhttp.IHttpManager;
import syrenix.studio.game.sdk.okhttp.IRequest;
import syrenix.studio.game.sdk.okhttp.OkhttpManager;
import syrenix.studio.game.sdk.utils.PrefsUtils;
import syrenix.studio.game.sdk.utils.TextFontUtils;

import dalvik.system.DexFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import notchtools.geek.com.notchtools.NotchTools;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolicyBaseActivity extends Activity {
    private String TAG = PolicyBaseActivity.class.getSimpleName();

    private RelativeLayout policyRelativeLayout;
    private TextView titleTextView;
    private TextView contentTextView;
    private TextView agreedContentTextView;
    private Button agreeBtn;
    private Button refuseBtn;
    private String title;
    private String content;
    /**
     * JSON array whose objects must each carry "content" and "url" strings; setSpannerText turns
     * every entry into a link.
     */
    private JSONArray agreedContent;
    private String bodyTitle;
    /**
     * Changed only when the policy JSON has an "isClose" key, so it keeps any value set by an
     * earlier, failed parse; true makes parseJson accept on the user's behalf.
     */
    private boolean isClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_terms);

        // Must run after setContentView, since it finds its views in the privacy_terms layout.
        initView();

        NotchTools fullScreenTools = NotchTools.getFullScreenTools();
        // On notch screens the window goes full screen without the status bar; other screens keep
        // the default window.
        if(fullScreenTools.isNotchScreen(getWindow())){
            Log.i(TAG, "PolicyBaseActivity onCreate set notch screen");
            fullScreenTools.fullScreenDontUseStatus(this);
        }else{
            Log.i(TAG, "PolicyBaseActivity onCreate is not notch screen");
        }

        // An empty stored value means consent has not been given; agreeClick writes "1", and any
        // non-empty value goes straight to the next activity.
        String isAcceptPolicy = PrefsUtils.GetWithContext(this, "policy", "isAcceptPolicy");
        if (isAcceptPolicy.equals("")) {
            getPolicyInfo();
        } else {
            startNextActivity();
        }
    }


    /**
     * Sizes the dialog to 80% of screen width and height, e.g. a 1080x2340 display gives 864x1872
     * after the int casts; if the container has no layout params, its layout size stays. It also
     * wires both buttons.
     */
    private void initView() {
        policyRelativeLayout = findViewById(R.id.policy_relativeLayout);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // 调整窗口大小
        ViewGroup.LayoutParams lp = policyRelativeLayout.getLayoutParams();
        if(lp != null){
            lp.height = (int)(heightPixels * 0.8);
            lp.width = (int)(widthPixels * 0.8);
            policyRelativeLayout.setLayoutParams(lp);
        }

        titleTextView =  findViewById(R.id.title_TextView);
        contentTextView =  findViewById(R.id.content_TextView);
        // Scrolling movement lets long policy text scroll inside the text view's own height.
        contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        agreedContentTextView = findViewById(R.id.agreedContent_TextView);
        agreeBtn = findViewById(R.id.agree_btn);
        refuseBtn = findViewById(R.id.refuse_btn);
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeClick();
            }
        });

        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseClick();
            }
        });
    }

    /**
     * Ends the whole process without storing consent, so the dialog appears again on the next
     * launch.
     */
    private void refuseClick() {
        System.exit(0);
    }

    private void agreeClick() {
        // Consent is saved before leaving so onCreate skips the dialog next time; parseJson also
        // calls this when isClose is true, saving consent without showing the text.
        PrefsUtils.SetWithContext(this, "policy", "isAcceptPolicy", "1");
        startNextActivity();
    }

    private void startNextActivity() {
        try {
            // Looked up by name. If the class is absent, the catch scans the dex for a
            // PluginActivity subclass under the package named in the "Syrenix_Package_name"
            // meta-data.
            Class<?> clazz = Class.forName("syrenix.studio.game.sdk.SplashActivity");
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            // finish() removes this screen from the back stack, so Back from the next activity
            // cannot return to the consent dialog.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // The catch takes any Exception, so a failing startActivity also ends up here. The
            // first class, in dex order, that extends PluginActivity is started, and if none does,
            // nothing starts and this screen stays open.
            List<Class<?>> pluginActivity = getClassesFromPackage(PolicyBaseActivity.this, SdkRoot.GetApplicationMetaDataBefore(PolicyBaseActivity.this, "Syrenix_Package_name"));
            for (Class<?> aClass : pluginActivity) {
                if (PluginActivity.class.isAssignableFrom(aClass)) {
                    Intent intent = new Intent(this, aClass);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        }
    }

    private void setSpannerText() {
        // runOnUiThread runs the block at once on the UI thread and posts it from any other
        // thread, so parseJson can call this from the HTTP callbacks.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    titleTextView.setText(title);
                    contentTextView.setText(content);

                    TextFontUtils.setGradientFont(titleTextView, "#ffffff", "#76C4E5");

                    // The agreement text is bodyTitle followed by each entry's content with no
                    // separator, e.g. "Please read " + "Terms" + "Privacy" gives "Please read
                    // TermsPrivacy".
                    StringBuffer sb = new StringBuffer();
                    sb.append(bodyTitle);
                    for (int i = 0; i < agreedContent.length(); i++) {
                        JSONObject obj = agreedContent.getJSONObject(i);
                        sb.append(obj.getString("content"));
                    }

                    SpannableString spannableString = new SpannableString(sb);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#343D3F"));
                    // Spans are placed with indexOf, which finds the first occurrence. In the
                    // example, "Terms" covers 12–17 and "Privacy" 17–24, but a content string that
                    // also appears earlier in the text is styled at that earlier spot.
                    spannableString.setSpan(colorSpan,
                            sb.indexOf(bodyTitle),
                            sb.indexOf(bodyTitle) + bodyTitle.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    for (int i = 0; i < agreedContent.length(); i++) {
                        JSONObject obj = agreedContent.getJSONObject(i);
                        final String agreedContentObj = obj.getString("content");
                        String url = obj.getString("url");
                        // 替换链接中的占位符: # 渠道号, ^ 版本名, ~ 包名
                        if (url.contains("#")) {
                            // String.replace swaps every occurrence, e.g. with channel value 7 and
                            // version name 2.1, "a?c=#&v=^" becomes "a?c=7&v=2.1".
                            String channelId = SdkRoot.GetApplicationMetaDataIntBefore(PolicyBaseActivity.this, "Syrenix_Channel_No");
                            url = url.replace("#", channelId);
                        }

                        if (url.contains("^")) {
                            url = url.replace("^", getVersionName(PolicyBaseActivity.this));
                        }

                        if (url.contains("~")) {
                            url = url.replace("~", getPackageName());
                        }

                        NoLineClickSpan clickSpan = new NoLineClickSpan(url);
                        // The link span and the blue color span use the same indexOf range, so
                        // both always cover the same text.
                        spannableString.setSpan(clickSpan,
                                sb.indexOf(agreedContentObj),
                                sb.indexOf(agreedContentObj) + agreedContentObj.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan colorClickSpan = new ForegroundColorSpan(Color.parseColor("#0076BA"));
                        spannableString.setSpan(colorClickSpan,
                                sb.indexOf(agreedContentObj),
                                sb.indexOf(agreedContentObj) + agreedContentObj.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    agreedContentTextView.setText(spannableString);
                    agreedContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    // LinkMovementMethod is what makes the ClickableSpans respond to taps, and the
                    // transparent highlight hides the tap background on them.
                    agreedContentTextView.setHighlightColor(Color.TRANSPARENT);
                    policyRelativeLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Falls back to "1.0.0" when the package lookup fails, so the ^ placeholder still gets a
     * value.
     */
    private static String getVersionName(Context context) {
        String currentVersionName;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            currentVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            currentVersionName = "1.0.0";
        }
        return currentVersionName;
    }

    /**
     * Link span that keeps the paint's link color but drops the underline, and opens its stored
     * URL with an ACTION_VIEW intent when tapped.
     */
    private class NoLineClickSpan extends ClickableSpan {
        String text;

        public NoLineClickSpan(String text) {
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Uri uri = Uri.parse(text);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void getPolicyInfo() {
        // The path uses the package name with dots turned into hyphens, e.g. a.b.c becomes a-b-c.
        String url = "https://res.example/privacy/" + getPackageName().replace(".", "-") + "/privacy.txt";
        new OkhttpManager().asyncGet(url, null, new IHttpManager.Callback() {
            @Override
            public void onRequest(IRequest request) {
            }

            @Override
            public void onResponse(String response) {
                // A network error falls back to the bundled "policy.json", and so does a response
                // that fails to parse (in parseJson).
                parseJson(response);
            }

            @Override
            public void onError(String ex) {
                Log.i("onError" , ex);
                String localJson = getJson(PolicyBaseActivity.this, "policy.json");
                parseJson(localJson);
            }
        });

    }

    /**
     * Fills the four policy fields, then either renders them or accepts at once when isClose is
     * true.
     */
    private void parseJson(String response) {
        try {
            JSONObject obj = new JSONObject(response);

            // The key is optional; without it isClose keeps its current value, false unless an
            // earlier parse changed it.
            if (obj.has("isClose")) {
                isClose = obj.getBoolean("isClose");
            }

            // These keys are read before isClose is acted on, so even a closed policy must include
            // all four, or the bundled policy is used instead.
            title = obj.getString("title");
            bodyTitle = obj.getString("bodyTitle");
            content = obj.getString("content");
            agreedContent = obj.getJSONArray("agreedContent");

            if (!isClose) {
                setSpannerText();
            } else {
                agreeClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
            String localJson = getJson(PolicyBaseActivity.this, "policy.json");
            // The equality check stops the recursion. A missing asset makes getJson return "",
            // which fails once and then equals itself, so the chain ends with no dialog shown and
            // no activity started; a bundled JSON that fails to parse also stops here.
            if (!localJson.equals(response)) {
                parseJson(localJson);
            }
        }

    }

    /**
     * Lists every loadable class whose name starts with packageName, across the base APK and, on
     * API 21 and up, its split APKs.
     */
    private List<Class<?>> getClassesFromPackage(Context context, String packageName) {
        String[] sourcePathArray;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            sourcePathArray = context.getApplicationInfo().splitSourceDirs;
        else
            sourcePathArray = null;

        // Without splits only sourceDir is scanned; otherwise sourceDir is placed at index 0,
        // ahead of the split paths.
        if (sourcePathArray == null || sourcePathArray.length == 0) {
            sourcePathArray = new String[]{context.getApplicationInfo().sourceDir};
        } else {
            String[] splitPathArray = sourcePathArray;
            sourcePathArray = new String[splitPathArray.length + 1];
            sourcePathArray[0] = context.getApplicationInfo().sourceDir;
            System.arraycopy(splitPathArray, 0, sourcePathArray, 1, splitPathArray.length);
        }

        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (String path : sourcePathArray) {
            DexFile dexFile = null;
            try {
                // An IOException skips this file, and a ClassNotFoundException ends its scan early
                // because the catch sits outside the loop; the finally block closes the DexFile
                // either way.
                dexFile = new DexFile(path);
                Enumeration<String> dexEntries = dexFile.entries();
                while (dexEntries.hasMoreElements()) {
                    String className = dexEntries.nextElement();
                    // A plain startsWith prefix match, so packageName "a.b" also matches classes
                    // in "a.bc".
                    if (className.startsWith(packageName))
                        classes.add(Class.forName(className));
                }
            } catch (ClassNotFoundException e) {
            } catch (IOException e) {
            } finally {
                if (dexFile != null) {
                    try {
                        dexFile.close();
                    } catch (IOException e) {
                    }
                }
            }

        }
        return classes;
    }

    /**
     * Reads an asset as UTF-8, trimming each line and joining the lines without newlines; after an
     * IOException it returns what was read so far, which is "" if the file could not be opened.
     */
    private String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // parseJson compares this trimmed, joined text with the remote response to decide
                // whether to retry.
                stringBuilder.append(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                }
            }
        }
        return stringBuilder.toString();
    }

    private void confirmDialog() {
    }

}
