package my.com.dorrevia.ewallet;

import builders.ViewModelBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DaggerGenerated;
import inject.Provider2;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity.DeviceBioPaymentAuthenticationActivity;
import my.com.dorrevia.common.customer.NameEnquiryModel;
import my.com.dorrevia.common.view.contingency.CommonRiskRejectToHomePageActivity;
import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment;
import my.com.dorrevia.funding.cbr.page.CBRBankVerificationActivity;
import my.com.dorrevia.funding.cbr.page.CBREditActivity;
import my.com.dorrevia.funding.common.webview.LimitedWebViewActivity;
import my.com.dorrevia.funding.credits.model.UploadViewModelFactory;
import my.com.dorrevia.funding.credits.view.UploadActivity;
import my.com.dorrevia.funding.gifting.P2pGiftingEntryPoint;
import my.com.dorrevia.funding.gifting.category.GiftMainCategoryActivity;
import my.com.dorrevia.funding.gifting.listing.ReceiveGiftDetailActivity;
import my.com.dorrevia.funding.gifting.listing.SentGiftDetailActivity;
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftActivity;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryActivity;
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardActivity;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailActivity;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailLeaderboardActivity;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailReceiptActivity;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity.MmpHuntListActivity;
import my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignActivity;
import my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketHistoryActivity;
import my.com.dorrevia.funding.moneypacket.create.ui.SendMoneyPacketDetailActivity;
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketActivity;
import my.com.dorrevia.funding.moneypacket.receive.ui.ReceiveMoneyPacketDetailActivity;
import my.com.dorrevia.funding.paymentorder.view.PaymentOrderOldActivity;
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadBankCardListActivity;
import my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmActivity;
import my.com.dorrevia.funding.reload.homeentry.HowToReceiveActivity;
import my.com.dorrevia.funding.reload.homeentry.InternationalOptionsActivity;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivity;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivity;
import my.com.dorrevia.funding.reload.homeentry.result.ui.ReloadSuccessActivity;
import my.com.dorrevia.funding.reload.homeentry.verification.ui.AblReload3dsVerifyActivity;
import my.com.dorrevia.funding.transfer.SyncContactActivity;
import my.com.dorrevia.funding.transfer.fragment.SendMoneyPacketActivity;
import my.com.dorrevia.funding.transfers.TransferReceiveActivity;
import my.com.dorrevia.funding.transfers.duitnow.DuitNowShareActivity;
import my.com.dorrevia.funding.transfers.favourite.P2PListActivity;
import my.com.dorrevia.funding.transfers.p2p.input.TransferWalletInputAmountActivity;
import my.com.dorrevia.funding.transfers.p2p.result.TransferSuccessActivity;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoActivity;
import my.com.dorrevia.funding.visa.VisaTravelWelcomeActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveDigitActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveFailedActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActivePlaceActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveSuccessActivity;
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardActivity;
import my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionActivity;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardActivity;
import my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGoCreditActivity;
import my.com.dorrevia.funding.visa.pin.VisaCardPinActivity;
import my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitActivity;
import my.com.dorrevia.funding.visa.settings.VisaCardSecuritySettingsActivity;
import my.com.dorrevia.funding.visa.view.AbsVisaCardDialogErrorActivity;
import my.com.dorrevia.funding.visa.view.VisaCardFailedActivity;
import my.com.dorrevia.home.fragment.crossbord.CbhLocationHelper;
import my.com.dorrevia.home.repository.CbhStorage;
import my.com.dorrevia.home.ui.HomeListActivity;
import my.com.dorrevia.home.ui.banner.HomePromotionBannerActivity;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeValleRiaListActivity;
import my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewActivity;
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryActivity;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileActivity;
import my.com.dorrevia.near_me.ui.NearMeActivity;
import my.com.dorrevia.payment.api.INMPaymentResultNavigator;
import my.com.dorrevia.payment.consolidated.HomeConsolidateNavigator;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity;
import my.com.dorrevia.payment.extendqr.ExtentBrowserActivity;
import my.com.dorrevia.payment.gn.GNTpaPaymentSucceedActivity;
import my.com.dorrevia.payment.navigator.NMPaymentResultNavigator;
import my.com.dorrevia.payment.nearme.NearMeFailureResultActivity;
import my.com.dorrevia.payment.tpa.DuitNowMerchantPendingResultActivity;
import my.com.dorrevia.payment.tpa.ScanMerchantSuccessResultActivity;
import my.com.dorrevia.payment.tpa.TpaPPUSuccessActivity;
import my.com.dorrevia.payment.tpa.payFail.GNFailureActivity;
import my.com.dorrevia.payment.tpa.payFail.ScanMerchantFailureResultActivity;
import my.com.dorrevia.payment.tpa.payFail.ScanMerchantPendingResultActivity;
import my.com.dorrevia.payment.tpa.payFail.TpaPPuFailureActivity;
import my.com.dorrevia.payment.tpa.payFail.TpaPPuPendingActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearInputActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearListActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearRiskRejectActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearUnbindSuccessActivity;
import my.com.dorrevia.promotion.goyang.GoYangMainActivity;
import my.com.dorrevia.search.SearchActivity;
import my.com.dorrevia.transportation.card.ui.add.CardAddActivity;
import my.com.dorrevia.transportation.card.ui.balance.CardBalanceActivity;
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutActivity;
import my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditActivity;
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeActivity;
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListActivity;
import my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorActivity;
import my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewActivity;
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryActivity;
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusActivity;
import my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanActivity;
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderSuccessActivity;
import my.com.dorrevia.transportation.parking.lpr.ui.LprActivity;
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleActivity;
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity;
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkActivity;
import my.com.dorrevia.user.view.BaseRecoverEntryActivity;
import my.com.dorrevia.user.view.CommonIssueActivity;
import my.com.dorrevia.user.view.LoginCommonIssueActivity;
import my.com.dorrevia.user.view.PreferenceSettingActivity;
import my.com.dorrevia.user.view.ProfileAppProtectionActivity;
import my.com.dorrevia.user.view.ReadyRecoveryActivity;
import my.com.dorrevia.user.view.UserAccountDeactivatedActivity;
import my.com.dorrevia.user.view.UserEnableRemoteFaceActivity;
import my.com.dorrevia.user.view.UserFaceVerificationActivity;
import my.com.dorrevia.user.view.UserFaceVerificationFailActivity;
import my.com.dorrevia.user.view.UserLinkDeviceActivity;
import my.com.dorrevia.user.view.UserProfileActivity;
import my.com.dorrevia.user.view.UserSearchCallingCodeActivity;
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity;
import my.com.dorrevia.user.view.UserSecureTapApprovalActivity;
import my.com.dorrevia.user.view.UserTotpPaymentApprovalActivity;
import my.com.dorrevia.user.view.passkey.UserPasskeyGuideActivity;
import my.com.dorrevia.user.view.passkey.UserPasskeyLinkActivity;

