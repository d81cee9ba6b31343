/*
 * Runs SmallFragment under Robolectric against a MockWebServer acting as the account server. Each
 * test picks the server's answer and the config, shows the fragment in an activity, pumps the main
 * looper until the name or a toast appears, then checks the views, the session in SdkData, the
 * stored token and the navigation JSON posted on EventBus. The subscriber collects those posts in
 * navs, and the dispatcher records the last list request's body in token.
 */
package com.tellerel.gamesdk.pager.login.fragment.small;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tellerel.gamesdk.SdkApi;
import com.tellerel.gamesdk.SdkData;
import com.tellerel.gamesdk.init.KyzhManager;
import com.tellerel.gamesdk.utils.SPUtils;
import com.tellerel.gamesdk.utils.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login SDK's sub-account list, against a local account server.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallFragmentTest {
    /**
     * Two sub-accounts, the second with is_login 1; "FACE" is replaced by the mock server's image
     * URL so the face loads from it.
     */
    static final String LIST = "{\"code\":200,\"data\":{\"pet_name\":\"Neo\",\"face\":\"FACE\",\"small_list\":"
            + "[{\"user_name\":\"alt1\",\"is_login\":0},{\"user_name\":\"alt2\",\"is_login\":1}]}}";
    private final MockWebServer server = new MockWebServer();
    private final List<String> navs = new ArrayList<String>();
    private final EventBus.Subscriber subscriber = new EventBus.Subscriber() {
        public void onEvent(String event) {
            navs.add(event);
        }
    };
    /**
     * Tests change this before show() to get another answer to the list post.
     */
    private String answer = LIST;
    private String token;
    private SmallFragment fragment;

    @Before
    public void start() throws Exception {
        // Read from the source tree, so tests must run with the module root as working directory.
        final byte[] face = Files.readAllBytes(new File("src/main/res/drawable/cf_splash_next.png").toPath());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // /face.png gets the image; any other request is taken as the list post.
                if (request.getPath().equals("/face.png")) {
                    return new MockResponse().setBody(new okio.Buffer().write(face));
                }
                // The form body, such as "token=kept-token".
                token = request.getBody().readUtf8();
                return new MockResponse().setBody(answer.replace("FACE", server.url("/face.png").toString()));
            }
        });
        server.start();
        // Points meta-data KyzhApiUrl at the mock server, so SdkApi posts to its /small/list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.syravia.sgcs")
                .applicationInfo.metaData.putString(SdkApi.Meta_ApiUrl, "http://localhost:" + server.getPort());
        KyzhManager.getInstance().init(RuntimeEnvironment.getApplication());
        // SdkData.token starts null while the stored token is "kept-token"; the first test expects
        // the post to carry "kept-token".
        SdkData.token = null;
        // Add button hidden unless a test turns this on.
        SdkData.sdkConfig.smalluser = false;
        SPUtils.setSPAccountToken("kept-token");
        EventBus.getInstance().register(subscriber);
    }

    @After
    public void stop() throws Exception {
        // EventBus is a static singleton, so each test removes its subscriber to keep events from
        // leaking into the next.
        EventBus.getInstance().unregister(subscriber);
        server.shutdown();
    }

    private void show() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragment = SmallFragment.newInstance();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Up to 200 rounds of 25 ms, about 5 s, idling the main looper so the posted answer runs;
        // stops early once the name shows or an error toast appears.
        for (int i = 0; i < 200 && fragment.nameView.getText().length() == 0 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(View row, String id) {
        return ((android.widget.TextView) row.findViewById(row.getResources().getIdentifier(id, "id", "com.syravia.sgcs"))).getText().toString();
    }

    @Test
    public void showsUserAndNumberedSubAccountsWithKeptToken() throws Exception {
        show();
        assertEquals("token=kept-token", token);
        assertEquals("Neo", fragment.nameView.getText().toString());
        assertEquals("Neo", SdkData.petName);
        ListView list = fragment.listView;
        // A ListView has no child rows until it is measured and laid out.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        assertEquals(2, list.getChildCount());
        // Rows are numbered from 1 by position, so alt1 shows "1" and alt2 "2".
        assertEquals("1", text(list.getChildAt(0), "tvNum"));
        assertEquals("alt2", text(list.getChildAt(1), "tvName"));
        assertEquals("2", text(list.getChildAt(1), "tvNum"));
        int tag = list.getResources().getIdentifier("tvTag", "id", "com.syravia.sgcs");
        // The tag shows only on the row whose is_login is 1, alt2.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(tag).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(tag).getVisibility());
        assertEquals(View.GONE, fragment.addButton.getVisibility());
        // The face loads separately, so wait up to another 5 s for a drawable.
        for (int i = 0; i < 200 && fragment.headView.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fragment.headView.getDrawable());
    }

    @Test
    public void tapSelectsAccountAndSwitchClearsSession() throws Exception {
        show();
        // Position 1 is alt2; the tap stores it and posts a page with a way back.
        fragment.listView.performItemClick(null, 1, 1);
        assertEquals("alt2", SdkData.smallAccount.getUser_name());
        assertEquals("{\"title\":\"登录结果\",\"code\":\"SDK1007\",\"back\":true}", navs.get(0));
        // Switching clears the session and stored token and posts code SDK0000 with no way back.
        fragment.switchView.performClick();
        assertNull(SdkData.smallAccount);
        assertNull(SdkData.petName);
        assertEquals("", SPUtils.getSPAccountToken());
        assertEquals("{\"title\":\"首选登录\",\"code\":\"SDK0000\",\"back\":false}", navs.get(1));
    }

    @Test
    public void addIsOfferedWhenConfigAllows() throws Exception {
        // Set before show() so the page is built with adding allowed.
        SdkData.sdkConfig.smalluser = true;
        show();
        assertEquals(View.VISIBLE, fragment.addButton.getVisibility());
        fragment.addButton.performClick();
        assertEquals("{\"title\":\"添加小号\",\"code\":\"SDK1004\",\"back\":true}", navs.get(0));
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        // A non-200 code: SdkApi passes msg to the listener, which shows it as a toast and leaves
        // the list empty.
        answer = "{\"code\":401,\"msg\":\"token expired\"}";
        show();
        assertEquals("token expired", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.listView.getCount());
    }
}
