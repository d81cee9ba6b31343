/*
 * Points the SDK's API URL at a local MockWebServer queued with one account answer, adds the
 * sub-account fragment to a bare activity and waits for the answer to fill it. It then prints each
 * laid-out row and taps the second. The meta-data and token are put in place before the fragment
 * is committed, and committing it triggers the request that the server records. The EventBus
 * subscriber prints each event posted meanwhile.
 */
package examples;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellerel.gamesdk.SdkApi;
import com.tellerel.gamesdk.SdkData;
import com.tellerel.gamesdk.init.KyzhManager;
import com.tellerel.gamesdk.pager.login.fragment.small.SmallFragment;
import com.tellerel.gamesdk.utils.SPUtils;
import com.tellerel.gamesdk.utils.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shows the login SDK's sub-account list in an activity, as the SDK's pages would, with a local
 * server standing in for the game's account server; then taps the second account.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {
    @Test
    public void run() throws Exception {
        MockWebServer server = new MockWebServer();
        // One queued body, served to the first request: two sub-accounts, the second flagged
        // is_login 1.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"pet_name\":\"Neo\",\"face\":\"\",\"small_list\":"
                + "[{\"user_name\":\"alt1\",\"is_login\":0},{\"user_name\":\"alt2\",\"is_login\":1}]}}"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.syravia.sgcs")
                .applicationInfo.metaData.putString(SdkApi.Meta_ApiUrl, "http://localhost:" + server.getPort());
        KyzhManager.getInstance().init(RuntimeEnvironment.getApplication());
        SPUtils.setSPAccountToken("kept-token");
        EventBus.getInstance().register(new EventBus.Subscriber() {
            public void onEvent(String event) {
                System.out.println("navigate " + event);
            }
        });

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmallFragment fragment = SmallFragment.newInstance();
        // commitNow runs the transaction synchronously, so the fragment's views exist when it
        // returns.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // takeRequest blocks with no timeout until a request arrives.
        System.out.println("server got: " + server.takeRequest().getBody().readUtf8());
        // Polls up to 100 × 20 ms, about 2 s, while the name view is empty; the answer is applied
        // through the main looper, which idle drains.
        for (int i = 0; i < 100 && fragment.nameView.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = fragment.listView;
        // Robolectric does not lay out views on its own, so without measure and layout the
        // ListView has no child rows. measure(0, 0) passes UNSPECIFIED specs, and the 400 × 800 px
        // bounds decide how many rows get created.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        System.out.println("user " + fragment.nameView.getText() + ", add shown: " + (fragment.addButton.getVisibility() == View.VISIBLE));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder line = new StringBuilder("row");
            for (String id : new String[]{"tvNum", "tvName", "tvTag", "tvEnter"}) {
                // getIdentifier returns 0 for a name the package lacks; that finds no view, and
                // the next line throws.
                TextView view = row.findViewById(row.getResources().getIdentifier(id, "id", activity.getPackageName()));
                line.append(view.getVisibility() == View.VISIBLE ? " | " + view.getText() : " | -");
            }
            System.out.println(line);
        }
        // Position 1 and id 1 are the second row, alt2 in the queued answer; the click is expected
        // to set SdkData.smallAccount.
        list.performItemClick(list.getChildAt(1), 1, 1);
        System.out.println("selected " + SdkData.smallAccount.getUser_name());
        server.shutdown();
    }
}
