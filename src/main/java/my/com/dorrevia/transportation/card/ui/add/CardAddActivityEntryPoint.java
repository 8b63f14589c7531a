package my.com.dorrevia.transportation.card.ui.add;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@InstallIn(a_2.class)
@OriginatingElement(topLevelClass = CardAddActivity.class)
@GeneratedEntryPoint
public interface CardAddActivityEntryPoint {
  /**
   * Hilt_CardAddActivity.inject() casts its component to this type, so a_2 must include it.
   */
  void inject(CardAddActivity cardAddActivity);
}
