/*
 * Declares the injection method that the activity component exposes for
 * NearMeSuccessResultActivity. The Hilt base activity casts its component to this interface inside
 * inject.
 */
package my.com.dorrevia.payment.nearme;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NearMeSuccessResultActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    dagger.hilt.android.components.ActivityComponent.class
)
public interface NearMeSuccessResultActivityEntryPoint {
  void injectNearMeSuccessResultActivity(NearMeSuccessResultActivity nearMeSuccessResultActivity);
}
