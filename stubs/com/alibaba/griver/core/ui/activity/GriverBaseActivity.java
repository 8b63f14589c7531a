// Stand-in for the Griver mini-program container's page activity (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.core.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The activity a mini-program page runs in; Main is the container's main-process page. */
public class GriverBaseActivity extends AppCompatActivity {

    /** The mini-program page activity of the main process. */
    public static class Main extends GriverBaseActivity {
    }
}