/**
 * Dagger component holding the activity-level injection code. Every inject method here only
 * forwards to a helper or does nothing, so the order of the methods carries no meaning.
 */
@DaggerGenerated
public final class DaggerEwalletComponent {
  /**
   * Per-activity scope. It keeps references to the singleton and activity-retained components it
   * was built from, so anything it creates can reach dependencies from those wider scopes but
   * never the other way round.
   */
  private static final class ActivityComponentImpl extends EwalletSubcomponent {
    /**
     * Left non-final and package-private, unlike the other fields, so it can be assigned after
     * construction; reading it before it is set yields null.
     */
    Provider2<UploadViewModelFactory> uploadViewModelFactoryProvider;
    /**
     * Refers to this same instance, letting helper code pass the activity component around without
     * relying on the implicit outer reference.
     */
    private final ActivityComponentImpl self = this;
    /**
     * Source of app-wide bindings such as the login storage and TPA navigator used below; it must
     * outlive every activity component made from it.
     */
    private final ComponentImpl singletonComponent;
    /**
     * Parent scope that survives configuration changes; it is handed to each ViewModel builder so
     * ViewModels are scoped to it rather than to this activity instance.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Empty body: calling this leaves every field of the activity untouched. The same holds for
     * each other empty inject method in this class, so adding an injected field to such an
     * activity needs a body here.
     */
    @Override
    public void injectIntoNearMeActivity(NearMeActivity activity) {}

    @Override
    public void injectIntoCardOrderListActivity(CardOrderListActivity activity) {
      // Forwarding methods like this one keep the public override thin. The actual field
      // assignments live in the named helper, which is where new dependencies for the activity get
      // wired.
      injectCardOrderList(activity);
    }

