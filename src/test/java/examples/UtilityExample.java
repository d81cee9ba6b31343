/*
 * Calls the hash, JSON, resource and OkHttp helpers of the utility library with input made here
 * and prints what they return. The four queued MockWebServer responses are served in order,
 * whatever the path: the three sync requests first, then the download. A latch keeps the test from
 * shutting the server down before the download reports back.
 */
package examples;

import com.xd.utility.JsonUtility;
import com.xd.utility.MD5Utility;
import com.xd.utility.OkHttpUtility;
import com.xd.utility.ResUtility;
import com.xd.utility.SHAUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The utility library on input it makes, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityExample {
    @Test
    public void run() throws Exception {
        // The file holds the same three bytes as the string, so the two MD5 lines can be compared.
        File file = File.createTempFile("example", ".txt");
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        System.out.println("MD5(\"abc\")  = " + MD5Utility.get("abc"));
        System.out.println("MD5(file)   = " + MD5Utility.get(file));
        System.out.println("SHA-1(file) = " + SHAUtility.get(file));
        Map<?, ?> parsed = JsonUtility.fromJson("{\"name\":\"Hero\",\"level\":3}", Map.class);
        System.out.println("parsed " + parsed + ", back to JSON " + JsonUtility.toJson(parsed));
        System.out.println("layout privacy_terms = 0x" + Integer.toHexString(ResUtility.get(RuntimeEnvironment.getApplication()).getLayout("privacy_terms")));

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("hello from GET"));
        server.enqueue(new MockResponse().setBody("hello from JSON POST"));
        server.enqueue(new MockResponse().setBody("hello from form POST"));
        // 3000 zero bytes give the download a size to report progress against.
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(new byte[3000])));
        String url = server.url("/demo").toString();
        System.out.println("sync GET: " + OkHttpUtility.doSyncGet(url));
        System.out.println("sync POST: " + OkHttpUtility.doSyncPost(url, "{\"a\":1}"));
        System.out.println("sync form POST: " + OkHttpUtility.doSyncPost(url, Collections.singletonMap("user", "neo")));
        // One count, released by whichever callback fires, success or failure; if neither fires,
        // await blocks forever.
        final CountDownLatch done = new CountDownLatch(1);
        OkHttpUtility.doDownload(url, file.getParent(), "example.bin", new OkHttpUtility.DownloadListener() {
            public void onDownloadFailure(Exception exception) {
                System.out.println("download failed: " + exception);
                done.countDown();
            }

            public void onDownloadProgress(float percent, long fileSize) {
                // percent is treated as a fraction, so 0.5 is rounded from 50.0 and printed as
                // "50% of" the size.
                System.out.println("download " + Math.round(percent * 100) + "% of " + fileSize);
            }

            // This parameter shadows the temp file; it is example.bin, saved in the temp file's
            // directory.
            public void onDownloadResponse(File file) {
                System.out.println("downloaded " + file.getName() + ", " + file.length() + " bytes");
                done.countDown();
            }
        });
        done.await();
        server.shutdown();
    }
}
