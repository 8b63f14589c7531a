/*
 * Static setter that writes BaseGiftListFragment's click-listener field directly, so that field
 * cannot be private.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GiftListFragmentInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.gifting.listing.BaseGiftListFragment.giftHistoryItemClickListener")
    public static void injectGiftHistoryItemClickListener(BaseGiftListFragment instance, GiftHistoryItemClickListener giftHistoryItemClickListener) {
        // Subclasses of BaseGiftListFragment get the listener through this same inherited field.
        instance.giftHistoryItemClickListener = giftHistoryItemClickListener;
    }
}
