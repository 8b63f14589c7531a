/*
 * Entry point installed in ActivityComponent; Hilt_LimitedWebViewActivity casts its component to
 * this type and calls the method below to fill the activity's injected members.
 */
package my.com.dorrevia.funding.common.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = LimitedWebViewActivity.class
)
public interface LimitedWebViewActivity_GeneratedInjector {
    void injectIntoLimitedWebViewActivity(LimitedWebViewActivity activity);
}
