/*
 * getUrl checks the link on the calling thread, then runs two HTTP requests in sequence on a new
 * thread through one shared client. get turns each answer into a JsonObject, message picks the
 * server's error text, and postError delivers every failure on the main thread. The play-address
 * request needs the cid from the first answer, so the two cannot be reordered or run in parallel.
 */
package com.mirilin.jile.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves a bilibili page link ("…/video/BV…") to a play address through bilibili's web API:
 * the view answer gives the page's cid, the play-address answer gives durl[0].url. The API base
 * is the system property "jile.server" (default https://api.bilibili.com).
 */
public class BiliUtil {
    private static final String TAG = "BiliUtil";

    /**
     * find takes the first match anywhere in the link. For example, ".../video/BV1ab2?p=2" yields
     * "BV1ab2", because the match stops at "?".
     */
    private static final Pattern BVID = Pattern.compile("BV[0-9A-Za-z]+");

    /**
     * One client is shared by all calls, so connections and thread pools are reused across videos.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Answers of getUrl. success runs on a background thread; error runs on the main thread.
     */
    public interface BiliListener {
        void success(String playUrl);

        void error(String message);
    }

    /**
     * @param key        the caller's name for the video (videoId_id), used in the log
     * @param sourceLink the bilibili page link
     */
    public static void getUrl(String key, String sourceLink, BiliListener listener) {
        // A null link is matched as an empty string, so it ends in the error callback instead of
        // throwing.
        Matcher matcher = BVID.matcher(sourceLink == null ? "" : sourceLink);
        if (!matcher.find()) {
            postError(listener, "链接中没有视频号");
            return;
        }
        String bvid = matcher.group();
        // The property is read on each call, so changing it affects later requests without a
        // restart.
        String base = System.getProperty("jile.server", "https://api.bilibili.com");
        // Android forbids network I/O on the main thread, so each call starts its own worker
        // thread.
        new Thread(() -> {
            String url;
            try {
                JsonObject view = get(HttpUrl.get(base + "/x/web-interface/view").newBuilder()
                        .addQueryParameter("bvid", bvid)
                        .build());
                if (view.get("code").getAsInt() != 0) {
                    postError(listener, message(view));
                    return;
                }
                // cid is read as a string because it is only sent back as a query parameter.
                String cid = view.getAsJsonObject("data").get("cid").getAsString();
                JsonObject play = get(HttpUrl.get(base + "/x/player/playurl").newBuilder()
                        .addQueryParameter("bvid", bvid)
                        .addQueryParameter("cid", cid)
                        .build());
                if (play.get("code").getAsInt() != 0) {
                    postError(listener, message(play));
                    return;
                }
                JsonArray durl = play.getAsJsonObject("data").getAsJsonArray("durl");
                // A missing or empty durl gets its own message; when there are several entries,
                // only the first is used.
                if (durl == null || durl.size() == 0) {
                    postError(listener, "没有播放地址");
                    return;
                }
                url = durl.get(0).getAsJsonObject().get("url").getAsString();
            } catch (Exception e) {
                Log.e(TAG, key + ": " + e.getMessage());
                postError(listener, String.valueOf(e.getMessage()));
                return;
            }
            Log.d(TAG, key + " -> " + url);
            listener.success(url);
        }).start();
    }

    private static JsonObject get(HttpUrl url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response and its body even when the status check throws.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // An answer that is not a JSON object throws here, and the exception reaches getUrl's
            // catch.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static String message(JsonObject answer) {
        // When the answer has no "message", a fixed fallback text is used.
        return answer.has("message") ? answer.get("message").getAsString() : "请求错误";
    }

    private static void postError(BiliListener listener, String message) {
        // Posting even from the main thread, as in the no-match case, means error is never called
        // before getUrl returns.
        new Handler(Looper.getMainLooper()).post(() -> listener.error(message));
    }
}
