package my.com.dorrevia.ewallet;

import com.miridex.fv.ui.FaceAuthActivity_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityScoped;

import my.com.dorrevia.funding.balances.ReloadBalanceModule;
import my.com.dorrevia.funding.cbr.page.CbrListActivityInjector;
import my.com.dorrevia.funding.cbr.page.CbrResultActivityInjector;
import my.com.dorrevia.funding.gifting.listing.GiftSearchActivityInjector;
import my.com.dorrevia.funding.gifting.purchase.GiftPurchaseActivityInjector;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MerchantPacketHistoryActivityInjector;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MerchantPacketResultActivityInjector;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MerchantPacketDetailActivityInjector;
import my.com.dorrevia.funding.moneypacket.receive.ui.PacketReceiveActivityInjector;
import my.com.dorrevia.funding.paymentorder.view.PaymentOrderResultActivityInjector;
import my.com.dorrevia.funding.reload.ReloadBalanceDrawerEntryPoint;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadSettingsActivityInjector;
import my.com.dorrevia.funding.reload.homeentry.bank.view.BankReloadActivityInjector;
import my.com.dorrevia.funding.reload.homeentry.ReloadOptionsActivityInjector;
import my.com.dorrevia.funding.reload.homeentry.ReloadMethodActivityInjector;
import my.com.dorrevia.funding.transfers.duitnow.DuitNowTransferActivityInjector;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTradersTransferActivityInjector;
import my.com.dorrevia.funding.visa.activation.VisaActivationActivityInjector;
import my.com.dorrevia.funding.visa.dashboard.VisaDashboardActivityInjector;
import my.com.dorrevia.home.ekyc.EkycActivityInjector;
import my.com.dorrevia.near_me.di.NMCheckoutOrderScreenEntryPoint;
import my.com.dorrevia.payment.consolidated.ConsolidatedPaymentActivityInjector;
import my.com.dorrevia.payment.wear.ui.WearSettingsActivityInjector;
import my.com.dorrevia.transportation.card.ui.list.CardListActivityInjector;
import my.com.dorrevia.user.view.DeviceManagementActivityInjector;
import my.com.dorrevia.user.view.RecoveryActivityInjector;
import my.com.dorrevia.user.view.ResetPinActivityInjector;
import my.com.dorrevia.user.view.OtpActivityInjector;
import my.com.dorrevia.user.view.VerifyIdentityActivityInjector;
import my.com.dorrevia.user.view.LoginActivityInjector;
import my.com.dorrevia.user.view.WelcomeActivityInjector;
import my.com.dorrevia.user.view.BiometricActivityInjector;
import my.com.dorrevia.user.view.DeleteAccountActivityInjector;
import my.com.dorrevia.user.view.FeedbackActivityInjector;
import my.com.dorrevia.user.view.SecurityQuestionActivityInjector;
import my.com.dorrevia.user.view.AddressActivityInjector;
import my.com.dorrevia.user.view.PinActivityInjector;
import my.com.dorrevia.user.view.PrivacyActivityInjector;
import my.com.dorrevia.user.view.EmailActivityInjector;
import my.com.dorrevia.user.view.LogoutActivityInjector;
import my.com.dorrevia.user.view.ProfileActivityInjector;
import my.com.dorrevia.user.view.SessionActivityInjector;
import my.com.dorrevia.user.view.ForgotPinActivityInjector;
import my.com.dorrevia.user.view.ChangePasswordActivityInjector;
import my.com.dorrevia.user.view.NotificationSettingsActivityInjector;
import my.com.dorrevia.user.view.NicknameActivityInjector;
import my.com.dorrevia.user.view.AvatarActivityInjector;
import my.com.dorrevia.user.view.ChangePhoneActivityInjector;
import my.com.dorrevia.user.view.LanguageActivityInjector;
import my.com.dorrevia.user.view.RegisterActivityInjector;
import my.com.dorrevia.user.view.SettingsActivityInjector;

@Subcomponent(modules = {FragmentCBuilderModule.class, ViewCBuilderModule.class,
        dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
        ReloadBalanceModule.class})
