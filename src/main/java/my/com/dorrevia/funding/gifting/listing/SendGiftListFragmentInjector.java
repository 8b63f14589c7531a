package my.com.dorrevia.funding.gifting.listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.gifting.P2pGiftingEntryPoint;

@QualifierMetadata
@DaggerGenerated
public final class SendGiftListFragmentInjector {
  /**
   * Writes the field directly, so entryPoint must stay non-private in SendGiftListFragment.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.gifting.listing.SendGiftListFragment.entryPoint")
  public static void injectEntryPoint(SendGiftListFragment instance, P2pGiftingEntryPoint entryPoint) {
    instance.entryPoint = entryPoint;
  }
}
