/*
 * Activity-component entry point; Hilt_CBREditActivity.inject casts the component to it and calls
 * injectActivity once per activity instance.
 */
package my.com.dorrevia.funding.cbr.page;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CBREditActivity.class)
public interface CBREditActivityEntryPoint {
    void injectActivity(CBREditActivity activity);
}
