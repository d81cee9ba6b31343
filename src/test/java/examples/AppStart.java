/*
 * Launches the app under Robolectric through its policy screen into the game activity, then
 * replays calls on the registered game SDK by reflection and echoes each new message logged under
 * the Unity tag. The policy text, the agree click and the game activity's setup have to run in
 * that order, because the SDK is read from SdkRoot only after the game activity has been set up.
 * Main-looper idling between steps lets posted work land before output is read.
 */
package examples;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.syravia.sgcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.ShadowDexFile;
import syrenix.studio.game.sdk.base.IGameSdk;
import syrenix.studio.game.sdk.base.PolicyBaseActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the manifest's Application, the launcher's policy screen, its
 * agree button, the game activity; then plays the Unity game's part with the calls in the file
 * that -Dcalls names, one "method json" a line, and prints what the game receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexFile.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        PolicyBaseActivity policy = Robolectric.buildActivity(PolicyBaseActivity.class).setup().get();
        TextView agreed = policy.findViewById(R.id.agreedContent_TextView);
        // Polls at most 100 times with 50 ms sleeps, about 5 s, because the agreement text is
        // filled after setup returns. Each round, idle runs whatever was posted to the main
        // thread. If the text is still empty at the end, the loop just stops.
        for (int i = 0; i < 100 && agreed.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== policy: " + ((TextView) policy.findViewById(R.id.title_TextView)).getText());
        System.out.println(((TextView) policy.findViewById(R.id.content_TextView)).getText());
        System.out.println(agreed.getText());
        // The cast assumes the agreement text was set as a Spanned; plain text would throw
        // ClassCastException here.
        Spanned spanned = (Spanned) agreed.getText();
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            // getDeclaredField looks only in the span's own class, so a span type without a
            // declared "text" field throws NoSuchFieldException. PolicyTest checks this field as
            // the link's URL.
            Field url = link.getClass().getDeclaredField("text");
            url.setAccessible(true);
            System.out.println("link " + spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)) + " -> " + url.get(link));
        }
        policy.findViewById(R.id.agree_btn).performClick();
        // Null when the click started nothing, which makes the next line fail.
        Intent next = shadowOf(policy).getNextStartedActivity();
        System.out.println("== agreed, starting " + next.getComponent().getClassName());
        // Builds the class the intent names with that same intent; asSubclass throws if the class
        // is not an Activity.
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup();
        IGameSdk sdk = SdkRoot.getGameSdk();
        // Unity log entries already printed, so each call prints only the messages it added.
        int seen = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // Splits at the first space only, so JSON with spaces stays whole: "getExtraValue 101"
            // gives "getExtraValue" and "101".
            String[] call = line.trim().split(" ", 2);
            System.out.println("> " + line.trim());
            Object result = null;
            boolean known = false;
            // getMethods includes inherited public methods, and every overload with the name is
            // invoked in turn. Only the first parameter type decides how the argument is passed.
            for (Method m : sdk.getClass().getMethods()) {
                if (!m.getName().equals(call[0])) {
                    continue;
                }
                known = true;
                Class<?>[] types = m.getParameterTypes();
                if (types.length == 0) {
                    result = m.invoke(sdk);
                } else if (types[0] == int.class) {
                    // A missing argument throws ArrayIndexOutOfBoundsException here, and a
                    // non-number throws NumberFormatException.
                    result = m.invoke(sdk, Integer.parseInt(call[1].trim()));
                } else {
                    result = m.invoke(sdk, call.length > 1 ? call[1] : "");
                }
                if (m.getReturnType() != void.class) {
                    System.out.println("returns " + result);
                }
            }
            if (!known) {
                System.out.println("no such call: " + call[0]);
            }
            // Waits a fixed ten rounds of 20 ms, about 200 ms, instead of polling; answers that
            // arrive later are printed after a following call.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
            for (; seen < logs.size(); seen++) {
                System.out.println("unity <- " + logs.get(seen).msg);
            }
        }
    }
}
