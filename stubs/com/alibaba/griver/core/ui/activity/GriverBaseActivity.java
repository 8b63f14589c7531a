// Stand-in for the Griver mini-program container's page activity (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.core.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** The activity a mini-program page runs in; Main is the container's main-process page. */
public class GriverBaseActivity extends AppCompatActivity {
    private static final List<Activity> OPEN = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (OPEN) {
            OPEN.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        synchronized (OPEN) {
            OPEN.remove(this);
        }
        super.onDestroy();
    }

    /** Finishes every open page activity. */
    public static void finishAll() {
        List<Activity> open;
        synchronized (OPEN) {
            open = new ArrayList<>(OPEN);
        }
        for (Activity activity : open) {
            activity.finish();
        }
    }

    /** The page activity opened last that is still open, or null. */
    public static Activity top() {
        synchronized (OPEN) {
            return OPEN.isEmpty() ? null : OPEN.get(OPEN.size() - 1);
        }
    }

    /** The mini-program page activity of the main process. */
    public static class Main extends GriverBaseActivity {
    }
}
