/*
 * Defines the fragment-scoped Dagger subcomponent, which FragmentModule exposes to its parent
 * component. Dagger generates the concrete class. Besides the standard Hilt fragment contract, it
 * gathers the entry-point and injector interfaces of many feature fragments and dialogs, so one
 * component type serves them all. Dagger implements every abstract method those interfaces
 * declare, using bindings from ViewSubcomponentModule, this component or its ancestors. A method
 * with no available binding fails the build, not the running app. Any code that casts this
 * component to a listed interface needs that interface to stay in the list, or the cast throws
 * ClassCastException.
 */
package my.com.dorrevia.ewallet;

import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.scopes.FragmentScoped;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import my.com.dorrevia.funding.cbr.common.ui.CBRPaynowInfoSheetDialogEntryPoint;
import my.com.dorrevia.funding.cbr.common.ui.CBRRecipentSelectionFragmentEntryPoint;
import my.com.dorrevia.funding.cbr.common.ui.CBRVpaInfoSheetDialogEntryPoint;
import my.com.dorrevia.funding.cbr.common.ui.CBRVpaSelectFragmentEntryPoint;
import my.com.dorrevia.funding.gifting.category.SubsequentCategoryListEntryPoint;
import my.com.dorrevia.funding.gifting.landing.GiftLandingFragmentEntryPoint;
import my.com.dorrevia.funding.gifting.listing.GiftListingFragmentEntryPoint;
import my.com.dorrevia.funding.gifting.listing.SendGiftListFragment_GeneratedInjector;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardClaimDialogFragment_GeneratedInjector;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.NewDesignUnlockedDialogFragment_GeneratedInjector;
import my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragmentEntryPoint;
import my.com.dorrevia.funding.moneypacket.create.ui.SendMoneyPacketDetailFragmentEntryPoint;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadInfoFragmentComponent;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadSettingFragmentComponent;
import my.com.dorrevia.funding.reload.cardholder.genernal.ConfirmCardholderDialogFragmentComponent;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.AddCardFragmentEntryPoint;
import my.com.dorrevia.funding.reload.homeentry.bank.view.BoundCardListFragmentInjector;
import my.com.dorrevia.funding.reload.homeentry.bank.view.HowToReceiveFragmentInjector;
import my.com.dorrevia.funding.reload.homeentry.bank.view.SelectOptionFragmentInjector;
import my.com.dorrevia.funding.transfer.fragment.SendVoucherFragmentEntryPoint;
import my.com.dorrevia.funding.transfer.fragment.SendVoucherSuccessFragmentEntryPoint;
import my.com.dorrevia.funding.transfer.fragment.moneypacket.CreateFormContainerFragmentInjector;
import my.com.dorrevia.funding.transfer.fragment.moneypacket.SendMoneyPacketFragmentEntryPoint;
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragmentEntryPoint;
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowReceiveDialogEntryPoint;
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowReceiveFragmentEntryPoint;
import my.com.dorrevia.funding.transfers.p2p.TransferWalletFragmentEntryPoint;
import my.com.dorrevia.funding.visa.dashboard.DashBoardMorePopupFragmentEntryPoint;
import my.com.dorrevia.home.control.transfer.HomeTransferDrawerEntryPoint;
import my.com.dorrevia.home.dialogs.assets.AssetsDialogEntryPoint;
import my.com.dorrevia.home.dialogs.assets.XbDetailBalancePopupFragment_GeneratedInjector;
import my.com.dorrevia.home.fragment.HomeFragmentEntryPoint;
import my.com.dorrevia.home.fragment.HomeTabFragmentEntryPoint;
import my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragmentComponent;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailDialogFragmentComponent;
import my.com.dorrevia.payment.consolidated.AbsHomeConsolidatedFragmentInjector;
import my.com.dorrevia.payment.consolidated.HomeBlueTapFragmentEntryPoint;
import my.com.dorrevia.payment.consolidated.HomeConsolidateBottomSheetEntryPoint;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedHuaweiScanFragmentInjector;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragmentEntryPoint;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedReceiveFragmentEntryPoint;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanFragmentEntryPoint;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedTypeSwitcherFragmentInjector;
import my.com.dorrevia.payment.tpa.review.BottomSheetReviewDialogInjector;
import my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessDialogInjector;
import my.com.dorrevia.promotion.goyang.ui.GoyangDialogEntryPoint;
import my.com.dorrevia.promotion.goyang.ui.GoyangFragmentEntryPoint;
import my.com.dorrevia.promotion.goyang.ui.GoyangResultDialogEntryPoint;
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketUnsealedFragmentEntryPoint;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveFragmentEntryPoint;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.BottomSheetNearMeReviewDialogEntryPoint;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitNearMeReviewSuccessDialogEntryPoint;
import my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewOutletBottomDialogEntryPoint;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewOutletBottomDialogEntryPoint;

@Subcomponent(modules = ViewSubcomponentModule.class)
@FragmentScoped
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent,     CBRPaynowInfoSheetDialogEntryPoint, CBRRecipentSelectionFragmentEntryPoint,
    CBRVpaInfoSheetDialogEntryPoint, CBRVpaSelectFragmentEntryPoint, GiftLandingFragmentEntryPoint,
    GiftListingFragmentEntryPoint, AddCardFragmentEntryPoint, DuitNowReceiveFragmentEntryPoint,
    DuitNowReceiveDialogEntryPoint, TransferWalletFragmentEntryPoint, HomeTransferDrawerEntryPoint,
    AssetsDialogEntryPoint, XbDetailBalancePopupFragment_GeneratedInjector, HomeFragmentEntryPoint, HomeTabFragmentEntryPoint,
    BottomSheetReviewDialogInjector, SubmitReviewSuccessDialogInjector, GoyangFragmentEntryPoint,
    GoyangDialogEntryPoint, GoyangResultDialogEntryPoint, NearMeReviewDetailDialogFragmentComponent,
    TransferDuitNowFragmentEntryPoint, HomeConsolidatedReceiveFragmentEntryPoint,
    DashBoardMorePopupFragmentEntryPoint, SelectOptionFragmentInjector,
    HomeConsolidatedTypeSwitcherFragmentInjector, SendVoucherSuccessFragmentEntryPoint,
    SendMoneyPacketFragmentEntryPoint, SendVoucherFragmentEntryPoint, SendGiftListFragment_GeneratedInjector,
    ConfirmCardholderDialogFragmentComponent, HomeBlueTapFragmentEntryPoint, BoundCardListFragmentInjector,
    AbsHomeConsolidatedFragmentInjector, MerchantNearMeFragmentComponent,
    CreateFormContainerFragmentInjector, AutoReloadSettingFragmentComponent,
    HomeConsolidatedHuaweiScanFragmentInjector, HomeConsolidateBottomSheetEntryPoint,
    SendMoneyPacketDetailFragmentEntryPoint, HomeConsolidatedPayFragmentEntryPoint,
    AutoReloadInfoFragmentComponent, NewDesignUnlockedDialogFragment_GeneratedInjector,
    MoneyPacketMainFragmentEntryPoint, CampaignRewardClaimDialogFragment_GeneratedInjector,
    HowToReceiveFragmentInjector, SubsequentCategoryListEntryPoint, HomeConsolidatedScanFragmentEntryPoint,
    VoucherDetailViewOutletBottomDialogEntryPoint, BottomSheetNearMeReviewDialogEntryPoint,
    ReceiveFragmentEntryPoint, VoucherRedeemViewOutletBottomDialogEntryPoint,
    SubmitNearMeReviewSuccessDialogEntryPoint, ClaimMoneyPacketUnsealedFragmentEntryPoint {
}
