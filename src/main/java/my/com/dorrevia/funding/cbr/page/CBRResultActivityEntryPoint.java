/*
 * Activity-component entry point that Hilt_CBRResultActivity.inject casts its component to before
 * calling injectActivity a single time.
 */
package my.com.dorrevia.funding.cbr.page;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CBRResultActivity.class)
public interface CBRResultActivityEntryPoint {
    void injectActivity(CBRResultActivity activity);
}
