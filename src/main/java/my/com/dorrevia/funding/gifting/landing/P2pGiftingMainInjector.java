/*
 * Static setters for two injected fields of P2pGiftingMainFragment, the gifting entry point and
 * the history-item click listener. Each setter writes its field directly.
 */
package my.com.dorrevia.funding.gifting.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.gifting.P2pGiftingEntryPoint;
import my.com.dorrevia.funding.gifting.listing.GiftHistoryItemClickListener;

@DaggerGenerated
@QualifierMetadata
public final class P2pGiftingMainInjector {
    /**
     * The signature string names the field this setter fills, and it has to match that field's
     * name in the fragment.
     */
    @InjectedFieldSignature("my.com.dorrevia.funding.gifting.landing.P2pGiftingMainFragment.p2pGiftingEntryPoint")
    public static void injectEntryPoint(P2pGiftingMainFragment instance, P2pGiftingEntryPoint p2pGiftingEntryPoint) {
        instance.p2pGiftingEntryPoint = p2pGiftingEntryPoint;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.gifting.landing.P2pGiftingMainFragment.giftHistoryItemClickListener")
    public static void injectGiftHistoryItemClickListener(P2pGiftingMainFragment instance, GiftHistoryItemClickListener giftHistoryItemClickListener) {
        instance.giftHistoryItemClickListener = giftHistoryItemClickListener;
    }
}
