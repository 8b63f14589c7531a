// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.service;

import android.app.Activity;
import android.app.Application;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.lang.ref.WeakReference;

/** Where the engine runs: the application and its version. */
@DefaultImpl("com.alibaba.ariver.kernel.common.service.DefaultEnvironmentServiceImpl")
public interface RVEnvironmentService extends Proxiable {
    Application getApplicationContext();

    String getProductVersion();

    /** The container activity shown last, or null when none is open. */
    WeakReference<Activity> getTopActivity();
}
