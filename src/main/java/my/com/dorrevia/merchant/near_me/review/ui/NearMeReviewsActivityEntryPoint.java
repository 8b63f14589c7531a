package my.com.dorrevia.merchant.near_me.review.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@OriginatingElement(
    topLevelClass = NearMeReviewsActivity.class
)
@InstallIn({a_2.class})
@GeneratedEntryPoint
public interface NearMeReviewsActivityEntryPoint {
    // Sets the activity's injected fields. It is implemented by the component that installs this
    // interface.
    void inject(NearMeReviewsActivity nearMeReviewsActivity);
}
