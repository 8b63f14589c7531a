package my.com.dorrevia.transportation.card.ui.balance;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@InstallIn(a_2.class)
@OriginatingElement(topLevelClass = CardBalanceActivity.class)
@GeneratedEntryPoint
public interface CardBalanceActivityEntryPoint {
  /**
   * Hilt_CardBalanceActivity.inject() casts its component to this type, so a_2 must include it.
   */
  void injectActivity(CardBalanceActivity cardBalanceActivity);
}
