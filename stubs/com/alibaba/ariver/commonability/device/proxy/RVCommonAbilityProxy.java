// Stand-in for the Ariver common-ability module (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.device.proxy;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

/** What the host tells the common abilities about itself and the app's window. */
@DefaultImpl("com.alibaba.ariver.commonability.device.proxy.DefaultCommonAbilityProxyImpl")
public interface RVCommonAbilityProxy extends Proxiable {
    /** When the container started, in SystemClock.elapsedRealtime() time. */
    long getStartTime();

    String getAppAlias();

    /** The app's display mode; empty for the normal one. */
    String getAppMode();

    /** The language the host app is set to; empty when it follows the device. */
    String getLanguage();

    /** The device's language. */
    String getLocalLanguage();

    /** The text size the user chose; 0 when unset. */
    float getFontSizeSetting();

    String getDevicePerformance();

    /** How far down a half-screen page starts, in pixels; 0 for a full-screen one. */
    int getHalfScreenOffsetY(App app, Page page);

    boolean useNavigationStyleTitleBar(App app, Page page);
}
