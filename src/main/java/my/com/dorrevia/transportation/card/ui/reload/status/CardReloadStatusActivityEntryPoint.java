package my.com.dorrevia.transportation.card.ui.reload.status;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardReloadStatusActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CardReloadStatusActivityEntryPoint {
  /**
   * Hilt_CardReloadStatusActivity.inject() casts its component to this type, so the activity
   * component must implement it.
   */
  void injectIntoCardReloadStatusActivity(CardReloadStatusActivity cardReloadStatusActivity);
}
