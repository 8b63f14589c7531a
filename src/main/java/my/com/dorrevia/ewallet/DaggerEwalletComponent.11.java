package my.com.dorrevia.ewallet;
import com.miridex.fv.ui.FaceAuthActivity;

import dagger.internal.DaggerGenerated;
import injection.ChildComponentBuilder;
import my.com.dorrevia.funding.cbr.page.CBRResultActivity;
import my.com.dorrevia.funding.gifting.GiftSelectContactActivity;
import my.com.dorrevia.funding.moneypacket.common.ui.MoneyPacketLeaderBoardActivity;
import my.com.dorrevia.funding.paymentorder.view.PaymentOrderActivity;
import my.com.dorrevia.funding.reload.autoreload.view.FundAutoReloadActivity;
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormActivity;
import my.com.dorrevia.funding.reload.homeentry.SelectAmountActivity;
import my.com.dorrevia.funding.reload.softpin.view.FundSoftPinActivity;
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitnowInputAmountActivity;
import my.com.dorrevia.funding.transfers.favourite.DuitNowListActivity;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderActivity;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.result.BizTraderOrderSuccessActivity;
import my.com.dorrevia.funding.transfers.pages.receive.view.FundDuitnowDynamicActivity;
import my.com.dorrevia.funding.visa.view.VisaCardProcessingActivity;
import my.com.dorrevia.home.consent.ui.DeviceScanConsentActivity;
import my.com.dorrevia.home.ekyc.HomeEkycVerifyActivity;
import my.com.dorrevia.initialization.OsUpdateActivity;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewsActivity;
import my.com.dorrevia.near_me.ui.voucher.NMVoucherDetailActivity;
import my.com.dorrevia.payment.nearme.NearMeSuccessResultActivity;
import my.com.dorrevia.payment.tpa.old.TpaPaymentActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearBindingActivity;
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationActivity;
import my.com.dorrevia.user.view.EmailOtpVerificationActivity;
import my.com.dorrevia.user.view.RetrieveAccountIdentityActivity;
import my.com.dorrevia.user.view.UserAbsTotpActivity;
import my.com.dorrevia.user.view.UserLinkDeviceNowActivity;
import my.com.dorrevia.user.view.UserSecurityAuthenticationActivity;

/**
 * Holds the activity-level component as a nested class; the class itself has no state or members
 * of its own.
 */
@DaggerGenerated
public final class DaggerEwalletComponent {

  /**
   * One instance per activity scope. It keeps references to the singleton and activity-retained
   * components, so bindings from those wider scopes can be reached from here.
   */
  private static final class ActivityComponentImpl extends ewalletSubcomponent {
    /**
     * Stores a reference to this same instance. Child component builders take this field instead
     * of a bare this, so every child gets this exact parent component.
     */
    private final ActivityComponentImpl self = this;

    /**
     * Outer scope reference. It is passed to every child component builder and must be the same
     * singleton component this activity component was built from.
     */
    private final SingletonComponentImpl singletonComponent;

    /**
     * Retained-scope reference. Like the singleton component, it is handed to child builders
     * unchanged so their scopes nest under the same retained component.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * An empty body means nothing is set on this activity when it is injected. Calling it is still
     * valid and has no effect. Other empty overrides below follow the same rule.
     */
    @Override
    public void injectHomeEkycVerifyActivity(final HomeEkycVerifyActivity activity) {

    }

    @Override
    public void injectFaceAuthActivity(final FaceAuthActivity activity) {

    }

    @Override
    public void injectCardholderFormActivity(final CardholderFormActivity activity) {

    }

    @Override
    public void injectPaymentOrderActivity(final PaymentOrderActivity activity) {

    }

    @Override
    public void injectFundSoftPinActivity(final FundSoftPinActivity activity) {

    }

    @Override
    public void injectDuitNowListActivity(final DuitNowListActivity activity) {

    }

