package my.com.dorrevia.transportation.card.ui.add;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = CardAddActivity.class)
@GeneratedEntryPoint
public interface CardAddActivityEntryPoint {
  /**
   * Hilt_CardAddActivity.inject() casts its component to this type, so ActivityComponent must include it.
   */
  void inject(CardAddActivity cardAddActivity);
}
