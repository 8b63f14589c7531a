// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api;

import android.app.Activity;
import android.view.View;

import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.fastjson.JSONObject;

/** The view that shows a page. */
public interface Render {
    void load(LoadParams params);

    /** The URI the view shows now (after redirects and in-page navigation). */
    String getCurrentUri();

    /** Fires the event [action] with [param] on the page. */
    void sendToRender(String action, JSONObject param, SendToRenderCallback callback);

    /** The view on screen; none before it is made. */
    default View getView() {
        return null;
    }

    /** The activity that holds the view; none before it is attached. */
    default Activity getActivity() {
        return null;
    }
}