    @Override
    public void injectIntoPaymentOrderOldActivity(PaymentOrderOldActivity activity) {}

    @Override
    public void injectIntoUserLinkDeviceActivity(UserLinkDeviceActivity activity) {}

    @Override
    public void injectIntoGNTpaPaymentSucceedActivity(GNTpaPaymentSucceedActivity activity) {}

    @Override
    public void injectIntoCardOrderSummaryActivity(CardOrderSummaryActivity activity) {
      injectCardOrderSummary(activity);
    }

    @Override
    public void injectIntoCardBalanceActivity(CardBalanceActivity activity) {
      injectCardBalanceActivity(activity);
    }

    @Override
    public void injectIntoMmpDetailReceiptActivity(MmpDetailReceiptActivity activity) {}

    @Override
    public void injectIntoMoneyPacketCampaignActivity(MoneyPacketCampaignActivity activity) {
      injectMoneyPacketCampaign(activity);
    }

    @Override
    public void injectIntoGoYangMainActivity(GoYangMainActivity activity) {}

    @Override
    public void injectIntoHomeConsolidatedScanActivity(HomeConsolidatedScanActivity activity) {
      injectHomeConsolidatedScan(activity);
    }

    @Override
    public void injectIntoProfileAppProtectionActivity(ProfileAppProtectionActivity activity) {
      injectProfileAppProtectionActivity(activity);
    }

    @Override
    public void injectIntoPaymentWearInputActivity(PaymentWearInputActivity activity) {
      injectPaymentWearInputActivity(activity);
    }

    @Override
    public void injectIntoUserAccountDeactivatedActivity(UserAccountDeactivatedActivity activity) {
      injectUserAccountDeactivated(activity);
    }

    @Override
    public void injectIntoUserPasskeyGuideActivity(UserPasskeyGuideActivity activity) {}

    @Override
    public void injectIntoVisaTravelWelcomeActivity(VisaTravelWelcomeActivity activity) {
      injectVisaTravelWelcomeActivity(activity);
    }

    @Override
    public void injectIntoPaymentWearListActivity(PaymentWearListActivity activity) {
      injectPaymentWearListActivity(activity);
    }

    @Override
    public void injectIntoVisaCardCrossGoCreditActivity(VisaCardCrossGoCreditActivity activity) {
      injectVisaCardCrossGoCredit(activity);
    }

    @Override
    public void injectIntoGiftSubCategoryActivity(GiftSubCategoryActivity activity) {}

    @Override
    public void injectIntoVisaCardSecuritySettingsActivity(VisaCardSecuritySettingsActivity activity)
    {
      injectVisaCardSecuritySettingsActivity(activity);
    }

    @Override
    public void injectIntoPaymentWearUnbindSuccessActivity(PaymentWearUnbindSuccessActivity activity)
    {
      injectPaymentWearUnbindSuccessActivity(activity);
    }

    @Override
    public void injectIntoSyncContactActivity(SyncContactActivity activity) {}

    @Override
    public void injectIntoTpaPPUSuccessActivity(TpaPPUSuccessActivity activity) {
      injectTpaPPUSuccessActivity(activity);
    }

    @Override
    public void injectIntoScanMerchantSuccessResultActivity(
        ScanMerchantSuccessResultActivity activity) {
      injectScanMerchantSuccessResultActivity(activity);
    }

    @Override
    public void injectIntoConfirmAndPayGiftActivity(ConfirmAndPayGiftActivity activity) {
      injectConfirmAndPayGift(activity);
    }

    @Override
    public void injectIntoUserTotpPaymentApprovalActivity(UserTotpPaymentApprovalActivity activity) {
      injectUserTotpPaymentApproval(activity);
    }

    @Override
    public void injectIntoVisaCardActivePlaceActivity(VisaCardActivePlaceActivity activity) {
      injectVisaCardActivePlace(activity);
    }

    @Override
    public void injectIntoTpaPPuPendingActivity(TpaPPuPendingActivity activity) {}

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelComponentBuilder is created on every call, bound to the same singleton and
      // activity-retained parents. The enabled flags are passed through unchanged so the factory
      // decides which Hilt ViewModels it may build.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(enabledFlags(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public void injectIntoCommonRiskRejectToHomePageActivity(
        CommonRiskRejectToHomePageActivity activity) {}

