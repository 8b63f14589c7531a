// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.service;

import android.content.Context;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

/** Where the engine runs: the application and its version. */
@DefaultImpl("com.alibaba.ariver.kernel.common.service.DefaultEnvironmentServiceImpl")
public interface RVEnvironmentService extends Proxiable {
    Context getApplicationContext();

    String getProductVersion();
}
