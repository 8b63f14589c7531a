/*
 * Static helpers that write each navigator into the matching field of an Ev2CardListActivity. The
 * activity component calls them while running inject() on the activity. The fields must therefore
 * stay reachable from this package and keep the names quoted in each signature annotation.
 */
package my.com.dorrevia.transportation.card.ui.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.erefund.IERefundNavigator;
import my.com.dorrevia.transportation.paydirect.IPayDirectNavigator;

@DaggerGenerated
@QualifierMetadata
public final class Ev2CardListInjector {
  /**
   * The quoted path names the exact field this method fills, so it must match the field declared
   * in Ev2CardListActivity.
   */
  @InjectedFieldSignature("my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity.cardNavigator")
  public static void injectCardNavigator(Ev2CardListActivity instance, ICardNavigator cardNavigator) {
    instance.cardNavigator = cardNavigator;
  }

  @InjectedFieldSignature("my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity.payDirectNavigator")
  public static void injectPayDirectNavigator(Ev2CardListActivity instance,
      IPayDirectNavigator payDirectNavigator) {
    instance.payDirectNavigator = payDirectNavigator;
  }

  /**
   * Assigns the field directly, with no null check, so whatever instance the component supplies is
   * stored as is.
   */
  @InjectedFieldSignature("my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity.eRefundNavigator")
  public static void injectERefundNavigator(Ev2CardListActivity instance,
      IERefundNavigator eRefundNavigator) {
    instance.eRefundNavigator = eRefundNavigator;
  }
}