    @Override
    public void injectIntoMmpDetailLeaderboardActivity(MmpDetailLeaderboardActivity activity) {}

    @Override
    public void injectIntoLprActivity(LprActivity activity) {
      injectLpr(activity);
    }

    @Override
    public void injectIntoInternationalOptionsActivity(InternationalOptionsActivity activity) {
      injectInternationalOptions(activity);
    }

    @Override
    public void injectIntoGNFailureActivity(GNFailureActivity activity) {}

    @Override
    public void injectIntoVisaCardFailedActivity(VisaCardFailedActivity activity) {
      injectVisaCardFailed(activity);
    }

    @Override
    public void injectIntoSelectGiftCardActivity(SelectGiftCardActivity activity) {
      injectSelectGiftCardActivity(activity);
    }

    @Override
    public IReloadBalanceDrawer balanceDrawer() {
      // Returns a new fragment on every call, with no caching. Each caller gets its own drawer
      // instance, and any state in it is not shared between callers.
      return new SelectBalanceAccountPopupFragment();
    }

    @Override
    public void injectIntoNFCScanActivity(NFCScanActivity activity) {}

    @Override
    public void injectIntoMmpDetailActivity(MmpDetailActivity activity) {
      injectMmpDetail(activity);
    }

    @Override
    public void injectIntoBizTraderOptInBizInfoActivity(BizTraderOptInBizInfoActivity activity) {}

    @Override
    public void injectIntoCardOrderHomeActivity(CardOrderHomeActivity activity) {
      injectCardOrderHomeActivity(activity);
    }

    P2pGiftingEntryPoint p2pGiftingEntryPoint() {
      // Builds a fresh NameEnquiryModel per call, while the login storage comes from the singleton
      // component. Every entry point shares one login storage but owns its own enquiry model.
      return new P2pGiftingEntryPoint(new NameEnquiryModel(), singletonComponent.loginStorage.get());
    }

    @Override
    public void injectIntoCardReloadStatusActivity(CardReloadStatusActivity activity) {
      injectCardReloadStatus(activity);
    }

    @Override
    public void injectIntoScanMerchantPendingResultActivity(ScanMerchantPendingResultActivity activity)
    {
      
    }

    @Override
    public void injectIntoPreferenceSettingActivity(PreferenceSettingActivity activity) {
      injectPreferenceSettingActivity(activity);
    }

    @Override
    public void injectIntoClaimMoneyPacketActivity(ClaimMoneyPacketActivity activity) {
      injectClaimMoneyPacket(activity);
    }

    @Override
    public void injectIntoVisaCardActiveSuccessActivity(VisaCardActiveSuccessActivity activity) {
      injectVisaCardActiveSuccess(activity);
    }

    @Override
    public void injectIntoSendMoneyPacketActivity(SendMoneyPacketActivity activity) {}

    @Override
    public void injectIntoPaymentWearRiskRejectActivity(PaymentWearRiskRejectActivity activity) {
      injectPaymentWearRiskRejectActivity(activity);
    }

    @Override
    public void injectIntoVisaFxRateDashboardActivity(VisaFxRateDashboardActivity activity) {
      injectVisaFxRateDashboardActivity(activity);
    }

    @Override
    public void injectIntoUploadActivity(UploadActivity activity) {
      injectUpload(activity);
    }

    @Override
    public void injectIntoVisaCardDashBoardActivity(VisaCardDashBoardActivity activity) {
      injectVisaCardDashBoard(activity);
    }

    @Override
    public void injectIntoScanMerchantFailureResultActivity(
        ScanMerchantFailureResultActivity activity) {}

    @Override
    public void injectIntoCardOrderReviewActivity(CardOrderReviewActivity activity) {}

    @Override
    public void injectIntoP2PListActivity(P2PListActivity activity) {}

    @Override
    public void injectIntoDuitNowMerchantPendingResultActivity(
        DuitNowMerchantPendingResultActivity activity) {
      injectDuitNowMerchantPendingResult(activity);
    }

    @Override
    public void injectIntoUserSearchCallingCodeActivity(UserSearchCallingCodeActivity activity) {
      injectUserSearchCallingCode(activity);
    }

    @Override
    public void injectIntoVisaCardActiveDigitActivity(VisaCardActiveDigitActivity activity) {
      injectVisaCardActiveDigit(activity);
    }

