// Stand-in for the security SDK's RDS (risk data) client (not in the tree): it records a page's
// interaction events and, at the page's end, hands them back gzipped and Base64-encoded.
package com.alipay.alipaysecuritysdk.rds.v2.face;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

public class RDSClient {

    private final List<String> events = new ArrayList<>();

    public static void init(Context context) {
    }

    private synchronized void record(String event) {
        events.add(System.currentTimeMillis() + "|" + event);
    }

    /** Starts a page: earlier events are dropped unless keep is true. */
    public synchronized void onPage(Context context, Map<String, String> pageParam, boolean keep) {
        if (!keep) {
            events.clear();
        }
        record("page|" + new TreeMap<>(pageParam));
    }

    public void onControlClick(String page, String control) {
        record("click|" + page + "|" + control);
    }

    public void onGetFocus(String page, String control) {
        record("focus|" + page + "|" + control);
    }

    public void onLostFocus(String page, String control) {
        record("blur|" + page + "|" + control);
    }

    public void onKeyDown(String page, String control, String key) {
        record("key|" + page + "|" + control + "|" + key);
    }

    public void onTouchScreen(String page, String control, double x, double y) {
        record("touch|" + page + "|" + control + "|" + x + "," + y);
    }

    /** The page's events for the user, gzipped and Base64-encoded; the record starts over. */
    public synchronized String onPageEndAndZip(Context context, String user) {
        StringBuilder text = new StringBuilder("user|").append(user);
        for (String event : events) {
            text.append('\n').append(event);
        }
        events.clear();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
            zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
