/*
 * Exercises the utility library's JSON, digest, HTTP, download and resource lookup under
 * Robolectric, serving HTTP from MockWebServer. Answers turns each async callback into a queue
 * entry, so the test thread waits for it with a 5 s timeout; a timeout yields null and fails the
 * check that follows.
 */
package com.xd.utility;

import com.syravia.sgcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.*;

/**
 * The utility library's public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    /**
     * Fields come out in declaration order, which the expected JSON text relies on.
     */
    public static class Role {
        String name;
        int level;
    }

    /** Hands each answer of an async call to the test thread. */
    static class Answers implements OkHttpUtility.HttpListener, OkHttpUtility.DownloadListener {
        final BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();
        /**
         * Progress is not queued; only the last percent and size are kept, checked once the file
         * arrives.
         */
        float lastPercent;
        long size;

        public void onHttpFailure(Exception exception) {
            queue.add(exception);
        }

        public void onHttpResponse(String string) {
            queue.add(string);
        }

        public void onDownloadFailure(Exception exception) {
            queue.add(exception);
        }

        public void onDownloadProgress(float percent, long fileSize) {
            lastPercent = percent;
            size = fileSize;
        }

        public void onDownloadResponse(File file) {
            queue.add(file);
        }

        /**
         * Returns null if nothing arrives within 5 s.
         */
        Object next() throws InterruptedException {
            return queue.poll(5, TimeUnit.SECONDS);
        }
    }

    @Test
    public void jsonToAndFrom() {
        Role role = JsonUtility.fromJson("{\"name\":\"Hero\",\"level\":3}", Role.class);
        assertEquals("Hero", role.name);
        assertEquals(3, role.level);
        assertEquals("{\"name\":\"Hero\",\"level\":3}", JsonUtility.toJson(role));
        // Malformed JSON gives null rather than throwing.
        assertNull(JsonUtility.fromJson("{not json", Role.class));
    }

    @Test
    public void digestsOfTextAndFiles() throws Exception {
        // The string and a file holding the same bytes must give the same MD5 hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utility.get("abc"));
        File file = File.createTempFile("digest", ".txt");
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utility.get(file));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SHAUtility.get(file));
        File missing = new File(file.getPath() + ".missing");
        // A missing file gives null from both digests.
        assertNull(MD5Utility.get(missing));
        assertNull(SHAUtility.get(missing));
    }

    @Test
    public void httpGetAndPostsAsyncAndSync() throws Exception {
        MockWebServer server = new MockWebServer();
        // Six answers served in order to the six calls below: three async, then three sync.
        for (int i = 0; i < 6; i++) {
            server.enqueue(new MockResponse().setBody("answer" + i));
        }
        String url = server.url("/api").toString();
        Answers answers = new Answers();
        OkHttpUtility.doAyncGet(url, answers);
        assertEquals("answer0", answers.next());
        assertEquals("GET", server.takeRequest().getMethod());
        // A string body is sent as is.
        OkHttpUtility.doAyncPost(url, "{\"a\":1}", answers);
        assertEquals("answer1", answers.next());
        assertEquals("{\"a\":1}", server.takeRequest().getBody().readUtf8());
        // LinkedHashMap keeps insertion order, so the form body is exactly "user=a%20b&id=7", with
        // the space encoded as %20.
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("user", "a b");
        form.put("id", "7");
        OkHttpUtility.doAyncPost(url, form, answers);
        assertEquals("answer2", answers.next());
        assertEquals("user=a%20b&id=7", server.takeRequest().getBody().readUtf8());
        // Sync calls return the body directly on the test thread.
        assertEquals("answer3", OkHttpUtility.doSyncGet(url));
        assertEquals("answer4", OkHttpUtility.doSyncPost(url, "{}"));
        assertEquals("answer5", OkHttpUtility.doSyncPost(url, form));
        server.shutdown();

        // With the server shut down, the async call reports an Exception and the sync call returns
        // null.
        OkHttpUtility.doAyncGet(url, answers);
        assertTrue(answers.next() instanceof Exception);
        assertNull(OkHttpUtility.doSyncGet(url));
    }

    @Test
    public void downloadReportsProgressAndSizeElseHttpCode() throws Exception {
        MockWebServer server = new MockWebServer();
        // Three answers in turn: 2500 zero bytes, a 404 with body "gone", and a 9000-byte body cut
        // off midway.
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(new byte[2500])));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("gone"));
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(new byte[9000]))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        // "sub" does not exist yet; the first download still succeeds into it.
        File dir = new File(Files.createTempDirectory("dl").toFile(), "sub");
        Answers answers = new Answers();
        OkHttpUtility.doDownload(server.url("/f").toString(), dir.getPath(), "f.bin", answers);
        File file = (File) answers.next();
        assertEquals(2500, file.length());
        assertEquals(2500, answers.size);
        // Last progress is 2500 of 2500, that is 1.0, with size 2500.
        assertEquals(1.0f, answers.lastPercent, 0.0001f);
        OkHttpUtility.doDownload(server.url("/f").toString(), dir.getPath(), "f.bin", answers);
        // A non-2xx answer fails with a message built from the code and the body.
        assertEquals("httpCode:404,message:gone", ((Exception) answers.next()).getMessage());
        OkHttpUtility.doDownload(server.url("/f").toString(), dir.getPath(), "f.bin", answers);
        // A connection dropped mid-body fails with an IOException.
        assertTrue(answers.next() instanceof java.io.IOException);
        server.shutdown();
    }

    @Test
    public void resourceIdByName() {
        ResUtility.Res res = ResUtility.get(RuntimeEnvironment.getApplication());
        assertEquals(R.layout.privacy_terms, res.getLayout("privacy_terms"));
        assertEquals(R.drawable.cf_splash_next, res.getDrawable("cf_splash_next"));
        // An unknown drawable name gives -1.
        assertEquals(-1, res.getDrawable("none"));
        try {
            // getAnim("fade") must throw IllegalArgumentException rather than return a value.
            res.getAnim("fade");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
