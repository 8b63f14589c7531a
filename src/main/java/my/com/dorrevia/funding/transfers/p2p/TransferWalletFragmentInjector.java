/*
 * Static setters that write dependencies directly into TransferWalletFragment's fields, one method
 * per field, each tagged with the field it targets. These assignments compile only while those
 * fields stay non-private and visible from this package.
 */
package my.com.dorrevia.funding.transfers.p2p;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.storage.IBalanceObservable;
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao;

@DaggerGenerated
@QualifierMetadata
public final class TransferWalletFragmentInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.transfers.p2p.TransferWalletFragment.balanceObservable")
  public static void injectBalanceObservable(TransferWalletFragment instance,
      IBalanceObservable balanceObservable) {
    // No null check: whatever value the component supplies is stored as is.
    instance.balanceObservable = balanceObservable;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.transfers.p2p.TransferWalletFragment.recentTransferDao")
  public static void injectRecentTransferDao(TransferWalletFragment instance,
      RecentTransferDao recentTransferDao) {
    instance.recentTransferDao = recentTransferDao;
  }
}