@ActivityScoped
public abstract class EwalletSubcomponent implements FaceAuthActivity_GeneratedInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity.DeviceBioActivityInjector,
        my.com.dorrevia.common.security.ui.SecurityActivityInjector,
        my.com.dorrevia.common.view.contingency.ContingencyActivityInjector,
        my.com.dorrevia.funding.cbr.page.CbrDetailActivityInjector,
        my.com.dorrevia.funding.cbr.page.CbrHistoryActivityInjector,
        my.com.dorrevia.funding.cbr.page.CbrHomeActivityInjector, CbrListActivityInjector,
        CbrResultActivityInjector, my.com.dorrevia.funding.common.webview.FundingWebViewActivityInjector,
        my.com.dorrevia.funding.credits.view.CreditsActivityInjector,
        my.com.dorrevia.funding.gifting.GiftingActivityInjector,
        my.com.dorrevia.funding.gifting.category.GiftCategoryActivityInjector,
        my.com.dorrevia.funding.gifting.listing.GiftDetailActivityInjector,
        my.com.dorrevia.funding.gifting.listing.GiftListActivityInjector, GiftSearchActivityInjector,
        my.com.dorrevia.funding.gifting.purchase.GiftCheckoutActivityInjector, GiftPurchaseActivityInjector,
        my.com.dorrevia.funding.gifting.purchase.select.GiftSelectActivityInjector,
        MerchantPacketDetailActivityInjector, MerchantPacketHistoryActivityInjector,
        MerchantPacketResultActivityInjector,
        my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity.MerchantPacketHuntActivityInjector,
        my.com.dorrevia.funding.moneypacket.campaign.ui.PacketCampaignActivityInjector,
        my.com.dorrevia.funding.moneypacket.common.ui.MoneyPacketActivityInjector,
        my.com.dorrevia.funding.moneypacket.create.ui.PacketCreateActivityInjector,
        my.com.dorrevia.funding.moneypacket.create.ui.PacketPreviewActivityInjector,
        my.com.dorrevia.funding.moneypacket.receive.ui.PacketDetailActivityInjector, PacketReceiveActivityInjector,
        my.com.dorrevia.funding.paymentorder.view.PaymentOrderActivityInjector, PaymentOrderResultActivityInjector,
        ReloadBalanceDrawerEntryPoint, my.com.dorrevia.funding.reload.autoreload.view.AutoReloadActivityInjector,
        AutoReloadSettingsActivityInjector,
        my.com.dorrevia.funding.reload.cardholder.form.CardholderFormActivityInjector,
        my.com.dorrevia.funding.reload.cardholder.home.CardholderHomeActivityInjector,
        my.com.dorrevia.funding.reload.homeentry.ReloadAmountActivityInjector,
        my.com.dorrevia.funding.reload.homeentry.ReloadHomeActivityInjector, ReloadMethodActivityInjector,
        ReloadOptionsActivityInjector,
        my.com.dorrevia.funding.reload.homeentry.addcard.ui.AddCardActivityInjector, BankReloadActivityInjector,
        my.com.dorrevia.funding.reload.homeentry.result.ui.ReloadResultActivityInjector,
        my.com.dorrevia.funding.reload.homeentry.verification.ui.ReloadVerificationActivityInjector,
        my.com.dorrevia.funding.reload.softpin.view.SoftPinActivityInjector,
        my.com.dorrevia.funding.transfer.TransferActivityInjector,
        my.com.dorrevia.funding.transfer.fragment.TransferHostActivityInjector,
        my.com.dorrevia.funding.transfers.TransfersActivityInjector,
        my.com.dorrevia.funding.transfers.duitnow.DuitNowActivityInjector, DuitNowTransferActivityInjector,
        my.com.dorrevia.funding.transfers.favourite.FavouriteEditActivityInjector,
        my.com.dorrevia.funding.transfers.favourite.FavouriteListActivityInjector,
        my.com.dorrevia.funding.transfers.p2p.input.P2pInputActivityInjector,
        my.com.dorrevia.funding.transfers.p2p.result.P2pResultActivityInjector,
        my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTradersActivityInjector,
        BizTradersTransferActivityInjector,
        my.com.dorrevia.funding.transfers.pages.biztraders.view.result.BizTradersResultActivityInjector,
        my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveActivityInjector,
        my.com.dorrevia.funding.transfers.pages.results.TransferResultActivityInjector,
        my.com.dorrevia.funding.visa.VisaActivityInjector, VisaActivationActivityInjector,
        my.com.dorrevia.funding.visa.activation.VisaActivationFormActivityInjector,
        my.com.dorrevia.funding.visa.activation.VisaActivationPinActivityInjector,
        my.com.dorrevia.funding.visa.activation.VisaActivationResultActivityInjector, VisaDashboardActivityInjector,
        my.com.dorrevia.funding.visa.dashboard.fxrates.FxRateDetailActivityInjector,
        my.com.dorrevia.funding.visa.dashboard.fxrates.FxRatesActivityInjector,
        my.com.dorrevia.funding.visa.gocredit.GoCreditActivityInjector,
        my.com.dorrevia.funding.visa.pin.VisaPinActivityInjector,
        my.com.dorrevia.funding.visa.settings.VisaSettingsActivityInjector,
        my.com.dorrevia.funding.visa.settings.VisaSettingsDetailActivityInjector,
        my.com.dorrevia.funding.visa.view.VisaCardActivityInjector,
        my.com.dorrevia.funding.visa.view.VisaDetailActivityInjector,
        my.com.dorrevia.funding.visa.view.VisaTransactionsActivityInjector,
        my.com.dorrevia.home.consent.ui.ConsentActivityInjector, EkycActivityInjector,
        my.com.dorrevia.home.ui.HomeActivityInjector, my.com.dorrevia.home.ui.banner.BannerActivityInjector,
        my.com.dorrevia.initialization.InitializationActivityInjector,
        my.com.dorrevia.initialization.SplashActivityInjector,
        my.com.dorrevia.merchant.near_me.review.ui.ReviewActivityInjector,
        my.com.dorrevia.merchant.near_me.review.ui.ReviewListActivityInjector,
        my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReviewReportActivityInjector,
        my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryActivityInjector,
        my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileActivityInjector,
        NMCheckoutOrderScreenEntryPoint, my.com.dorrevia.near_me.ui.NearMeActivityInjector,
        my.com.dorrevia.near_me.ui.voucher.NearMeVoucherActivityInjector,
        ConsolidatedPaymentActivityInjector, my.com.dorrevia.payment.duitnow.cb.activity.DuitNowCbActivityInjector,
        my.com.dorrevia.payment.extendqr.ExtendQrActivityInjector,
        my.com.dorrevia.payment.extendqr.ExtendQrResultActivityInjector,
        my.com.dorrevia.payment.gn.GnPaymentActivityInjector,
        my.com.dorrevia.payment.nearme.NearMePaymentActivityInjector,
        my.com.dorrevia.payment.nearme.NearMePaymentResultActivityInjector,
        my.com.dorrevia.payment.tpa.TpaAuthActivityInjector, my.com.dorrevia.payment.tpa.TpaConfirmActivityInjector,
        my.com.dorrevia.payment.tpa.TpaPaymentActivityInjector, my.com.dorrevia.payment.tpa.TpaResultActivityInjector,
        my.com.dorrevia.payment.tpa.old.TpaLegacyActivityInjector,
        my.com.dorrevia.payment.tpa.old.TpaLegacyResultActivityInjector,
        my.com.dorrevia.payment.tpa.payFail.PayFailActivityInjector,
        my.com.dorrevia.payment.tpa.payFail.PayFailBalanceActivityInjector,
        my.com.dorrevia.payment.tpa.payFail.PayFailLimitActivityInjector,
        my.com.dorrevia.payment.tpa.payFail.PayFailRetryActivityInjector,
        my.com.dorrevia.payment.tpa.payFail.PayFailTimeoutActivityInjector,
        my.com.dorrevia.payment.wear.ui.WearBindActivityInjector,
        my.com.dorrevia.payment.wear.ui.WearDetailActivityInjector,
        my.com.dorrevia.payment.wear.ui.WearGuideActivityInjector,
        my.com.dorrevia.payment.wear.ui.WearListActivityInjector,
        my.com.dorrevia.payment.wear.ui.WearPairActivityInjector,
        my.com.dorrevia.payment.wear.ui.WearResultActivityInjector, WearSettingsActivityInjector,
        my.com.dorrevia.promotion.goyang.GoyangActivityInjector, my.com.dorrevia.search.SearchActivityInjector,
        my.com.dorrevia.transportation.card.ui.add.AddTransportCardActivityInjector,
        my.com.dorrevia.transportation.card.ui.balance.CardBalanceActivityInjector, CardListActivityInjector,
        my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckoutActivityInjector,
        my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformationActivityInjector,
        my.com.dorrevia.transportation.card.ui.order.edit.CardOrderEditActivityInjector,
        my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeActivityInjector,
        my.com.dorrevia.transportation.card.ui.order.list.CardOrderListActivityInjector,
        my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorActivityInjector,
        my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewActivityInjector,
        my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryActivityInjector,
        my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusActivityInjector,
        my.com.dorrevia.transportation.card.ui.tap.CardTapActivityInjector,
        my.com.dorrevia.transportation.card.ui.tap.transit.TransitTapActivityInjector,
        my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessActivityInjector,
        my.com.dorrevia.transportation.parking.lpr.ui.LprActivityInjector,
        my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.AddVehiclesActivityInjector,
        my.com.dorrevia.transportation.pnpl.presentation.PnplActivityInjector,
        my.com.dorrevia.transportation.rfid.ui.list.RfidListActivityInjector,
        my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkActivityInjector,
        my.com.dorrevia.user.view.AboutActivityInjector,
        my.com.dorrevia.user.view.AccountActivityInjector, AddressActivityInjector, AvatarActivityInjector,
        BiometricActivityInjector, ChangePasswordActivityInjector, ChangePhoneActivityInjector,
        DeleteAccountActivityInjector, DeviceManagementActivityInjector, EmailActivityInjector,
        FeedbackActivityInjector, ForgotPinActivityInjector, LanguageActivityInjector, LoginActivityInjector,
        LogoutActivityInjector, NicknameActivityInjector, NotificationSettingsActivityInjector, OtpActivityInjector,
        PinActivityInjector, PrivacyActivityInjector, ProfileActivityInjector, RecoveryActivityInjector,
        RegisterActivityInjector, ResetPinActivityInjector, SecurityQuestionActivityInjector,
        SessionActivityInjector, SettingsActivityInjector, VerifyIdentityActivityInjector, WelcomeActivityInjector,
        my.com.dorrevia.user.view.passkey.PasskeyActivityInjector,
        my.com.dorrevia.user.view.passkey.PasskeyManageActivityInjector {}
