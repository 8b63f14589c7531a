package my.com.dorrevia.transportation.card.ui.balance;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = CardBalanceActivity.class)
@GeneratedEntryPoint
public interface CardBalanceActivityEntryPoint {
  /**
   * Hilt_CardBalanceActivity.inject() casts its component to this type, so ActivityComponent must include it.
   */
  void injectActivity(CardBalanceActivity cardBalanceActivity);
}
