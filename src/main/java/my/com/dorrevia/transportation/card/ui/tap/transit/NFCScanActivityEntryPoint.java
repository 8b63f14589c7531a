package my.com.dorrevia.transportation.card.ui.tap.transit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NFCScanActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NFCScanActivityEntryPoint {
  /**
   * Hilt_NFCScanActivity.inject() casts its component to this type, so the activity component must
   * implement it.
   */
  void injectIntoNFCScanActivity(NFCScanActivity nFCScanActivity);
}
