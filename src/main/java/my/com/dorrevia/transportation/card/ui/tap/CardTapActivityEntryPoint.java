package my.com.dorrevia.transportation.card.ui.tap;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardTapActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CardTapActivityEntryPoint {
  /**
   * Hilt_CardTapActivity.inject() casts its component to this type, so the activity component must
   * implement it.
   */
  void injectIntoCardTapActivity(CardTapActivity cardTapActivity);
}
