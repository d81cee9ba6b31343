/*
 * Drives PolicyBaseActivity, which shows either its bundled policy or one from a server answer
 * passed to its private parseJson. Agreeing, or a server answer with isClose, stores "1" under
 * policy/isAcceptPolicy, starts the game activity and finishes the policy screen. A stored "1"
 * skips the screen at launch. An answer that is not JSON falls back to the bundled policy.
 */
package syrenix.studio.game.sdk;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.syravia.sgcs.R;
import com.syravia.sgcs.SyrenixGamePluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import syrenix.studio.game.sdk.base.PolicyBaseActivity;
import syrenix.studio.game.sdk.utils.PrefsUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy policy that the launcher shows before the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexFile.class)
public class PolicyTest {
    private static void assertGameStarted(PolicyBaseActivity policy) {
        // Null when nothing was started, which makes the next line throw NullPointerException.
        Intent next = shadowOf(policy).getNextStartedActivity();
        assertEquals(SyrenixGamePluginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    /** Opens the policy screen and hands it the server's answer. */
    private static PolicyBaseActivity parseAnswer(String answer) throws Exception {
        // create only, so the answer is parsed on a screen that has not been started or resumed.
        PolicyBaseActivity policy = Robolectric.buildActivity(PolicyBaseActivity.class).create().get();
        // Finds the private method on PolicyBaseActivity itself; an exception thrown inside it
        // comes back wrapped in InvocationTargetException.
        Method parse = PolicyBaseActivity.class.getDeclaredMethod("parseJson", String.class);
        parse.setAccessible(true);
        parse.invoke(policy, answer);
        return policy;
    }

    @Test
    public void bundledPolicyShowsWithLinksFilledAndAgreeGoesOn() throws Exception {
        PolicyBaseActivity policy = Robolectric.buildActivity(PolicyBaseActivity.class).setup().get();
        View panel = policy.findViewById(R.id.policy_relativeLayout);
        // The panel turns visible only after the policy loads, so this polls up to 200 × 25 ms,
        // about 5 s, idling the main looper.
        for (int i = 0; i < 200 && panel.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("用户协议与隐私政策", ((TextView) policy.findViewById(R.id.title_TextView)).getText().toString());
        Spanned agreed = (Spanned) ((TextView) policy.findViewById(R.id.agreedContent_TextView)).getText();
        assertEquals("请阅读并同意《用户协议》《隐私政策》", agreed.toString());
        ClickableSpan[] links = agreed.getSpans(0, agreed.length(), ClickableSpan.class);
        // Each link's URL sits in a private "text" field of the span class. links[0] is the
        // agreement and links[1] the privacy policy.
        Field url = links[0].getClass().getDeclaredField("text");
        url.setAccessible(true);
        // The agreement link carries channel and version query parameters, and the privacy link's
        // path holds the package name.
        assertEquals("https://res.example/agreement.html?channel=1001&version=2.2.415", url.get(links[0]));
        assertEquals("https://res.example/privacy/com.syravia.sgcs/privacy.html", url.get(links[1]));
        assertEquals("《隐私政策》", agreed.subSequence(agreed.getSpanStart(links[1]), agreed.getSpanEnd(links[1])).toString());

        policy.findViewById(R.id.agree_btn).performClick();
        // Agreeing stores "1", the same value the skip test presets.
        assertEquals("1", PrefsUtils.GetWithContext(policy, "policy", "isAcceptPolicy"));
        assertGameStarted(policy);
    }

    @Test
    public void acceptedPolicyIsSkipped() {
        // Installed as a base APK, which holds the game's classes, and a config split.
        RuntimeEnvironment.getApplication().getApplicationInfo().splitSourceDirs =
                new String[]{"/data/app/com.syravia.sgcs/split_config.arm64_v8a.apk"};
        // With "1" already stored, setup starts the game at once without showing the policy.
        PrefsUtils.SetWithContext(RuntimeEnvironment.getApplication(), "policy", "isAcceptPolicy", "1");
        PolicyBaseActivity policy = Robolectric.buildActivity(PolicyBaseActivity.class).setup().get();
        assertGameStarted(policy);
    }

    @Test
    public void closedPolicyIsAcceptedWithoutShowing() throws Exception {
        // isClose with an empty agreedContent still counts as accepted: "1" is stored and the
        // panel stays INVISIBLE.
        PolicyBaseActivity policy = parseAnswer("{\"isClose\":true,\"title\":\"t\",\"bodyTitle\":\"b\",\"content\":\"c\",\"agreedContent\":[]}");
        assertEquals("1", PrefsUtils.GetWithContext(policy, "policy", "isAcceptPolicy"));
        assertEquals(View.INVISIBLE, policy.findViewById(R.id.policy_relativeLayout).getVisibility());
        assertGameStarted(policy);
    }

    @Test
    public void unreadableServerAnswerShowsBundledPolicy() throws Exception {
        // An HTML error page fails to parse as JSON, and the screen shows the bundled policy and
        // its title instead.
        PolicyBaseActivity policy = parseAnswer("<html><body>502 Bad Gateway</body></html>");
        assertEquals(View.VISIBLE, policy.findViewById(R.id.policy_relativeLayout).getVisibility());
        assertEquals("用户协议与隐私政策", ((TextView) policy.findViewById(R.id.title_TextView)).getText().toString());
    }
}
