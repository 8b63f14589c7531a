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
import my.com.dorrevia.funding.gifting.category.GiftCategoryFragmentEntryPoint;
import my.com.dorrevia.funding.gifting.landing.GiftLandingFragmentEntryPoint;
import my.com.dorrevia.funding.gifting.listing.GiftListingFragmentEntryPoint;
import my.com.dorrevia.funding.gifting.listing.GiftListingSheetEntryPoint;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignPopupDialogEntryPoint;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignPopupEntryPoint;
import my.com.dorrevia.funding.moneypacket.create.ui.CreateMoneyPacketDialogEntryPoint;
import my.com.dorrevia.funding.moneypacket.create.ui.CreateMoneyPacketFragmentEntryPoint;
import my.com.dorrevia.funding.moneypacket.receive.ui.ReceiveMoneyPacketFragmentEntryPoint;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadDialogEntryPoint;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadFragmentEntryPoint;
import my.com.dorrevia.funding.reload.cardholder.genernal.CardholderGeneralFragmentEntryPoint;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.AddCardFragmentEntryPoint;
import my.com.dorrevia.funding.reload.homeentry.bank.view.BankFragmentEntryPoint;
import my.com.dorrevia.funding.reload.homeentry.bank.view.BankListFragmentEntryPoint;
import my.com.dorrevia.funding.reload.homeentry.bank.view.BankSelectionDialogEntryPoint;
import my.com.dorrevia.funding.transfer.fragment.TransferDialogEntryPoint;
import my.com.dorrevia.funding.transfer.fragment.TransferFragmentEntryPoint;
import my.com.dorrevia.funding.transfer.fragment.moneypacket.MoneyPacketTransferDialogEntryPoint;
import my.com.dorrevia.funding.transfer.fragment.moneypacket.MoneyPacketTransferFragmentEntryPoint;
import my.com.dorrevia.funding.transfers.duitnow.DuitNowFragmentEntryPoint;
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowReceiveDialogEntryPoint;
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowReceiveFragmentEntryPoint;
import my.com.dorrevia.funding.transfers.p2p.TransferWalletFragmentEntryPoint;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveFragmentEntryPoint;
import my.com.dorrevia.funding.visa.dashboard.VisaDashboardFragmentEntryPoint;
import my.com.dorrevia.home.control.transfer.HomeTransferDrawerEntryPoint;
import my.com.dorrevia.home.dialogs.assets.AssetsDialogEntryPoint;
import my.com.dorrevia.home.dialogs.assets.AssetsListDialogEntryPoint;
import my.com.dorrevia.home.fragment.HomeFragmentEntryPoint;
import my.com.dorrevia.home.fragment.HomeTabFragmentEntryPoint;
import my.com.dorrevia.merchant.near_me.main.NearMeMainFragmentEntryPoint;
import my.com.dorrevia.merchant.near_me.review.ui.ReviewFragmentEntryPoint;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.BottomSheetNearMeReviewDialogComponent;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitNearMeReviewSuccessDialogComponent;
import my.com.dorrevia.near_me.ui.voucher.VoucherFragmentEntryPoint;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemFragmentEntryPoint;
import my.com.dorrevia.payment.consolidated.ConsolidatedBottomSheetEntryPoint;
import my.com.dorrevia.payment.consolidated.ConsolidatedConfirmEntryPoint;
import my.com.dorrevia.payment.consolidated.ConsolidatedDetailEntryPoint;
import my.com.dorrevia.payment.consolidated.ConsolidatedDialogEntryPoint;
import my.com.dorrevia.payment.consolidated.ConsolidatedFragmentEntryPoint;
import my.com.dorrevia.payment.consolidated.ConsolidatedListEntryPoint;
import my.com.dorrevia.payment.consolidated.ConsolidatedMethodEntryPoint;
import my.com.dorrevia.payment.consolidated.ConsolidatedResultEntryPoint;
import my.com.dorrevia.payment.tpa.review.BottomSheetReviewDialogInjector;
import my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessDialogInjector;
import my.com.dorrevia.promotion.goyang.ui.GoyangDialogEntryPoint;
import my.com.dorrevia.promotion.goyang.ui.GoyangFragmentEntryPoint;
import my.com.dorrevia.promotion.goyang.ui.GoyangResultDialogEntryPoint;

@Subcomponent(modules = ViewSubcomponentModule.class)
@FragmentScoped
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent, CBRPaynowInfoSheetDialogEntryPoint,
    CBRRecipentSelectionFragmentEntryPoint, CBRVpaInfoSheetDialogEntryPoint,
    CBRVpaSelectFragmentEntryPoint, GiftCategoryFragmentEntryPoint, GiftLandingFragmentEntryPoint,
    GiftListingFragmentEntryPoint, GiftListingSheetEntryPoint, CampaignPopupEntryPoint,
    CampaignPopupDialogEntryPoint, CreateMoneyPacketFragmentEntryPoint, CreateMoneyPacketDialogEntryPoint,
    ReceiveMoneyPacketFragmentEntryPoint, AutoReloadFragmentEntryPoint, AutoReloadDialogEntryPoint,
    CardholderGeneralFragmentEntryPoint, AddCardFragmentEntryPoint, BankFragmentEntryPoint,
    BankListFragmentEntryPoint, BankSelectionDialogEntryPoint, TransferFragmentEntryPoint,
    TransferDialogEntryPoint, MoneyPacketTransferFragmentEntryPoint, MoneyPacketTransferDialogEntryPoint,
    DuitNowFragmentEntryPoint, DuitNowReceiveFragmentEntryPoint, DuitNowReceiveDialogEntryPoint,
    TransferWalletFragmentEntryPoint, ReceiveFragmentEntryPoint, VisaDashboardFragmentEntryPoint,
    HomeTransferDrawerEntryPoint, AssetsDialogEntryPoint, AssetsListDialogEntryPoint,
    HomeFragmentEntryPoint, HomeTabFragmentEntryPoint, NearMeMainFragmentEntryPoint, ReviewFragmentEntryPoint,
    BottomSheetNearMeReviewDialogComponent, SubmitNearMeReviewSuccessDialogComponent, VoucherFragmentEntryPoint,
    VoucherRedeemFragmentEntryPoint, ConsolidatedFragmentEntryPoint, ConsolidatedBottomSheetEntryPoint,
    ConsolidatedDialogEntryPoint, ConsolidatedListEntryPoint,
    ConsolidatedDetailEntryPoint, ConsolidatedResultEntryPoint, ConsolidatedMethodEntryPoint,
    ConsolidatedConfirmEntryPoint, BottomSheetReviewDialogInjector,
    SubmitReviewSuccessDialogInjector, GoyangFragmentEntryPoint, GoyangDialogEntryPoint,
    GoyangResultDialogEntryPoint {
}
