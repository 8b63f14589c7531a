/*
 * Wires the translation feature into the Griver container: init registers the plugin menu provider
 * and four event handlers by class name, each bound to App scope. The dialog and native UI
 * handlers feed views to ACTranslateTask, ContainerEventHandler marks each starting app's
 * parameters, and ACMiniTranslationExtension receives the translation event and the page points.
 * The manager holds no state beyond its lazily created singleton, and init must run before the
 * container raises these events for the handlers to receive them.
 */
package com.iap.android.translation;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.app.api.point.page.PageResumePoint;
import com.alibaba.griver.api.common.GriverExtensionManifest;
import com.alibaba.griver.api.common.menu.ACPluginMenuExtension;
import com.alibaba.griver.api.common.page.GriverAppEvent;
import com.alibaba.griver.api.ui.dialog.GriverDialogLifeCycleExtension;
import com.alibaba.griver.core.Griver;
import com.alibaba.griver.core.jsapi.translation.ACTranslationEvent;
import com.alibaba.griver.core.point.GriverEventManifest;

import java.util.Arrays;

public class ACTranslationManager {
    private static final String TAG = "ACTranslationManager";
    private static final String KEY_EXTEND_INFO = "extendInfo";
    private static volatile ACTranslationManager mInstance;

    private ACTranslationManager() {
    }

    /**
     * Double-checked locking on the volatile field creates the single instance on first use.
     */
    public static ACTranslationManager getInstance() {
        if (mInstance == null) {
            synchronized (ACTranslationManager.class) {
                if (mInstance == null) {
                    mInstance = new ACTranslationManager();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        // The menu provider is registered as one instance, so the same ACPluginMenuExtensionImpl
        // serves every page.
        Griver.registerExtension(new GriverExtensionManifest(ACPluginMenuExtension.class, new ACPluginMenuExtensionImpl()));

        // Handlers are given by class name together with the event interfaces they answer to,
        // leaving their creation to the container.
        Griver.registerEventHandler(new GriverEventManifest(ACMiniTranslationExtension.class.getName(),
                Arrays.asList(new String[]{
                        ACTranslationEvent.class.getName(),
                        PageEnterPoint.class.getName(),
                        PageExitPoint.class.getName(),
                        PageResumePoint.class.getName()
                }),
                App.class));


        Griver.registerEventHandler(new GriverEventManifest(ACNativeDialogTranslateExtension.class.getName(),
                Arrays.asList(new String[]{
                        GriverDialogLifeCycleExtension.class.getName(),
                }),
                App.class));


        // ACNativeUITranslateExtension also lists the page points, but its page hooks take no
        // action; its app start and exit events do the work.
        Griver.registerEventHandler(new GriverEventManifest(ACNativeUITranslateExtension.class.getName(),
                Arrays.asList(new String[]{
                        GriverAppEvent.class.getName(),
                        PageEnterPoint.class.getName(),
                        PageExitPoint.class.getName(),
                        PageResumePoint.class.getName()
                }),
                App.class));

        Griver.registerEventHandler(new GriverEventManifest(ContainerEventHandler.class.getName(),
                Arrays.asList(new String[]{GriverAppEvent.class.getName()}),
                App.class));

    }

}
