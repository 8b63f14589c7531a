/*
 * Hilt entry point installed in ActivityComponent; the generated activity component implements it,
 * and Hilt_NearMeSecondaryActivity calls inject on it to set the activity's fields.
 */
package my.com.dorrevia.merchant.near_me.secondary;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = NearMeSecondaryActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface NearMeSecondaryActivityEntryPoint {
    void inject(NearMeSecondaryActivity nearMeSecondaryActivity);
}
