/*
 * Writes a provided P2pGiftingEntryPoint into SendGiftListFragment's entryPoint field, which stays
 * unset until this runs.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.gifting.P2pGiftingEntryPoint;

@DaggerGenerated
@QualifierMetadata
public final class SendGiftListFragmentInjector {
  /**
   * The string must match the field's full name, so keep it in step if the field is renamed or
   * moved.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.gifting.listing.SendGiftListFragment.entryPoint")
  public static void injectEntryPoint(SendGiftListFragment instance,
      P2pGiftingEntryPoint entryPoint) {
    instance.entryPoint = entryPoint;
  }
}
