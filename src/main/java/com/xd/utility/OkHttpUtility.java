/*
 * Wraps OkHttp for GET, JSON POST, form POST and file download requests, creating a fresh
 * OkHttpClient for each call. The doAync methods enqueue the call and report through HttpListener
 * or DownloadListener on an OkHttp worker thread, so listener code cannot assume it runs on the
 * caller's thread. The doSync methods block the calling thread and return the body text, or null
 * after printing an IOException. A null HttpListener makes the async HTTP methods just close the
 * response.
 */
package com.xd.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;

public final class OkHttpUtility {
    /**
     * Callbacks for doDownload; progress calls come while bytes are written, and the download then
     * ends with onDownloadFailure or onDownloadResponse.
     */
    public interface DownloadListener {
        void onDownloadFailure(Exception exception);

        /**
         * percent is a fraction of fileSize rather than a 0-100 value, so 0.25 means a quarter;
         * fileSize is the Content-Length in bytes.
         */
        void onDownloadProgress(float percent, long fileSize);

        void onDownloadResponse(File file);
    }

    /**
     * onHttpResponse receives the whole body as a string for any status code, errors included,
     * because the async HTTP methods never check response.code().
     */
    public interface HttpListener {
        void onHttpFailure(Exception exception);

        void onHttpResponse(String string);
    }

    /**
     * Throws even when reached through reflection, so the class stays a holder of static methods
     * only.
     */
    private OkHttpUtility() {
        throw new UnsupportedOperationException("Can't initialize !");
    }

    public static void doAyncGet(String uri, final HttpListener listener) {
        // A new client per request means calls share no connection pool or dispatcher.
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(uri).get().build();
        Call call = httpClient.newCall(request);

        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                if (listener != null) {
                    listener.onHttpFailure(exception);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (listener != null) {
                    // string() reads the whole body into memory and closes it, so only the
                    // null-listener branch needs an explicit close.
                    listener.onHttpResponse(response.body().string());
                } else {
                    response.close();
                }
            }
        });
    }

    public static void doAyncPost(String uri, String requestString, final HttpListener listener) {
        OkHttpClient httpClient = new OkHttpClient();
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        // The charset in the media type tells RequestBody.create to encode requestString as UTF-8.
        RequestBody body = RequestBody.create(jsonType, requestString);
        Request request = new Request.Builder().post(body).url(uri).build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                if (listener != null) {
                    listener.onHttpFailure(exception);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (listener != null) {
                    listener.onHttpResponse(response.body().string());
                } else {
                    response.close();
                }
            }
        });
    }

    public static void doAyncPost(String uri, Map<String, String> paramMap, final HttpListener listener) {
        OkHttpClient httpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Each map entry becomes one form field; field order follows the map's iteration order, so
        // a LinkedHashMap {a=1, b=2} is sent as a=1&b=2.
        Iterator keyIterator = paramMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next().toString();
            formBuilder.add(key, paramMap.get(key));
        }
        Request request = new Request.Builder().post(formBuilder.build()).url(uri).build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                if (listener != null) {
                    listener.onHttpFailure(exception);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (listener != null) {
                    listener.onHttpResponse(response.body().string());
                } else {
                    response.close();
                }
            }
        });
    }

    public static void doDownload(String uri, String filePath, String fileName, final DownloadListener listener) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(uri).get().build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                if (listener != null) {
                    listener.onDownloadFailure(exception);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // becomes onDownloadFailure carrying the code and the body text.
                if (response.code() == 200) {
                    // contentLength gives -1 when the header is missing, which turns off progress
                    // reports below.
                    long fileSize = HttpHeaders.contentLength(response);
                    InputStream inputStream = response.body().byteStream();
                    File fileDir = new File(filePath);
                    if (!fileDir.exists()) {
                        // The mkdirs result is ignored; if the directory cannot be made, opening
                        // the file below throws an IOException and is reported as a download
                        // failure.
                        fileDir.mkdirs();
                    }
                    File file = new File(filePath, fileName);
                    FileOutputStream outputStream = null;
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // FileOutputStream truncates an existing file, so an earlier download with
                        // the same name is overwritten, not appended to.
                        outputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int length;
                        long current = 0;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                            current += length;
                            // Without a known size (-1, as with chunked transfer), no progress
                            // is reported.
                            if (listener != null && fileSize > 0) {
                                // Reports after every read of up to 1 KiB: with fileSize 4096,
                                // after 1024 bytes percent is 1024 / 4096 = 0.25.
                                listener.onDownloadProgress(current / (float)fileSize, fileSize);
                            }
                        }
                    } catch (IOException exception) {
                        if (listener != null) {
                            listener.onDownloadFailure(exception);
                        }
                        // Returning here skips onDownloadResponse, while the finally block still
                        // closes the response and the file stream.
                        return;
                    } finally {
                        // Closing the response releases the connection even when the copy loop
                        // fails midway.
                        response.close();
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                    // Reached only after the file stream is closed, so the listener gets a file
                    // that is fully written.
                    if (listener != null) {
                        listener.onDownloadResponse(file);
                    }
                } else {
                    if (listener != null) {
                        // Reading the error body with string() also closes the response, which is
                        // why the else branch closes it only when there is no listener.
                        listener.onDownloadFailure(new Exception(
                            String.format(Locale.CHINA, "httpCode:%d,message:%s", response.code(), response.body().string())));
                    } else {
                        response.close();
                    }
                }
            }
        });
    }

    public static String doSyncGet(String uri) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(uri).get().build();
        String string = null;
        try {
            // execute blocks until the response arrives, so on Android it has to be called off the
            // main thread.
            Response response = httpClient.newCall(request).execute();
            // The body text is returned whatever the status code; only an IOException gives null.
            string = response.body().string();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return string;
    }

    public static String doSyncPost(String uri, String requestString) {
        OkHttpClient httpClient = new OkHttpClient();
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(jsonType, requestString);
        Request request = new Request.Builder().post(body).url(uri).build();
        String string = null;
        try {
            Response response = httpClient.newCall(request).execute();
            // As in doSyncGet, an error status still returns its body text, and null means an
            // IOException.
            string = response.body().string();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return string;
    }

    public static String doSyncPost(String uri, Map<String, String> paramMap) {
        OkHttpClient httpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Builds the same form encoding as the asynchronous form POST.
        Iterator keyIterator = paramMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next().toString();
            formBuilder.add(key, paramMap.get(key));
        }
        Request request = new Request.Builder().post(formBuilder.build()).url(uri).build();
        String string = null;
        try {
            Response response = httpClient.newCall(request).execute();
            // Blocks the calling thread; a server error page comes back as an ordinary string.
            string = response.body().string();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return string;
    }
}