    /**
     * Methods with a body forward to an overload or helper with a different name. The suffixed
     * names keep the helper from clashing with this public override's signature.
     */
    @Override
    public void injectCardOrderDeliveryInformationActivity(
        final CardOrderDeliveryInformationActivity instance) {
      injectCardOrderDeliveryInformationActivity2(instance);
    }

    @Override
    public void injectRetrieveAccountIdentityActivity(final RetrieveAccountIdentityActivity activity) {
      injectRetrieveAccountIdentityActivity2(activity);
    }

    @Override
    public void injectGiftSelectContactActivity(final GiftSelectContactActivity instance) {
      injectGiftSelectContact(instance);
    }

    @Override
    public void injectNearMeReviewsActivity(final NearMeReviewsActivity instance) {
      injectNearMeReviewsActivity2(instance);
    }

    @Override
    public void injectFundAutoReloadActivity(final FundAutoReloadActivity activity) {

    }

    @Override
    public void injectPaymentWearBindingActivity(final PaymentWearBindingActivity instance) {
      injectPaymentWearBindingActivity2(instance);
    }

    @Override
    public void injectDeviceScanConsentActivity(final DeviceScanConsentActivity instance) {
      injectDeviceScanConsent(instance);
    }

    @Override
    public void injectEmailOtpVerificationActivity(final EmailOtpVerificationActivity activity) {

    }

    @Override
    public void injectNearMeSuccessResultActivity(final NearMeSuccessResultActivity instance) {
      injectNearMeSuccessResultActivity2(instance);
    }

    @Override
    public void injectTpaPaymentActivity(final TpaPaymentActivity instance) {
      injectTpaPaymentActivity2(instance);
    }

    @Override
    public void injectEv2CardListActivity(final Ev2CardListActivity instance) {
      injectEv2CardList(instance);
    }

    @Override
    public void injectNMVoucherDetailActivity(final NMVoucherDetailActivity activity) {

    }

    @Override
    public void injectUserAbsTotpActivity(final UserAbsTotpActivity activity) {

    }

    @Override
    public void injectVisaCardProcessingActivity(final VisaCardProcessingActivity instance) {
      injectVisaCardProcessing(instance);
    }

    @Override
    public void injectUserSecurityAuthenticationActivity(
        final UserSecurityAuthenticationActivity activity) {

    }

    @Override
    public void injectMoneyPacketLeaderBoardActivity(final MoneyPacketLeaderBoardActivity activity) {

    }

    @Override
    public void injectTransferDuitnowInputAmountActivity(
        final TransferDuitnowInputAmountActivity activity) {

    }

    @Override
    public void injectBizTraderReviewOrderActivity(final BizTraderReviewOrderActivity activity) {

    }

    @Override
    public void injectUserLinkDeviceNowActivity(final UserLinkDeviceNowActivity activity) {

    }

    @Override
    public void injectSelectAmountActivity(final SelectAmountActivity activity) {

    }

    @Override
    public void injectOsUpdateActivity(final OsUpdateActivity activity) {

    }

    @Override
    public void injectBizTraderOrderSuccessActivity(final BizTraderOrderSuccessActivity activity) {

    }

    @Override
    public void injectFundDuitnowDynamicActivity(final FundDuitnowDynamicActivity instance) {
      injectFundDuitnowDynamic(instance);
    }

    // Builder for components scoped below this activity component.
    @Override
    public ChildComponentBuilder childComponentBuilder() {
      // Every call returns a new builder; none is cached. Argument order is singleton, retained,
      // then this component, from the widest scope to the narrowest.
      return new ChildComponentBuilderImpl(singletonComponent, activityRetainedComponent, self);
    }

    /**
     * Like the other non-empty overrides, this passes the instance straight on and returns
     * nothing; any field setting happens in the helper.
     */
    @Override
    public void injectCBRResultActivity(final CBRResultActivity instance) {
      injectCBRResultActivity2(instance);
    }
  }
}
