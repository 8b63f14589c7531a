/*
 * Activity-component entry point that Hilt_CBRConfirmActivity.inject casts its component to,
 * calling injectActivity once to inject CBRConfirmActivity.
 */
package my.com.dorrevia.funding.cbr.page;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CBRConfirmActivity.class)
public interface CBRConfirmActivityEntryPoint {
    void injectActivity(CBRConfirmActivity activity);
}
