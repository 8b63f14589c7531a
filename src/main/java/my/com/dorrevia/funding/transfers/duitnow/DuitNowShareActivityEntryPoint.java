/*
 * Hilt entry point installed in the ActivityComponent; the component exposes
 * injectDuitNowShareActivity to fill DuitNowShareActivity's injected members.
 */
package my.com.dorrevia.funding.transfers.duitnow;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DuitNowShareActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DuitNowShareActivityEntryPoint {
  void injectDuitNowShareActivity(DuitNowShareActivity duitNowShareActivity);
}