    @Override
    public INMPaymentResultNavigator getPaymentResultNavigator() {
      // A new navigator per call. Holding on to the returned object keeps it alive only as long as
      // the caller does.
      return new NMPaymentResultNavigator();
    }

    @Override
    public void injectIntoTransferReceiveActivity(TransferReceiveActivity activity) {}

    @Override
    public void injectIntoVisaCardPinActivity(VisaCardPinActivity activity) {
      injectVisaCardPin(activity);
    }

    @Override
    public void injectIntoTransferWalletInputAmountActivity(
        TransferWalletInputAmountActivity activity) {
      injectTransferWalletInput(activity);
    }

    @Override
    public void injectIntoVisaCardActiveFailedActivity(VisaCardActiveFailedActivity activity) {
      injectVisaCardActiveFailed(activity);
    }

    @Override
    public void injectIntoSendMoneyPacketDetailActivity(SendMoneyPacketDetailActivity activity) {}

    @Override
    public void injectIntoUserEnableRemoteFaceActivity(UserEnableRemoteFaceActivity activity) {}

    @Override
    public void injectIntoCardOrderProcessorActivity(CardOrderProcessorActivity activity) {
      injectCardOrderProcessor(activity);
    }

    @Override
    public void injectIntoDuitNowShareActivity(DuitNowShareActivity activity) {}

    @Override
    public void injectIntoNearMeSecondaryActivity(NearMeSecondaryActivity activity) {
      injectNearMeSecondaryActivity(activity);
    }

    @Override
    public void injectIntoUserSecAuthMethodSelectionActivity(
        UserSecAuthMethodSelectionActivity activity) {
      injectUserSecAuthMethodSelection(activity);
    }

    @Override
    public void injectIntoUserFaceVerificationFailActivity(UserFaceVerificationFailActivity activity)
    {
      injectUserFaceVerificationFail(activity);
    }

