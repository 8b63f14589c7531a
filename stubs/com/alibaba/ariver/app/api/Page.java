// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.engine.api.Render;

/** One page of a mini app or H5 app. */
public interface Page {
    App getApp();

    String getPageURI();

    String getOriginalURI();

    Bundle getStartParams();

    PageContext getPageContext();

    Render getRender();

    boolean backPressed();
}
