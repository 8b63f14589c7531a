/*
 * Static setter that assigns the P2pGiftingEntryPoint straight to the activity's field. The field
 * must stay non-private and in this package for the assignment to compile.
 */
package my.com.dorrevia.funding.transfers.p2p.input;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.gifting.P2pGiftingEntryPoint;

@DaggerGenerated
@QualifierMetadata
public final class TransferWalletInputAmountActivityInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.transfers.p2p.input.TransferWalletInputAmountActivity.p2pGiftingEntryPoint")
  public static void injectP2pGiftingEntryPoint(TransferWalletInputAmountActivity instance,
      P2pGiftingEntryPoint p2pGiftingEntryPoint) {
    instance.p2pGiftingEntryPoint = p2pGiftingEntryPoint;
  }
}
