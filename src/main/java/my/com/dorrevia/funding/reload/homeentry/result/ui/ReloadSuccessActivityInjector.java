/*
 * Hilt entry point in the activity component. ReloadSuccessActivity's generated base class casts
 * the component to this type and calls inject on itself.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
        topLevelClass = ReloadSuccessActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ReloadSuccessActivityInjector {
    void inject(ReloadSuccessActivity activity);
}