    @Override
    public ViewModelBuilder viewModelComponentBuilder() {
      // Same builder construction as in getHiltInternalFactoryFactory. Both paths must use
      // identical parents, or ViewModels obtained through them would see different scopes.
      return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public void injectIntoCommonIssueActivity(CommonIssueActivity activity) {
      injectCommonIssue(activity);
    }

    @Override
    public void injectIntoReceiveGiftDetailActivity(ReceiveGiftDetailActivity activity) {
      injectReceiveGiftDetailActivity(activity);
    }

    @Override
    public void injectIntoGiftMainCategoryActivity(GiftMainCategoryActivity activity) {}

    @Override
    public void injectIntoReceiveMoneyPacketDetailActivity(ReceiveMoneyPacketDetailActivity activity) {
      injectReceiveMoneyPacketDetailActivity(activity);
    }

    @Override
    public void injectIntoCardAddActivity(CardAddActivity activity) {}

    @Override
    public void injectIntoTransferSuccessActivity(TransferSuccessActivity activity) {}

    @Override
    public void injectIntoHomeCardholderConfirmActivity(HomeCardholderConfirmActivity activity) {}

    @Override
    public void injectIntoRfidListActivity(RfidListActivity activity) {
      injectRfidListActivity(activity);
    }

    @Override
    public void injectIntoReloadListActivity(ReloadListActivity activity) {
      injectReloadListActivity(activity);
    }

    @Override
    public void injectIntoReadyRecoveryActivity(ReadyRecoveryActivity activity) {}

    @Override
    public void injectIntoAbsVisaCardDialogErrorActivity(AbsVisaCardDialogErrorActivity activity) {
      injectAbsVisaCardDialogErrorActivity(activity);
    }

    @Override
    public void injectIntoLprAddVehicleActivity(LprAddVehicleActivity activity) {
      injectLprAddVehicle(activity);
    }

    @Override
    public void injectIntoOrderSuccessActivity(OrderSuccessActivity activity) {}

    @Override
    public void injectIntoCBREditActivity(CBREditActivity activity) {
      injectCBREditActivity(activity);
    }

    @Override
    public void injectIntoMoneyPacketHistoryActivity(MoneyPacketHistoryActivity activity) {}

    CbhLocationHelper cbhLocationHelper() {
      // Both the helper and its CbhStorage are created anew per call. Any state stored in one
      // CbhStorage instance is not visible through a helper obtained from another call.
      return new CbhLocationHelper(new CbhStorage());
    }

    @Override
    public void injectIntoExtentBrowserActivity(ExtentBrowserActivity activity) {}

    @Override
    public void injectIntoUserPasskeyLinkActivity(UserPasskeyLinkActivity activity) {}

    @Override
    public void injectIntoDeviceBioPaymentAuthenticationActivity(
        DeviceBioPaymentAuthenticationActivity activity) {}

    HomeConsolidateNavigator homeConsolidateNavigator() {
      // The TPA navigator is taken from the singleton component's provider at call time, so each
      // new HomeConsolidateNavigator receives whatever that provider yields at that moment.
      return new HomeConsolidateNavigator(singletonComponent.tpaNavigatorProvider.get());
    }

    @Override
    public void injectIntoMmpHuntListActivity(MmpHuntListActivity activity) {}

    @Override
    public void injectIntoSentGiftDetailActivity(SentGiftDetailActivity activity) {}

    @Override
    public void injectIntoRfidTagLinkActivity(RfidTagLinkActivity activity) {}

    @Override
    public void injectIntoNearMeFailureResultActivity(NearMeFailureResultActivity activity) {
      injectNearMeFailureResultActivity(activity);
    }

    @Override
    public void injectIntoTpaPPuFailureActivity(TpaPPuFailureActivity activity) {}

    @Override
    public void injectIntoLoginCommonIssueActivity(LoginCommonIssueActivity activity) {
      injectLoginCommonIssue(activity);
    }

    @Override
    public void injectIntoAblReload3dsVerifyActivity(AblReload3dsVerifyActivity activity) {}

    @Override
    public void injectIntoCBRBankVerificationActivity(CBRBankVerificationActivity activity) {
      injectCBRBankVerificationActivity(activity);
    }

    @Override
    public void injectIntoReloadSuccessActivity(ReloadSuccessActivity activity) {}

    @Override
    public void injectIntoUserSecureTapApprovalActivity(UserSecureTapApprovalActivity activity) {}

    @Override
    public void injectIntoUserFaceVerificationActivity(UserFaceVerificationActivity activity) {
      injectUserFaceVerification(activity);
    }

    @Override
    public void injectIntoCardOrderCheckOutActivity(CardOrderCheckOutActivity activity) {
      injectCardOrderCheckOutActivity(activity);
    }

    @Override
    public void injectIntoNearMeValleRiaListActivity(NearMeValleRiaListActivity activity) {
      injectNearMeValleRiaListActivity(activity);
    }

    @Override
    public void injectIntoSearchActivity(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void injectIntoBookmarkCurrencySelectionActivity(
        BookmarkCurrencySelectionActivity activity) {}

    @Override
    public void injectIntoReportReviewActivity(ReportReviewActivity activity) {}

    @Override
    public void injectIntoHomePromotionBannerActivity(HomePromotionBannerActivity activity) {
      injectHomePromotionBanner(activity);
    }

    @Override
    public void injectIntoCardOrderDeliveryInfoEditActivity(
        CardOrderDeliveryInfoEditActivity activity) {
      injectCardOrderDeliveryInfoEditActivity(activity);
    }

    @Override
    public void injectIntoVisaCardContactLessLimitActivity(VisaCardContactLessLimitActivity activity)
    {
      injectVisaCardContactLessLimit(activity);
    }

    @Override
    public void injectIntoReloadAddCardActivity(ReloadAddCardActivity activity) {}

    @Override
    public void injectIntoHomeListActivity(HomeListActivity activity) {
      injectHomeList(activity);
    }

    @Override
    public void injectIntoLimitedWebViewActivity(LimitedWebViewActivity activity) {}

    @Override
    public void injectIntoHowToReceiveActivity(HowToReceiveActivity activity) {
      injectHowToReceive(activity);
    }

    @Override
    public void injectIntoUserProfileActivity(UserProfileActivity activity) {
      injectUserProfile(activity);
    }

    @Override
    public void injectIntoShopProfileActivity(ShopProfileActivity activity) {
      injectShopProfileActivity(activity);
    }

    @Override
    public void injectIntoAutoReloadBankCardListActivity(AutoReloadBankCardListActivity activity) {
      injectAutoReloadBankCardListActivity(activity);
    }

    @Override
    public void injectIntoBaseRecoverEntryActivity(BaseRecoverEntryActivity activity) {
      injectBaseRecoverEntryActivity(activity);
    }
  }
}
