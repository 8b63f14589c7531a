/*
 * Hilt entry point installed in ActivityComponent; the generated activity component implements it,
 * and calling inject on it sets the injected fields of NearMeReviewsActivity.
 */
package my.com.dorrevia.merchant.near_me.review.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = NearMeReviewsActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface NearMeReviewsActivityEntryPoint {
    void inject(NearMeReviewsActivity nearMeReviewsActivity);
}
