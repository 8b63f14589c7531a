package my.com.dorrevia.ewallet;

import android.app.Activity;
import android.view.View;
import androidx.credentials.CredentialManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import coil.ImageLoader;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.miridex.fv.api.FaceLivelinessRepository;
import com.miridex.fv.di.FvModule_ProvideEyeDetectionEngineFactory;
import com.miridex.fv.engine.facedetection.common.EyeDetectionEngine;
import com.miridex.fv.ui.FaceAuthActivity;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel_HiltModules;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.miridex.utility.api.BiApiClient;
import com.miridex.utility.di.UtilityModule_ProvideBiApiClientFactory;
import com.miridex.utility.di.UtilityModule_ProvideEnhancedModelManagerFactory;
import com.miridex.utility.manager.ml.EnhancedModelManager;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;
import java.util.Set;
import my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel;
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider;
import my.com.dorrevia.common.aliservice.verifier.UapWrapperImpl;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity.DeviceBioPaymentAuthenticationActivity;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.HandleDeviceBioDisenrollViewModel;
import my.com.dorrevia.common.customer.NameEnquiryModel;
import my.com.dorrevia.common.internal.imageloader.di.ImageLoaderModule;
import my.com.dorrevia.common.merchant.repository.MerchantReviewRepository;
import my.com.dorrevia.common.navigation.INearMeNavigation;
import my.com.dorrevia.common.navigation.NearMeNavigation;
import my.com.dorrevia.common.security.SecurityModule;
import my.com.dorrevia.common.security.shielding.AppSecurityManager;
import my.com.dorrevia.common.security.ui.SecurityErrorActivity;
import my.com.dorrevia.common.security.ui.SecurityErrorBaseActivityInjector;
import my.com.dorrevia.common.strongerpin.StrengthenPinHintDialogI18n;
import my.com.dorrevia.common.view.contingency.CommonRiskRejectToHomePageActivity;
import my.com.dorrevia.db.DatabaseModule;
import my.com.dorrevia.db.dynamic.DynamicBannersDao;
import my.com.dorrevia.db.dynamic.DynamicBannersStateDao;
import my.com.dorrevia.db.dynamic.HomePageDatabase;
import my.com.dorrevia.funding.FundDomainSp;
import my.com.dorrevia.funding.ads.data.repo.AnimationRepoImpl;
import my.com.dorrevia.funding.balance.BalanceTimeSp;
import my.com.dorrevia.funding.balance.HideBalanceViewModel;
import my.com.dorrevia.funding.balances.AccountApiListener;
import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment;
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator;
import my.com.dorrevia.funding.cbr.common.ui.AbsCbrInfoBottomSheetMembersInjector;
import my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragmentMembersInjector;
import my.com.dorrevia.funding.cbr.common.ui.CBRPaynowInfoSheetDialog;
import my.com.dorrevia.funding.cbr.common.ui.CBRRecipentSelectionFragment;
import my.com.dorrevia.funding.cbr.common.ui.CBRRecipentSelectionFragmentMembersInjector;
import my.com.dorrevia.funding.cbr.common.ui.CBRSelectionAdapter;
import my.com.dorrevia.funding.cbr.common.ui.CBRVpaInfoSheetDialog;
import my.com.dorrevia.funding.cbr.common.ui.CBRVpaSelectFragment;
import my.com.dorrevia.funding.cbr.i18n.CBRAnimationI18n;
import my.com.dorrevia.funding.cbr.i18n.CBRBankVeriyI18n;
import my.com.dorrevia.funding.cbr.i18n.CBREditI18n;
import my.com.dorrevia.funding.cbr.i18n.CBRFragmentI18n;
import my.com.dorrevia.funding.cbr.i18n.CBRResultI18n;
import my.com.dorrevia.funding.cbr.i18n.CBRTransferI18n;
import my.com.dorrevia.funding.cbr.page.CBRAnimationActivity;
import my.com.dorrevia.funding.cbr.page.CBRAnimationActivityMembersInjector;
import my.com.dorrevia.funding.cbr.page.CBRBankVerificationActivity;
import my.com.dorrevia.funding.cbr.page.CBRBankVerificationActivityMembersInjector;
import my.com.dorrevia.funding.cbr.page.CBRCommonActivityMembersInjector;
import my.com.dorrevia.funding.cbr.page.CBRConfirmActivity;
import my.com.dorrevia.funding.cbr.page.CBRConfirmActivityMembersInjector;
import my.com.dorrevia.funding.cbr.page.CBREditActivity;
import my.com.dorrevia.funding.cbr.page.CBREditActivityMembersInjector;
import my.com.dorrevia.funding.cbr.page.CBRResultActivity;
import my.com.dorrevia.funding.cbr.page.CBRResultActivityMembersInjector;
import my.com.dorrevia.funding.cbr.tracker.CBRBankVerificationTracker;
import my.com.dorrevia.funding.cbr.tracker.CBRConfrimTracker;
import my.com.dorrevia.funding.cbr.tracker.CBREditTracker;
import my.com.dorrevia.funding.cbr.tracker.CBREntryTracker;
import my.com.dorrevia.funding.cbr.tracker.CBRResultTracker;
import my.com.dorrevia.funding.common.SelectBalanceAccountBeanFactory;
import my.com.dorrevia.funding.common.webview.LimitedWebViewActivity;
import my.com.dorrevia.funding.credits.model.UploadViewModel;
import my.com.dorrevia.funding.credits.model.UploadViewModelFactory;
import my.com.dorrevia.funding.credits.view.UploadActivity;
import my.com.dorrevia.funding.credits.view.UploadInjector;
import my.com.dorrevia.funding.gifting.GiftSelectContactActivity;
import my.com.dorrevia.funding.gifting.GiftSelectContactInjector;
import my.com.dorrevia.funding.gifting.P2pGiftingEntryPoint;
import my.com.dorrevia.funding.gifting.P2pGiftingSp;
import my.com.dorrevia.funding.gifting.category.CategoryListViewModel;
import my.com.dorrevia.funding.gifting.category.GiftMainCategoryActivity;
import my.com.dorrevia.funding.gifting.category.SubsequentCategoryListFragment;
import my.com.dorrevia.funding.gifting.data.GiftPaymentBalanceRepository;
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository;
import my.com.dorrevia.funding.gifting.landing.P2pGiftingMainFragment;
import my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel;
import my.com.dorrevia.funding.gifting.listing.BaseGiftListFragment;
import my.com.dorrevia.funding.gifting.listing.GiftHistoryItemClickListener;
import my.com.dorrevia.funding.gifting.listing.GiftListFragmentInjector;
import my.com.dorrevia.funding.gifting.listing.GiftListViewModel;
import my.com.dorrevia.funding.gifting.listing.GiftSendDetailI18n;
import my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModel;
import my.com.dorrevia.funding.gifting.listing.GiftingExpiringDateI18n;
import my.com.dorrevia.funding.gifting.listing.MyGiftsActivity;
import my.com.dorrevia.funding.gifting.listing.ReceiveGiftDetailActivity;
import my.com.dorrevia.funding.gifting.listing.ReceiveGiftDetailViewModel;
import my.com.dorrevia.funding.gifting.listing.ReceiveGiftDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.funding.gifting.listing.ReceiverGiftDetailI18n;
import my.com.dorrevia.funding.gifting.listing.SendGiftListFragment;
import my.com.dorrevia.funding.gifting.listing.SentGiftDetailActivity;
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftActivity;
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftInjector;
import my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryActivity;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryI18nImpl;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModel;
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardActivity;
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardI18n;
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.common.MmpSp;
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.MmpDetailRepoImpl;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailActivity;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailInjector;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailLeaderboardActivity;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailReceiptActivity;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailDialogViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailReceiptViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo.MmpHuntRepoImpl;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity.MmpHuntListActivity;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModel;
import my.com.dorrevia.funding.microlending.upload.rpc.UploadModule;
import my.com.dorrevia.funding.microlending.upload.rpc.UploadRpcProvider;
import my.com.dorrevia.funding.model.storage.BalanceStorage;
import my.com.dorrevia.funding.moneypacket.IMoneyPacketThemeManager;
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.MPCampaignThemeRepository;
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.MoneyPacketCampaignRepositoryImpl;
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.ClaimCampaignRewardUseCase;
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.InitializeCampaignUseCase;
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.QueryCampaignRewardUseCase;
import my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignActivity;
import my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignInjector;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardClaimDialogFragment;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardFailedDialogFactory;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.NewDesignUnlockedDialogFragment;
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MPCampaignRewardClaimViewModel;
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModel;
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository;
import my.com.dorrevia.funding.moneypacket.common.data.repo.MoneyPacketRepositoryImpl;
import my.com.dorrevia.funding.moneypacket.common.data.sp.MoneyPacketProfileImpl;
import my.com.dorrevia.funding.moneypacket.common.ui.MoneyPacketLeaderBoardActivity;
import my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketLeaderBoardViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketHistoryActivity;
import my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragment;
import my.com.dorrevia.funding.moneypacket.create.ui.SendMoneyPacketDetailActivity;
import my.com.dorrevia.funding.moneypacket.create.ui.SendMoneyPacketDetailFragment;
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.CreateFormContainerI18n;
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.SendMoneyPacketFragmentI18n;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailFragmentViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketFragmentViewModel;
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketActivity;
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketInjector;
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketUnsealedFragment;
import my.com.dorrevia.funding.moneypacket.receive.ui.ReceiveMoneyPacketDetailActivity;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModel;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketDetailViewModel;
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketCampaignThemeManager;
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeWrapper;
import my.com.dorrevia.funding.oss.UploadConfig;
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderOldViewModel;
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModel;
import my.com.dorrevia.funding.paymentorder.rpc.PaymentOrderApiImpl;
import my.com.dorrevia.funding.paymentorder.view.PaymentOrderActivity;
import my.com.dorrevia.funding.paymentorder.view.PaymentOrderOldActivity;
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer;
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel;
import my.com.dorrevia.funding.reload.autoreload.rpc.AutoReloadService;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadBankCardListActivity;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadBankCardListActivityInjector;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadInfoFragment;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadSettingFragment;
import my.com.dorrevia.funding.reload.autoreload.view.FundAutoReloadActivity;
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormActivity;
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModel;
import my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModel;
import my.com.dorrevia.funding.reload.cardholder.genernal.ConfirmCardholderDialogFragment;
import my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmActivity;
import my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmViewModel;
import my.com.dorrevia.funding.reload.domain.DeleteCardUseCase;
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeActivity;
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeViewModel;
import my.com.dorrevia.funding.reload.homeentry.HowToReceiveActivity;
import my.com.dorrevia.funding.reload.homeentry.HowToReceiveInjector;
import my.com.dorrevia.funding.reload.homeentry.InternationalOptionsActivity;
import my.com.dorrevia.funding.reload.homeentry.InternationalOptionsInjector;
import my.com.dorrevia.funding.reload.homeentry.InternationalViewModel;
import my.com.dorrevia.funding.reload.homeentry.ReloadInternationOptionI18n;
import my.com.dorrevia.funding.reload.homeentry.SelectAmountActivity;
import my.com.dorrevia.funding.reload.homeentry.addcard.domain.TopUpUseCase;
import my.com.dorrevia.funding.reload.homeentry.addcard.i18n.AddCardReloadI18n;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivity;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragment;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragmentViewModel;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.funding.reload.homeentry.bank.data.TopUpMainChannelsClassifier;
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.ReloadListI18n;
import my.com.dorrevia.funding.reload.homeentry.bank.model.OnlineBankingChannelProcessor;
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.ReloadListActivityTracker;
import my.com.dorrevia.funding.reload.homeentry.bank.view.BoundCardListFragment;
import my.com.dorrevia.funding.reload.homeentry.bank.view.HowToReceiveFragment;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModel;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivity;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityMembersInjector;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModel;
import my.com.dorrevia.funding.reload.homeentry.bank.view.SelectOptionFragment;
import my.com.dorrevia.funding.reload.homeentry.model.repo.AblReloadRepoImpl;
import my.com.dorrevia.funding.reload.homeentry.model.repo.ReloadHomeRepositoryImpl;
import my.com.dorrevia.funding.reload.homeentry.model.repo.TopUpRepositoryImpl;
import my.com.dorrevia.funding.reload.homeentry.result.ui.ReloadSuccessActivity;
import my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadSuccessViewModel;
import my.com.dorrevia.funding.reload.homeentry.verification.model.AblPayQueryResultConverter;
import my.com.dorrevia.funding.reload.homeentry.verification.ui.AblReload3dsVerifyActivity;
import my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModel;
import my.com.dorrevia.funding.reload.softpin.view.FundSoftPinActivity;
import my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModel;
import my.com.dorrevia.funding.rpc.IFundApi;
import my.com.dorrevia.funding.storage.IBalanceStorage;
import my.com.dorrevia.funding.storage.IFundingStorage;
import my.com.dorrevia.funding.tnt.conversion.biz.data.TransferableAmountRepository;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModel;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModel;
import my.com.dorrevia.funding.transfer.FundReceiveI18n;
import my.com.dorrevia.funding.transfer.SyncContactActivity;
import my.com.dorrevia.funding.transfer.fragment.SendMoneyPacketActivity;
import my.com.dorrevia.funding.transfer.fragment.SendVoucherFragment;
import my.com.dorrevia.funding.transfer.fragment.SendVoucherSuccessFragment;
import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherFragmentI18N;
import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherSuccessFragmentI18N;
import my.com.dorrevia.funding.transfer.fragment.moneypacket.CreateFormContainerFragment;
import my.com.dorrevia.funding.transfer.fragment.moneypacket.SendMoneyPacketFragment;
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel;
import my.com.dorrevia.funding.transfers.AnimationViewModel;
import my.com.dorrevia.funding.transfers.TransferReceiveActivity;
import my.com.dorrevia.funding.transfers.duitnow.DuitNowShareActivity;
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment;
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitnowInputAmountActivity;
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowReceiveFragment;
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowRecurringFragment;
import my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel;
import my.com.dorrevia.funding.transfers.favourite.DuitNowListActivity;
import my.com.dorrevia.funding.transfers.favourite.P2PListActivity;
import my.com.dorrevia.funding.transfers.favourite.di.FavouriteImpl;
import my.com.dorrevia.funding.transfers.i18n.FundDuitnowDynamicI18n;
import my.com.dorrevia.funding.transfers.p2p.TransferWalletFragment;
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao;
import my.com.dorrevia.funding.transfers.p2p.db.TransferDatabase;
import my.com.dorrevia.funding.transfers.p2p.di.FundingDatabaseModule;
import my.com.dorrevia.funding.transfers.p2p.input.TransferWalletInputAmountActivity;
import my.com.dorrevia.funding.transfers.p2p.input.TransferWalletInputAmountActivityInjector;
import my.com.dorrevia.funding.transfers.p2p.result.TransferSuccessActivity;
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierRepository;
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc.PaymentApiImpl;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoActivity;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoViewModel;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderActivity;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModel;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.result.BizTraderOrderSuccessActivity;
import my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel;
import my.com.dorrevia.funding.transfers.pages.receive.view.FundDuitnowDynamicActivity;
import my.com.dorrevia.funding.transfers.pages.receive.view.FundDuitnowDynamicInjector;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveFragment;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModel;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.funding.transfers.rpc.SendVoucherRepository;
import my.com.dorrevia.funding.transfers.rpc.p2p.TraderApiImpl;
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardActivityInjector;
import my.com.dorrevia.funding.visa.VisaTravelWelcomeInjector;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardActivityMembersInjector;
import my.com.dorrevia.funding.visa.settings.VisaCardSecuritySettingsActivityFieldInjector;
import my.com.dorrevia.funding.visa.settings.VisaCardSecuritySettingsPresenter;
import my.com.dorrevia.funding.visa.IVisaFxRateRepository;
import my.com.dorrevia.funding.visa.VisaTravelWelcomeActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveDigitActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveDigitInjector;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveFailedActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveFailedInjector;
import my.com.dorrevia.funding.visa.activation.VisaCardActivePlaceActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActivePlaceInjector;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveSuccessActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveSuccessInjector;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveVerifyCodePresenter;
import my.com.dorrevia.funding.visa.dashboard.DashBoardMorePopupFragment;
import my.com.dorrevia.funding.visa.dashboard.IVisaCardDashBoardRepository;
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardActivity;
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardInjector;
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository;
import my.com.dorrevia.funding.visa.dashboard.VisaCardSecurityRepository;
import my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionActivity;
import my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardActivity;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModel;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateRepository;
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider;
import my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGoCreditActivity;
import my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGoCreditI18nProvider;
import my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGoCreditInjector;
import my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGokTracker;
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage;
import my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardDashBordFlowI18nProvider;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardFailedProvider;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardHelpCenterI18nProvider;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardSuccessProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;
import my.com.dorrevia.funding.visa.pin.VisaCardPinActivity;
import my.com.dorrevia.funding.visa.pin.VisaCardPinEducationI18nProvider;
import my.com.dorrevia.funding.visa.pin.VisaCardPinI18nProvider;
import my.com.dorrevia.funding.visa.pin.VisaCardPinInjector;
import my.com.dorrevia.funding.visa.pin.VisaCardPinPresenter;
import my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitActivity;
import my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitInjector;
import my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitPresenter;
import my.com.dorrevia.funding.visa.settings.VisaCardSecuritySettingsActivity;
import my.com.dorrevia.funding.visa.view.AbsVisaCardDialogErrorActivity;
import my.com.dorrevia.funding.visa.view.VisaCardFailDialogInjector;
import my.com.dorrevia.funding.visa.view.VisaCardFailDialogProvider;
import my.com.dorrevia.funding.visa.view.VisaCardFailedActivity;
import my.com.dorrevia.funding.visa.view.VisaCardFailedActivityInjector;
import my.com.dorrevia.funding.visa.view.VisaCardProcessingActivity;
import my.com.dorrevia.funding.visa.view.VisaCardProcessingInjector;
import my.com.dorrevia.home.bean.HomePageDynamic;
import my.com.dorrevia.home.checklist.check.ChecklistItemFactory;
import my.com.dorrevia.home.checklist.handler.ChecklistHandler;
import my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel;
import my.com.dorrevia.home.consent.ui.DeviceScanConsentActivity;
import my.com.dorrevia.home.consent.ui.DeviceScanConsentInjector;
import my.com.dorrevia.home.control.asap.AsapStorageImpl;
import my.com.dorrevia.home.control.asap.IAsapStorage;
import my.com.dorrevia.home.control.transfer.HomeTransferDrawer;
import my.com.dorrevia.home.cornermark.HomeCornerMarkRepository;
import my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel;
import my.com.dorrevia.home.dialogs.assets.DetailBalancePopupFragment;
import my.com.dorrevia.home.dialogs.assets.XbDetailBalancePopupFragment;
import my.com.dorrevia.home.ekyc.EkycRequestI18n;
import my.com.dorrevia.home.ekyc.EkycRequestModelFactory;
import my.com.dorrevia.home.ekyc.HomeEkycVerifyActivity;
import my.com.dorrevia.home.ekyc.HomeEkycVerifyViewModel;
import my.com.dorrevia.home.ekyc.HomeEkycVerifyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.home.fragment.CbHomeFragment;
import my.com.dorrevia.home.fragment.MysHomeFragment;
import my.com.dorrevia.home.fragment.crossbord.CbhDataProvider;
import my.com.dorrevia.home.fragment.crossbord.CbhLocationHelper;
import my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel;
import my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel;
import my.com.dorrevia.home.fuel.cache.EsubCacheManager;
import my.com.dorrevia.home.fuel.repository.EsubRepository;
import my.com.dorrevia.home.insurance.data.InsuranceRepository;
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView;
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewModel;
import my.com.dorrevia.home.reminder.data.source.local.SmartReminderLocalDataSource;
import my.com.dorrevia.home.reminder.data.source.remote.SmartReminderRemoteDataSource;
import my.com.dorrevia.home.reminder.data.source.repo.SmartReminderRepository;
import my.com.dorrevia.home.reminder.di.SmartReminderSharedPreferencesModule;
import my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel;
import my.com.dorrevia.home.repository.BannerRepository;
import my.com.dorrevia.home.repository.CbhStorage;
import my.com.dorrevia.home.ui.HomeDialogManager;
import my.com.dorrevia.home.ui.HomeFragmentFactory;
import my.com.dorrevia.home.ui.HomeListActivity;
import my.com.dorrevia.home.ui.HomeListInjector;
import my.com.dorrevia.home.ui.banner.BannerListEventTracker;
import my.com.dorrevia.home.ui.banner.BannerStorage;
import my.com.dorrevia.home.ui.banner.HomePromotionBannerActivity;
import my.com.dorrevia.home.ui.banner.HomePromotionBannerInjector;
import my.com.dorrevia.home.ui.banner.HomePromotionViewModel;
import my.com.dorrevia.home.viewmodel.BypassEkycWhiteListChecker;
import my.com.dorrevia.home.viewmodel.HomeBalanceViewModel;
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel;
import my.com.dorrevia.home.viewmodel.HomeNotificationViewModel;
import my.com.dorrevia.home.viewmodel.popup.HomePopupChain;
import my.com.dorrevia.initialization.OsUpdateActivity;
import my.com.dorrevia.initialization.UpdateAppActivity;
import my.com.dorrevia.initialization.UpdateAppInjector;
import my.com.dorrevia.initialization.checker.NearMeModuleChecker;
import my.com.dorrevia.initialization.data.repository.LocationInfoManager;
import my.com.dorrevia.initialization.data.repository.ModuleConfigManager;
import my.com.dorrevia.initialization.data.source.local.LocationInfoDataStore;
import my.com.dorrevia.initialization.data.source.local.ModuleConfigAssetReader;
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore;
import my.com.dorrevia.initialization.data.source.remote.ModuleConfigRemoteRepository;
import my.com.dorrevia.initialization.di.DataStoreModule;
import my.com.dorrevia.initialization.di.LocationInfoModule;
import my.com.dorrevia.initialization.di.ModuleConfigManagerModule;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.member.IMemberInfoStorage;
import my.com.dorrevia.member.IMobileInfoStorage;
import my.com.dorrevia.member.IPersonalInfoStorage;
import my.com.dorrevia.member.IPromotionStorage;
import my.com.dorrevia.member.IUserSecAuthInfoRepository;
import my.com.dorrevia.member.PromotionStorageFactory;
import my.com.dorrevia.member.PromotionStorageModule;
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator;
import my.com.dorrevia.merchant.api.near_me.utils.GoYangSp;
import my.com.dorrevia.merchant.navigation.MerchantNavigator;
import my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModel;
import my.com.dorrevia.merchant.near_me.fragment.MerchantNearMeFragmentProvider;
import my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragment;
import my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModel;
import my.com.dorrevia.merchant.near_me.main.data.source.NearMeMainRepository;
import my.com.dorrevia.merchant.near_me.main.data.source.remote.NearMeMainRemoteDataSource;
import my.com.dorrevia.merchant.near_me.main.data.source.remote.NearMeVoucherRemoteDataSource;
import my.com.dorrevia.merchant.near_me.main.data.source.remote.NearMeVoucherRepositoryImpl;
import my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingViewModel;
import my.com.dorrevia.merchant.near_me.myreviews.data.source.remote.MyReviewsRemoteDataSource;
import my.com.dorrevia.merchant.near_me.myreviews.data.source.repo.MyReviewsRepository;
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel;
import my.com.dorrevia.merchant.near_me.review.data.source.local.NearMeReviewLocalDataSourceDataSource;
import my.com.dorrevia.merchant.near_me.review.data.source.remote.NearMeReviewRemoteDataSource;
import my.com.dorrevia.merchant.near_me.review.data.source.remote.NearMeReviewRepositoryImpl;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailDialogFragment;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewsActivity;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewsActivityMembersInjector;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeValleRiaListActivity;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeValleRiaListActivityMembersInjector;
import my.com.dorrevia.merchant.near_me.review.ui.ReviewViewModel;
import my.com.dorrevia.merchant.near_me.review_detail.data.local.ReportReviewLocalDataSource;
import my.com.dorrevia.merchant.near_me.review_detail.data.remote.ReportReviewRemoteDataSource;
import my.com.dorrevia.merchant.near_me.review_detail.data.repo.ReportReviewRepository;
import my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewActivity;
import my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewViewModel;
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryActivity;
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryActivityMembersInjector;
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryViewModel;
import my.com.dorrevia.merchant.near_me.shop_details.data.source.remote.repository.IShopDetailsRepository;
import my.com.dorrevia.merchant.near_me.shop_details.di.ShopDetailsRepoModule;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileActivity;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileReviewViewModel;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModel;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModelName;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.near_me.shops.data.repo.IShopRepository;
import my.com.dorrevia.merchant.near_me.shops.data.source.local.IShopLocalDataSource;
import my.com.dorrevia.merchant.near_me.shops.data.source.remote.repository.IShopRemoteDataSource;
import my.com.dorrevia.merchant.near_me.shops.di.ShopRepoModule;
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel;
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.valleria.di.ValleRiaModule;
import my.com.dorrevia.merchant.valleria.ui.ValleRiaViewModel;
import my.com.dorrevia.near_me.api.INMNavigation;
import my.com.dorrevia.near_me.di.NearMeNavigationModule;
import my.com.dorrevia.near_me.di.NearMeNavigator;
import my.com.dorrevia.near_me.di.PaginationHelperFactory;
import my.com.dorrevia.near_me.di.SearchDataStoreModule;
import my.com.dorrevia.near_me.ui.NearMeActivity;
import my.com.dorrevia.near_me.ui.NearMeViewModel;
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel;
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel_Factory;
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel_MembersInjector;
import my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModel;
import my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModel;
import my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModel;
import my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModelMembersInjector;
import my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModel;
import my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModelFactory;
import my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModelMembersInjector;
import my.com.dorrevia.near_me.ui.screen_home.HomeViewModel;
import my.com.dorrevia.near_me.ui.screen_search.SearchViewModel;
import my.com.dorrevia.near_me.ui.screen_search.data.repository.RecentSearchRepository;
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.RecentSearchDataStore;
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.VoucherDataStore;
import my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModelMembersInjector;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel_Factory;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel_MembersInjector;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultViewModel_MembersInjector;
import my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedViewModel;
import my.com.dorrevia.near_me.ui.search_location.LocationDetailService;
import my.com.dorrevia.near_me.ui.search_location.LocationSearchViewModel;
import my.com.dorrevia.near_me.ui.search_location.data.ILocationSearchDataSource;
import my.com.dorrevia.near_me.ui.search_location.di.SearchLocationModule;
import my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryViewModel;
import my.com.dorrevia.near_me.ui.valleria.di.NearMeReviewNavigator;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.BottomSheetNearMeReviewDialog;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.MerchantReviewViewModel;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitNearMeReviewSuccessDialog;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModel;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel;
import my.com.dorrevia.near_me.ui.valleria.source.IValleRiaRepository;
import my.com.dorrevia.near_me.ui.voucher.NMVoucherDetailActivity;
import my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewModel;
import my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewOutletBottomDialog;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModel;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewOutletBottomDialog;
import my.com.dorrevia.payment.api.INMPaymentResultNavigator;
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;
import my.com.dorrevia.payment.api.viewmodel.INearMeCashierViewModel;
import my.com.dorrevia.payment.bluetap.data.BlueTapRepository;
import my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModel;
import my.com.dorrevia.payment.common.repository.CashierMPassRepositoryImpl;
import my.com.dorrevia.payment.common.repository.CashierService;
import my.com.dorrevia.payment.consolidated.AbsHomeConsolidatedFragment;
import my.com.dorrevia.payment.consolidated.ConsolidateBlueTapI18n;
import my.com.dorrevia.payment.consolidated.ConsolidatePayI18n;
import my.com.dorrevia.payment.consolidated.ConsolidateReceiveTracker;
import my.com.dorrevia.payment.consolidated.HomeBlueTapFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidateBottomSheet;
import my.com.dorrevia.payment.consolidated.HomeConsolidateBottomSheetInjector;
import my.com.dorrevia.payment.consolidated.HomeConsolidateNavigator;
import my.com.dorrevia.payment.consolidated.HomeConsolidatePayMenuI18n;
import my.com.dorrevia.payment.consolidated.HomeConsolidatePayTracker;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedHuaweiScanFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragmentInjector;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedReceiveFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedReceiveFragmentInjector;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanFragmentFactory;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanFragmentInjector;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanInjector;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanViewModel;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedTypeSwitcherFragment;
import my.com.dorrevia.payment.consolidated.HomepageConsolidatedScanPayTracker;
import my.com.dorrevia.payment.consolidated.ScanCustomPreviewLocationComputer;
import my.com.dorrevia.payment.consolidated.data.ConsolidatedLocalDataSource;
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel;
import my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModel;
import my.com.dorrevia.payment.di.CashierServiceModule;
import my.com.dorrevia.payment.duitnow.cb.activity.ScanMerchantTransferDuitnowCbActivity;
import my.com.dorrevia.payment.duitnow.cb.repository.DuitnowCrossBorderRepositoryImpl;
import my.com.dorrevia.payment.duitnow.cb.repository.IDuitnowCrossBorderRepository;
import my.com.dorrevia.payment.duitnow.cb.viewmodel.ScanMerchantTransferDuitnowCbViewModel;
import my.com.dorrevia.payment.extendqr.ExtentBrowserActivity;
import my.com.dorrevia.payment.gn.GNTpaPaymentSucceedActivity;
import my.com.dorrevia.payment.mmp.claim.data.repo.MmpClaimRepoImpl;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimResultViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModel;
import my.com.dorrevia.payment.navigator.NMPaymentResultNavigator;
import my.com.dorrevia.payment.nearme.NearMeCashierViewModel;
import my.com.dorrevia.payment.nearme.NearMeFailureResultActivity;
import my.com.dorrevia.payment.nearme.NearMeFailureResultActivityNmNavigationInjector;
import my.com.dorrevia.payment.nearme.NearMeSuccessResultActivity;
import my.com.dorrevia.payment.nearme.NearMeSuccessResultActivityNmNavigationInjector;
import my.com.dorrevia.payment.qrlogin.repo.IQrLoginRepo;
import my.com.dorrevia.payment.qrlogin.repo.QrLoginImpl;
import my.com.dorrevia.payment.subsidy.f2f.F2FSubsidyPayClientImpl;
import my.com.dorrevia.payment.tpa.DuitNowMerchantPendingResultActivity;
import my.com.dorrevia.payment.tpa.DuitNowMerchantPendingResultInjector;
import my.com.dorrevia.payment.tpa.ReviewNavigator;
import my.com.dorrevia.payment.tpa.ScanMerchantSuccessResultActivity;
import my.com.dorrevia.payment.tpa.TpaPPUSuccessActivity;
import my.com.dorrevia.payment.tpa.data.PaySuccessRepository;
import my.com.dorrevia.payment.tpa.i18n.PaymentCommonPaySuccessActivityI18N;
import my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentActivity;
import my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentInjector;
import my.com.dorrevia.payment.tpa.old.TpaNavigator;
import my.com.dorrevia.payment.tpa.old.TpaPaymentActivity;
import my.com.dorrevia.payment.tpa.old.TpaPaymentInjector;
import my.com.dorrevia.payment.tpa.payFail.GNFailureActivity;
import my.com.dorrevia.payment.tpa.payFail.ScanMerchantFailureResultActivity;
import my.com.dorrevia.payment.tpa.payFail.ScanMerchantPendingResultActivity;
import my.com.dorrevia.payment.tpa.payFail.TpaPPuFailureActivity;
import my.com.dorrevia.payment.tpa.payFail.TpaPPuPendingActivity;
import my.com.dorrevia.payment.tpa.review.BottomSheetReviewDialog;
import my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessDialog;
import my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonSuccessViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.ScanMerchantSuccessViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.TpaPPuSuccessViewModel;
import my.com.dorrevia.payment.extendqr.ScanCopyContentActivity;
import my.com.dorrevia.payment.wear.common.PaymentWearNavigator;
import my.com.dorrevia.payment.wear.i18n.PaymentWearBindingI18n;
import my.com.dorrevia.payment.wear.i18n.PaymentWearInputI18n;
import my.com.dorrevia.payment.wear.i18n.PaymentWearSettingsI18n;
import my.com.dorrevia.payment.wear.i18n.PaymentWearUnbindSuccessI18n;
import my.com.dorrevia.payment.wear.tracker.PaymentWearBindingTracker;
import my.com.dorrevia.payment.wear.tracker.PaymentWearInputTracker;
import my.com.dorrevia.payment.wear.tracker.PaymentWearUnbindTracker;
import my.com.dorrevia.payment.wear.ui.PaymentWearBindingActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearBindingActivityMembersInjector;
import my.com.dorrevia.payment.wear.ui.PaymentWearInputActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearInputActivityMembersInjector;
import my.com.dorrevia.payment.wear.ui.PaymentWearListActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearRiskRejectActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearUnbindActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearUnbindActivityMembersInjector;
import my.com.dorrevia.payment.wear.ui.PaymentWearUnbindSuccessActivity;
import my.com.dorrevia.payment.wear.ui.PaymentWearUnbindSuccessActivityMembersInjector;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModle;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModel;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearListViewModel;
import my.com.dorrevia.plugin_search.api.ISearchNavigation;
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel;
import my.com.dorrevia.promo.repo.PromotionRepository;
import my.com.dorrevia.promo.ui.ApplyInfoQueryResultConverter;
import my.com.dorrevia.promo.ui.PrePaymentDirectEnrollLoyaltyPageDelegate;
import my.com.dorrevia.promotion.common.PromotionH5Navigator;
import my.com.dorrevia.promotion.goyang.GoYangMainActivity;
import my.com.dorrevia.promotion.goyang.GoYangResultViewModel;
import my.com.dorrevia.promotion.goyang.GoYangShakeViewModel;
import my.com.dorrevia.promotion.goyang.data.GoYangRepository;
import my.com.dorrevia.promotion.goyang.ui.GoYangGuideFragment;
import my.com.dorrevia.promotion.goyang.ui.GoYangResultFragment;
import my.com.dorrevia.promotion.goyang.ui.GoYangResultI18n;
import my.com.dorrevia.promotion.goyang.ui.GoYangShakeFragment;
import my.com.dorrevia.search.DeeplinkNavigationInjector;
import my.com.dorrevia.search.SearchActivity;
import my.com.dorrevia.search.SearchNavigator;
import my.com.dorrevia.search.common.navigation.DeeplinkNavigation;
import my.com.dorrevia.search.data.recent.respository.IRecentSearchRepository;
import my.com.dorrevia.search.data.recent.respository.RecentSearchRepositoryProvider;
import my.com.dorrevia.search.data.searchresult.SearchResultRepository;
import my.com.dorrevia.search.data.suggested.SuggestedSearchRepository;
import my.com.dorrevia.search.di.SearchNavigatorModule;
import my.com.dorrevia.search.ui.initial.InitialViewModel;
import my.com.dorrevia.search.ui.result.ResultViewModel;
import my.com.dorrevia.search.ui.suggested.SuggestedViewModel;
import my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModel;
import my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModel;
import my.com.dorrevia.transportation.card.CardNavigator;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.data.CardOrderRepository;
import my.com.dorrevia.transportation.card.data.source.CardRepository;
import my.com.dorrevia.transportation.card.data.source.CardStorage;
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorageRepository;
import my.com.dorrevia.transportation.card.di.Ev2CardModule;
import my.com.dorrevia.transportation.card.di.Ev2ReaderModule;
import my.com.dorrevia.transportation.card.tracker.ICardAddDeeplinkTracker;
import my.com.dorrevia.transportation.card.ui.add.CardAddActivity;
import my.com.dorrevia.transportation.card.ui.add.CardAddNotificationTracker;
import my.com.dorrevia.transportation.card.ui.add.Ev2CardAddViewModel;
import my.com.dorrevia.transportation.card.ui.balance.CardBalanceActivity;
import my.com.dorrevia.transportation.card.ui.balance.CardBalanceCardNavigatorInjector;
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardSdk;
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity;
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListInjector;
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutActivity;
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutActivityMembersInjector;
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModel;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationActivity;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationInjector;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationViewModel;
import my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditActivity;
import my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditViewModel;
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeActivity;
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel;
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListActivity;
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListActivityInjector;
import my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorActivity;
import my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorInjector;
import my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorViewModel;
import my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewActivity;
import my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewViewModel;
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryActivity;
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryInjector;
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryViewModel;
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusActivity;
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusInjector;
import my.com.dorrevia.transportation.card.ui.tap.CardTapActivity;
import my.com.dorrevia.transportation.card.ui.tap.CardTapViewModel;
import my.com.dorrevia.transportation.card.ui.tap.CardTapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanActivity;
import my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanViewModel;
import my.com.dorrevia.transportation.carinsure.CarInsureNavigator;
import my.com.dorrevia.transportation.carinsure.ICarInsureNavigator;
import my.com.dorrevia.transportation.common.di.TransportationModule;
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderSuccessActivity;
import my.com.dorrevia.transportation.erefund.ERefundNavigator;
import my.com.dorrevia.transportation.erefund.IERefundNavigator;
import my.com.dorrevia.transportation.parking.IParkingI18n;
import my.com.dorrevia.transportation.parking.IParkingNavigator;
import my.com.dorrevia.transportation.parking.ParkingI18n;
import my.com.dorrevia.transportation.parking.ParkingNavigator;
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.LprBizChallengeExecutorImpl;
import my.com.dorrevia.transportation.parking.lpr.data.source.local.LprSp;
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.LprVehicleRepositoryImpl;
import my.com.dorrevia.transportation.parking.lpr.ui.LprActivity;
import my.com.dorrevia.transportation.parking.lpr.ui.LprInjector;
import my.com.dorrevia.transportation.parking.lpr.ui.LprViewModel;
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleActivity;
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleI18n;
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleInjector;
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModel;
import my.com.dorrevia.transportation.paydirect.IPayDirectNavigator;
import my.com.dorrevia.transportation.paydirect.PayDirectNavigator;
import my.com.dorrevia.transportation.pnpl.ISosBalanceNavigator;
import my.com.dorrevia.transportation.pnpl.SosBalanceNavigator;
import my.com.dorrevia.transportation.pnpl.data.di.SosBalanceDataModule;
import my.com.dorrevia.transportation.pnpl.data.remote.SosBalanceRemoteDataSource;
import my.com.dorrevia.transportation.pnpl.domain.repository.SosBalanceRepository;
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceViewModel;
import my.com.dorrevia.transportation.rfid.IRfidNavigator;
import my.com.dorrevia.transportation.rfid.RfidNavigator;
import my.com.dorrevia.transportation.rfid.data.source.repository.RfidTagLinkRepository;
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity;
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivityFieldInjector;
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkActivity;
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModel;
import my.com.dorrevia.user.model.RegistrationMobileModel;
import my.com.dorrevia.user.model.preferencesetting.NotificationNotificationPreferenceImpl;
import my.com.dorrevia.user.model.securetap.SecureTapApprovalRepoImpl;
import my.com.dorrevia.user.model.securetap.TotpPaymentDetailHolder;
import my.com.dorrevia.user.view.BaseRecoverEntryActivityInjector;
import my.com.dorrevia.user.view.PreferenceSettingActivity_MembersInjector;
import my.com.dorrevia.user.view.ProfileAppProtectionActivityInjector;
import my.com.dorrevia.user.view.RetrieveAccountMobileActivityMembersInjector;
import my.com.dorrevia.user.view.UserEnableDeviceBiometricActivity;
import my.com.dorrevia.user.adapter.TotpPaymentApprovalDetailAdapter;
import my.com.dorrevia.user.config.TotpPaymentApprovalTracker;
import my.com.dorrevia.user.config.UserAccountDeactivatedTracker;
import my.com.dorrevia.user.consent.DeviceScanConsentManagerInstanceHolderImpl;
import my.com.dorrevia.user.model.FamilyWalletRepository;
import my.com.dorrevia.user.model.ProfileRepository;
import my.com.dorrevia.user.model.UserInfoStorage;
import my.com.dorrevia.user.model.autodebit.AutoDebitRepositoryImpl;
import my.com.dorrevia.user.model.editprofile.UserEditProfileFlow;
import my.com.dorrevia.user.model.email.EmailVerificationRepositoryImpl;
import my.com.dorrevia.user.model.fvaa.AccountRecoveryRepoImpl;
import my.com.dorrevia.user.model.fvaa.CommonIssueRepoImpl;
import my.com.dorrevia.user.model.linkdevice.LinkDeviceRepoImpl;
import my.com.dorrevia.user.model.passkey.di.PasskeyModule;
import my.com.dorrevia.user.model.passkey.repository.AccountRepositoryLocal;
import my.com.dorrevia.user.model.passkey.repository.PasskeyRepositoryImpl;
import my.com.dorrevia.user.model.securetap.SecureScoreRepo;
import my.com.dorrevia.user.model.walletsafebanner.WalletSafeBannerRepositoryImpl;
import my.com.dorrevia.user.multilang.CommonIssueI18n;
import my.com.dorrevia.user.multilang.CommonIssueOldI18n;
import my.com.dorrevia.user.multilang.FaceVerificationFailMultiLangProvider;
import my.com.dorrevia.user.multilang.FaceVerificationMultiLangProvider;
import my.com.dorrevia.user.multilang.PreferenceSettingI18n;
import my.com.dorrevia.user.multilang.RegisterMultiLangProvider;
import my.com.dorrevia.user.multilang.ResetPinMultiLangProvider;
import my.com.dorrevia.user.multilang.RetrieveAccountIdentityI18n;
import my.com.dorrevia.user.multilang.RetrieveAccountMobileI18n;
import my.com.dorrevia.user.multilang.TotpPaymentApprovalI18n;
import my.com.dorrevia.user.multilang.UserAccountDeactivedI18n;
import my.com.dorrevia.user.multilang.UserCommonI18nImpl;
import my.com.dorrevia.user.presenter.PinResetPresenter;
import my.com.dorrevia.user.presenter.RegistrationPresenter;
import my.com.dorrevia.user.presenter.UserFaceVerificationPresenter;
import my.com.dorrevia.user.presenter.UserProfileViewModel;
import my.com.dorrevia.user.presenter.UserProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.user.rpc.authmethod.repo.UserSecAuthInfoRepositoryImpl;
import my.com.dorrevia.user.secure.ISecurityQueryScore;
import my.com.dorrevia.user.secure.ISecurityScoreSp;
import my.com.dorrevia.user.secure.SecurityScoreStorageIml;
import my.com.dorrevia.user.view.BaseRecoverEntryActivity;
import my.com.dorrevia.user.view.CommonIssueActivity;
import my.com.dorrevia.user.view.CommonIssueInjector;
import my.com.dorrevia.user.view.EmailOtpVerificationActivity;
import my.com.dorrevia.user.view.LoginCommonIssueActivity;
import my.com.dorrevia.user.view.LoginCommonIssueInjector;
import my.com.dorrevia.user.view.NotificationSettingActivity;
import my.com.dorrevia.user.view.NotificationSettingActivityMembersInjector;
import my.com.dorrevia.user.view.PreferenceSettingActivity;
import my.com.dorrevia.user.view.ProfileAppProtectionActivity;
import my.com.dorrevia.user.view.ReadyRecoveryActivity;
import my.com.dorrevia.user.view.RetrieveAccountIdentityActivity;
import my.com.dorrevia.user.view.RetrieveAccountMobileActivity;
import my.com.dorrevia.user.view.UserAbsTotpActivity;
import my.com.dorrevia.user.view.UserAccountDeactivatedActivity;
import my.com.dorrevia.user.view.UserAccountDeactivatedInjector;
import my.com.dorrevia.user.view.UserEnableRemoteFaceActivity;
import my.com.dorrevia.user.view.UserFaceVerificationActivity;
import my.com.dorrevia.user.view.UserFaceVerificationFailActivity;
import my.com.dorrevia.user.view.UserFaceVerificationFailInjector;
import my.com.dorrevia.user.view.UserFaceVerificationInjector;
import my.com.dorrevia.user.view.UserLinkDeviceActivity;
import my.com.dorrevia.user.view.UserLinkDeviceNowActivity;
import my.com.dorrevia.user.view.UserLinkDevicePaymentErrorActivity;
import my.com.dorrevia.user.view.UserLoginActivity;
import my.com.dorrevia.user.view.UserPinResetActivity;
import my.com.dorrevia.user.view.UserPinResetInjector;
import my.com.dorrevia.user.view.UserProfileActivity;
import my.com.dorrevia.user.view.UserProfileInjector;
import my.com.dorrevia.user.view.UserRegistrationMobileActivity;
import my.com.dorrevia.user.view.UserRegistrationMobileInjector;
import my.com.dorrevia.user.view.UserSearchCallingCodeActivity;
import my.com.dorrevia.user.view.UserSearchCallingCodeInjector;
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity;
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionInjector;
import my.com.dorrevia.user.view.UserSecureTapApprovalActivity;
import my.com.dorrevia.user.view.UserSecureTapAuthActivity;
import my.com.dorrevia.user.view.UserSecurityAuthenticationActivity;
import my.com.dorrevia.user.view.UserTotpPaymentApprovalActivity;
import my.com.dorrevia.user.view.UserTotpPaymentApprovalInjector;
import my.com.dorrevia.user.view.passkey.UserPasskeyGuideActivity;
import my.com.dorrevia.user.view.passkey.UserPasskeyLinkActivity;
import my.com.dorrevia.user.viewmodel.AccountRecoverVerifyControllerImpl;
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel;
import my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel;
import my.com.dorrevia.user.viewmodel.PasskeyViewModel;
import my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel;
import my.com.dorrevia.user.viewmodel.QuerySecAuthMethodViewModel;
import my.com.dorrevia.user.viewmodel.ReadyRecoveryViewModel;
import my.com.dorrevia.user.viewmodel.RetrieveAccountIdentityViewModel;
import my.com.dorrevia.user.viewmodel.RetrieveAccountIdentityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.user.viewmodel.RetrieveAccountMobileViewModel;
import my.com.dorrevia.user.viewmodel.RetrieveAccountMobileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.user.viewmodel.UserLinkDeviceMapModule;
import my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel;
import my.com.dorrevia.user.viewmodel.UserSecureTapApprovalViewModel;
import my.com.dorrevia.user.viewmodel.UserSecureTapAuthViewModel;
import my.com.dorrevia.user.viewmodel.UserSecureTapAuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.jetbrains.annotations.Nullable;

/**
 * Dagger-built root component; each ViewModel's instances are made through the provider fields of
 * the nested subcomponent below.
 *
 * Generated Dagger component.
 *
 * Dagger component graph for the app. Bindings live in nested component classes, each scoped to a
 * lifetime such as the app, a retained activity or a view model.
 *
 * Root of the generated component graph. The nested classes are the activity, view and fragment
 * injectors built from it.
 */
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class DaggerEwalletComponent {
  /**
   * This is the only way to obtain a Builder, because the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The builder collects modules for one component. Only appModule is required; every other module
   * is created in build() when absent.
   */
  public static final class Builder {
    private ApplicationContextModule appModule;

    private DatabaseModule databaseModule;

    private ImageLoaderModule imageLoaderModule;

    private PromotionStorageModule promotionStorageModule;

    private SearchLocationModule searchLocationModule;

    private ShopDetailsRepoModule shopDetailsRepoModule;

    private my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModule;

    private ShopRepoModule shopRepoModule;

    private ValleRiaModule valleRiaModule;

    private my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModule;

    private TransportationModule transportationModule;

    private Builder() {
    }

    public Builder appModule(ApplicationContextModule appModule) {
      // A null argument fails here with a NullPointerException, so a missing appModule shows up at
      // the call site instead of later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * appModule is the only module this builder lets a caller supply. build() therefore throws if
     * it was never set, rather than falling back to a default.
     */
    public EwalletComponent build() {
      // If appModule was never given, this throws IllegalStateException naming ApplicationContextModule. No
      // component is created in that case.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      // The remaining modules have no setter on this builder, so each is always null at this point
      // and gets a fresh instance with its no-argument constructor.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (imageLoaderModule == null) {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      if (promotionStorageModule == null) {
        this.promotionStorageModule = new PromotionStorageModule();
      }
      if (searchLocationModule == null) {
        this.searchLocationModule = new SearchLocationModule();
      }
      if (shopDetailsRepoModule == null) {
        this.shopDetailsRepoModule = new ShopDetailsRepoModule();
      }
      // There are two distinct ShopDetailsRepoModule types, one from the brand_profile package,
      // and each gets its own field and instance. Mixing them up would bind the wrong repository
      // module.
      if (brandProfileShopDetailsRepoModule == null) {
        this.brandProfileShopDetailsRepoModule = new my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule();
      }
      if (shopRepoModule == null) {
        this.shopRepoModule = new ShopRepoModule();
      }
      if (valleRiaModule == null) {
        this.valleRiaModule = new ValleRiaModule();
      }
      // There are likewise two ValleRiaModule types, the near_me one and the merchant one, kept
      // as separate instances.
      if (nearMeValleRiaModule == null) {
        this.nearMeValleRiaModule = new my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule();
      }
      if (transportationModule == null) {
        this.transportationModule = new TransportationModule();
      }
      // Calling build() twice on the same builder reuses the module instances already stored on
      // it. The two components would then share those module objects, but not their memoized
      // providers.
      return new ComponentImpl(appModule, databaseModule, imageLoaderModule, promotionStorageModule, searchLocationModule, shopDetailsRepoModule, brandProfileShopDetailsRepoModule, shopRepoModule, valleRiaModule, nearMeValleRiaModule, transportationModule);
    }
  }

  /**
   * ComponentImpl holds one memoized provider per binding that is wrapped in DoubleCheck, plus the
   * modules it was built with. Scoped objects live as long as this instance does.
   *
   * Holds the application-wide bindings. The Provider fields below are not final and stay null
   * until assigned. Any SwitchingProvider case that reads one of them must not run before that
   * field is set.
   *
   * Concrete EwalletComponent for this graph. Its getViewModelKeys, which every activity component
   * hands on, returns the same set of entries on every call.
   */
  private static final class ComponentImpl extends EwalletComponent {
    /**
     * These provider fields are not final because the initialize methods assign them after the
     * constructor starts, not at declaration. They stay null until their initialize method has
     * run.
     */
    Provider<ISearchNavigation> iSearchNavigationProvider;

    Provider<SosBalanceRemoteDataSource> sosBalanceRemoteDataSourceProvider;

    Provider<TransferDatabase> transferDatabaseProvider;

    Provider<SosBalanceRepository> sosBalanceRepositoryProvider;

    Provider<MoneyPacketRepositoryImpl> moneyPacketRepositoryImplProvider;

    Provider<CashierService> cashierServiceProvider;

    Provider<MoneyPacketCampaignManager> moneyPacketCampaignManagerProvider;

    Provider<FavouriteImpl> favouriteImplProvider;

    Provider<MoneyPacketCampaignThemeManager> moneyPacketCampaignThemeManagerProvider;

    Provider<IPersonalInfoStorage> personalInfoStorageProvider;

    Provider<SecurityStoreProvider> securityStoreProviderProvider;

    Provider<IMemberInfoStorage> memberInfoStorageProvider;

    Provider<BalanceStorage> balanceStorageProvider;

    Provider<VoucherDataStore> voucherDataStoreProvider;

    Provider<VisaCardDashBoardRepository> visaCardDashBoardRepositoryProvider;

    Provider<FaceLivelinessRepository> faceLivelinessRepositoryProvider;

    Provider<VisaFxRateRepository> visaFxRateRepositoryProvider;

    Provider<GoYangRepository> goYangRepositoryProvider;

    Provider<VisaCardOverseaBannerStorage> visaCardOverseaBannerStorageProvider;

    Provider<AsapStorageImpl> asapStorageImplProvider;

    Provider<VisaCardRecurringPaymentBannerStorage> visaCardRecurringPaymentBannerStorageProvider;

    Provider<IAsapStorage> asapStorageProvider;

    Provider<HomePageDatabase> homePageDatabaseProvider;

    Provider<EsubCacheManager> esubCacheManagerProvider;

    Provider<MerchantNavigator> merchantNavigatorProvider;

    Provider<IValleRiaRepository> nearMeValleRiaRepositoryProvider;

    Provider<F2FSubsidyPayClientImpl> f2FSubsidyPayClientImplProvider;

    Provider<IRecentSearchRepository> iRecentSearchRepositoryProvider;

    Provider<ILoginStorage> loginStorageProvider;

    Provider<ILocationSearchDataSource> locationSearchDataSourceProvider;

    Provider<QrLoginImpl> qrLoginImplProvider;

    Provider<MmpClaimRepoImpl> mmpClaimRepoImplProvider;

    Provider<CardAddNotificationTracker> cardAddNotificationTrackerProvider;

    Provider<MmpDetailRepoImpl> mmpDetailRepoImplProvider;

    Provider<ICardAddDeeplinkTracker> cardAddDeeplinkTrackerProvider;

    Provider<MmpHuntRepoImpl> mmpHuntRepoImplProvider;

    Provider<CardNavigator> cardNavigatorProvider;

    Provider<MoneyPacketCampaignRepositoryImpl> moneyPacketCampaignRepositoryImplProvider;

    Provider<CarInsureNavigator> carInsureNavigatorProvider;

    Provider<my.com.dorrevia.merchant.valleria.source.IValleRiaRepository> merchantValleRiaRepositoryProvider;

    Provider<ICarInsureNavigator> iCarInsureNavigatorProvider;

    Provider<LocationDetailService> locationDetailServiceProvider;

    Provider<ERefundNavigator> eRefundNavigatorProvider;

    Provider<SearchResultRepository> searchResultRepositoryProvider;

    Provider<ParkingI18n> parkingI18nProvider;

    Provider<IShopDetailsRepository> shopDetailsRepositoryProvider;

    Provider<ParkingNavigator> parkingNavigatorProvider;

    Provider<IShopRemoteDataSource> shopRemoteDataSourceProvider;

    Provider<PayDirectNavigator> payDirectNavigatorProvider;

    Provider<IShopLocalDataSource> shopLocalDataSourceProvider;

    Provider<IPayDirectNavigator> iPayDirectNavigatorProvider;

    Provider<IShopRepository> shopRepositoryProvider;

    Provider<SosBalanceNavigator> sosBalanceNavigatorProvider;

    Provider<SuggestedSearchRepository> suggestedSearchRepositoryProvider;

    Provider<ISosBalanceNavigator> iSosBalanceNavigatorProvider;

    Provider<FamilyWalletRepository> familyWalletRepositoryProvider;

    Provider<RfidNavigator> rfidNavigatorProvider;

    Provider<VisaCardSecurityRepository> visaCardSecurityRepositoryProvider;

    Provider<UserSecAuthInfoRepositoryImpl> userSecAuthInfoRepositoryImplProvider;

    Provider<P2pGiftingRepository> p2pGiftingRepositoryProvider;

    Provider<IMobileInfoStorage> mobileInfoStorageProvider;

    Provider<MmpSp> mmpSpProvider;

    Provider<DeviceScanConsentManagerInstanceHolderImpl> deviceScanConsentManagerInstanceHolderImplProvider;

    Provider<BannerListEventTracker> bannerListEventTrackerProvider;

    Provider<NearMeNavigation> nearMeNavigationProvider;

    Provider<INearMeNavigation> iNearMeNavigationProvider;

    Provider<ReviewNavigator> reviewNavigatorProvider;

    Provider<EnhancedModelManager> enhancedModelManagerProvider;

    Provider<TpaNavigator> tpaNavigatorProvider;

    Provider<EyeDetectionEngine> eyeDetectionEngineProvider;

    Provider<IPromotionStorage> promotionStorageProvider;

    Provider<BiApiClient> biApiClientProvider;

    Provider<DeeplinkNavigation> deeplinkNavigationProvider;

    Provider<ModuleConfigAssetReader> moduleConfigAssetReaderProvider;

    Provider<IFundApi> fundApiProvider;

    Provider<ModuleConfigDataStore> moduleConfigDataStoreProvider;

    Provider<AnimationRepoImpl> animationRepoImplProvider;

    Provider<ModuleConfigRemoteRepository> moduleConfigRemoteRepositoryProvider;

    Provider<IFundingStorage> fundingStorageProvider;

    Provider<ModuleConfigManager> moduleConfigManagerProvider;

    Provider<BlueTapRepository> blueTapRepositoryProvider;

    Provider<ImageLoader> imageLoaderProvider;

    Provider<RecentSearchDataStore> recentSearchDataStoreProvider;

    Provider<AppSecurityManager> appSecurityManagerProvider;

    Provider<RecentSearchRepository> recentSearchRepositoryProvider;

    Provider<F2FPayClientImpl> f2FPayClientImplProvider;

    Provider<LocationInfoDataStore> locationInfoDataStoreProvider;

    Provider<NearMeModuleChecker> nearMeModuleCheckerProvider;

    Provider<LocationInfoManager> locationInfoManagerProvider;

    Provider<NearMeNavigator> nearMeNavigatorProvider;

    Provider<my.com.dorrevia.near_me.ui.brand_profile.data.IShopDetailsRepository> brandProfileShopDetailsRepositoryProvider;

    Provider<INMNavigation> iNMNavigationProvider;

    Provider<MerchantReviewRepository> merchantReviewRepositoryProvider;

    Provider<SearchNavigator> searchNavigatorProvider;

    Provider<NearMeReviewNavigator> nearMeReviewNavigatorProvider;

    /**
     * This initializer runs before the constructor body, so componentImpl is already set when the
     * initialize methods pass it into each SwitchingProvider. The providers keep the reference and
     * resolve their dependencies through it later, on get().
     *
     * This holds the component itself, so that each SwitchingProvider and the service builder get
     * the same instance that owns the provider fields.
     */
    private final ComponentImpl componentImpl = this;

    private final ApplicationContextModule appModule;

    private final ImageLoaderModule imageLoaderModule;

    private final DatabaseModule databaseModule;

    private final PromotionStorageModule promotionStorageModule;

    private final TransportationModule transportationModule;

    private final my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModule;

    private final my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModule;

    private final SearchLocationModule searchLocationModule;

    private final ValleRiaModule valleRiaModule;

    private final ShopDetailsRepoModule shopDetailsRepoModule;

    private final ShopRepoModule shopRepoModule;

    /**
     * The parameters come straight from Builder.build() and are never null there. Every module is
     * either required or default-created just before this call.
     */
    ComponentImpl(ApplicationContextModule appModuleParam, DatabaseModule databaseModuleParam,
        ImageLoaderModule imageLoaderModuleParam, PromotionStorageModule promotionStorageModuleParam,
        SearchLocationModule searchLocationModuleParam, ShopDetailsRepoModule shopDetailsRepoModuleParam,
        my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModuleParam,
        ShopRepoModule shopRepoModuleParam, ValleRiaModule valleRiaModuleParam,
        my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModuleParam,
        TransportationModule transportationModuleParam) {
      // The module fields are assigned before any initialize call. This way they are already in
      // place by the time a provider reaches them through the static accessors below.
      this.appModule = appModuleParam;
      this.imageLoaderModule = imageLoaderModuleParam;
      this.databaseModule = databaseModuleParam;
      this.promotionStorageModule = promotionStorageModuleParam;
      this.transportationModule = transportationModuleParam;
      this.brandProfileShopDetailsRepoModule = brandProfileShopDetailsRepoModuleParam;
      this.nearMeValleRiaModule = nearMeValleRiaModuleParam;
      this.searchLocationModule = searchLocationModuleParam;
      this.valleRiaModule = valleRiaModuleParam;
      this.shopDetailsRepoModule = shopDetailsRepoModuleParam;
      this.shopRepoModule = shopRepoModuleParam;
      // Provider setup is split across several methods to keep each one small.
      initialize(appModuleParam, databaseModuleParam, imageLoaderModuleParam, promotionStorageModuleParam, searchLocationModuleParam, shopDetailsRepoModuleParam, brandProfileShopDetailsRepoModuleParam, shopRepoModuleParam, valleRiaModuleParam, nearMeValleRiaModuleParam, transportationModuleParam);
      initialize2(appModuleParam, databaseModuleParam, imageLoaderModuleParam, promotionStorageModuleParam, searchLocationModuleParam, shopDetailsRepoModuleParam, brandProfileShopDetailsRepoModuleParam, shopRepoModuleParam, valleRiaModuleParam, nearMeValleRiaModuleParam, transportationModuleParam);
      initialize3(appModuleParam, databaseModuleParam, imageLoaderModuleParam, promotionStorageModuleParam, searchLocationModuleParam, shopDetailsRepoModuleParam, brandProfileShopDetailsRepoModuleParam, shopRepoModuleParam, valleRiaModuleParam, nearMeValleRiaModuleParam, transportationModuleParam);
    }

    /**
     * These static accessors hand out the module instances held by a component. The provider code
     * reads modules through them instead of taking its own copies, so each provider sees the
     * instance passed to the constructor.
     */
    static ApplicationContextModule appModuleOf(ComponentImpl impl) {
      return impl.appModule;
    }

    static DatabaseModule databaseModuleOf(ComponentImpl impl) {
      return impl.databaseModule;
    }

    static ImageLoaderModule imageLoaderModuleOf(ComponentImpl impl) {
      return impl.imageLoaderModule;
    }

    static PromotionStorageModule promotionStorageModuleOf(ComponentImpl impl) {
      return impl.promotionStorageModule;
    }

    static SearchLocationModule searchLocationModuleOf(ComponentImpl impl) {
      return impl.searchLocationModule;
    }

    static my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModuleOf(ComponentImpl impl) {
      return impl.brandProfileShopDetailsRepoModule;
    }

    static ShopDetailsRepoModule shopDetailsRepoModuleOf(ComponentImpl impl) {
      return impl.shopDetailsRepoModule;
    }

    static ShopRepoModule shopRepoModuleOf(ComponentImpl impl) {
      return impl.shopRepoModule;
    }

    static my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModuleOf(ComponentImpl impl) {
      return impl.nearMeValleRiaModule;
    }

    static ValleRiaModule valleRiaModuleOf(ComponentImpl impl) {
      return impl.valleRiaModule;
    }

    static TransportationModule transportationModuleOf(ComponentImpl impl) {
      return impl.transportationModule;
    }

    private void initialize(ApplicationContextModule appModuleParam, DatabaseModule databaseModuleParam,
        ImageLoaderModule imageLoaderModuleParam, PromotionStorageModule promotionStorageModuleParam,
        SearchLocationModule searchLocationModuleParam, ShopDetailsRepoModule shopDetailsRepoModuleParam,
        my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModuleParam,
        ShopRepoModule shopRepoModuleParam, ValleRiaModule valleRiaModuleParam,
        my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModuleParam,
        TransportationModule transportationModuleParam) {
      // Each DoubleCheck.provider wrapper memoizes its first result, so every later get() on that
      // field returns the same instance for the life of this component. Replacing it with the bare
      // SwitchingProvider would change that sharing.
      this.enhancedModelManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 0));
      this.eyeDetectionEngineProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 1));
      this.biApiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 2));
      this.moduleConfigAssetReaderProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 4));
      this.moduleConfigDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 5));
      this.moduleConfigRemoteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 6));
      // Id 3 is assigned after ids 4, 5 and 6, so a provider's id is not its position in this
      // list. The id only selects what the SwitchingProvider builds, so keep each id paired with
      // its field when reordering lines.
      this.moduleConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 3));
      this.imageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 7));
      this.appSecurityManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 8));
      this.f2FPayClientImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 9));
      this.nearMeModuleCheckerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 11));
      this.nearMeNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 12));
      // Id 10 comes after ids 11 and 12, and id 13 after id 14 below. Keep the id with its field
      // rather than renumbering in sequence.
      this.iNMNavigationProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 10));
      this.searchNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 14));
      this.iSearchNavigationProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 13));
      this.transferDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 15));
      this.moneyPacketRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 16));
      this.moneyPacketCampaignManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 17));
      this.moneyPacketCampaignThemeManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 18));
      this.securityStoreProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 20));
      // Id 19 follows id 20. As above, an id must stay with the field it belongs to.
      this.balanceStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 19));
      this.visaCardDashBoardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 21));
      this.visaFxRateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 22));
      this.visaCardOverseaBannerStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 23));
      this.visaCardRecurringPaymentBannerStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 24));
    }

    /**
     * Like initialize, this method only assigns fields and never calls get(). That keeps the later
     * initialize steps free to fill in any providers these ones resolve lazily.
     */
    private void initialize2(ApplicationContextModule appModuleParam, DatabaseModule databaseModuleParam,
        ImageLoaderModule imageLoaderModuleParam, PromotionStorageModule promotionStorageModuleParam,
        SearchLocationModule searchLocationModuleParam, ShopDetailsRepoModule shopDetailsRepoModuleParam,
        my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModuleParam,
        ShopRepoModule shopRepoModuleParam, ValleRiaModule valleRiaModuleParam,
        my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModuleParam,
        TransportationModule transportationModuleParam) {
      // The wrappers in this method also memoize, so each field here yields one instance per
      // component, apart from the concrete-type fields noted below.
      this.homePageDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 25));
      this.merchantNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 26));
      this.f2FSubsidyPayClientImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 27));
      this.loginStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 29));
      // Id 28 follows id 29. The same rule applies.
      this.qrLoginImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 28));
      // The concrete CardAddNotificationTracker field keeps the bare SwitchingProvider, and only
      // the ICardAddDeeplinkTracker field is wrapped in DoubleCheck. Code asking for the concrete
      // type through this field does not go through that memoized wrapper, so it can get a
      // different object from code asking for the interface. The raw Provider cast is needed
      // because the provider's type parameter differs from the interface field's type.
      this.cardAddDeeplinkTrackerProvider = DoubleCheck.provider((Provider) (cardAddNotificationTrackerProvider = new SwitchingProvider<>(componentImpl, 30)));
      this.cardNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 31));
      // Same pattern as the tracker: carInsureNavigatorProvider is unwrapped and
      // iCarInsureNavigatorProvider memoizes. Do not assume both fields hand out one shared
      // CarInsureNavigator.
      this.iCarInsureNavigatorProvider = DoubleCheck.provider((Provider) (carInsureNavigatorProvider = new SwitchingProvider<>(componentImpl, 32)));
      this.eRefundNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 33));
      this.parkingI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 34));
      this.parkingNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 35));
      // PayDirectNavigator follows the same pattern. Only the IPayDirectNavigator path is cached
      // through DoubleCheck.
      this.iPayDirectNavigatorProvider = DoubleCheck.provider((Provider) (payDirectNavigatorProvider = new SwitchingProvider<>(componentImpl, 36)));
      // SosBalanceNavigator follows the same pattern. Only the ISosBalanceNavigator path is
      // cached.
      this.iSosBalanceNavigatorProvider = DoubleCheck.provider((Provider) (sosBalanceNavigatorProvider = new SwitchingProvider<>(componentImpl, 37)));
      this.rfidNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 38));
      this.userSecAuthInfoRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 39));
      this.p2pGiftingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 40));
      this.mobileInfoStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 41));
      this.mmpSpProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 42));
      this.deviceScanConsentManagerInstanceHolderImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 43));
      this.bannerListEventTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 44));
      // Id 46 is assigned here for NearMeNavigation while INearMeNavigation's field stays unset in
      // this method. Anything that reads iNearMeNavigationProvider depends on a later initialize
      // step having assigned it.
      this.nearMeNavigationProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 46));
      // Each provider gets a fixed id, and the id, not the order of assignment, ties it to its
      // binding. When adding or moving a line, keep each id with its own field.
      this.iNearMeNavigationProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 45));
      this.reviewNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 47));
      this.tpaNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 48));
      this.promotionStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 49));
      this.deeplinkNavigationProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 50));
      this.fundApiProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 51));
      this.animationRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 52));
      this.fundingStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 53));
      this.blueTapRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 54));
      // The data store field (id 56) is assigned before the repository field (id 55), even though
      // its id is higher. Keep this order if the lines are rearranged.
      this.recentSearchDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 56));
      this.recentSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 55));
      // As above, the location data store (id 58) is assigned before the manager (id 57).
      this.locationInfoDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 58));
      this.locationInfoManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 57));
      this.brandProfileShopDetailsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 59));
      this.merchantReviewRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 60));
      this.nearMeReviewNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 61));
      // The remote data source (id 63) is assigned before the repository (id 62).
      this.sosBalanceRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 63));
      this.sosBalanceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 62));
      this.cashierServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 64));
      this.favouriteImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 65));
      this.personalInfoStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 66));
      this.memberInfoStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 67));
      this.voucherDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 68));
      this.faceLivelinessRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 69));
      this.goYangRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 70));
    }

    /**
     * This continues the provider setup from initialize2, starting at id 71 where initialize2
     * stopped at 70. New ids must not clash with those already in use.
     */
    private void initialize3(ApplicationContextModule appModule, DatabaseModule databaseModule,
        ImageLoaderModule imageLoaderModule, PromotionStorageModule promotionStorageModule,
        SearchLocationModule searchLocationModule, ShopDetailsRepoModule shopDetailsRepoModule,
        my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModule,
        ShopRepoModule shopRepoModule, ValleRiaModule valleRiaModule,
        my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModule,
        TransportationModule transportationModule) {
      // The interface binding reuses the raw implementation provider
      this.asapStorageProvider = DoubleCheck.provider((Provider) (this.asapStorageImplProvider = new SwitchingProvider<>(componentImpl, 71)));
      // From here the ids run 72 to 89, except where noted.
      this.esubCacheManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 72));
      this.nearMeValleRiaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 73));
      this.iRecentSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 74));
      this.locationSearchDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 75));
      this.mmpClaimRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 76));
      this.mmpDetailRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 77));
      this.mmpHuntRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 78));
      this.moneyPacketCampaignRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 79));
      this.merchantValleRiaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 80));
      this.locationDetailServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 81));
      this.searchResultRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 82));
      this.shopDetailsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 83));
      // The remote (85) and local (86) shop data sources are assigned before the shop repository
      // (84). Keep this order if the lines are moved.
      this.shopRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 85));
      this.shopLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 86));
      this.shopRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 84));
      this.suggestedSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 87));
      this.familyWalletRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 88));
      this.visaCardSecurityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 89));
    }

    @Override
    public void injectApp(HiltApp arg0) {
    }

    /**
     * Returns an immutable empty set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public IBalanceStorage balanceStorage() {
      return balanceStorageProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(componentImpl);
    }

    @Override
    public ICarInsureNavigator carInsureNavigator() {
      return iCarInsureNavigatorProvider.get();
    }

    @Override
    public ICardNavigator cardNavigator() {
      return cardNavigatorProvider.get();
    }

    /**
     * A new instance is returned on every call, so callers never share state through this
     * accessor.
     */
    @Override
    public ISecurityQueryScore delegateScoreQuery() {
      return new SecureScoreRepo();
    }

    @Override
    public DynamicBannersDao dynamicBannersDao() {
      // A new DAO is obtained from the factory on each call. Only the database behind it comes
      // from the cached provider.
      return Preconditions.checkNotNullFromProvides(databaseModule.provideDynamicBannersDao(homePageDatabaseProvider.get()));
    }

    @Override
    public IERefundNavigator eRefundNavigator() {
      return eRefundNavigatorProvider.get();
    }

    @Override
    @Nullable
    public AppSecurityManager getAppSecurityManager() {
      return appSecurityManagerProvider.get();
    }

    @Override
    public BiApiClient getBiApiClient() {
      return biApiClientProvider.get();
    }

    @Override
    public EnhancedModelManager getEnhancedModelManager() {
      return enhancedModelManagerProvider.get();
    }

    @Override
    public EyeDetectionEngine getEyeDetectionEngine() {
      return eyeDetectionEngineProvider.get();
    }

    @Override
    public ModuleConfigManager getModuleConfigManager() {
      return moduleConfigManagerProvider.get();
    }

    @Override
    public INMNavigation getNMNavigator() {
      return iNMNavigationProvider.get();
    }

    @Override
    public ISearchNavigation getSearchNavigator() {
      return iSearchNavigationProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      return imageLoaderProvider.get();
    }

    @Override
    public IMerchantNavigator merchantNavigator() {
      return merchantNavigatorProvider.get();
    }

    @Override
    public MoneyPacketCampaignManager moneyPacketCampaignManager() {
      return moneyPacketCampaignManagerProvider.get();
    }

    @Override
    public MoneyPacketCampaignThemeManager moneyPacketCampaignThemeManager() {
      return moneyPacketCampaignThemeManagerProvider.get();
    }

    /**
     * A new repository is built on every call. It combines the mock from CashierServiceModule, the
     * cached cashier service, and the dispatcher the transportation module provides for this
     * component's module.
     */
    CashierMPassRepositoryImpl cashierMPassRepositoryImpl() {
      return new CashierMPassRepositoryImpl(CashierServiceModule.INSTANCE.provideMock(), cashierServiceProvider.get(),
          Preconditions.checkNotNullFromProvides(transportationModule.providesIoDispatcher()));
    }

    DynamicBannersStateDao dynamicBannersStateDao() {
      // Like dynamicBannersDao, this goes through the factory on each call, backed by the same
      // home page database provider.
      return Preconditions.checkNotNullFromProvides(databaseModule.provideDynamicBannersStateDao(homePageDatabaseProvider.get()));
    }

    @Override
    public IParkingI18n parkingI18n() {
      return parkingI18nProvider.get();
    }

    @Override
    public IParkingNavigator parkingNavigator() {
      return parkingNavigatorProvider.get();
    }

    @Override
    public IPayDirectNavigator payDirectNavigator() {
      return iPayDirectNavigatorProvider.get();
    }

    @Override
    public ISosBalanceNavigator pnplNavigator() {
      return iSosBalanceNavigatorProvider.get();
    }

    @Override
    public F2FPayClientImpl provideClient() {
      return f2FPayClientImplProvider.get();
    }

    @Override
    public F2FSubsidyPayClientImpl provideESubsidyClient() {
      // This uses the same provider as provideSubsidyClient, so both accessors hand out whatever
      // that one provider gives.
      return f2FSubsidyPayClientImplProvider.get();
    }

    @Override
    public IUserSecAuthInfoRepository provideRepo() {
      return userSecAuthInfoRepositoryImplProvider.get();
    }

    @Override
    public F2FSubsidyPayClientImpl provideSubsidyClient() {
      // This shares f2FSubsidyPayClientImplProvider with provideESubsidyClient.
      return f2FSubsidyPayClientImplProvider.get();
    }

    @Override
    public IVisaCardDashBoardRepository provideVisaCardDashBoardRepository() {
      return visaCardDashBoardRepositoryProvider.get();
    }

    @Override
    public IVisaFxRateRepository provideVisaFxRateRepository() {
      return visaFxRateRepositoryProvider.get();
    }

    @Override
    public VisaCardOverseaBannerStorage provideVisaOverseaBannerStorage() {
      return visaCardOverseaBannerStorageProvider.get();
    }

    @Override
    public VisaCardRecurringPaymentBannerStorage provideVisaRecurringBannerStorage() {
      return visaCardRecurringPaymentBannerStorageProvider.get();
    }

    @Override
    public RecentTransferDao recentTransferDao() {
      // The DAO is taken from the factory on each call, using the database from
      // transferDatabaseProvider.
      return Preconditions.checkNotNullFromProvides(FundingDatabaseModule.INSTANCE.provideRecentTransferDao(transferDatabaseProvider.get()));
    }

    @Override
    public IQrLoginRepo repo() {
      return qrLoginImplProvider.get();
    }

    @Override
    public IMoneyPacketRepository repository() {
      return moneyPacketRepositoryImplProvider.get();
    }

    @Override
    public IRfidNavigator rfidNavigator() {
      return rfidNavigatorProvider.get();
    }

    @Override
    public ISecurityScoreSp scoreCache() {
      // A new storage object is created per call, not cached in a provider field.
      return new SecurityScoreStorageIml();
    }

    @Override
    public IMoneyPacketThemeManager themeManager() {
      // A new wrapper is returned on each call, separate from the cached campaign theme manager.
      return new MoneyPacketThemeWrapper();
    }

    @Override
    public ICardAddDeeplinkTracker tracker() {
      return cardAddDeeplinkTrackerProvider.get();
    }

    SmartReminderLocalDataSource smartReminderLocalDataSource() {
      // This is rebuilt on every call from the reminder preferences module. Nothing here is cached.
      return new SmartReminderLocalDataSource(Preconditions.checkNotNullFromProvides(SmartReminderSharedPreferencesModule.INSTANCE.provideSmartReminderSharedPreferences()));
    }

    SmartReminderRepository smartReminderRepository() {
      // Each call creates a new remote data source and a new local data source, through
      // smartReminderLocalDataSource.
      return new SmartReminderRepository(new SmartReminderRemoteDataSource(), smartReminderLocalDataSource());
    }

    // View model classes known to this component, keyed lazily by their class key names.
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Every call builds a fresh map and calls each provide() again, so keep provide() free of
      // side effects and cheap.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(150)
          .put(my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModelKeyName.CLASS_NAME,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModelModule.provideAblReload3dsVerifyViewModelKey()))
          .put(my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeViewModelNameHolderCopy.addMoneyHomeViewModelClassName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeViewModelMapModule.provideAddMoneyHomeViewModelKey()))
          .put(my.com.dorrevia.funding.transfers.AnimationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.transfers.AnimationViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModelKeyName.viewModelClassName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModelKeyModule.provideAutoReloadViewModelKey()))
          .put(my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModelNames.className,
          Boolean.valueOf(my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModelModule.provide()))
          .put(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModelClassName.viewModelClassName,
          Boolean.valueOf(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModelModule.provideViewModelKeySet()))
          .put(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoViewModelClassName.viewModelClassName,
          Boolean.valueOf(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoViewModelModule.provideViewModelKeySet()))
          .put(my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModelClassPath.className,
          Boolean.valueOf(my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModelModule.provideBlueTapMainViewModelKey()))
          .put(my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModelClassNameConstants.viewModelClassName,
          Boolean.valueOf(my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModelModule.provideBookmarkCurrencySelectionViewModelKey()))
          .put(my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultClassName.className,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultKeyModule.provideBrandProfileSearchResultKey()))
          .put(my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModelModule.provideBrandProfileViewModelIntoMap()))
          .put(my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModelModule.provideCardOrderCheckOutViewModelKey()))
          .put(my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationViewModelModule.provideCardOrderDeliveryInformationViewModelKey()))
          .put(my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorViewModelModule.provideViewModelKey()))
          .put(my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewViewModelModule.provideViewModelKey()))
          .put(my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryViewModelModule.provideViewModelKey()))
          .put(my.com.dorrevia.transportation.card.ui.tap.CardTapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.transportation.card.ui.tap.CardTapViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModelNames.className,
          Boolean.valueOf(my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.category.CategoryListViewModelQualifiedName.qualifiedName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.category.CategoryListViewModelMapModule.provideCategoryListViewModelKey()))
          .put(my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModelMapModule.provideChecklistViewModelEntry()))
          .put(my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModelModule.provideCheckoutOrderViewModelIntoMap()))
          .put(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketDetailClassNameHolder.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketDetailViewModelModule.provideReceiveMoneyPacketDetailKey()))
          .put(my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModelName.NAME,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModelModule.provideGiftSubCategoryViewModelKey()))
          .put(my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModelNameStrings.consolidateBlueTapViewModelClassNameCopy,
          Boolean.valueOf(my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModelMapModule.provide()))
          .put(my.com.dorrevia.home.fragment.crossbord.CrossBordViewModelNames.className,
          Boolean.valueOf(my.com.dorrevia.home.fragment.crossbord.CrossBordViewModelModule.provideCrossBordViewModelEntry()))
          .put(my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModelModule.provideIntoMapEntry()))
          .put(my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModelModule.provide()))
          .put(my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModelKeyName.CLASS_NAME,
          Boolean.valueOf(my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModelModule.provideP2PTransferTNTConversionViewModelKey()))
          .put(my.com.dorrevia.user.viewmodel.UserViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.add.Ev2CardAddViewModelClassName.viewModelClassName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.add.CardAddViewModelModule.provideCardAddViewModelKey()))
          .put(my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModelClassName.viewModelClassName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModelModule.provideExploreViewModelKey()))
          .put(FaceDetectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.viewModelClassName,
          Boolean.valueOf(com.miridex.fv.ui.viewmodel.FaceDetectionViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.home.fragment.crossbord.forex.ForexViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.fragment.crossbord.forex.ForexViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.listing.GiftListViewModelName.NAME,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.listing.GiftListViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModelName.NAME,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModelModule.provideGiftSendDetailViewModelKey()))
          .put(my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModelName.NAME,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModelModule.provideConfirmGiftViewModelKey()))
          .put(my.com.dorrevia.promotion.goyang.GoYangShakeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.promotion.goyang.GoYangShakeViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.promotion.goyang.GoYangResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.promotion.goyang.GoYangResultViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModelModule.provideViewModelKey()))
          .put(my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.DeviceBioDisenrollViewModelClassNameF.disenrollViewModelClassName,
          Boolean.valueOf(my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.DeviceBioDisenrollViewModelModule.provideDisenrollViewModelMapKey()))
          .put(my.com.dorrevia.funding.balance.HideBalanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.balance.HideBalanceViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.near_me.ui.screen_home.HomeViewModelClassName.viewModelClassName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_home.HomeViewModelModule.provideHomeViewModelKey()))
          .put(my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmViewModelNames.className,
          Boolean.valueOf(my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmViewModelModule.provide()))
          .put(my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModelNameStrings.homeConsolidateBottomSheetViewModelClassNameCopy,
          Boolean.valueOf(my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModelMapModule.provide()))
          .put(my.com.dorrevia.payment.consolidated.HomeConsolidatedScanViewModelClassPath.className, Boolean.valueOf(my.com.dorrevia.payment.consolidated.HomeConsolidatedScanViewModelModule.provideHomeConsolidatedScanViewModelKey()))
          .put(my.com.dorrevia.home.cornermark.HomeCornerMarkViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.home.cornermark.HomeCornerMarkViewModelModule.provideCornerMarkViewModelEnabled()))
          .put(my.com.dorrevia.home.ekyc.HomeEkycVerifyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.home.ekyc.HomeEkycVerifyViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.home.viewmodel.HomeNotificationViewModelNames.homeNotificationViewModelName,
          Boolean.valueOf(my.com.dorrevia.home.viewmodel.HomeNotificationViewModelModule.provideHomeNotificationEnabled()))
          .put(my.com.dorrevia.home.viewmodel.HomeBalanceViewModelNames.homeBalanceViewModelName,
          Boolean.valueOf(my.com.dorrevia.home.viewmodel.HomeBalanceViewModelModule.provideHomeBalanceEnabled()))
          .put(my.com.dorrevia.home.ui.banner.BannerViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.ui.banner.HomePromotionViewModelMapModule.provideHomePromotionViewModelKey()))
          .put(my.com.dorrevia.home.viewmodel.HomeListActivityViewModelNames.homeListActivityViewModelName,
          Boolean.valueOf(my.com.dorrevia.home.viewmodel.HomeListActivityViewModelModule.provideHomeListActivityEnabled()))
          .put(my.com.dorrevia.search.ui.initial.SearchInitialViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.search.ui.initial.SearchInitialViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.homeentry.InternationalViewModelNameHolderCopy.internationalViewModelClassName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.InternationalViewModelMapModule.provideInternationalViewModelKey()))
          .put(my.com.dorrevia.near_me.ui.search_location.LocationSearchClassName.className,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.search_location.LocationSearchKeyModule.provideLocationSearchKey()))
          .put(my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModelClassNames.lprAddVehicleViewModelClassName,
          Boolean.valueOf(my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModelKeyModule.provideLprAddVehicleViewModelKey()))
          .put(my.com.dorrevia.transportation.parking.lpr.ui.LprViewModelClassNames.lprViewModelClassName,
          Boolean.valueOf(my.com.dorrevia.transportation.parking.lpr.ui.LprViewModelKeyModule.provideLprViewModelKey()))
          .put(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModelMapModule.provideMoneyPacketCampaignViewModelKey()))
          .put(my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModelModule.provideIntoMapEntry()))
          .put(my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModelKeyString.className,
          Boolean.valueOf(my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModelKeyModule.provideViewModelKey()))
          .put(my.com.dorrevia.near_me.ui.valleria.review_dialog.MerchantReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.valleria.review_dialog.MerchantReviewViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModelKeyString.className,
          Boolean.valueOf(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModelKeyModule.provideViewModelKey()))
          .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimResultViewModelKeyString.className,
          Boolean.valueOf(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimResultViewModelKeyModule.provideViewModelKey()))
          .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModelMapModule.provideKeySetEntry()))
          .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailReceiptViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailReceiptViewModelMapModule.provideKeySetEntry()))
          .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModelMapModule.provideKeySetEntry()))
          .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailDialogViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailDialogViewModelMapModule.provideKeySetEntry()))
          .put(my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModelMapModule.provideKeySetEntry()))
          .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModelKeyString.className,
          Boolean.valueOf(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModelKeyModule.provideViewModelKey()))
          .put(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MPCampaignRewardClaimViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MPCampaignRewardClaimViewModelMapModule.provideMPCampaignRewardClaimViewModelKey()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModelModule.provideViewModelKey()))
          .put(my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.LeaderBoardViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.LeaderBoardViewModelMapModule.provideLeaderBoardViewModelKey()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModelModule.provideViewModelKey()))
          .put(my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModelModule.provideIntoMapEntry()))
          .put(my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModelModule.provideMyVoucherViewModelIntoMap()))
          .put(my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingViewModelModule.provideIntoMapEntry()))
          .put(my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryViewModelNameHolder.className,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryViewModelModule.provideNearMeSecondaryViewModelKey()))
          .put(my.com.dorrevia.near_me.ui.NearMeViewModelClassName.className, Boolean.valueOf(my.com.dorrevia.near_me.ui.NearMeViewModelModule.provideNearMeViewModelIntoMap()))
          .put(my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModelModule.provideOrderDetailViewModelIntoMap()))
          .put(my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModelKeyName.CLASS_NAME,
          Boolean.valueOf(my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModelModule.provideDuitnowTransferTNTConversionViewModelKey()))
          .put(my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserThirdViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserThirdViewModelModule.provide()))
          .put(my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModelModule.provide()))
          .put(my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonSuccessViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonSuccessViewModelModule.provide()))
          .put(my.com.dorrevia.funding.paymentorder.model.PaymentOrderClassNameHolder.className,
          Boolean.valueOf(my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModelKeyModule.providePaymentOrderKey()))
          .put(my.com.dorrevia.funding.paymentorder.model.PaymentOrderOldClassNameHolder.className,
          Boolean.valueOf(my.com.dorrevia.funding.paymentorder.model.PaymentOrderOldViewModelModule.providePaymentOrderOldKey()))
          .put(my.com.dorrevia.promo.PromoViewModelName.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.promo.PromoViewModelModule.provide()))
          .put(my.com.dorrevia.payment.wear.viewmodel.PaymentWearListViewModelNameKey.viewModelName,
          Boolean.valueOf(my.com.dorrevia.payment.wear.viewmodel.PaymentWearListViewModelMapModule.provideListViewModelIntoMap()))
          .put(my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModelNameKey.viewModelName,
          Boolean.valueOf(my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModelMapModule.provideAuthViewModelIntoMap()))
          .put(my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModelNameKey.viewModelName,
          Boolean.valueOf(my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModelMapModule.provideBindingViewModelIntoMap()))
          .put(my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.payment.tpa.review.photo.PhotoUploadViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.review.photo.PhotoUploadViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserFifthViewModelName.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserFifthViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserSixthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserSixthViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.listing.ReceiveGiftDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.listing.ReceiveGiftDetailViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModelClassNameHolder.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModelModule.provideClaimMoneyPacketKey()))
          .put(my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragmentViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModelName.className, Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModelModule.provideReloadBoundCardFragmentViewModelEntry()))
          .put(my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModelQualifiedName.className, Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModelModule.provideReloadListViewModelEntry()))
          .put(my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModelKeyName.CLASS_NAME,
          Boolean.valueOf(my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModelMapModule.provideReloadPinViewModelKey()))
          .put(my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadSuccessViewModelQualifiedName.className,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadSuccessViewModelModule.provideReloadSuccessViewModelEntry()))
          .put(my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewViewModelNameHolder.className,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewViewModelModule.provideReportReviewViewModelKey()))
          .put(my.com.dorrevia.search.ui.result.SearchResultViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.search.ui.result.SearchResultViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserSeventhViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserSeventhViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserEighthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserEighthViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.review.ui.ReviewViewModelClassName.className, Boolean.valueOf(my.com.dorrevia.merchant.near_me.review.ui.ReviewViewModelModule.provideIntoMapEntry()))
          .put(my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModelQualifiedNameHolder.viewModelQualifiedName,
          Boolean.valueOf(my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModelModule.provideRfidTagLinkViewModelKey()))
          .put(my.com.dorrevia.payment.tpa.viewmodel.ScanMerchantSuccessViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.viewmodel.ScanMerchantSuccessViewModelModule.provide()))
          .put(my.com.dorrevia.payment.duitnow.cb.viewmodel.ScanMerchantTransferDuitnowCbViewModelLazyClassName.className,
          Boolean.valueOf(my.com.dorrevia.payment.duitnow.cb.viewmodel.ScanMerchantTransferDuitnowCbViewModelKeyModule.provideViewModelKeyEnabled()))
          .put(my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryClassName.className,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryKeyModule.provideSearchEntryKey()))
          .put(my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModelClassName.viewModelClassName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModelModule.provideSearchInitViewModelKey()))
          .put(my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedClassName.className,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedKeyModule.provideSearchSuggestedKey()))
          .put(my.com.dorrevia.near_me.ui.screen_search.SearchViewModelClassName.viewModelClassName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_search.SearchViewModelModule.provideSearchViewModelKey()))
          .put(my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketFragmentViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketFragmentViewModelModule.provideViewModelKey()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModelModule.provideViewModelKey()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModelModule.provideViewModelKey()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailFragmentViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailFragmentViewModelModule.provideViewModelKey()))
          .put(my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileReviewViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModelClassName.viewModelClassName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModelModule.provideShopProfileReviewViewModelKey()))
          .put(ShopProfileViewModelName.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.home.reminder.viewmodel.ReminderViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.reminder.viewmodel.ReminderViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.pnpl.presentation.SosBalanceViewModelClassNames.sosBalanceViewModelClassName,
          Boolean.valueOf(my.com.dorrevia.transportation.pnpl.presentation.SosBalanceViewModelKeyModule.provideSosBalanceViewModelKey()))
          .put(my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessViewModelModule.provide()))
          .put(my.com.dorrevia.search.ui.suggested.SearchSuggestedViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.search.ui.suggested.SearchSuggestedViewModelModule.provide()))
          .put(my.com.dorrevia.funding.transfer.fragment.viewmodels.TransferFragmentViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.transfer.fragment.viewmodels.TransferFragmentViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.valleria.ui.ValleRiaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.merchant.valleria.ui.ValleRiaViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.payment.tpa.viewmodel.TpaPPuSuccessViewModelClassName.className,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.viewmodel.TpaPPuSuccessViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModelName.lazyClassKeyName, Boolean.valueOf(UserLinkDeviceMapModule.provide()))
          .put(my.com.dorrevia.user.presenter.UserProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.user.presenter.UserProfileViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserNinthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserNinthViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserTenthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserTenthViewModelModule.provide()))
          .put(my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModelName.className,
          Boolean.valueOf(my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModelModule.provideViewAllSuggestedViewModelEntry()))
          .put(my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModelModule.provideViewAllVoucherViewModelKey()))
          .put(my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModelNameHolder.viewModelClassName, Boolean.valueOf(my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModelModule.provideVisaFxRateDashboardViewModelKey()))
          .put(my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewModel_HiltModules.KeyModule.provide())).put(my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultClassName.className,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultKeyModule.provideVoucherSearchResultKey())).build());
    }

    /**
     * Pairs the owning component with an integer id. One class stands in for every binding, and
     * the id is the only thing that tells the instances apart.
     */
    // Builds the binding selected by id each time get() is called.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * This is the component whose fields and module accessors each case reads. All providers
       * that share it resolve their dependencies from this one object graph.
       */
      private final ComponentImpl singletonCImpl;

      /**
       * This picks the case in get(). It must match the type the provider is declared for, because
       * the cast in get() is unchecked and a wrong id fails later at the caller as a
       * ClassCastException.
       */
      private final int id;

      /**
       * Both values are final. The id given here stays fixed for the life of the provider.
       */
      SwitchingProvider(ComponentImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * This method caches nothing. Every call runs the constructor or factory again, so any
       * sharing of instances has to happen where the provider is wrapped or stored.
       */
      @Override
      public T get() {
        // Ids run from 0 to 89 with no gaps. Adding a binding means adding a case here and
        // creating its provider with that same id.
        switch (id) {
          case 0:
          return (T) UtilityModule_ProvideEnhancedModelManagerFactory.provideEnhancedModelManager(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)));


          case 1:
          // This depends on case 0 through enhancedModelManagerProvider. That field must be
          // assigned before this case is first resolved.
          return (T) FvModule_ProvideEyeDetectionEngineFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)), singletonCImpl.enhancedModelManagerProvider.get());


          case 2:
          return (T) UtilityModule_ProvideBiApiClientFactory.provideBiApiClient(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)));


          case 3:
          // This needs the asset reader (case 4), the data store and the remote repository (case
          // 6). All three provider fields must be set before this runs.
          return (T) Preconditions.checkNotNullFromProvides(ModuleConfigManagerModule.INSTANCE.provideModuleConfigManager(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)), singletonCImpl.moduleConfigAssetReaderProvider.get(), singletonCImpl.moduleConfigDataStoreProvider.get(), singletonCImpl.moduleConfigRemoteRepositoryProvider.get()));


          case 4: // my.com.dorrevia.initialization.data.source.local.ModuleConfigAssetReader
          return (T) new ModuleConfigAssetReader(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)));


          case 5:
          return (T) Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideModuleConfigDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl))));


          case 6: // my.com.dorrevia.initialization.data.source.remote.ModuleConfigRemoteRepository
          return (T) new ModuleConfigRemoteRepository();


          case 7:
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.imageLoaderModuleOf(singletonCImpl).provideCoilImageLoader());


          case 8:
          return (T) Preconditions.checkNotNullFromProvides(SecurityModule.INSTANCE.provideAppSecurityManager());


          case 9:
          return (T) new F2FPayClientImpl();


          case 10:
          // This chains through case 11, which itself calls moduleConfigManagerProvider, and so it
          // reaches case 3. Resolving it also builds the whole module-config chain.
          return (T) Preconditions.checkNotNullFromProvides(NearMeNavigationModule.INSTANCE.provideNearMeNavigation(singletonCImpl.nearMeModuleCheckerProvider.get(), singletonCImpl.nearMeNavigatorProvider.get()));


          case 11: // my.com.dorrevia.initialization.checker.NearMeModuleChecker
          // This reads moduleConfigManagerProvider. Resolving this checker therefore also resolves
          // the module-config manager and everything it depends on.
          return (T) new NearMeModuleChecker(singletonCImpl.moduleConfigManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)));


          case 12: // my.com.dorrevia.near_me.di.NearMeNavigator
          return (T) new NearMeNavigator();


          case 13:
          // The navigator is taken from the searchNavigatorProvider field, which maps to case 14. It is
          // not constructed here directly.
          return (T) Preconditions.checkNotNullFromProvides(SearchNavigatorModule.INSTANCE.provideSearchNavigation(singletonCImpl.searchNavigatorProvider.get()));


          case 14: // my.com.dorrevia.search.SearchNavigator
          return (T) new SearchNavigator();


          case 15:
          return (T) Preconditions.checkNotNullFromProvides(FundingDatabaseModule.INSTANCE.provideFundingDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl))));


          case 16: // my.com.dorrevia.funding.moneypacket.common.data.repo.MoneyPacketRepositoryImpl
          return (T) new MoneyPacketRepositoryImpl();


          case 17: // my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
          // A new MPCampaignThemeRepository is created on every call, so two managers obtained
          // here never share a theme repository.
          return (T) new MoneyPacketCampaignManager(new MPCampaignThemeRepository());


          case 18: // my.com.dorrevia.funding.moneypacket.thene.MoneyPacketCampaignThemeManager
          // The theme manager gets its campaign manager from moneyPacketCampaignManagerProvider,
          // not from case 17 directly. Whether the two share an instance depends on how that field
          // is set.
          return (T) new MoneyPacketCampaignThemeManager(singletonCImpl.moneyPacketCampaignManagerProvider.get());


          case 19: // my.com.dorrevia.funding.model.storage.BalanceStorage
          // BalanceStorage needs securityStoreProviderProvider to be assigned. Otherwise get() on a null
          // field throws NullPointerException.
          return (T) new BalanceStorage(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)), singletonCImpl.securityStoreProviderProvider.get());


          case 20: // my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
          return (T) new SecurityStoreProvider();


          case 21: // my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository
          return (T) new VisaCardDashBoardRepository();


          case 22: // my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateRepository
          return (T) new VisaFxRateRepository();


          case 23: // my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage
          return (T) new VisaCardOverseaBannerStorage();


          case 24: // my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage
          return (T) new VisaCardRecurringPaymentBannerStorage();


          case 25:
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.databaseModuleOf(singletonCImpl).provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl))));


          case 26: // my.com.dorrevia.merchant.navigation.MerchantNavigator
          return (T) new MerchantNavigator();


          case 27:
          // This passes the Application rather than the Context, unlike the other app-module
          // lookups. Keep that distinction if you edit this case.
          return (T) new F2FSubsidyPayClientImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(ComponentImpl.appModuleOf(singletonCImpl)));


          case 28: // my.com.dorrevia.payment.qrlogin.repo.QrLoginImpl
          // QrLoginImpl and AsapStorageImpl (case 71) both read the loginStorageProvider field. They get
          // whatever instance that provider returns.
          return (T) new QrLoginImpl(singletonCImpl.loginStorageProvider.get());


          case 29:
          return (T) LoginStorageProvider.createLoginStorage();


          case 30: // my.com.dorrevia.transportation.card.ui.add.CardAddNotificationTracker
          return (T) new CardAddNotificationTracker();


          case 31: // my.com.dorrevia.transportation.card.CardNavigator
          return (T) new CardNavigator();


          case 32: // my.com.dorrevia.transportation.carinsure.CarInsureNavigator
          return (T) new CarInsureNavigator();


          case 33: // my.com.dorrevia.transportation.erefund.ERefundNavigator
          return (T) new ERefundNavigator();


          case 34: // my.com.dorrevia.transportation.parking.ParkingI18n
          return (T) new ParkingI18n();


          case 35: // my.com.dorrevia.transportation.parking.ParkingNavigator
          return (T) new ParkingNavigator();


          case 36: // my.com.dorrevia.transportation.paydirect.PayDirectNavigator
          return (T) new PayDirectNavigator();


          case 37: // my.com.dorrevia.transportation.pnpl.SosBalanceNavigator
          return (T) new SosBalanceNavigator();


          case 38: // my.com.dorrevia.transportation.rfid.RfidNavigator
          return (T) new RfidNavigator();


          case 39: // my.com.dorrevia.user.rpc.authmethod.repo.UserSecAuthInfoRepositoryImpl
          return (T) new UserSecAuthInfoRepositoryImpl();


          case 40: // my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
          return (T) new P2pGiftingRepository();


          case 41:
          return (T) MobileInfoStorageProvider.createMobileInfoStorage();


          case 42: // my.com.dorrevia.funding.merchant.moneypacket.common.MmpSp
          return (T) new MmpSp();


          case 43:
          return (T) new DeviceScanConsentManagerInstanceHolderImpl();


          case 44: // my.com.dorrevia.home.ui.banner.BannerListEventTracker
          return (T) new BannerListEventTracker();


          case 45:
          // This binds through the nearMeNavigationProvider field, which maps to case 46, instead of
          // constructing the navigation inline.
          return (T) Preconditions.checkNotNullFromProvides(my.com.dorrevia.common.navigation.NearMeNavigationModule.INSTANCE.provideNearMeNavigator(singletonCImpl.nearMeNavigationProvider.get()));


          case 46: // my.com.dorrevia.common.navigation.NearMeNavigation
          return (T) new NearMeNavigation();


          case 47: // my.com.dorrevia.payment.tpa.ReviewNavigator
          return (T) new ReviewNavigator();


          case 48: // my.com.dorrevia.payment.tpa.old.TpaNavigator
          return (T) new TpaNavigator();


          case 49:
          return (T) PromotionStorageFactory.providePromotionStorage(ComponentImpl.promotionStorageModuleOf(singletonCImpl));


          case 50: // my.com.dorrevia.search.common.navigation.DeeplinkNavigation
          return (T) new DeeplinkNavigation(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)));


          case 51:
          return (T) FundApiProvider.getFundApi();


          case 52: // my.com.dorrevia.funding.ads.data.repo.AnimationRepoImpl
          return (T) new AnimationRepoImpl();


          case 53:
          return (T) FundingStorageProvider.getFundingStorage();


          case 54: // my.com.dorrevia.payment.bluetap.data.BlueTapRepository
          return (T) new BlueTapRepository();


          case 55: // my.com.dorrevia.near_me.ui.screen_search.data.repository.RecentSearchRepository
          return (T) new RecentSearchRepository(singletonCImpl.recentSearchDataStoreProvider.get());


          case 56:
          return (T) Preconditions.checkNotNullFromProvides(SearchDataStoreModule.INSTANCE.provideRecentSearchDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl))));


          case 57:
          // The module-config data store is shared with case 3 through the same
          // moduleConfigDataStoreProvider field.
          return (T) Preconditions.checkNotNullFromProvides(LocationInfoModule.INSTANCE.provideLocationInfoManager(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)), singletonCImpl.locationInfoDataStoreProvider.get(), singletonCImpl.moduleConfigDataStoreProvider.get()));


          case 58: // my.com.dorrevia.initialization.data.source.local.LocationInfoDataStore
          return (T) new LocationInfoDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)));


          case 59:
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.brandProfileShopDetailsRepoModuleOf(singletonCImpl).provideIShopDetailsRepository());


          case 60: // my.com.dorrevia.common.merchant.repository.MerchantReviewRepository
          return (T) new MerchantReviewRepository();


          case 61: // my.com.dorrevia.near_me.ui.valleria.di.NearMeReviewNavigator
          return (T) new NearMeReviewNavigator();


          case 62:
          // This depends on sosBalanceRemoteDataSourceProvider. That field must be set before the
          // cashier repository is requested.
          return (T) Preconditions.checkNotNullFromProvides(SosBalanceDataModule.INSTANCE.provideSosBalanceRepository(singletonCImpl.sosBalanceRemoteDataSourceProvider.get()));


          case 63:
          return (T) Preconditions.checkNotNullFromProvides(SosBalanceDataModule.INSTANCE.provideSosBalanceRemoteDataSource());


          case 64:
          // The mock comes from the CashierServiceModule singleton INSTANCE, not from a module
          // held by this component.
          return (T) Preconditions.checkNotNullFromProvides(CashierServiceModule.INSTANCE.provideCashierService(CashierServiceModule.INSTANCE.provideMock()));


          case 65: // my.com.dorrevia.funding.transfers.favourite.di.FavouriteImpl
          return (T) new FavouriteImpl();


          case 66:
          return (T) PersonalInfoStorageProvider.createPersonalInfoStorage();


          case 67:
          return (T) MemberInfoStorageProvider.createMemberInfoStorage();


          case 68:
          return (T) Preconditions.checkNotNullFromProvides(SearchDataStoreModule.INSTANCE.provideVoucherDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl))));


          case 69: // com.miridex.fv.api.FaceLivelinessRepository
          // This needs biApiClientProvider (case 2) to be assigned before the liveliness
          // repository is built.
          return (T) new FaceLivelinessRepository(singletonCImpl.biApiClientProvider.get());


          case 70: // my.com.dorrevia.promotion.goyang.data.GoYangRepository
          return (T) new GoYangRepository();


          case 71: // my.com.dorrevia.home.control.asap.AsapStorageImpl
          return (T) new AsapStorageImpl(singletonCImpl.loginStorageProvider.get());


          case 72: // my.com.dorrevia.home.fuel.cache.EsubCacheManager
          return (T) new EsubCacheManager(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(singletonCImpl)));


          case 73:
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.nearMeValleRiaModuleOf(singletonCImpl).provideIShopRepository());


          case 74:
          return (T) RecentSearchRepositoryProvider.provideRecentSearchRepository();


          case 75:
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.searchLocationModuleOf(singletonCImpl).contributeSearchLocationScreen());


          case 76: // my.com.dorrevia.payment.mmp.claim.data.repo.MmpClaimRepoImpl
          return (T) new MmpClaimRepoImpl();


          case 77: // my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.MmpDetailRepoImpl
          return (T) new MmpDetailRepoImpl();


          case 78: // my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo.MmpHuntRepoImpl
          return (T) new MmpHuntRepoImpl();


          case 79: // my.com.dorrevia.funding.moneypacket.campaign.data.repo.MoneyPacketCampaignRepositoryImpl
          return (T) new MoneyPacketCampaignRepositoryImpl();


          case 80:
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.valleRiaModuleOf(singletonCImpl).provideIShopRepository());


          case 81:
          // The search-location module and locationSearchDataSourceProvider must both be
          // available. The data source field is read on every call.
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.searchLocationModuleOf(singletonCImpl).provideLocationDetailService(singletonCImpl.locationSearchDataSourceProvider.get()));


          case 82: // my.com.dorrevia.search.data.searchresult.SearchResultRepository
          return (T) new SearchResultRepository();


          case 83:
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.shopDetailsRepoModuleOf(singletonCImpl).provideIShopDetailsRepository());


          case 84:
          // This pulls both data sources through their fields, which map to cases 85 and 86. The
          // same shopRepoModule is passed to all three.
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.shopRepoModuleOf(singletonCImpl).provideIShopRepository(singletonCImpl.shopRemoteDataSourceProvider.get(), singletonCImpl.shopLocalDataSourceProvider.get()));


          case 85:
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.shopRepoModuleOf(singletonCImpl).provideIShopRemoteDataSource());


          case 86:
          return (T) Preconditions.checkNotNullFromProvides(ComponentImpl.shopRepoModuleOf(singletonCImpl).provideIShopLocalDataSource());


          case 87: // my.com.dorrevia.search.data.suggested.SuggestedSearchRepository
          return (T) new SuggestedSearchRepository();


          case 88: // my.com.dorrevia.user.model.FamilyWalletRepository
          return (T) new FamilyWalletRepository();


          case 89: // my.com.dorrevia.funding.visa.dashboard.VisaCardSecurityRepository
          return (T) new VisaCardSecurityRepository();


          // Any id outside 0 to 89 fails fast here, instead of returning null through the
          // unchecked cast.
          default: throw new AssertionError(id);
        
}
      }
    }
  }

  /**
   * This holds bindings that are created at most once per instance of this component. Bindings
   * from parentComponent, such as securityStoreProviderProvider and loginStorageProvider, are read
   * through the parent, so their sharing follows the parent's providers and not this class.
   *
   * Holds bindings scoped to the activity-retained lifetime. It keeps a reference to the parent
   * ComponentImpl for application-wide dependencies.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    Provider<PaymentApiImpl> paymentApiImplProvider;

    Provider<CashierRepository> cashierRepositoryProvider;

    Provider<CardOrderRepository> cardOrderRepositoryProvider;

    Provider<CardOrderStorageRepository> cardOrderStorageRepositoryProvider;

    Provider<Ev2CardSdk> ev2CardSdkProvider;

    Provider<CardRepository> cardRepositoryProvider;

    Provider<CardStorage> cardStorageProvider;

    Provider<GiftingExpiringDateI18n> giftingExpiringDateI18nProvider;

    Provider<GiftSubCategoryI18nImpl> giftSubCategoryI18nImplProvider;

    Provider<PromotionRepository> promotionRepositoryProvider;

    Provider<BannerRepository> bannerRepositoryProvider;

    Provider<PaymentOrderApiImpl> paymentOrderApiImplProvider;

    Provider<ApplyInfoQueryResultConverter> applyInfoQueryResultConverterProvider;

    Provider<TopUpMainChannelsClassifier> topUpMainChannelsClassifierProvider;

    Provider<RetrieveAccountIdentityI18n> retrieveAccountIdentityI18nProvider;

    Provider<RfidTagLinkRepository> rfidTagLinkRepositoryProvider;

    Provider<DuitnowCrossBorderRepositoryImpl> duitnowCrossBorderRepositoryImplProvider;

    Provider<IDuitnowCrossBorderRepository> duitnowCrossBorderRepositoryProvider;

    Provider<ActivityRetainedLifecycle> dataProvider;

    Provider<ReceiverGiftDetailI18n> receiverGiftDetailI18nProvider;

    Provider<SelectBalanceAccountBeanFactory> selectBalanceAccountBeanFactoryProvider;

    Provider<SelectGiftCardI18n> selectGiftCardI18nProvider;

    Provider<AutoReloadService> autoReloadServiceProvider;

    Provider<MerchantNearMeFragmentProvider> merchantNearMeFragmentProvider;

    Provider<HomeFragmentFactory> homeFragmentFactoryProvider;

    Provider<PrePaymentDirectEnrollLoyaltyPageDelegate> prePaymentDirectEnrollLoyaltyPageDelegateProvider;

    Provider<CommonIssueOldI18n> commonIssueOldI18nProvider;

    Provider<CommonIssueRepoImpl> commonIssueRepoImplProvider;

    Provider<CommonIssueI18n> commonIssueI18nProvider;

    Provider<PreferenceSettingI18n> preferenceSettingI18nProvider;

    Provider<RetrieveAccountMobileI18n> retrieveAccountMobileI18nProvider;

    Provider<TotpPaymentApprovalI18n> totpPaymentApprovalI18nProvider;

    Provider<GiftHistoryItemClickListener> giftHistoryItemClickListenerProvider;

    Provider<AddCardReloadI18n> addCardReloadI18nProvider;

    Provider<MoneyPacketProfileImpl> moneyPacketProfileImplProvider;

    Provider<AblReloadRepoImpl> ablReloadRepoProvider;

    Provider<TopUpRepositoryImpl> topUpRepositoryImplProvider;

    Provider<ReloadHomeRepositoryImpl> reloadHomeRepositoryImplProvider;

    Provider<TraderApiImpl> traderApiImplProvider;

    /**
     * self is passed into every SwitchingProvider and into the activity builder so they reach this
     * instance's memoized fields and module references, not a copy.
     */
    private final ActivityRetainedComponentImpl self = this;

    private final ComponentImpl parentComponent;

    /**
     * The three module references are read only inside SwitchingProvider.get() for ids 25 to 27.
     * They must be set before those providers are first resolved, or the factories receive null.
     */
    private final UploadModule uploadModule;

    private final Ev2ReaderModule ev2ReaderModule;

    private final Ev2CardModule ev2CardModule;

    // Each provider is cached so that a single instance is kept per component.
    private void initializeProvidersA(Ev2CardModule ev2CardModuleParam, Ev2ReaderModule ev2ReaderModuleParam, UploadModule uploadModuleParam, SavedStateHandleHolder sharedApplicationComponentParam) {
      // Each SwitchingProvider gets this component as self and its parent. Fields read through
      // them in get() are read lazily, so a provider may be stored before the fields it depends
      // on, provided nothing calls get() while these initialize methods are still running.
      this.dataProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 0));
      this.receiverGiftDetailI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 1));
      this.selectBalanceAccountBeanFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 2));
      this.selectGiftCardI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 3));
      this.autoReloadServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 4));
      // Index 6 is assigned before index 5 because HomeFragmentFactory (case 5) reads
      // merchantNearMeFragmentProvider. That read happens inside get(), so the real rule is that
      // both fields are set before the first get(), not that one line comes before the other.
      this.merchantNearMeFragmentProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 6));
      this.homeFragmentFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 5));
      this.prePaymentDirectEnrollLoyaltyPageDelegateProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 7));
      this.commonIssueOldI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 8));
      this.commonIssueRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 9));
      this.commonIssueI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 10));
      this.preferenceSettingI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 11));
      this.retrieveAccountMobileI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 12));
      this.totpPaymentApprovalI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 13));
      this.giftHistoryItemClickListenerProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 14));
      this.addCardReloadI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 15));
      this.moneyPacketProfileImplProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 16));
      this.ablReloadRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 17));
      this.topUpRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 18));
      this.reloadHomeRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 19));
      this.traderApiImplProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 20));
      // Index 22 is assigned ahead of 21 because CashierRepository (case 21) pulls
      // paymentApiImplProvider when it is created. Both go through Memoizer, so the cashier and
      // any other consumer share one PaymentApiImpl.
      this.paymentApiImplProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 22));
      this.cashierRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 21));
      this.cardOrderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 23));
      this.cardOrderStorageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 24));
    }

    /**
     * This continues initializeProvidersA and assigns ids 25 to 37. Together the two methods cover
     * ids 0 to 37. Any id that is never wired to a field, or that has no matching case, ends at
     * the AssertionError in SwitchingProvider.get().
     */
    private void initializeProvidersB(Ev2CardModule ev2CardModuleParam, Ev2ReaderModule ev2ReaderModuleParam, UploadModule uploadModuleParam, SavedStateHandleHolder sharedApplicationComponentParam) {
      this.ev2CardSdkProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 25));
      this.cardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 26));
      this.cardStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 27));
      this.giftingExpiringDateI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 28));
      this.giftSubCategoryI18nImplProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 29));
      this.promotionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 30));
      this.bannerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 31));
      this.paymentOrderApiImplProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 32));
      this.applyInfoQueryResultConverterProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 33));
      this.topUpMainChannelsClassifierProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 34));
      this.retrieveAccountIdentityI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 35));
      this.rfidTagLinkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(parentComponent, self, 36));
      // Only the interface binding is memoized here. The Impl field holds the bare
      // SwitchingProvider, so each call to duitnowCrossBorderRepositoryImplProvider.get() builds a
      // new DuitnowCrossBorderRepositoryImpl. Callers that need the shared instance must go
      // through duitnowCrossBorderRepositoryProvider.
      this.duitnowCrossBorderRepositoryProvider = DoubleCheck.provider((Provider) (this.duitnowCrossBorderRepositoryImplProvider = new SwitchingProvider<>(parentComponent, self, 37)));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder bound to this retained component and its parent. Every
      // child component built from it therefore shares the memoized providers above.
      return new ActivityCBuilder(parentComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // This goes through the memoized provider for id 0, so the lifecycle factory runs at most
      // once per component and later calls return the same ActivityRetainedLifecycle.
      return dataProvider.get();
    }

    /**
     * This is not memoized. Each call builds a new repository with a new remote data source, so
     * callers that hold the result do not share state with one another.
     */
    MyReviewsRepository myReviewsRepository() {
      return new MyReviewsRepository(new MyReviewsRemoteDataSource());
    }

    NearMeMainRepository nearMeMainRepository() {
      return new NearMeMainRepository(new NearMeMainRemoteDataSource());
    }

    /**
     * This also builds new remote and local data sources on every call. Two callers therefore get
     * independent local sources, not a shared one.
     */
    NearMeReviewRepositoryImpl nearMeReviewRepository() {
      return new NearMeReviewRepositoryImpl(new NearMeReviewRemoteDataSource(),
          new NearMeReviewLocalDataSourceDataSource());
    }

    /**
     * The return type has the same simple name as the repository from merchant.near_me.review, but
     * it comes from the near_me.ui.review package. That is why the fully qualified names are kept.
     * Like the other factory methods here, it returns a new instance on every call.
     */
    my.com.dorrevia.near_me.ui.review.data.source.remote.NearMeReviewRepositoryImpl nearMeUiReviewRepository(
        ) {
      return new my.com.dorrevia.near_me.ui.review.data.source.remote.NearMeReviewRepositoryImpl(new my.com.dorrevia.near_me.ui.review.data.source.remote.NearMeReviewRemoteDataSource(),
          new my.com.dorrevia.near_me.ui.review.data.source.local.NearMeReviewLocalDataSourceDataSource());
    }

    NearMeVoucherRepositoryImpl nearMeVoucherRepository() {
      return new NearMeVoucherRepositoryImpl(new NearMeVoucherRemoteDataSource());
    }

    /**
     * This builds all four nested repositories anew on every call. None of them comes from a
     * memoized provider.
     */
    ProfileRepository profileRepository() {
      return new ProfileRepository(new EmailVerificationRepositoryImpl(), new AutoDebitRepositoryImpl(),
          new WalletSafeBannerRepositoryImpl(), new SecureScoreRepo());
    }

    ReportReviewRepository reportReviewRepository() {
      return new ReportReviewRepository(new ReportReviewRemoteDataSource(), new ReportReviewLocalDataSource());
    }

    ActivityRetainedComponentImpl(ComponentImpl componentImpl, Ev2CardModule ev2CardModule,
        Ev2ReaderModule ev2ReaderModule, UploadModule uploadModule, SavedStateHandleHolder activityLifecycle) {
      // The parent is stored first so that later initialization can reach application-wide
      // providers through it.
      this.parentComponent = componentImpl;

      // The three modules are stored before the initializer calls. The static getters below read
      // these fields, so any lookup made during initialization sees non-null modules.
      this.uploadModule=uploadModule;
      this.ev2ReaderModule=ev2ReaderModule;
      this.ev2CardModule=ev2CardModule;
      // Card providers are initialized before reader providers. Keep this order if the reader
      // setup reads card provider fields.
      initializeProvidersA(ev2CardModule, ev2ReaderModule, uploadModule, activityLifecycle);
      initializeProvidersB(ev2CardModule, ev2ReaderModule, uploadModule, activityLifecycle);
    }

    /**
     * This is a static accessor so that code holding only the component instance can read its
     * module field. It returns the module passed to the constructor.
     */
    static Ev2CardModule getEv2CardModule(ActivityRetainedComponentImpl impl) {
      return impl.ev2CardModule;
    }

    static Ev2ReaderModule getEv2ReaderModule(ActivityRetainedComponentImpl impl) {
      return impl.ev2ReaderModule;
    }

    static UploadModule getUploadModule(ActivityRetainedComponentImpl impl) {
      return impl.uploadModule;
    }

    // Creates the instance bound to its index.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ComponentImpl parentComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(ComponentImpl parentComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.parentComponent = parentComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1: // my.com.dorrevia.funding.gifting.listing.ReceiverGiftDetailI18n
          return (T) new ReceiverGiftDetailI18n();

          case 2: // my.com.dorrevia.funding.common.SelectBalanceAccountBeanFactory
          return (T) new SelectBalanceAccountBeanFactory(parentComponent.securityStoreProviderProvider.get());

          case 3: // my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardI18n
          return (T) new SelectGiftCardI18n();

          case 4: // my.com.dorrevia.funding.reload.autoreload.rpc.AutoReloadService
          return (T) new AutoReloadService();

          case 5: // my.com.dorrevia.home.ui.HomeFragmentFactory
          // This resolves the memoized MerchantNearMeFragmentProvider from the same component, so
          // HomeFragmentFactory and any direct user of index 6 share one instance.
          return (T) new HomeFragmentFactory(activityRetainedComponentImpl.merchantNearMeFragmentProvider.get());

          case 6: // my.com.dorrevia.merchant.near_me.fragment.MerchantNearMeFragmentProvider
          return (T) new MerchantNearMeFragmentProvider();

          case 7: // my.com.dorrevia.promo.ui.PrePaymentDirectEnrollLoyaltyPageDelegate
          return (T) new PrePaymentDirectEnrollLoyaltyPageDelegate(parentComponent.promotionStorageProvider.get());

          case 8: // my.com.dorrevia.user.multilang.CommonIssueOldI18n
          return (T) new CommonIssueOldI18n();

          case 9: // my.com.dorrevia.user.model.fvaa.CommonIssueRepoImpl
          // This reads id 8 through the component field, so the repository receives the same
          // CommonIssueOldI18n that other consumers of that provider get.
          return (T) new CommonIssueRepoImpl(activityRetainedComponentImpl.commonIssueOldI18nProvider.get());

          case 10: // my.com.dorrevia.user.multilang.CommonIssueI18n
          return (T) new CommonIssueI18n();

          case 11: // my.com.dorrevia.user.multilang.PreferenceSettingI18n
          return (T) new PreferenceSettingI18n();

          case 12: // my.com.dorrevia.user.multilang.RetrieveAccountMobileI18n
          return (T) new RetrieveAccountMobileI18n();

          case 13: // my.com.dorrevia.user.multilang.TotpPaymentApprovalI18n
          return (T) new TotpPaymentApprovalI18n();

          case 14: // my.com.dorrevia.funding.gifting.listing.GiftHistoryItemClickListener
          return (T) new GiftHistoryItemClickListener(parentComponent.p2pGiftingRepositoryProvider.get(), parentComponent.loginStorageProvider.get());

          case 15: // my.com.dorrevia.funding.reload.homeentry.addcard.i18n.AddCardReloadI18n
          return (T) new AddCardReloadI18n();

          case 16: // my.com.dorrevia.funding.moneypacket.common.data.sp.MoneyPacketProfileImpl
          return (T) new MoneyPacketProfileImpl();

          case 17: // my.com.dorrevia.funding.reload.homeentry.model.repo.AblReloadRepoImpl
          return (T) new AblReloadRepoImpl();

          case 18: // my.com.dorrevia.funding.reload.homeentry.model.repo.TopUpRepositoryImpl
          return (T) new TopUpRepositoryImpl(parentComponent.loginStorageProvider.get());

          case 19: // my.com.dorrevia.funding.reload.homeentry.model.repo.ReloadHomeRepositoryImpl
          // This mixes scopes. fundApiProvider and securityStoreProviderProvider come from the parent,
          // while AblReloadRepoImpl is the memoized instance of this component (id 17).
          return (T) new ReloadHomeRepositoryImpl(parentComponent.fundApiProvider.get(), activityRetainedComponentImpl.ablReloadRepoProvider.get(), parentComponent.securityStoreProviderProvider.get());

          case 20: // my.com.dorrevia.funding.transfers.rpc.p2p.TraderApiImpl
          return (T) new TraderApiImpl();

          case 21: // my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierRepository
          // Only PaymentApiImpl is shared here. A new UapWrapperImpl is created inline, so it is
          // not cached apart from this one CashierRepository, and since CashierRepository is
          // itself memoized, that wrapper exists once per component.
          return (T) new CashierRepository(activityRetainedComponentImpl.paymentApiImplProvider.get(), new UapWrapperImpl());

          case 22: // my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc.PaymentApiImpl
          return (T) new PaymentApiImpl();

          case 23: // my.com.dorrevia.transportation.card.data.CardOrderRepository
          return (T) new CardOrderRepository();

          case 24: // my.com.dorrevia.transportation.card.data.source.local.CardOrderStorageRepository
          return (T) new CardOrderStorageRepository();

          case 25: // my.com.dorrevia.transportation.card.ui.ev2.Ev2CardSdk
          // This depends on ev2ReaderModule having been set on the component before the first
          // get() for id 25.
          return (T) Preconditions.checkNotNullFromProvides(activityRetainedComponentImpl.ev2ReaderModule.provideEv2ReaderModule());

          case 26: // my.com.dorrevia.transportation.card.data.source.CardRepository
          // CardRepository and CardStorage (ids 26 and 27) both come from the same ev2CardModule,
          // but each id is memoized on its own.
          return (T) Preconditions.checkNotNullFromProvides(activityRetainedComponentImpl.ev2CardModule.provideCardRepository());

          case 27: // my.com.dorrevia.transportation.card.data.source.CardStorage
          return (T) Preconditions.checkNotNullFromProvides(activityRetainedComponentImpl.ev2CardModule.provideCardStorage());

          case 28: // my.com.dorrevia.funding.gifting.listing.GiftingExpiringDateI18n
          return (T) new GiftingExpiringDateI18n();

          case 29: // my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryI18nImpl
          return (T) new GiftSubCategoryI18nImpl();

          case 30: // my.com.dorrevia.promo.repo.PromotionRepository
          return (T) new PromotionRepository();

          case 31: // my.com.dorrevia.home.repository.BannerRepository
          return (T) new BannerRepository();

          case 32: // my.com.dorrevia.funding.paymentorder.rpc.PaymentOrderApiImpl
          return (T) new PaymentOrderApiImpl();

          case 33: // my.com.dorrevia.promo.ui.ApplyInfoQueryResultConverter
          return (T) new ApplyInfoQueryResultConverter();

          case 34: // my.com.dorrevia.funding.reload.homeentry.bank.data.TopUpMainChannelsClassifier
          return (T) new TopUpMainChannelsClassifier();

          case 35: // my.com.dorrevia.user.multilang.RetrieveAccountIdentityI18n
          return (T) new RetrieveAccountIdentityI18n();

          case 36: // my.com.dorrevia.transportation.rfid.data.source.repository.RfidTagLinkRepository
          return (T) new RfidTagLinkRepository();

          case 37: // my.com.dorrevia.payment.duitnow.cb.repository.DuitnowCrossBorderRepositoryImpl
          return (T) new DuitnowCrossBorderRepositoryImpl();

          // This is reached only for an id with no case above. It reports the unknown id instead
          // of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity scope. It keeps references to the singleton and activity-retained components it
   * was built from, so anything it creates can reach dependencies from those wider scopes but
   * never the other way round.
   *
   * Activity-scoped component: injects members into the activities it serves.
   *
   * Activity-level injector. It holds the singleton and activity-retained components and forwards
   * each activity type to its own member-injection routine.
   *
   * One instance per activity scope. It keeps references to the singleton and activity-retained
   * components, so bindings from those wider scopes can be reached from here.
   */
  private static final class ActivityComponentImpl extends EwalletSubcomponent {
    /**
     * Left non-final and package-private, unlike the other fields, so it can be assigned after
     * construction; reading it before it is set yields null.
     *
     * This field is neither final nor set in any constructor shown. It must be assigned before
     * injectUploadActivity runs, or that call throws a NullPointerException when it dereferences
     * the provider.
     */
    Provider<UploadViewModelFactory> uploadViewModelFactoryProvider;

    /**
     * Refers to this same instance, letting helper code pass the activity component around without
     * relying on the implicit outer reference.
     *
     * This reference always equals this. It lets bindings refer to the component by a fixed name,
     * so no code has to depend on which object the keyword means.
     *
     * Stores a reference to this same instance. Child component builders take this field instead
     * of a bare this, so every child gets this exact parent component.
     */
    private final ActivityComponentImpl self = this;

    /**
     * Source of app-wide bindings such as the login storage and TPA navigator used below; it must
     * outlive every activity component made from it.
     *
     * These are the parent components. Bindings read through singletonComponent are shared with
     * every activity this graph serves. Each injector below takes its object from the provider's
     * get(), so the lifetime of that object is decided by the provider, not by this class.
     *
     * Outer scope reference. It is passed to every child component builder and must be the same
     * singleton component this activity component was built from.
     */
    private final ComponentImpl singletonComponent;

    /**
     * Parent scope that survives configuration changes; it is handed to each ViewModel builder so
     * ViewModels are scoped to it rather than to this activity instance.
     *
     * Bindings reached through activityRetainedComponent come from the retained parent. What a
     * given activity receives depends on that parent's providers. Some of it is read through get()
     * on a provider and some through a direct method call, as userProfileDependency() does.
     *
     * Retained-scope reference. Like the singleton component, it is handed to child builders
     * unchanged so their scopes nest under the same retained component.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    ActivityComponentImpl(ComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      initialize(activityParam);
    }

    private void initialize(final Activity activityParam) {
      this.uploadViewModelFactoryProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 0);
    }

    /**
     * Empty body: calling this leaves every field of the activity untouched. The same holds for
     * each other empty inject method in this class, so adding an injected field to such an
     * activity needs a body here.
     */
    @Override
    public void injectNearMeActivity(NearMeActivity activity) {}

    @Override
    public void injectIntoCardOrderListActivity(CardOrderListActivity activity) {
      // Forwarding methods like this one keep the public override thin. The actual field
      // assignments live in the named helper, which is where new dependencies for the activity get
      // wired.
      injectCardOrderListActivity(activity);
    }

    @Override
    public void inject(PaymentOrderOldActivity activity) {}

    @Override
    public void injectUserLinkDeviceActivity(UserLinkDeviceActivity activity) {}

    @Override
    public void injectIntoGNTpaPaymentSucceedActivity(GNTpaPaymentSucceedActivity activity) {}

    @Override
    public void injectSummaryActivity(CardOrderSummaryActivity activity) {
      injectCardOrderSummaryActivity(activity);
    }

    @Override
    public void injectActivity(CardBalanceActivity activity) {
      injectCardBalanceActivity(activity);
    }

    @Override
    public void injectIntoMmpDetailReceiptActivity(MmpDetailReceiptActivity activity) {}

    @Override
    public void injectMoneyPacketCampaignActivity(MoneyPacketCampaignActivity activity) {
      injectMoneyPacketCampaignActivity2(activity);
    }

    @Override
    public void injectIntoGoYangMainActivity(GoYangMainActivity activity) {}

    @Override
    public void injectHomeConsolidatedScanActivity(HomeConsolidatedScanActivity activity) {
      injectHomeConsolidatedScanActivity2(activity);
    }

    @Override
    public void injectProfileAppProtectionActivity(ProfileAppProtectionActivity activity) {
      injectProfileAppProtectionActivity2(activity);
    }

    @Override
    public void inject(PaymentWearInputActivity activity) {
      injectPaymentWearInputActivity(activity);
    }

    @Override
    public void inject(UserAccountDeactivatedActivity activity) {
      injectUserAccountDeactivatedActivity(activity);
    }

    @Override
    public void injectUserPasskeyGuideActivity(UserPasskeyGuideActivity activity) {}

    @Override
    public void injectWelcomeActivity(VisaTravelWelcomeActivity activity) {
      injectVisaTravelWelcomeActivity(activity);
    }

    @Override
    public void injectIntoPaymentWearListActivity(PaymentWearListActivity activity) {
      injectPaymentWearListActivity(activity);
    }

    @Override
    public void injectVisaCardCrossGoCreditActivity(VisaCardCrossGoCreditActivity activity) {
      injectVisaCardCrossGoCreditActivity2(activity);
    }

    @Override
    public void injectGiftSubCategoryActivity(GiftSubCategoryActivity activity) {}

    @Override
    public void injectVisaCardSecuritySettingsActivity(VisaCardSecuritySettingsActivity activity)
    {
      injectVisaCardSecuritySettingsActivity2(activity);
    }

    @Override
    public void inject(PaymentWearUnbindSuccessActivity activity)
    {
      injectPaymentWearUnbindSuccessActivity(activity);
    }

    @Override
    public void injectSyncContactActivity(SyncContactActivity activity) {}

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
    public void injectConfirmAndPayGiftActivity(ConfirmAndPayGiftActivity activity) {
      injectConfirmAndPayGiftActivity2(activity);
    }

    @Override
    public void inject(UserTotpPaymentApprovalActivity activity) {
      injectUserTotpPaymentApprovalActivity(activity);
    }

    @Override
    public void injectPlaceActivity(VisaCardActivePlaceActivity activity) {
      injectVisaCardActivePlaceActivity(activity);
    }

    @Override
    public void injectIntoTpaPPuPendingActivity(TpaPPuPendingActivity activity) {}

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelComponentBuilder is created on every call, bound to the same singleton and
      // activity-retained parents. The view-model keys are passed through unchanged so the factory
      // decides which Hilt ViewModels it may build.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(singletonComponent.getViewModelKeys(), new ViewModelCBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public void inject(
        CommonRiskRejectToHomePageActivity activity) {}

    @Override
    public void injectIntoMmpDetailLeaderboardActivity(MmpDetailLeaderboardActivity activity) {}

    @Override
    public void injectLprActivity(LprActivity activity) {
      injectLprActivity2(activity);
    }

    @Override
    public void injectInternationalOptionsActivity(InternationalOptionsActivity activity) {
      injectInternationalOptionsActivity2(activity);
    }

    @Override
    public void injectIntoGNFailureActivity(GNFailureActivity activity) {}

    @Override
    public void injectIntoVisaCardFailedActivity(VisaCardFailedActivity activity) {
      injectVisaCardFailedActivity(activity);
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
    public void injectIntoCardTapActivity(CardTapActivity activity) {}

    @Override
    public void injectIntoMmpDetailActivity(MmpDetailActivity activity) {
      injectMmpDetailActivity(activity);
    }

    @Override
    public void injectActivity(BizTraderOptInBizInfoActivity activity) {}

    @Override
    public void injectIntoCardOrderHomeActivity(CardOrderHomeActivity activity) {
      injectCardOrderHomeActivity(activity);
    }

    P2pGiftingEntryPoint p2pGiftingEntryPoint() {
      // Builds a fresh NameEnquiryModel per call, while the login storage comes from the singleton
      // component. Every entry point shares one login storage but owns its own enquiry model.
      return new P2pGiftingEntryPoint(new NameEnquiryModel(), singletonComponent.loginStorageProvider.get());
    }

    @Override
    public void injectIntoCardReloadStatusActivity(CardReloadStatusActivity activity) {
      injectCardReloadStatusActivity(activity);
    }

    @Override
    public void injectIntoScanMerchantPendingResultActivity(ScanMerchantPendingResultActivity activity)
    {
      
    }

    @Override
    public void inject(PreferenceSettingActivity activity) {
      injectPreferenceSettingActivity(activity);
    }

    @Override
    public void inject(NotificationSettingActivity activity) {
      injectNotificationSettingActivity(activity);
    }

    @Override
    public void inject(UserLoginActivity activity) {}

    @Override
    public void inject(UserLinkDevicePaymentErrorActivity activity) {}

    @Override
    public void injectUserSecureTapAuthActivity(UserSecureTapAuthActivity activity) {}

    @Override
    public void injectActivity(SecurityErrorActivity activity) {
      injectSecurityErrorActivity(activity);
    }

    @Override
    public void injectUpdateAppActivity(UpdateAppActivity activity) {
      injectUpdateAppActivity2(activity);
    }

    @Override
    public void injectIntoClaimMoneyPacketActivity(ClaimMoneyPacketActivity activity) {
      injectClaimMoneyPacketActivity(activity);
    }

    @Override
    public void inject(VisaCardActiveSuccessActivity activity) {
      injectVisaCardActiveSuccessActivity(activity);
    }

    @Override
    public void inject(SendMoneyPacketActivity activity) {}

    @Override
    public void injectIntoPaymentWearRiskRejectActivity(PaymentWearRiskRejectActivity activity) {
      injectPaymentWearRiskRejectActivity(activity);
    }

    @Override
    public void inject(VisaFxRateDashboardActivity activity) {
      injectVisaFxRateDashboardActivity(activity);
    }

    @Override
    public void injectIntoUploadActivity(UploadActivity activity) {
      injectUploadActivity(activity);
    }

    @Override
    public void inject(VisaCardDashBoardActivity activity) {
      injectVisaCardDashBoardActivity(activity);
    }

    @Override
    public void injectIntoScanMerchantFailureResultActivity(
        ScanMerchantFailureResultActivity activity) {}

    @Override
    public void injectReviewActivity(CardOrderReviewActivity activity) {}

    @Override
    public void injectIntoP2PListActivity(P2PListActivity activity) {}

    @Override
    public void injectIntoDuitNowMerchantPendingResultActivity(
        DuitNowMerchantPendingResultActivity activity) {
      injectDuitNowMerchantPendingResultActivity(activity);
    }

    @Override
    public void inject(UserSearchCallingCodeActivity activity) {
      injectUserSearchCallingCodeActivity(activity);
    }

    @Override
    public void injectDigitActivity(VisaCardActiveDigitActivity activity) {
      injectVisaCardActiveDigitActivity(activity);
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
    public void injectVisaCardPinActivity(VisaCardPinActivity activity) {
      injectVisaCardPinActivity2(activity);
    }

    @Override
    public void injectTransferWalletInputAmountActivity(
        TransferWalletInputAmountActivity activity) {
      injectTransferWalletInputAmountActivity2(activity);
    }

    @Override
    public void injectFailedActivity(VisaCardActiveFailedActivity activity) {
      injectVisaCardActiveFailedActivity(activity);
    }

    @Override
    public void inject(SendMoneyPacketDetailActivity activity) {}

    @Override
    public void inject(UserEnableRemoteFaceActivity activity) {}

    @Override
    public void injectProcessorActivity(CardOrderProcessorActivity activity) {
      injectCardOrderProcessorActivity(activity);
    }

    @Override
    public void injectDuitNowShareActivity(DuitNowShareActivity activity) {}

    @Override
    public void inject(NearMeSecondaryActivity activity) {
      injectNearMeSecondaryActivity(activity);
    }

    @Override
    public void inject(
        UserSecAuthMethodSelectionActivity activity) {
      injectUserSecAuthMethodSelectionActivity(activity);
    }

    @Override
    public void injectUserFaceVerificationFailActivity(UserFaceVerificationFailActivity activity)
    {
      injectUserFaceVerificationFailActivity2(activity);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return singletonComponent.getViewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Same builder construction as in getHiltInternalFactoryFactory. Both paths must use
      // identical parents, or ViewModels obtained through them would see different scopes.
      return new ViewModelCBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public void injectCommonIssueActivity(CommonIssueActivity activity) {
      injectCommonIssueActivity2(activity);
    }

    @Override
    public void injectIntoReceiveGiftDetailActivity(ReceiveGiftDetailActivity activity) {
      injectReceiveGiftDetailActivity(activity);
    }

    @Override
    public void injectGiftMainCategory(GiftMainCategoryActivity activity) {}

    @Override
    public void injectIntoReceiveMoneyPacketDetailActivity(ReceiveMoneyPacketDetailActivity activity) {
      injectReceiveMoneyPacketDetailActivity(activity);
    }

    @Override
    public void inject(CardAddActivity activity) {}

    @Override
    public void inject(TransferSuccessActivity activity) {}

    @Override
    public void injectHomeCardholderConfirmActivity(HomeCardholderConfirmActivity activity) {}

    @Override
    public void inject(RfidListActivity activity) {
      injectRfidListActivity(activity);
    }

    @Override
    public void inject(ReloadListActivity activity) {
      injectReloadListActivity(activity);
    }

    @Override
    public void inject(ReadyRecoveryActivity activity) {}

    @Override
    public void injectIntoAbsVisaCardDialogErrorActivity(AbsVisaCardDialogErrorActivity activity) {
      injectAbsVisaCardDialogErrorActivity(activity);
    }

    @Override
    public void injectLprAddVehicleActivity(LprAddVehicleActivity activity) {
      injectLprAddVehicleActivity2(activity);
    }

    @Override
    public void inject(OrderSuccessActivity activity) {}

    @Override
    public void injectSosBalanceActivity(
        my.com.dorrevia.transportation.pnpl.presentation.SosBalanceActivity sosBalanceActivity) {}

    @Override
    public void injectActivity(CBREditActivity activity) {
      injectCBREditActivity(activity);
    }

    @Override
    public void inject(MoneyPacketHistoryActivity activity) {}

    CbhLocationHelper cbhLocationHelper() {
      // Both the helper and its CbhStorage are created anew per call. Any state stored in one
      // CbhStorage instance is not visible through a helper obtained from another call.
      return new CbhLocationHelper(new CbhStorage());
    }

    @Override
    public void injectActivity(ExtentBrowserActivity activity) {}

    @Override
    public void injectUserPasskeyLinkActivity(UserPasskeyLinkActivity activity) {}

    @Override
    public void injectActivity(
        DeviceBioPaymentAuthenticationActivity activity) {}

    HomeConsolidateNavigator homeConsolidateNavigator() {
      // The TPA navigator is taken from the singleton component's provider at call time, so each
      // new HomeConsolidateNavigator receives whatever that provider yields at that moment.
      return new HomeConsolidateNavigator(singletonComponent.tpaNavigatorProvider.get());
    }

    @Override
    public void injectActivity(MmpHuntListActivity activity) {}

    @Override
    public void injectMyGiftsActivity(MyGiftsActivity activity) {}

    @Override
    public void injectSentGiftDetailActivity(SentGiftDetailActivity activity) {}

    @Override
    public void inject(RfidTagLinkActivity activity) {}

    @Override
    public void injectNearMeFailureResultActivity(NearMeFailureResultActivity activity) {
      injectNearMeFailureResultActivity2(activity);
    }

    @Override
    public void injectIntoTpaPPuFailureActivity(TpaPPuFailureActivity activity) {}

    @Override
    public void injectLoginCommonIssueActivity(LoginCommonIssueActivity activity) {
      injectLoginCommonIssueActivity2(activity);
    }

    @Override
    public void inject(AblReload3dsVerifyActivity activity) {}

    @Override
    public void injectActivity(CBRBankVerificationActivity activity) {
      injectCBRBankVerificationActivity(activity);
    }

    @Override
    public void injectActivity(CBRAnimationActivity activity) {
      injectCBRAnimationActivity(activity);
    }

    @Override
    public void injectActivity(ScanMerchantTransferDuitnowCbActivity activity) {}

    @Override
    public void inject(ReloadSuccessActivity activity) {}

    @Override
    public void inject(UserSecureTapApprovalActivity activity) {}

    @Override
    public void inject(UserFaceVerificationActivity activity) {
      injectUserFaceVerificationActivity(activity);
    }

    @Override
    public void inject(CardOrderCheckOutActivity activity) {
      injectCardOrderCheckOutActivity(activity);
    }

    @Override
    public void injectActivity(NearMeValleRiaListActivity activity) {
      injectNearMeValleRiaListActivity(activity);
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
      injectSearchActivity2(activity);
    }

    @Override
    public void inject(
        BookmarkCurrencySelectionActivity activity) {}

    @Override
    public void inject(ReportReviewActivity activity) {}

    @Override
    public void inject(HomePromotionBannerActivity activity) {
      injectHomePromotionBannerActivity(activity);
    }

    @Override
    public void injectMembers(ConsolidatedPaymentActivity activity) {
      injectConsolidatedPaymentActivity(activity);
    }

    @Override
    public void injectActivity(ScanCopyContentActivity activity) {}

    @Override
    public void injectUserEnableDeviceBiometricActivity(UserEnableDeviceBiometricActivity activity) {}

    @Override
    public void injectIntoCardOrderDeliveryInfoEditActivity(
        CardOrderDeliveryInfoEditActivity activity) {
      injectCardOrderDeliveryInfoEditActivity(activity);
    }

    @Override
    public void injectVisaCardContactLessLimitActivity(VisaCardContactLessLimitActivity activity)
    {
      injectVisaCardContactLessLimitActivity2(activity);
    }

    @Override
    public void injectIntoReloadAddCardActivity(ReloadAddCardActivity activity) {}

    @Override
    public void inject(HomeListActivity activity) {
      injectHomeListActivity(activity);
    }

    @Override
    public void injectIntoLimitedWebViewActivity(LimitedWebViewActivity activity) {}

    @Override
    public void injectHowToReceiveActivity(HowToReceiveActivity activity) {
      injectHowToReceiveActivity2(activity);
    }

    @Override
    public void inject(UserProfileActivity activity) {
      injectUserProfileActivity(activity);
    }

    @Override
    public void injectIntoShopProfileActivity(ShopProfileActivity activity) {
      injectShopProfileActivity(activity);
    }

    @Override
    public void injectBankCardListActivity(AutoReloadBankCardListActivity activity) {
      injectAutoReloadBankCardListActivity(activity);
    }

    @Override
    public void injectBaseRecoverEntryActivity(BaseRecoverEntryActivity activity) {
      injectBaseRecoverEntryActivity2(activity);
    }

    /**
     * Every inject method below follows one rule. It hands each field its value through that
     * field's Injector helper, then returns the same activity it received. The annotation lets
     * callers drop the return value, because the call only mutates the argument.
     */
    @CanIgnoreReturnValue
    private CardOrderListActivity injectCardOrderListActivity(CardOrderListActivity activity) {
      CardOrderListActivityInjector.injectCardNavigator(activity, singletonComponent.cardNavigatorProvider.get());
      return activity;
    }

    /**
     * The gifting entry point comes from a factory method on this component, not from a provider.
     * A new object is built on every injection.
     */
    @CanIgnoreReturnValue
    private TransferWalletInputAmountActivity injectTransferWalletInputAmountActivity2(TransferWalletInputAmountActivity activity) {
      TransferWalletInputAmountActivityInjector.injectP2pGiftingEntryPoint(activity, p2pGiftingEntryPoint());
      return activity;
    }

    @CanIgnoreReturnValue
    private CardOrderProcessorActivity injectCardOrderProcessorActivity(CardOrderProcessorActivity activity) {
      CardOrderProcessorInjector.injectNavigator(activity, singletonComponent.cardNavigatorProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UpdateAppActivity injectUpdateAppActivity2(UpdateAppActivity activity) {
      UpdateAppInjector.injectNearMeNavigation(activity, singletonComponent.iNearMeNavigationProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private NotificationSettingActivity injectNotificationSettingActivity(NotificationSettingActivity activity) {
      NotificationSettingActivityMembersInjector.injectI18n(activity, activityRetainedComponent.preferenceSettingI18nProvider.get());
      return activity;
    }

    /**
     * The card screens (processor, summary and Ev2 list) all read the same
     * cardNavigatorProvider. Replacing that binding changes all of them together.
     */
    @CanIgnoreReturnValue
    private CardOrderSummaryActivity injectCardOrderSummaryActivity(CardOrderSummaryActivity activity) {
      CardOrderSummaryInjector.injectCardNavigator(activity, singletonComponent.cardNavigatorProvider.get());
      return activity;
    }

    /**
     * This is the only method that reads the local uploadViewModelFactoryProvider field, not a
     * parent provider. It therefore depends on that field having been initialised first.
     */
    @CanIgnoreReturnValue
    private UploadActivity injectUploadActivity(UploadActivity activity) {
      UploadInjector.injectUploadViewModelFactory(activity, uploadViewModelFactoryProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private CardReloadStatusActivity injectCardReloadStatusActivity(CardReloadStatusActivity activity) {
      CardReloadStatusInjector.injectCardNavigator(activity, singletonComponent.cardNavigatorProvider.get());
      return activity;
    }

    /**
     * The objects made here with new are fresh for every injection and never shared. Two
     * activities, or two launches of one activity, each get their own copy. Give one of these
     * types shared state, and it must be moved to a provider-backed binding.
     */
    @CanIgnoreReturnValue
    private UserAccountDeactivatedActivity injectUserAccountDeactivatedActivity(UserAccountDeactivatedActivity activity) {
      UserAccountDeactivatedInjector.injectI18n(activity, new UserAccountDeactivedI18n());
      UserAccountDeactivatedInjector.injectTracker(activity, new UserAccountDeactivatedTracker());
      return activity;
    }

    @CanIgnoreReturnValue
    private ClaimMoneyPacketActivity injectClaimMoneyPacketActivity(ClaimMoneyPacketActivity activity) {
      ClaimMoneyPacketInjector.injectCampaignManager(activity, singletonComponent.moneyPacketCampaignManagerProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserFaceVerificationActivity injectUserFaceVerificationActivity(UserFaceVerificationActivity activity) {
      UserFaceVerificationInjector.injectPresenter(activity, new UserFaceVerificationPresenter());
      UserFaceVerificationInjector.injectProvider(activity, new FaceVerificationMultiLangProvider());
      return activity;
    }

    /**
     * Both dependencies come from the retained parent, not from the singleton one. Changing this
     * screen to use singleton bindings would change how long they live.
     */
    @CanIgnoreReturnValue
    private CommonIssueActivity injectCommonIssueActivity2(CommonIssueActivity activity) {
      CommonIssueInjector.injectI18n(activity, activityRetainedComponent.commonIssueOldI18nProvider.get());
      CommonIssueInjector.injectRepo(activity, activityRetainedComponent.commonIssueRepoImplProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserFaceVerificationFailActivity injectUserFaceVerificationFailActivity2(UserFaceVerificationFailActivity activity) {
      UserFaceVerificationFailInjector.injectProvider(activity, new FaceVerificationFailMultiLangProvider());
      return activity;
    }

    @CanIgnoreReturnValue
    private ConfirmAndPayGiftActivity injectConfirmAndPayGiftActivity2(ConfirmAndPayGiftActivity activity) {
      ConfirmAndPayGiftInjector.injectSelectBalanceAccountBeanFactory(activity, activityRetainedComponent.selectBalanceAccountBeanFactoryProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserPinResetActivity injectUserPinResetActivity2(UserPinResetActivity activity) {
      UserPinResetInjector.injectMPresenter(activity, new PinResetPresenter());
      UserPinResetInjector.injectMultiLangProvider(activity, new ResetPinMultiLangProvider());
      UserPinResetInjector.injectStrengthI18n(activity, new StrengthenPinHintDialogI18n());
      return activity;
    }

    /**
     * The tracker type here is also built for HomeConsolidatedScanActivity. Each activity gets a
     * separate instance, so the two screens share no tracker state.
     */
    @CanIgnoreReturnValue
    private ConsolidatedPaymentActivity injectConsolidatedPaymentActivity(ConsolidatedPaymentActivity activity) {
      ConsolidatedPaymentInjector.injectClient(activity, singletonComponent.f2FPayClientImplProvider.get());
      ConsolidatedPaymentInjector.injectPaySuccessRepository(activity, new PaySuccessRepository());
      ConsolidatedPaymentInjector.injectTracker(activity, new HomepageConsolidatedScanPayTracker());
      return activity;
    }

    /**
     * The profile screen mixes fresh objects with a retained dependency. The UserInfoStorage
     * created here is a different instance from the one given to
     * UserSecAuthMethodSelectionActivity. Any state that must be seen on both screens has to live
     * outside these objects.
     */
    @CanIgnoreReturnValue
    private UserProfileActivity injectUserProfileActivity(UserProfileActivity activity) {
      UserProfileInjector.injectUserInfoStorage(activity, new UserInfoStorage());
      UserProfileInjector.injectEditProfileFlow(activity, new UserEditProfileFlow());
      UserProfileInjector.injectUserCommonI18n(activity, new UserCommonI18nImpl());
      UserProfileInjector.injectSecuritySp(activity, new SecurityScoreStorageIml());
      // This dependency comes from a method call on the retained component, not from a provider's
      // get(). Whether repeated calls return the same object depends on that method.
      UserProfileInjector.injectProfileModel(activity, activityRetainedComponent.profileRepository());
      return activity;
    }

    @CanIgnoreReturnValue
    private DeviceScanConsentActivity injectDeviceScanConsentActivity2(DeviceScanConsentActivity activity) {
      DeviceScanConsentInjector.injectDeviceScanConsentManager(activity, singletonComponent.deviceScanConsentManagerInstanceHolderImplProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserRegistrationMobileActivity injectUserRegistrationMobileActivity2(UserRegistrationMobileActivity activity) {
      UserRegistrationMobileInjector.injectPresenter(activity, new RegistrationPresenter());
      UserRegistrationMobileInjector.injectMultiLangProvider(activity, new RegisterMultiLangProvider());
      return activity;
    }

    @CanIgnoreReturnValue
    private DuitNowMerchantPendingResultActivity injectDuitNowMerchantPendingResultActivity(DuitNowMerchantPendingResultActivity activity) {
      DuitNowMerchantPendingResultInjector.injectI18n(activity, new PaymentCommonPaySuccessActivityI18N());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserSearchCallingCodeActivity injectUserSearchCallingCodeActivity(UserSearchCallingCodeActivity activity) {
      UserSearchCallingCodeInjector.injectImageLoader(activity, singletonComponent.imageLoaderProvider.get());
      return activity;
    }

    /**
     * Three separate singleton-side bindings are injected here. Each inject call sets a different
     * field, so reordering the calls does not change the result unless an Injector helper reads
     * other fields as well.
     */
    @CanIgnoreReturnValue
    private Ev2CardListActivity injectEv2CardListActivity2(Ev2CardListActivity activity) {
      Ev2CardListInjector.injectCardNavigator(activity, singletonComponent.cardNavigatorProvider.get());
      Ev2CardListInjector.injectPayDirectNavigator(activity, singletonComponent.iPayDirectNavigatorProvider.get());
      Ev2CardListInjector.injectERefundNavigator(activity, singletonComponent.eRefundNavigatorProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserSecAuthMethodSelectionActivity injectUserSecAuthMethodSelectionActivity(UserSecAuthMethodSelectionActivity activity) {
      UserSecAuthMethodSelectionInjector.injectUserInfoStorage(activity, new UserInfoStorage());
      return activity;
    }

    @CanIgnoreReturnValue
    private FundDuitnowDynamicActivity injectFundDuitnowDynamicActivity2(FundDuitnowDynamicActivity activity) {
      FundDuitnowDynamicInjector.injectI18n(activity, new FundDuitnowDynamicI18n());
      return activity;
    }

    /**
     * Only the approval i18n comes from the retained parent. The tracker and the detail
     * adapter are new per injection, so an adapter never carries rows over from an earlier
     * activity instance.
     */
    @CanIgnoreReturnValue
    private UserTotpPaymentApprovalActivity injectUserTotpPaymentApprovalActivity(UserTotpPaymentApprovalActivity activity) {
      UserTotpPaymentApprovalInjector.injectTracker(activity, new TotpPaymentApprovalTracker());
      UserTotpPaymentApprovalInjector.injectI18n(activity, activityRetainedComponent.totpPaymentApprovalI18nProvider.get());
      UserTotpPaymentApprovalInjector.injectSecureTapApprovalDetailAdapter(activity, new TotpPaymentApprovalDetailAdapter());
      return activity;
    }

    /**
     * All three gifting dependencies are read from the singleton parent, so every
     * GiftSelectContactActivity receives whatever those shared providers return.
     */
    @CanIgnoreReturnValue
    private GiftSelectContactActivity injectGiftSelectContactActivity2(GiftSelectContactActivity activity) {
      GiftSelectContactInjector.injectLoginStorage(activity, singletonComponent.loginStorageProvider.get());
      GiftSelectContactInjector.injectRepository(activity, singletonComponent.p2pGiftingRepositoryProvider.get());
      GiftSelectContactInjector.injectStorage(activity, singletonComponent.mobileInfoStorageProvider.get());
      return activity;
    }

    /**
     * The fail-dialog provider is set through VisaCardFailDialogInjector, not through the screen's
     * own injector. That helper is shared by every Visa screen that can show the fail dialog:
     * digit entry, contactless limit, dashboard and PIN. A new screen of that kind needs the same
     * call.
     */
    @CanIgnoreReturnValue
    private VisaCardActiveDigitActivity injectVisaCardActiveDigitActivity(VisaCardActiveDigitActivity activity) {
      // Each Visa screen gets its own new VisaCardNavigator. No navigation state is carried
      // between screens through this object.
      VisaCardFailDialogInjector.injectFailDialogProvider(activity, new VisaCardFailDialogProvider());
      VisaCardActiveDigitInjector.injectPresenter(activity, new VisaCardActiveVerifyCodePresenter());
      VisaCardActiveDigitInjector.injectNavigator(activity, new VisaCardNavigator());
      VisaCardActiveDigitInjector.injectProvider(activity, new VisaCardPinI18nProvider());
      return activity;
    }

    /**
     * Unlike the other scan and payment screens, the navigator here comes from a factory method on
     * this component. It is built on every injection.
     */
    @CanIgnoreReturnValue
    private HomeConsolidatedScanActivity injectHomeConsolidatedScanActivity2(HomeConsolidatedScanActivity activity) {
      HomeConsolidatedScanInjector.injectTracker(activity, new HomepageConsolidatedScanPayTracker());
      HomeConsolidatedScanInjector.injectFactory(activity, new HomeConsolidatedScanFragmentFactory());
      HomeConsolidatedScanInjector.injectClient(activity, singletonComponent.f2FPayClientImplProvider.get());
      HomeConsolidatedScanInjector.injectNavigator(activity, homeConsolidateNavigator());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardActiveFailedActivity injectVisaCardActiveFailedActivity(VisaCardActiveFailedActivity activity) {
      VisaCardActiveFailedInjector.injectProvider(activity, new VisaCardFailedProvider());
      VisaCardActiveFailedInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    /**
     * HomeListActivity draws on three sources: singleton providers, a component factory method for
     * the location helper, and the retained parent. A change to any one of these changes what the
     * home list receives.
     */
    @CanIgnoreReturnValue
    private HomeListActivity injectHomeListActivity(HomeListActivity activity) {
      HomeListInjector.injectNmNavigation(activity, singletonComponent.iNMNavigationProvider.get());
      HomeListInjector.injectSearchNavigation(activity, singletonComponent.iSearchNavigationProvider.get());
      // The location helper is created through a component factory method, so each injection gets
      // a new one.
      HomeListInjector.injectLocationHelper(activity, cbhLocationHelper());
      HomeListInjector.injectHomeFragmentFactory(activity, activityRetainedComponent.homeFragmentFactoryProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardActivePlaceActivity injectVisaCardActivePlaceActivity(VisaCardActivePlaceActivity activity) {
      VisaCardActivePlaceInjector.injectProvider(activity, new VisaCardPinI18nProvider());
      VisaCardActivePlaceInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    @CanIgnoreReturnValue
    private HomePromotionBannerActivity injectHomePromotionBannerActivity(HomePromotionBannerActivity activity) {
      HomePromotionBannerInjector.injectTracker(activity, singletonComponent.bannerListEventTrackerProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardActiveSuccessActivity injectVisaCardActiveSuccessActivity(VisaCardActiveSuccessActivity activity) {
      VisaCardActiveSuccessInjector.injectNavigator(activity, new VisaCardNavigator());
      VisaCardActiveSuccessInjector.injectProvider(activity, new VisaCardSuccessProvider());
      return activity;
    }

    /**
     * HowToReceiveActivity and InternationalOptionsActivity both take the same i18n type, but as
     * separate new instances.
     */
    @CanIgnoreReturnValue
    private HowToReceiveActivity injectHowToReceiveActivity2(HowToReceiveActivity activity) {
      HowToReceiveInjector.injectI18n(activity, new ReloadInternationOptionI18n());
      return activity;
    }

    /**
     * The contactless limit screen and the processing screen use the dashboard-flow i18n provider,
     * not the PIN one used by the activation screens.
     */
    @CanIgnoreReturnValue
    private VisaCardContactLessLimitActivity injectVisaCardContactLessLimitActivity2(VisaCardContactLessLimitActivity activity) {
      VisaCardFailDialogInjector.injectFailDialogProvider(activity, new VisaCardFailDialogProvider());
      VisaCardContactLessLimitInjector.injectCardContactLessLimitPresenter(activity, new VisaCardContactLessLimitPresenter());
      VisaCardContactLessLimitInjector.injectDashBordFlowProvider(activity, new VisaCardDashBordFlowI18nProvider());
      VisaCardContactLessLimitInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    @CanIgnoreReturnValue
    private InternationalOptionsActivity injectInternationalOptionsActivity2(InternationalOptionsActivity activity) {
      InternationalOptionsInjector.injectI18n(activity, new ReloadInternationOptionI18n());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardCrossGoCreditActivity injectVisaCardCrossGoCreditActivity2(VisaCardCrossGoCreditActivity activity) {
      VisaCardCrossGoCreditInjector.injectProvider(activity, new VisaCardCrossGoCreditI18nProvider());
      VisaCardCrossGoCreditInjector.injectTracker(activity, new VisaCardCrossGokTracker());
      return activity;
    }

    @CanIgnoreReturnValue
    private LoginCommonIssueActivity injectLoginCommonIssueActivity2(LoginCommonIssueActivity activity) {
      LoginCommonIssueInjector.injectI18n(activity, activityRetainedComponent.commonIssueI18nProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardSecuritySettingsActivity injectVisaCardSecuritySettingsActivity2(VisaCardSecuritySettingsActivity activity) {
      VisaCardFailDialogInjector.injectFailDialogProvider(activity, new VisaCardFailDialogProvider());
      VisaCardSecuritySettingsActivityFieldInjector.injectNavigator(activity, new VisaCardNavigator());
      VisaCardSecuritySettingsActivityFieldInjector.injectProvider(activity, new VisaCardDashBordFlowI18nProvider());
      VisaCardSecuritySettingsActivityFieldInjector.injectPresenter(activity, new VisaCardSecuritySettingsPresenter());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaTravelWelcomeActivity injectVisaTravelWelcomeActivity(VisaTravelWelcomeActivity activity) {
      VisaTravelWelcomeInjector.injectProvider(activity, new VisaCardDashBoardI18nProvider());
      return activity;
    }

    @CanIgnoreReturnValue
    private AbsVisaCardDialogErrorActivity injectAbsVisaCardDialogErrorActivity(AbsVisaCardDialogErrorActivity activity) {
      VisaCardFailDialogInjector.injectFailDialogProvider(activity, new VisaCardFailDialogProvider());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaFxRateDashboardActivity injectVisaFxRateDashboardActivity(VisaFxRateDashboardActivity activity) {
      VisaFxRateDashboardActivityMembersInjector.injectI18nProvider(activity, new VisaCardDashBoardI18nProvider());
      VisaFxRateDashboardActivityMembersInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    @CanIgnoreReturnValue
    private SelectGiftCardActivity injectSelectGiftCardActivity(SelectGiftCardActivity activity) {
      SelectGiftCardActivityInjector.injectI18n(activity, new SelectGiftCardI18n());
      return activity;
    }

    /**
     * The two receive-detail screens take their state from their view models; nothing of theirs is
     * field-injected.
     */
    @CanIgnoreReturnValue
    private ReceiveGiftDetailActivity injectReceiveGiftDetailActivity(ReceiveGiftDetailActivity activity) {
      return activity;
    }

    @CanIgnoreReturnValue
    private ReceiveMoneyPacketDetailActivity injectReceiveMoneyPacketDetailActivity(ReceiveMoneyPacketDetailActivity activity) {
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardDashBoardActivity injectVisaCardDashBoardActivity(VisaCardDashBoardActivity activity) {
      VisaCardFailDialogInjector.injectFailDialogProvider(activity, new VisaCardFailDialogProvider());
      VisaCardDashBoardInjector.injectNavigator(activity, new VisaCardNavigator());
      VisaCardDashBoardInjector.injectI18nProvider(activity, new VisaCardDashBoardI18nProvider());
      return activity;
    }

    /**
     * The two LPR screens read the same singleton-side parkingNavigatorProvider.
     */
    @CanIgnoreReturnValue
    private LprActivity injectLprActivity2(LprActivity activity) {
      LprInjector.injectParkingNavigator(activity, singletonComponent.parkingNavigatorProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardFailedActivity injectVisaCardFailedActivity(VisaCardFailedActivity activity) {
      VisaCardFailedActivityInjector.injectFailedProvider(activity, new VisaCardFailedProvider());
      VisaCardFailedActivityInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    @CanIgnoreReturnValue
    private LprAddVehicleActivity injectLprAddVehicleActivity2(LprAddVehicleActivity activity) {
      LprAddVehicleInjector.injectParkingNavigator(activity, singletonComponent.parkingNavigatorProvider.get());
      return activity;
    }

    /**
     * The PIN screen is the only Visa screen that receives both the PIN i18n provider and the
     * education i18n provider. Its presenter is created fresh on every injection.
     */
    @CanIgnoreReturnValue
    private VisaCardPinActivity injectVisaCardPinActivity2(VisaCardPinActivity activity) {
      VisaCardFailDialogInjector.injectFailDialogProvider(activity, new VisaCardFailDialogProvider());
      VisaCardPinInjector.injectNavigator(activity, new VisaCardNavigator());
      VisaCardPinInjector.injectProvider(activity, new VisaCardPinI18nProvider());
      VisaCardPinInjector.injectEducationProvider(activity, new VisaCardPinEducationI18nProvider());
      VisaCardPinInjector.injectPresenter(activity, new VisaCardPinPresenter());
      return activity;
    }

    @CanIgnoreReturnValue
    private MmpDetailActivity injectMmpDetailActivity(MmpDetailActivity activity) {
      MmpDetailInjector.injectMmpSp(activity, singletonComponent.mmpSpProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardProcessingActivity injectVisaCardProcessingActivity2(VisaCardProcessingActivity activity) {
      VisaCardProcessingInjector.injectI18nProvider(activity, new VisaCardDashBordFlowI18nProvider());
      VisaCardProcessingInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    /**
     * The campaign screen shares moneyPacketCampaignManagerProvider with the money packet
     * fragments, and imageLoaderProvider with UserSearchCallingCodeActivity. Its reward-failed
     * dialog factory is new for every injection.
     */
    @CanIgnoreReturnValue
    private MoneyPacketCampaignActivity injectMoneyPacketCampaignActivity2(MoneyPacketCampaignActivity activity) {
      MoneyPacketCampaignInjector.injectCampaignManager(activity, singletonComponent.moneyPacketCampaignManagerProvider.get());
      MoneyPacketCampaignInjector.injectImageLoader(activity, singletonComponent.imageLoaderProvider.get());
      MoneyPacketCampaignInjector.injectCampaignDialogFactory(activity, new CampaignRewardFailedDialogFactory());
      return activity;
    }

    /**
     * The auto-reload bank card list shares the retained autoReloadServiceProvider with the
     * auto-reload info and setting fragments.
     */
    @CanIgnoreReturnValue
    private AutoReloadBankCardListActivity injectAutoReloadBankCardListActivity(AutoReloadBankCardListActivity activity) {
      AutoReloadBankCardListActivityInjector.injectAutoReloadService(activity, activityRetainedComponent.autoReloadServiceProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private CBRAnimationActivity injectCBRAnimationActivity(CBRAnimationActivity activity) {
      CBRCommonActivityMembersInjector.injectNavigator(activity, new DuitNowCBRNavigator());
      CBRAnimationActivityMembersInjector.injectI18n(activity, new CBRAnimationI18n());
      return activity;
    }

    @CanIgnoreReturnValue
    private CBRBankVerificationActivity injectCBRBankVerificationActivity(CBRBankVerificationActivity activity) {
      CBRCommonActivityMembersInjector.injectNavigator(activity, new DuitNowCBRNavigator());
      CBRBankVerificationActivityMembersInjector.injectI18n(activity, new CBRBankVeriyI18n());
      CBRBankVerificationActivityMembersInjector.injectTracker(activity, new CBRBankVerificationTracker());
      return activity;
    }

    @CanIgnoreReturnValue
    private CBRConfirmActivity injectCBRConfirm(CBRConfirmActivity activity) {
      CBRCommonActivityMembersInjector.injectNavigator(activity, new DuitNowCBRNavigator());
      CBRConfirmActivityMembersInjector.injectI18n(activity, new CBRTransferI18n());
      CBRConfirmActivityMembersInjector.injectTracker(activity, new CBRConfrimTracker());
      return activity;
    }

    /**
     * The balance popup is a new fragment per injection, as balanceDrawer() builds it.
     */
    @CanIgnoreReturnValue
    private CBREditActivity injectCBREditActivity(CBREditActivity activity) {
      CBREditActivityMembersInjector.injectI18n(activity, new CBREditI18n());
      CBREditActivityMembersInjector.injectNavigator(activity, new DuitNowCBRNavigator());
      CBREditActivityMembersInjector.injectReloadFragment(activity, new SelectBalanceAccountPopupFragment());
      CBREditActivityMembersInjector.injectTracker(activity, new CBREditTracker());
      return activity;
    }

    @CanIgnoreReturnValue
    private CBRResultActivity injectCBRResultActivity2(CBRResultActivity activity) {
      CBRResultActivityMembersInjector.injectI18n(activity, new CBRResultI18n());
      CBRResultActivityMembersInjector.injectNavigate(activity, new DuitNowCBRNavigator());
      CBRResultActivityMembersInjector.injectTracker(activity, new CBRResultTracker());
      return activity;
    }

    @CanIgnoreReturnValue
    private CardBalanceActivity injectCardBalanceActivity(CardBalanceActivity activity) {
      CardBalanceCardNavigatorInjector.injectCardNavigator(activity, singletonComponent.cardNavigatorProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private CardOrderCheckOutActivity injectCardOrderCheckOutActivity(CardOrderCheckOutActivity activity) {
      CardOrderCheckOutActivityMembersInjector.injectNavigator(activity, singletonComponent.cardNavigatorProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private CardOrderDeliveryInfoEditActivity injectCardOrderDeliveryInfoEditActivity(CardOrderDeliveryInfoEditActivity activity) {
      // No injector or injected field of this screen is in the tree; nothing is set.
      return activity;
    }

    @CanIgnoreReturnValue
    private CardOrderDeliveryInformationActivity injectCardOrderDeliveryInformationActivity2(CardOrderDeliveryInformationActivity activity) {
      CardOrderDeliveryInformationInjector.injectCardNavigator(activity, singletonComponent.cardNavigatorProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private CardOrderHomeActivity injectCardOrderHomeActivity(CardOrderHomeActivity activity) {
      // No injector or injected field of this screen is in the tree; nothing is set.
      return activity;
    }

    /**
     * The near-me reviews and secondary screens take the same singleton image loader and
     * merchant navigator.
     */
    @CanIgnoreReturnValue
    private NearMeReviewsActivity injectNearMeReviewsActivity2(NearMeReviewsActivity activity) {
      NearMeReviewsActivityMembersInjector.injectImageLoader(activity, singletonComponent.imageLoaderProvider.get());
      NearMeReviewsActivityMembersInjector.injectNavigator(activity, singletonComponent.merchantNavigatorProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private NearMeSecondaryActivity injectNearMeSecondaryActivity(NearMeSecondaryActivity activity) {
      NearMeSecondaryActivityMembersInjector.injectImageLoader(activity, singletonComponent.imageLoaderProvider.get());
      NearMeSecondaryActivityMembersInjector.injectNavigator(activity, singletonComponent.merchantNavigatorProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private NearMeSuccessResultActivity injectNearMeSuccessResultActivity2(NearMeSuccessResultActivity activity) {
      NearMeSuccessResultActivityNmNavigationInjector.injectNmNavigation(activity, singletonComponent.iNMNavigationProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private NearMeValleRiaListActivity injectNearMeValleRiaListActivity(NearMeValleRiaListActivity activity) {
      NearMeValleRiaListActivityMembersInjector.injectImageLoader(activity, singletonComponent.imageLoaderProvider.get());
      NearMeValleRiaListActivityMembersInjector.injectNavigator(activity, singletonComponent.reviewNavigatorProvider.get());
      return activity;
    }

    /**
     * The watch screens each get a new PaymentWearNavigator, i18n and tracker per injection.
     */
    @CanIgnoreReturnValue
    private PaymentWearBindingActivity injectPaymentWearBindingActivity2(PaymentWearBindingActivity activity) {
      PaymentWearBindingActivityMembersInjector.injectI18n(activity, new PaymentWearBindingI18n());
      PaymentWearBindingActivityMembersInjector.injectNavigator(activity, new PaymentWearNavigator());
      PaymentWearBindingActivityMembersInjector.injectTracker(activity, new PaymentWearBindingTracker());
      return activity;
    }

    @CanIgnoreReturnValue
    private PaymentWearInputActivity injectPaymentWearInputActivity(PaymentWearInputActivity activity) {
      PaymentWearInputActivityMembersInjector.injectI18n(activity, new PaymentWearInputI18n());
      PaymentWearInputActivityMembersInjector.injectNavigator(activity, new PaymentWearNavigator());
      PaymentWearInputActivityMembersInjector.injectTracker(activity, new PaymentWearInputTracker());
      return activity;
    }

    @CanIgnoreReturnValue
    private PaymentWearListActivity injectPaymentWearListActivity(PaymentWearListActivity activity) {
      // No injector or injected field of this screen is in the tree; nothing is set.
      return activity;
    }

    @CanIgnoreReturnValue
    private PaymentWearRiskRejectActivity injectPaymentWearRiskRejectActivity(PaymentWearRiskRejectActivity activity) {
      // No injector or injected field of this screen is in the tree; nothing is set.
      return activity;
    }

    @CanIgnoreReturnValue
    private PaymentWearUnbindActivity injectPaymentWearUnbind(PaymentWearUnbindActivity activity) {
      PaymentWearUnbindActivityMembersInjector.injectI18n(activity, new PaymentWearSettingsI18n());
      PaymentWearUnbindActivityMembersInjector.injectNavigate(activity, new PaymentWearNavigator());
      return activity;
    }

    @CanIgnoreReturnValue
    private PaymentWearUnbindSuccessActivity injectPaymentWearUnbindSuccessActivity(PaymentWearUnbindSuccessActivity activity) {
      PaymentWearUnbindSuccessActivityMembersInjector.injectI18n(activity, new PaymentWearUnbindSuccessI18n());
      PaymentWearUnbindSuccessActivityMembersInjector.injectNavigator(activity, new PaymentWearNavigator());
      PaymentWearUnbindSuccessActivityMembersInjector.injectTracker(activity, new PaymentWearUnbindTracker());
      return activity;
    }

    /**
     * The preference screen reads the same retained preferenceSettingI18nProvider as
     * NotificationSettingActivity.
     */
    @CanIgnoreReturnValue
    private PreferenceSettingActivity injectPreferenceSettingActivity(PreferenceSettingActivity activity) {
      PreferenceSettingActivity_MembersInjector.injectI18n(activity, activityRetainedComponent.preferenceSettingI18nProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private ReloadListActivity injectReloadListActivity(ReloadListActivity activity) {
      ReloadListActivityMembersInjector.injectI18n(activity, new ReloadListI18n());
      ReloadListActivityMembersInjector.injectTracker(activity, new ReloadListActivityTracker());
      return activity;
    }

    @CanIgnoreReturnValue
    private RetrieveAccountIdentityActivity injectRetrieveAccountIdentityActivity2(RetrieveAccountIdentityActivity activity) {
      // No injector or injected field of this screen is in the tree (its i18n goes to its view model); nothing is set.
      return activity;
    }

    @CanIgnoreReturnValue
    private RetrieveAccountMobileActivity injectRetrieveAccountMobile(RetrieveAccountMobileActivity activity) {
      RetrieveAccountMobileActivityMembersInjector.injectI18n(activity, activityRetainedComponent.retrieveAccountMobileI18nProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private RfidListActivity injectRfidListActivity(RfidListActivity activity) {
      RfidListActivityFieldInjector.injectRfidNavigator(activity, singletonComponent.rfidNavigatorProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private ScanMerchantSuccessResultActivity injectScanMerchantSuccessResultActivity(ScanMerchantSuccessResultActivity activity) {
      // No injector or injected field of this screen is in the tree; nothing is set.
      return activity;
    }

    @CanIgnoreReturnValue
    private ShopProfileActivity injectShopProfileActivity(ShopProfileActivity activity) {
      // No injector or injected field of this screen is in the tree; nothing is set.
      return activity;
    }

    @CanIgnoreReturnValue
    private SecurityErrorActivity injectSecurityErrorActivity(SecurityErrorActivity activity) {
      SecurityErrorBaseActivityInjector.injectSecurityManager(activity, singletonComponent.appSecurityManagerProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private TpaPPUSuccessActivity injectTpaPPUSuccessActivity(TpaPPUSuccessActivity activity) {
      // No injector or injected field of this screen is in the tree; nothing is set.
      return activity;
    }

    /**
     * Both pay clients come from the singleton parent, the loyalty delegate from the retained one;
     * the pay-success repository is new per injection, as for ConsolidatedPaymentActivity.
     */
    @CanIgnoreReturnValue
    private TpaPaymentActivity injectTpaPaymentActivity2(TpaPaymentActivity activity) {
      TpaPaymentInjector.injectESusbsidyClient(activity, singletonComponent.f2FSubsidyPayClientImplProvider.get());
      TpaPaymentInjector.injectClient(activity, singletonComponent.f2FPayClientImplProvider.get());
      TpaPaymentInjector.injectEnrollLoyaltyPageDelegate(activity, activityRetainedComponent.prePaymentDirectEnrollLoyaltyPageDelegateProvider.get());
      TpaPaymentInjector.injectPaySuccessRepository(activity, new PaySuccessRepository());
      return activity;
    }

    @CanIgnoreReturnValue
    private ProfileAppProtectionActivity injectProfileAppProtectionActivity2(ProfileAppProtectionActivity activity) {
      ProfileAppProtectionActivityInjector.injectDeviceScanConsentManager(activity, singletonComponent.deviceScanConsentManagerInstanceHolderImplProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private NearMeFailureResultActivity injectNearMeFailureResultActivity2(NearMeFailureResultActivity activity) {
      NearMeFailureResultActivityNmNavigationInjector.injectNmNavigation(activity, singletonComponent.iNMNavigationProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private SearchActivity injectSearchActivity2(SearchActivity activity) {
      DeeplinkNavigationInjector.injectDeeplinkNavigation(activity, singletonComponent.deeplinkNavigationProvider.get());
      return activity;
    }

    /**
     * The recovery controller is bound to its implementation, which is built new per injection.
     */
    @CanIgnoreReturnValue
    private BaseRecoverEntryActivity injectBaseRecoverEntryActivity2(BaseRecoverEntryActivity activity) {
      BaseRecoverEntryActivityInjector.injectRecoverVerifyController(activity, new AccountRecoverVerifyControllerImpl());
      return activity;
    }

    @Override
    public void injectAddMoneyHomeActivity(AddMoneyHomeActivity addMoneyHomeActivity) {
    }

    @Override
    public void inject(
        RetrieveAccountMobileActivity retrieveAccountMobileActivity) {
      injectRetrieveAccountMobile(retrieveAccountMobileActivity);
    }

    @Override
    public void injectUserRegistrationMobileActivity(
        UserRegistrationMobileActivity userRegistrationMobileActivity) {
     injectUserRegistrationMobileActivity2(userRegistrationMobileActivity);
    }

    @Override
    public void inject(UserPinResetActivity userPinResetActivity) {
      injectUserPinResetActivity2(userPinResetActivity);
    }

    @Override
    public void inject(
        PaymentWearUnbindActivity paymentWearUnbindActivity) {
      injectPaymentWearUnbind(paymentWearUnbindActivity);
    }

    @Override
    public void injectActivity(CBRConfirmActivity cbrConfirmActivity) {
      injectCBRConfirm(cbrConfirmActivity);
    }

    /**
     * An empty body means nothing is set on this activity when it is injected. Calling it is still
     * valid and has no effect. Other empty overrides below follow the same rule.
     */
    @Override
    public void injectHomeEkycVerifyActivity(final HomeEkycVerifyActivity activity) {

    }

    @Override
    public void inject(final FaceAuthActivity activity) {

    }

    @Override
    public void injectCardholderFormActivity(final CardholderFormActivity activity) {

    }

    @Override
    public void inject(final PaymentOrderActivity activity) {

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
    public void inject(
        final CardOrderDeliveryInformationActivity instance) {
      injectCardOrderDeliveryInformationActivity2(instance);
    }

    @Override
    public void inject(final RetrieveAccountIdentityActivity activity) {
      injectRetrieveAccountIdentityActivity2(activity);
    }

    @Override
    public void injectGiftSelectContact(final GiftSelectContactActivity instance) {
      injectGiftSelectContactActivity2(instance);
    }

    @Override
    public void inject(final NearMeReviewsActivity instance) {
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
      injectDeviceScanConsentActivity2(instance);
    }

    @Override
    public void inject(final EmailOtpVerificationActivity activity) {

    }

    @Override
    public void injectNearMeSuccessResultActivity(final NearMeSuccessResultActivity instance) {
      injectNearMeSuccessResultActivity2(instance);
    }

    @Override
    public void injectMembers(final TpaPaymentActivity instance) {
      injectTpaPaymentActivity2(instance);
    }

    @Override
    public void inject(final Ev2CardListActivity instance) {
      injectEv2CardListActivity2(instance);
    }

    @Override
    public void injectNMVoucherDetailActivity(final NMVoucherDetailActivity activity) {

    }

    @Override
    public void inject(final UserAbsTotpActivity activity) {

    }

    @Override
    public void injectVisaCardProcessingActivity(final VisaCardProcessingActivity instance) {
      injectVisaCardProcessingActivity2(instance);
    }

    @Override
    public void inject(
        final UserSecurityAuthenticationActivity activity) {

    }

    @Override
    public void inject(final MoneyPacketLeaderBoardActivity activity) {

    }

    @Override
    public void injectTransferDuitnowInputAmountActivity(
        final TransferDuitnowInputAmountActivity activity) {

    }

    @Override
    public void injectActivity(final BizTraderReviewOrderActivity activity) {

    }

    @Override
    public void inject(final UserLinkDeviceNowActivity activity) {

    }

    @Override
    public void injectSelectAmountActivity(final SelectAmountActivity activity) {

    }

    @Override
    public void injectOsUpdateActivity(final OsUpdateActivity activity) {

    }

    @Override
    public void injectActivity(final BizTraderOrderSuccessActivity activity) {

    }

    @Override
    public void injectFundDuitnowDynamicActivity(final FundDuitnowDynamicActivity instance) {
      injectFundDuitnowDynamicActivity2(instance);
    }

    // Builder for components scoped below this activity component.
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Every call returns a new builder; none is cached. Argument order is singleton, retained,
      // then this component, from the widest scope to the narrowest.
      return new FragmentCBuilder(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonComponent, activityRetainedComponent, self);
    }

    /**
     * Like the other non-empty overrides, this passes the instance straight on and returns
     * nothing; any field setting happens in the helper.
     */
    @Override
    public void injectActivity(final CBRResultActivity instance) {
      injectCBRResultActivity2(instance);
    }

    // Supplies the activity-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponentImpl;

      private final int id;

      SwitchingProvider(ComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponentImpl, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // my.com.dorrevia.funding.credits.model.UploadViewModelFactory 
          // Each get() returns a new factory object. Each create() call then builds a separate
          // UploadViewModel with its own upload RPC from the activity-retained component's upload
          // module. The UploadConfig comes from the caller at create time, not from the graph.
          return (T) new UploadViewModelFactory() {
            @Override
            public UploadViewModel create(UploadConfig config) {
                // The upload RPC is built on every create() call from the retained component's
                // module, so two view models made by one factory do not share an RPC object.
                return new UploadViewModel(UploadRpcProvider.provideUploadService(ActivityRetainedComponentImpl.getUploadModule(activityRetainedComponent)), config);
            }
          };

          // Only id 0 is handled, so any provider built from this class must be given id 0; any
          // other id throws an AssertionError when get() is first called rather than returning
          // null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-fragment component. It holds its parent singleton, retained and activity components so
   * child builders can pass the whole chain down. Inject methods with empty bodies mean those
   * types get no field injection from this component.
   *
   * Fragment-level injector. Each fragment type has a private routine that sets its members from
   * this component, from its parents, or from new objects.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    /**
     * These four providers hand out the i18n helpers; each is typed to one helper class, and the
     * matching SwitchingProvider id decides what get() returns.
     */
    Provider<SendVoucherFragmentI18N> sendVoucherFragmentI18NProvider;

    Provider<SendVoucherSuccessFragmentI18N> sendVoucherSuccessFragmentI18NProvider;

    Provider<CreateFormContainerI18n> createFormContainerI18nProvider;

    Provider<SendMoneyPacketFragmentI18n> sendMoneyPacketFragmentI18nProvider;

    /**
     * Self reference kept so nested builders and providers can be handed this component without
     * using "this" from an inner scope.
     */
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final ComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    @Override
    public void injectSubmitReviewSuccessDialog(SubmitReviewSuccessDialog dialog) {
    }

    @Override
    public void injectDuitNowRecurringFragment(DuitNowRecurringFragment fragment) {
    }

    @Override
    public void injectFragment(NearMeReviewDetailDialogFragment fragment) {
      injectNearMeReviewDetailDialogFragmentImpl(fragment);
    }

    @Override
    public void injectTransferDuitNowFragment(TransferDuitNowFragment fragment) {
      injectTransferDuitNowFragmentImpl(fragment);
    }

    @Override
    public void injectHomeConsolidatedReceiveFragment(HomeConsolidatedReceiveFragment fragment) {
      injectHomeConsolidatedReceiveFragmentImpl(fragment);
    }

    @Override
    public void injectVoucherDetailViewOutletBottomDialog(VoucherDetailViewOutletBottomDialog dialog) {
    }

    @Override
    public void inject(DashBoardMorePopupFragment fragment) {
      injectDashBoardMorePopupFragmentImpl(fragment);
    }

    @Override
    public void inject(SelectOptionFragment fragment) {
    }

    @Override
    public void injectBottomSheetNearMeReviewDialog(BottomSheetNearMeReviewDialog dialog) {
    }

    @Override
    public void injectReceiveFragment(ReceiveFragment fragment) {
      injectReceiveFragmentImpl(fragment);
    }

    /**
     * Delegates to the activity component, so fragments share the activity's view model factory
     * setup rather than owning a separate one.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectHomeConsolidatedTypeSwitcherFragment(
        HomeConsolidatedTypeSwitcherFragment fragment) {
    }

    @Override
    public void injectTransferWalletFragment(TransferWalletFragment fragment) {
      injectTransferWalletFragmentImpl(fragment);
    }

    @Override
    public void injectBottomSheetReviewDialog(BottomSheetReviewDialog dialog) {
    }

    @Override
    public void inject(SendVoucherSuccessFragment fragment) {
      injectSendVoucherSuccessFragmentImpl(fragment);
    }

    @Override
    public void inject(SendMoneyPacketFragment fragment) {
      injectSendMoneyPacketFragmentImpl(fragment);
    }

    @Override
    public void injectReloadAddCardFragment(ReloadAddCardFragment fragment) {
      injectReloadAddCardFragmentImpl(fragment);
    }

    @Override
    public void inject(SendVoucherFragment fragment) {
      injectSendVoucherFragmentImpl(fragment);
    }

    @Override
    public void injectVoucherRedeemViewOutletBottomDialog(VoucherRedeemViewOutletBottomDialog dialog) {
    }

    /**
     * The new builder gets this fragment component as well as its ancestors, so views built from
     * it can reach fragment-scoped bindings.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl);
    }

    @Override
    public void injectConfirmCardholderDialogFragment(ConfirmCardholderDialogFragment fragment) {
    }

    @Override
    public void injectCBRRecipentSelectionFragment(CBRRecipentSelectionFragment fragment) {
      injectCBRRecipentSelectionFragmentImpl(fragment);
    }

    @Override
    public void injectHomeBlueTapFragment(HomeBlueTapFragment fragment) {
      injectHomeBlueTapFragmentImpl(fragment);
    }

    @Override
    public void injectGoYangResultFragment(GoYangResultFragment fragment) {
      injectGoYangResultFragmentImpl(fragment);
    }

    @Override
    public void injectSubmitNearMeReviewSuccessDialog(SubmitNearMeReviewSuccessDialog dialog) {
    }

    @Override
    public void inject(BoundCardListFragment fragment) {
    }

    @Override
    public void injectCBRPaynowInfoSheetDialog(CBRPaynowInfoSheetDialog dialog) {
      injectCBRPaynowInfoSheetDialogImpl(dialog);
    }

    @Override
    public void injectCbHomeFragment(CbHomeFragment fragment) {
      injectCbHomeFragmentImpl(fragment);
    }

    @Override
    public void injectDuitNowReceiveFragment(DuitNowReceiveFragment fragment) {
    }

    @Override
    public void injectGoYangGuideFragment(GoYangGuideFragment fragment) {
    }

    @Override
    public void injectMysHomeFragment(MysHomeFragment fragment) {
      injectMysHomeFragment2(fragment);
    }

    @Override
    public void injectAbsHomeConsolidatedFragment(AbsHomeConsolidatedFragment fragment) {
    }

    @Override
    public void injectSendGiftListFragment(SendGiftListFragment fragment) {
      injectSendGiftListFragmentImpl(fragment);
    }

    @Override
    public void injectP2pGiftingMainFragment(P2pGiftingMainFragment fragment) {
      injectP2pGiftingMainFragmentImpl(fragment);
    }

    @Override
    public void injectFragment(MerchantNearMeFragment fragment) {
      injectMerchantNearMeFragmentImpl(fragment);
    }

    @Override
    public void inject(CreateFormContainerFragment fragment) {
      injectCreateFormContainerFragmentImpl(fragment);
    }

    @Override
    public void injectSettingFragment(AutoReloadSettingFragment fragment) {
      injectAutoReloadSettingFragmentImpl(fragment);
    }

    @Override
    public void injectHomeConsolidatedHuaweiScanFragment(HomeConsolidatedHuaweiScanFragment fragment) {
    }

    @Override
    public void injectHomeConsolidateBottomSheet(HomeConsolidateBottomSheet sheet) {
      injectHomeConsolidateBottomSheetImpl(sheet);
    }

    @Override
    public void inject(SendMoneyPacketDetailFragment fragment) {
    }

    FragmentComponentImpl(ComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragment) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;

      // Runs after the three parent components are stored, because the providers built in
      // initialize capture them.
      initialize(fragment);

    }

    private void initialize(final Fragment fragment) {
      // Each i18n field gets its own SwitchingProvider with a distinct id from 0 to 3. The id
      // alone decides which binding the provider yields, so changing a number here rebinds the
      // field to another type.
      this.sendVoucherFragmentI18NProvider = DoubleCheck.provider(new SwitchingProvider<SendVoucherFragmentI18N>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 0));
      this.sendVoucherSuccessFragmentI18NProvider = DoubleCheck.provider(new SwitchingProvider<SendVoucherSuccessFragmentI18N>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 1));
      this.createFormContainerI18nProvider = DoubleCheck.provider(new SwitchingProvider<CreateFormContainerI18n>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 2));
      this.sendMoneyPacketFragmentI18nProvider = DoubleCheck.provider(new SwitchingProvider<SendMoneyPacketFragmentI18n>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 3));
    }

    @CanIgnoreReturnValue
    private AutoReloadInfoFragment injectAutoReloadInfoFragment(AutoReloadInfoFragment instance) {
      // The info and setting fragments both take the auto-reload service from the
      // activity-retained component.
      my.com.dorrevia.funding.reload.autoreload.view.AutoReloadInfoFragmentInjector.injectAutoReloadService(instance, activityRetainedComponent.autoReloadServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AutoReloadSettingFragment injectAutoReloadSettingFragmentImpl(
        AutoReloadSettingFragment instance) {
      my.com.dorrevia.funding.reload.autoreload.view.AutoReloadSettingFragmentInjector.injectAutoReloadService(instance, activityRetainedComponent.autoReloadServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseGiftListFragment injectBaseGiftListFragment(BaseGiftListFragment instance) {
      // The base and send gift list fragments both take the click listener from the
      // activity-retained component.
      GiftListFragmentInjector.injectGiftHistoryItemClickListener(instance, activityRetainedComponent.giftHistoryItemClickListenerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CBRPaynowInfoSheetDialog injectCBRPaynowInfoSheetDialogImpl(
        CBRPaynowInfoSheetDialog instance) {
      // Both CBR info sheets receive a new CBRFragmentI18n per injection. Nothing is shared
      // between sheets.
      my.com.dorrevia.funding.cbr.common.ui.AbsCbrInfoBottomSheetMembersInjector.injectI18n(instance, new CBRFragmentI18n());
      return instance;
    }

    @CanIgnoreReturnValue
    private CBRRecipentSelectionFragment injectCBRRecipentSelectionFragmentImpl(
        CBRRecipentSelectionFragment instance) {
      // The recipient selection fragment gets its own new i18n, adapter and navigator on each
      // injection, plus a tracker. The VPA select fragment below gets the same three members but
      // no tracker.
      AbsCbrSelectFragmentMembersInjector.injectCbrI18n(instance, new CBRFragmentI18n());
      AbsCbrSelectFragmentMembersInjector.injectRecipentAdapter(instance, new CBRSelectionAdapter());
      AbsCbrSelectFragmentMembersInjector.injectNavigator(instance, new DuitNowCBRNavigator());
      CBRRecipentSelectionFragmentMembersInjector.injectTrack(instance, new CBREntryTracker());
      return instance;
    }

    @CanIgnoreReturnValue
    private CBRVpaInfoSheetDialog injectCBRVpaInfoSheetDialog(CBRVpaInfoSheetDialog instance) {
      AbsCbrInfoBottomSheetMembersInjector.injectI18n(instance, new CBRFragmentI18n());
      return instance;
    }

    @CanIgnoreReturnValue
    private CBRVpaSelectFragment injectCBRVpaSelectFragment(CBRVpaSelectFragment instance) {
      // Same base members as the recipient selection fragment. No tracker is injected here.
      my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragmentMembersInjector.injectCbrI18n(instance, new CBRFragmentI18n());
      my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragmentMembersInjector.injectRecipentAdapter(instance, new CBRSelectionAdapter());
      my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragmentMembersInjector.injectNavigator(instance, new DuitNowCBRNavigator());
      return instance;
    }

    @CanIgnoreReturnValue
    private CampaignRewardClaimDialogFragment injectCampaignRewardClaimDialogFragment2(
        CampaignRewardClaimDialogFragment instance) {
      my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardClaimDialogInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CbHomeFragment injectCbHomeFragmentImpl(CbHomeFragment instance) {
      // The location helper comes from the activity component, so each injection gets the helper
      // created by that activity's component.
      my.com.dorrevia.home.fragment.CbHomeFragmentInjector.injectLocationHelper(instance, activityComponent.cbhLocationHelper());
      // A new HomeDialogManager is created per injection. CbHomeFragment and MysHomeFragment never
      // share one.
      my.com.dorrevia.home.fragment.CbHomeFragmentInjector.injectHomeDialogManager(instance, new HomeDialogManager());
      return instance;
    }

    @CanIgnoreReturnValue
    private ClaimMoneyPacketUnsealedFragment injectClaimMoneyPacketUnsealedFragment(
        ClaimMoneyPacketUnsealedFragment instance) {
      // The campaign manager comes from the singleton component's provider.
      my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketUnsealedInjector.injectCampaignManager(instance, singletonComponent.moneyPacketCampaignManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CreateFormContainerFragment injectCreateFormContainerFragmentImpl(
        CreateFormContainerFragment instance) {
      my.com.dorrevia.funding.transfer.fragment.moneypacket.CreateFormContainerInjector.injectI18n(instance, createFormContainerI18nProvider.get());
      // The i18n comes from this fragment component's own provider, and the money packet profile
      // from the activity-retained component.
      my.com.dorrevia.funding.transfer.fragment.moneypacket.CreateFormContainerInjector.injectMoneyPacketProfile(instance, activityRetainedComponent.moneyPacketProfileImplProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DashBoardMorePopupFragment injectDashBoardMorePopupFragmentImpl(
        DashBoardMorePopupFragment instance) {
      my.com.dorrevia.funding.visa.dashboard.DashBoardMorePopupInjector.injectProvider(instance, new VisaCardHelpCenterI18nProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private GoYangResultFragment injectGoYangResultFragmentImpl(GoYangResultFragment instance) {
      my.com.dorrevia.promotion.goyang.ui.GoYangResultInjector.injectNavigator(instance, new PromotionH5Navigator());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeBlueTapFragment injectHomeBlueTapFragmentImpl(HomeBlueTapFragment instance) {
      my.com.dorrevia.payment.consolidated.HomeBlueTapFragmentInjector.injectI18n(instance, new ConsolidateBlueTapI18n());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeConsolidateBottomSheet injectHomeConsolidateBottomSheetImpl(
        HomeConsolidateBottomSheet instance) {
      // The bottom sheet gets its receive i18n, pay menu i18n and receive tracker as new objects
      // on each injection.
      HomeConsolidateBottomSheetInjector.injectReceiveI18n(instance, new FundReceiveI18n());
      HomeConsolidateBottomSheetInjector.injectPayI18n(instance, new HomeConsolidatePayMenuI18n());
      HomeConsolidateBottomSheetInjector.injectTracker(instance, new ConsolidateReceiveTracker());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeConsolidatedPayFragment injectHomeConsolidatedPayFragment2(
        HomeConsolidatedPayFragment instance) {
      HomeConsolidatedPayFragmentInjector.injectTracker(instance, new HomeConsolidatePayTracker());
      HomeConsolidatedPayFragmentInjector.injectClient(instance, singletonComponent.f2FPayClientImplProvider.get());
      HomeConsolidatedPayFragmentInjector.injectI18n(instance, new ConsolidatePayI18n());
      // The navigator is created by the activity component, while the F2F pay client and promotion
      // storage come from the singleton component.
      HomeConsolidatedPayFragmentInjector.injectNavigator(instance, activityComponent.homeConsolidateNavigator());
      HomeConsolidatedPayFragmentInjector.injectPromotionStorage(instance, singletonComponent.promotionStorageProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeConsolidatedReceiveFragment injectHomeConsolidatedReceiveFragmentImpl(
        HomeConsolidatedReceiveFragment instance) {
      // The receive fragment gets a new FundReceiveI18n and a new ConsolidateReceiveTracker per
      // injection.
      HomeConsolidatedReceiveFragmentInjector.injectI18n(instance, new FundReceiveI18n());
      HomeConsolidatedReceiveFragmentInjector.injectTracker(instance, new ConsolidateReceiveTracker());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeConsolidatedScanFragment injectHomeConsolidatedScanFragment2(
        HomeConsolidatedScanFragment instance) {
      // A new preview location computer is created for each injected scan fragment.
      HomeConsolidatedScanFragmentInjector.injectComputer(instance, new ScanCustomPreviewLocationComputer());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeTransferDrawer injectHomeTransferDrawer(HomeTransferDrawer instance) {
      my.com.dorrevia.home.control.transfer.HomeTransferDrawerFieldInjector.injectMoneyPacketCampaignManager(instance, singletonComponent.moneyPacketCampaignManagerProvider.get());
      my.com.dorrevia.home.control.transfer.HomeTransferDrawerFieldInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MerchantNearMeFragment injectMerchantNearMeFragmentImpl(
        MerchantNearMeFragment instance) {
      // The merchant navigator and image loader both come from singleton-component providers.
      my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragmentInjector.injectNavigator(instance, singletonComponent.merchantNavigatorProvider.get());
      my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragmentInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MoneyPacketMainFragment injectMoneyPacketMainFragment(MoneyPacketMainFragment instance) {
      my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragmentInjector.injectCampaignManager(instance, singletonComponent.moneyPacketCampaignManagerProvider.get());
      my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragmentInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      // The failed-dialog factory is created new on each injection. The campaign manager and image
      // loader come from the singleton component.
      my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragmentInjector.injectCampaignDialogFactory(instance, new CampaignRewardFailedDialogFactory());
      return instance;
    }

    @CanIgnoreReturnValue
    private MysHomeFragment injectMysHomeFragment2(MysHomeFragment instance) {
      my.com.dorrevia.home.fragment.MysHomeFragmentInjector.injectHomeDialogManager(instance, new HomeDialogManager());
      return instance;
    }

    @Override
    public void injectHomeConsolidatedPayFragment(
        HomeConsolidatedPayFragment homeConsolidatedPayFragment) {
      injectHomeConsolidatedPayFragment2(homeConsolidatedPayFragment);
    }

    /**
     * No members are injected for this fragment.
     */
    @Override
    public void injectGoYangShakeFragment(GoYangShakeFragment goYangShakeFragment) {
    }

    @Override
    public void injectInfoFragment(AutoReloadInfoFragment autoReloadInfoFragment) {
      injectAutoReloadInfoFragment(autoReloadInfoFragment);
    }

    @Override
    public void injectNewDesignUnlockedDialogFragment(
        NewDesignUnlockedDialogFragment newDesignUnlockedDialogFragment) {
      injectNewDesignUnlockedDialogFragment2(newDesignUnlockedDialogFragment);
    }

    /**
     * No members are injected for this popup.
     */
    @Override
    public void injectXbDetailBalancePopupFragment(
        XbDetailBalancePopupFragment xbDetailBalancePopupFragment) {
    }

    /**
     * No members are injected for this popup.
     */
    @Override
    public void injectDetailBalancePopupFragment(
        DetailBalancePopupFragment detailBalancePopupFragment) {
    }

    @Override
    public void inject(
        MoneyPacketMainFragment moneyPacketMainFragment) {
      injectMoneyPacketMainFragment(moneyPacketMainFragment);
    }

    @Override
    public void injectClaimMoneyPacketUnsealedFragmentMembers(
        ClaimMoneyPacketUnsealedFragment claimMoneyPacketUnsealedFragment) {
      injectClaimMoneyPacketUnsealedFragment(claimMoneyPacketUnsealedFragment);
    }

    @CanIgnoreReturnValue
    private NearMeReviewDetailDialogFragment injectNearMeReviewDetailDialogFragmentImpl(
        NearMeReviewDetailDialogFragment instance) {
      my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailInjector.injectNavigator(instance, singletonComponent.merchantNavigatorProvider.get());
      return instance;
    }

    @Override
    public void injectCBRVpaInfoSheetDialogMembers(CBRVpaInfoSheetDialog cbrVpaInfoSheetDialog) {
      injectCBRVpaInfoSheetDialog(cbrVpaInfoSheetDialog);
    }

    @Override
    public void injectCampaignRewardClaimDialogFragment(
        CampaignRewardClaimDialogFragment campaignRewardClaimDialogFragment) {
      injectCampaignRewardClaimDialogFragment2(campaignRewardClaimDialogFragment);
    }

    /**
     * No members are injected for this fragment.
     */
    @Override
    public void inject(HowToReceiveFragment howToReceiveFragment) {
    }

    @Override
    public void injectDrawer(HomeTransferDrawer homeTransferDrawer) {
      injectHomeTransferDrawer(homeTransferDrawer);
    }

    @CanIgnoreReturnValue
    private NewDesignUnlockedDialogFragment injectNewDesignUnlockedDialogFragment2(
        NewDesignUnlockedDialogFragment instance) {
      // The unlocked-design dialog gets the campaign manager and image loader from the singleton
      // component.
      my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardDialogInjector.injectCampaignManager(instance, singletonComponent.moneyPacketCampaignManagerProvider.get());
      my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardDialogInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private P2pGiftingMainFragment injectP2pGiftingMainFragmentImpl(P2pGiftingMainFragment instance) {
      // The entry point is built by the activity component. The gift history click listener is
      // taken from the retained component.
      my.com.dorrevia.funding.gifting.landing.P2pGiftingMainInjector.injectEntryPoint(instance, activityComponent.p2pGiftingEntryPoint());
      my.com.dorrevia.funding.gifting.landing.P2pGiftingMainInjector.injectGiftHistoryItemClickListener(instance, activityRetainedComponent.giftHistoryItemClickListenerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReceiveFragment injectReceiveFragmentImpl(ReceiveFragment instance) {
      my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveFragmentInjector.injectI18n(instance, new FundReceiveI18n());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReloadAddCardFragment injectReloadAddCardFragmentImpl(ReloadAddCardFragment instance) {
      // The add-card i18n is taken from the activity-retained component, unlike most i18n members
      // here, which are created new.
      my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardInjector.injectI18n(instance, activityRetainedComponent.addCardReloadI18nProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SendGiftListFragment injectSendGiftListFragmentImpl(SendGiftListFragment instance) {
      GiftListFragmentInjector.injectGiftHistoryItemClickListener(instance, activityRetainedComponent.giftHistoryItemClickListenerProvider.get());
      // The entry point is created through the activity component on each injection. The click
      // listener above comes from the retained component.
      my.com.dorrevia.funding.gifting.listing.SendGiftListFragmentInjector.injectEntryPoint(instance, activityComponent.p2pGiftingEntryPoint());
      return instance;
    }

    @CanIgnoreReturnValue
    private SendMoneyPacketFragment injectSendMoneyPacketFragmentImpl(
        SendMoneyPacketFragment instance) {
      // The i18n comes from the provider set up in initialize. The campaign manager comes from the
      // singleton component.
      my.com.dorrevia.funding.transfer.fragment.moneypacket.SendMoneyPacketFragmentInjector.injectI18n(instance, sendMoneyPacketFragmentI18nProvider.get());
      my.com.dorrevia.funding.transfer.fragment.moneypacket.SendMoneyPacketFragmentInjector.injectCampaignManager(instance, singletonComponent.moneyPacketCampaignManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SendVoucherFragment injectSendVoucherFragmentImpl(SendVoucherFragment instance) {
      my.com.dorrevia.funding.transfer.fragment.SendVoucherFragmentInjector.injectI18n(instance, sendVoucherFragmentI18NProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SendVoucherSuccessFragment injectSendVoucherSuccessFragmentImpl(
        SendVoucherSuccessFragment instance) {
      my.com.dorrevia.funding.transfer.fragment.SendVoucherSuccessFragmentInjector.injectI18n(instance, sendVoucherSuccessFragmentI18NProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TransferDuitNowFragment injectTransferDuitNowFragmentImpl(
        TransferDuitNowFragment instance) {
      my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragmentInjector.injectCbrEntryTracker(instance, new CBREntryTracker());
      // The DuitNow transfer fragment takes a new CBREntryTracker per injection and balance
      // storage from the singleton component.
      my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragmentInjector.injectBalanceObservable(instance, singletonComponent.balanceStorageProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TransferWalletFragment injectTransferWalletFragmentImpl(
        TransferWalletFragment instance) {
      // The balance storage provider supplies the member injected as the balance observable.
      my.com.dorrevia.funding.transfers.p2p.TransferWalletFragmentInjector.injectBalanceObservable(instance, singletonComponent.balanceStorageProvider.get());
      // The DAO is obtained through a method call on the singleton component on each injection,
      // not through a provider field.
      my.com.dorrevia.funding.transfers.p2p.TransferWalletFragmentInjector.injectRecentTransferDao(instance, singletonComponent.recentTransferDao());
      return instance;
    }

    /**
     * No members are injected for this fragment.
     */
    @Override
    public void injectSubsequentCategoryList(
        SubsequentCategoryListFragment subsequentCategoryListFragment) {
    }

    @Override
    public void injectBaseGiftListFragmentMembers(BaseGiftListFragment baseGiftListFragment) {
      injectBaseGiftListFragment(baseGiftListFragment);
    }

    @Override
    public void injectCBRVpaSelectFragmentMembers(CBRVpaSelectFragment cbrVpaSelectFragment) {
      injectCBRVpaSelectFragment(cbrVpaSelectFragment);
    }

    @Override
    public void injectHomeConsolidatedScanFragment(
        HomeConsolidatedScanFragment homeConsolidatedScanFragment) {
      injectHomeConsolidatedScanFragment2(homeConsolidatedScanFragment);
    }

    // Creates the i18n helper selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private final FragmentComponentImpl fragmentComponentImpl;

      private final int id;

      SwitchingProvider(ComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponentImpl, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.fragmentComponentImpl = fragmentComponentImpl;
        this.id = id;
      }

      /**
       * Builds a new instance on every call; nothing here caches the result, so each get() returns
       * a fresh i18n helper. Ids 0 to 3 map to the four i18n types; any other id throws an
       * AssertionError carrying the bad id.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id is copied to a local and tested from 0 upward; the innermost branch handles 3, so
        // a new id needs both a new branch and a matching cast target.
        int providerId = id;
        if (providerId != 0) {
          if (providerId != 1) {
            if (providerId != 2) {
              if (providerId != 3) {
                throw new AssertionError(id);
              }
              // Reached only for id 3.
              return (T) new SendMoneyPacketFragmentI18n();
            }
            // Reached only for id 2.
            return (T) new CreateFormContainerI18n();
          }
          // Reached only for id 1.
          return (T) new SendVoucherSuccessFragmentI18N();
        }
        // Reached only for id 0, the fall-through of the outermost test.
        return (T) new SendVoucherFragmentI18N();
      }
    }
  }

  /**
   * Injects members into a CarInsuranceReminderView, using the singleton, activity-retained and
   * activity components passed in at construction.
   */
  private static final class CarInsuranceReminderViewInjector extends EwalletViewSubcomponent {
    private final ComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final CarInsuranceReminderViewInjector self = this;

    CarInsuranceReminderViewInjector(ComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    /**
     * The same instance passed in is returned, so callers may drop the result.
     */
    @CanIgnoreReturnValue
    private CarInsuranceReminderView injectCarInsuranceReminderView(
        CarInsuranceReminderView instance) {
      // The view model is created at injection time, so injecting the same view again replaces its
      // model with a new one.
      my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewInjector.injectViewModel(instance, createViewModel());
      return instance;
    }

    @Override
    public void inject(CarInsuranceReminderView carInsuranceReminderView) {
      injectCarInsuranceReminderView(carInsuranceReminderView);
    }

    /**
     * Builds a new view model on every call, with a fresh InsuranceRepository and the login
     * storage taken from the singleton component.
     */
    CarInsuranceReminderViewModel createViewModel() {
      return new CarInsuranceReminderViewModel(new InsuranceRepository(), singletonComponent.loginStorageProvider.get());
    }
  }

  /**
   * Component for a view attached to a fragment. The view passed in is not stored; only the
   * ancestor components are kept.
   */
  private static final class ViewWithFragmentCImpl extends ViewSubcomponent {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final ComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    ViewWithFragmentCImpl(ComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl, FragmentComponentImpl fragmentCImpl, View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * One instance per ViewModel creation. It ties the application-wide graph (componentImpl), the
   * activity-retained graph (activityRetainedComponentImpl) and the SavedStateHandle of this one
   * ViewModel together, so anything resolved here can reach all three scopes.
   *
     * Holds one provider field per view-model class that this subcomponent can supply.
     * getHiltViewModelMap() keys each of these providers by that class's lazy key name.
   *
   * Each field holds a provider for one view model type. Two fields are keyed by classes that
   * share a simple name with others (ShopProfileReviewViewModel and SubmitReviewSuccessViewModel),
   * which is why nearMeShopProfileReviewViewModelProvider and
   * paymentTpaSubmitReviewSuccessViewModelProvider carry distinct names.
   *
   * Child graph created once per view model. It holds that view model's SavedStateHandle and
   * reaches app-wide and retained-activity bindings through its two parent references.
   *
   * Holds one provider field per ViewModel type for a single SavedStateHandle scope. The fields
   * are package-private, not private, so the SwitchingProvider instances created with this object
   * can read them when they build dependents.
   */
  // View-model subcomponent: holds the view-model providers and runs their member injection.
  private static final class ViewModelComponentImpl extends ViewModelSubcomponent {
    /**
     * The provider fields are neither private nor final. Java only allows a final field to be
     * assigned in a constructor or initializer, and these are filled in by the initializeGroup
     * methods instead. Each one stays null until its group has run.
     *
     * Interface-typed binding read by case 22. CheckoutOrderViewModel receives the cashier through
     * this interface rather than the concrete NearMeCashierViewModel.
     *
     * INearMeCashierViewModel is held apart from the NearMeCashierViewModel provider above, so the
     * interface and the concrete type are separate entries.
     *
     * The INearMeCashierViewModel binding is a different field from nearMeCashierViewModelProvider. It
     * wraps that provider, so both names resolve through the same underlying construction.
     */
    Provider<INearMeCashierViewModel> iNearMeCashierViewModelProvider;

    Provider<CheckoutOrderViewModel> checkoutOrderViewModelProvider;

    Provider<ClaimMoneyPacketViewModel> claimMoneyPacketViewModelProvider;

    Provider<CommonFavouriteViewModel> commonFavouriteViewModelProvider;

    Provider<ConfirmGiftViewModel> confirmGiftViewModelProvider;

    Provider<ConsolidateBlueTapViewModel> consolidateBlueTapViewModelProvider;

    Provider<P2PTransferTNTConversionViewModel> p2PTransferTNTConversionViewModelProvider;

    Provider<ValleRiaViewModel> valleRiaViewModelProvider;

    Provider<ExploreViewModel> exploreViewModelProvider;

    Provider<P2pGiftingMainViewModel> p2pGiftingMainViewModelProvider;

    /**
     * This type shares its simple name with the imported ValleRiaViewModel from a different
     * package, so it is written fully qualified. The "2" suffix keeps the field name distinct from
     * valleRiaViewModelProvider.
     *
         * The prefix keeps this field apart from valleRiaViewModelProvider, because both classes
         * are named ValleRiaViewModel. This one is declared with its full package name for the
         * same reason.
     */
    Provider<my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel> valleRiaViewModelProvider2;

    Provider<FaceDetectionViewModel> faceDetectionViewModelProvider;

    Provider<PasskeyViewModel> passkeyViewModelProvider;

    Provider<TpaPPuSuccessViewModel> tpaPPuSuccessViewModelProvider;

    Provider<FxCalculatorViewModel> fxCalculatorViewModelProvider;

    Provider<PaymentCommonFailViewModel> paymentCommonFailViewModelProvider;

    Provider<UserLinkDeviceViewModel> userLinkDeviceViewModelProvider;

    Provider<GiftListViewModel> giftListViewModelProvider;

    Provider<PaymentCommonSuccessViewModel> paymentCommonSuccessViewModelProvider;

    Provider<UserProfileViewModel> userProfileViewModelProvider;

    Provider<GiftSendDetailViewModel> giftSendDetailViewModelProvider;

    Provider<PaymentOrderOldViewModel> paymentOrderOldViewModelProvider;

    Provider<UserSecureTapApprovalViewModel> userSecureTapApprovalViewModelProvider;

    Provider<GiftSubCategoryViewModel> giftSubCategoryViewModelProvider;

    Provider<PaymentOrderViewModel> paymentOrderViewModelProvider;

    Provider<UserSecureTapAuthViewModel> userSecureTapAuthViewModelProvider;

    Provider<GoYangResultViewModel> goYangResultViewModelProvider;

    Provider<PaymentSuccessPromoViewModel> paymentSuccessPromoViewModelProvider;

    Provider<ViewAllSuggestedViewModel> viewAllSuggestedViewModelProvider;

    Provider<GoYangShakeViewModel> goYangShakeViewModelProvider;

    /**
     * The misspelling "Viewmodle" follows the class name PaymentWearAuthViewModle and must
     * stay as written. The matching key class and the map entry use the same spelling.
     */
    Provider<PaymentWearAuthViewModle> paymentWearAuthViewModleProvider;

    Provider<ViewAllVoucherViewModel> viewAllVoucherViewModelProvider;

    Provider<GoldPackageViewModel> goldPackageViewModelProvider;

    Provider<PaymentWearBindingViewModel> paymentWearBindingViewModelProvider;

    Provider<VisaFxRateDashboardViewModel> visaFxRateDashboardViewModelProvider;

    Provider<GoogleAdsViewModel> googleAdsViewModelProvider;

    Provider<PaymentWearListViewModel> paymentWearListViewModelProvider;

    Provider<VoucherDetailViewModel> voucherDetailViewModelProvider;

    Provider<HandleDeviceBioDisenrollViewModel> handleDeviceBioDisenrollViewModelProvider;

    Provider<PhotoUploadViewModel> photoUploadViewModelProvider;

    Provider<VoucherRedeemViewModel> voucherRedeemViewModelProvider;

    Provider<HideBalanceViewModel> hideBalanceViewModelProvider;

    /**
     * This is the fully qualified PhotoUploadViewModel from the payment package, which clashes by
     * simple name with the imported near_me PhotoUploadViewModel. It is therefore held in a
     * separate field with a "2" suffix.
     */
    Provider<my.com.dorrevia.payment.tpa.review.photo.PhotoUploadViewModel> photoUploadViewModelProvider2;

    Provider<VoucherSearchResultViewModel> voucherSearchResultViewModelProvider;

    Provider<HomeBalanceViewModel> homeBalanceViewModelProvider;

    Provider<PreferenceSettingViewModel> preferenceSettingViewModelProvider;

    Provider<HomeCardholderConfirmViewModel> homeCardholderConfirmViewModelProvider;

    Provider<QuerySecAuthMethodViewModel> querySecAuthMethodViewModelProvider;

    Provider<HomeConsolidateBottomSheetViewModel> homeConsolidateBottomSheetViewModelProvider;

    Provider<ReadyRecoveryViewModel> readyRecoveryViewModelProvider;

    Provider<AblReload3dsVerifyViewModel> ablReload3dsVerifyViewModelProvider;

    Provider<HomeConsolidatedScanViewModel> homeConsolidatedScanViewModelProvider;

    Provider<ReceiveGiftDetailViewModel> receiveGiftDetailViewModelProvider;

    Provider<AddMoneyHomeViewModel> addMoneyHomeViewModelProvider;

    Provider<HomeCornerMarkViewModel> homeCornerMarkViewModelProvider;

    Provider<ReceiveMoneyPacketDetailViewModel> receiveMoneyPacketDetailViewModelProvider;

    Provider<AnimationViewModel> animationViewModelProvider;

    Provider<HomeEkycVerifyViewModel> homeEkycVerifyViewModelProvider;

    Provider<ReceiveViewModel> receiveViewModelProvider;

    Provider<AutoReloadViewModel> autoReloadViewModelProvider;

    Provider<HomeListActivityViewModel> homeListActivityViewModelProvider;

    Provider<ReloadAddCardActivityViewModel> reloadAddCardActivityViewModelProvider;

    Provider<BaseCardOwnershipSettingViewModel> baseCardOwnershipSettingViewModelProvider;

    /**
     * Read by case 55, so HomeNotificationViewModel receives its HomePopupChain through this
     * field. Whether that chain is shared or rebuilt depends on how this field is initialised.
     */
    Provider<HomePopupChain> homePopupChainProvider;

    Provider<ReloadAddCardFragmentViewModel> reloadAddCardFragmentViewModelProvider;

    Provider<BizTraderOptInBizInfoViewModel> bizTraderOptInBizInfoViewModelProvider;

    Provider<HomeNotificationViewModel> homeNotificationViewModelProvider;

    Provider<ReloadBoundCardFragmentViewModel> reloadBoundCardFragmentViewModelProvider;

    Provider<BizTraderReviewOrderViewModel> bizTraderReviewOrderViewModelProvider;

    Provider<HomePromotionViewModel> homePromotionViewModelProvider;

    Provider<ReloadListActivityViewModel> reloadListActivityViewModelProvider;

    Provider<BlueTapMainViewModel> blueTapMainViewModelProvider;

    Provider<HomeViewModel> homeViewModelProvider;

    Provider<ReloadPinViewModel> reloadPinViewModelProvider;

    Provider<BookmarkCurrencySelectionViewModel> bookmarkCurrencySelectionViewModelProvider;

    Provider<InitialViewModel> initialViewModelProvider;

    Provider<ReloadSuccessViewModel> reloadSuccessViewModelProvider;

    Provider<BrandProfileSearchResultViewModel> brandProfileSearchResultViewModelProvider;

    Provider<InternationalViewModel> internationalViewModelProvider;

    Provider<ReportReviewViewModel> reportReviewViewModelProvider;

    Provider<BrandProfileViewModel> brandProfileViewModelProvider;

    Provider<LocationSearchViewModel> locationSearchViewModelProvider;

    Provider<ResultViewModel> resultViewModelProvider;

    Provider<CardOrderCheckOutViewModel> cardOrderCheckOutViewModelProvider;

    Provider<LprAddVehicleViewModel> lprAddVehicleViewModelProvider;

    Provider<RetrieveAccountIdentityViewModel> retrieveAccountIdentityViewModelProvider;

    Provider<CardOrderDeliveryInfoEditViewModel> cardOrderDeliveryInfoEditViewModelProvider;

    Provider<LprViewModel> lprViewModelProvider;

    Provider<RetrieveAccountMobileViewModel> retrieveAccountMobileViewModelProvider;

    Provider<CardOrderDeliveryInformationViewModel> cardOrderDeliveryInformationViewModelProvider;

    Provider<MPCampaignRewardClaimViewModel> mPCampaignRewardClaimViewModelProvider;

    Provider<ReviewViewModel> reviewViewModelProvider;

    Provider<CardOrderHomeViewModel> cardOrderHomeViewModelProvider;

    Provider<MerchantNearMeViewModel> merchantNearMeViewModelProvider;

    Provider<RfidTagLinkViewModel> rfidTagLinkViewModelProvider;

    Provider<CardOrderProcessorViewModel> cardOrderProcessorViewModelProvider;

    Provider<MerchantReviewViewModel> merchantReviewViewModelProvider;

    Provider<ScanMerchantSuccessViewModel> scanMerchantSuccessViewModelProvider;

    Provider<CardOrderReviewViewModel> cardOrderReviewViewModelProvider;

    /**
     * This is the fully qualified payment MerchantReviewViewModel, distinct from the imported
     * near_me MerchantReviewViewModel. The "2" suffix avoids a clash with
     * merchantReviewViewModelProvider.
     *
     * Fully qualified because a different MerchantReviewViewModel, under near_me, is imported.
     * Cases 66 and 67 build the two distinct classes.
     *
     * This type has the same simple name as the near-me MerchantReviewViewModel imported above, so
     * it is written with its full package name. The field is also prefixed "payment" so the two
     * bindings stay apart.
     */
    Provider<my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModel> merchantReviewViewModelProvider2;

    Provider<ScanMerchantTransferDuitnowCbViewModel> scanMerchantTransferDuitnowCbViewModelProvider;

    Provider<CardOrderSummaryViewModel> cardOrderSummaryViewModelProvider;

    Provider<MmpClaimResultViewModel> mmpClaimResultViewModelProvider;

    Provider<SearchEntryViewModel> searchEntryViewModelProvider;

    Provider<CardTapViewModel> cardTapViewModelProvider;

    Provider<MmpClaimViewModel> mmpClaimViewModelProvider;

    Provider<SearchInitViewModel> searchInitViewModelProvider;

    Provider<CardholderFormViewModel> cardholderFormViewModelProvider;

    Provider<MmpDetailEmailDialogViewModel> mmpDetailEmailDialogViewModelProvider;

    Provider<SearchSuggestedViewModel> searchSuggestedViewModelProvider;

    Provider<CategoryListViewModel> categoryListViewModelProvider;

    Provider<MmpDetailLeaderboardViewModel> mmpDetailLeaderboardViewModelProvider;

    Provider<SearchViewModel> searchViewModelProvider;

    Provider<ChecklistViewModel> checklistViewModelProvider;

    Provider<MmpDetailReceiptViewModel> mmpDetailReceiptViewModelProvider;

    Provider<SelectGiftCardViewModel> selectGiftCardViewModelProvider;

    /**
     * This field initializer runs before the constructor body, so the viewModelComponentImpl-reference is already
     * set when the initialization groups start. Code running in those groups can capture
     * viewModelComponentImpl without seeing null.
     *
     * Self-reference handed to each SwitchingProvider so a case can call this subcomponent's
     * helper methods and read sibling provider fields, as cases 22 and 55 do.
     *
     * Self reference passed to SwitchingProvider, so providers built here can call back into this
     * graph's factory methods.
     *
     * Every SwitchingProvider gets this reference, so the providers can reach sibling bindings in
     * this subcomponent through it.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Application-scope graph; bindings read through it are shared across all ViewModels and
     * activities.
     *
     * Application-wide bindings, such as repositories and storage, come from here. They live
     * longer than any ViewModel made by this subcomponent.
     */
    private final ComponentImpl componentImpl;

    /**
     * Activity-retained scope; bindings read through it survive configuration changes but are
     * shared only within one retained activity lifetime.
     *
     * Activity-retained bindings come from here, for example the top-up and reload repositories
     * used by createTopUpUseCase.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * This is the handle given to this subcomponent at construction. Every view model built here
     * that reads it gets this same instance, and it is only exposed outward through
     * getSavedStateHandle.
     *
     * Belongs to the single ViewModel this subcomponent was created for. Passing it to any other
     * ViewModel would mix saved state between screens.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Provider fields are package-visible so the switching provider can read them. Other bindings
     * reach their ViewModels through the same ids in createInstance rather than through fields.
     *
     * Every field here is filled by one of the initialize methods, and before that it is null.
     * Code that reads a field before its initialize step has run gets null, not a provider.
     */
    Provider<NearMeCashierViewModel> nearMeCashierViewModelProvider;

    Provider<MoneyPacketCampaignViewModel> moneyPacketCampaignViewModelProvider;

    Provider<MoneyPacketHistoryViewModel> moneyPacketHistoryViewModelProvider;

    Provider<MoneyPacketLeaderBoardViewModel> moneyPacketLeaderBoardViewModelProvider;

    Provider<MoneyPacketMainViewModel> moneyPacketMainViewModelProvider;

    Provider<CrossBordViewModel> crossBordViewModelProvider;

    Provider<MyReviewsViewModel> myReviewsViewModelProvider;

    Provider<DiscoverViewModel> discoverViewModelProvider;

    Provider<MyVoucherViewModel> myVoucherViewModelProvider;

    Provider<DuitNowMerchantViewModel> duitNowMerchantViewModelProvider;

    Provider<DuitnowDynamicQrViewModel> duitnowDynamicQrViewModelProvider;

    Provider<NearMeLandingViewModel> nearMeLandingViewModelProvider;

    Provider<DuitnowTransferTNTConversionViewModel> duitnowTransferTNTConversionViewModelProvider;

    Provider<NearMeSecondaryViewModel> nearMeSecondaryViewModelProvider;

    Provider<EditSecAuthMethodViewModel> editSecAuthMethodViewModelProvider;

    Provider<NearMeViewModel> nearMeViewModelProvider;

    Provider<OrderDetailViewModel> orderDetailViewModelProvider;

    Provider<Ev2CardAddViewModel> ev2CardAddViewModelProvider;

    /**
     * Each provider field is paired with exactly one put(...) in getHiltViewModelMap(). Adding a
     * field without its map entry leaves that view model unreachable through the map.
     */
    Provider<MmpDetailViewModel> mmpDetailViewModelProvider;

    Provider<SendMoneyPacketActivityViewModel> sendMoneyPacketActivityViewModelProvider;

    Provider<MmpHuntViewModel> mmpHuntViewModelProvider;

    Provider<SendMoneyPacketDetailActivityViewModel> sendMoneyPacketDetailActivityViewModelProvider;

    Provider<MmpPreClaimViewModel> mmpPreClaimViewModelProvider;

    Provider<SendMoneyPacketDetailFragmentViewModel> sendMoneyPacketDetailFragmentViewModelProvider;

    Provider<SendMoneyPacketFragmentViewModel> sendMoneyPacketFragmentViewModelProvider;

    Provider<ShopProfileReviewViewModel> shopProfileReviewViewModelProvider;

    /**
     * The prefix keeps this field apart from shopProfileReviewViewModelProvider. The two view
     * models share a simple name but live in different packages, so only the field name tells
     * them apart.
     */
    Provider<my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel> nearMeShopProfileReviewViewModelProvider;

    Provider<ShopProfileViewModel> shopProfileViewModelProvider;

    Provider<ShopsViewModel> shopsViewModelProvider;

    Provider<SmartReminderViewModel> smartReminderViewModelProvider;

    Provider<NFCScanViewModel> nFCScanViewModelProvider;

    Provider<SosBalanceViewModel> sosBalanceViewModelProvider;

    Provider<SubmitReviewSuccessViewModel> submitReviewSuccessViewModelProvider;

    /**
     * The prefix keeps this field apart from submitReviewSuccessViewModelProvider, because
     * both classes are named SubmitReviewSuccessViewModel. The payment.tpa.review one is
     * written out fully qualified, since only one of the two can be imported.
     */
    Provider<my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessViewModel> paymentTpaSubmitReviewSuccessViewModelProvider;

    Provider<SuggestedViewModel> suggestedViewModelProvider;

    Provider<EmailOtpVerificationViewModel> emailOtpVerificationViewModelProvider;

    Provider<SyncContactActivityViewModel> syncContactActivityViewModelProvider;

    /**
     * The constructor stores the three shared references first and only then runs the seven
     * initialization groups. Any group that reads componentImpl,
     * activityRetainedComponentImpl or savedStateHandle through the fields sees them already set.
     * Moving these assignments below the group calls would leave the fields null while the groups
     * run. The groups also run in a fixed order, and a provider field stays null until the group
     * that assigns it has run. A group that reads a provider assigned by a later group would
     * therefore get null, so a provider has to be assigned in the same group as its users or an
     * earlier one.
     */
    ViewModelComponentImpl(ComponentImpl componentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelModule) {
      this.componentImpl = componentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The SavedStateHandle and ViewModelLifecycle are passed straight to every group rather than
      // read back from fields. That makes the groups depend on the constructor arguments, not on
      // the field order above.
      initialize(savedStateHandleParam, viewModelModule);
      initialize2(savedStateHandleParam, viewModelModule);
      initialize3(savedStateHandleParam, viewModelModule);
      initialize4(savedStateHandleParam, viewModelModule);
      initialize5(savedStateHandleParam, viewModelModule);
      initialize6(savedStateHandleParam, viewModelModule);
      initialize7(savedStateHandleParam, viewModelModule);
    }

    @CanIgnoreReturnValue
    private BrandProfileSearchResultViewModel injectBrandProfileSearchResultViewModel(
        BrandProfileSearchResultViewModel model) {
      BrandProfileSearchResultViewModel_MembersInjector.injectLocationInfoManager(model, componentImpl.locationInfoManagerProvider.get());
      return model;
    }

    /**
     * This completes a BrandProfileViewModel using imageLoaderProvider, not
     * locationInfoManagerProvider. The provider is read at each call, and the passed-in instance is
     * returned unchanged in identity.
     */
    @CanIgnoreReturnValue
    private BrandProfileViewModel injectBrandProfileViewModel(BrandProfileViewModel model) {
      BrandProfileViewModel_MembersInjector.injectImageLoader(model, componentImpl.imageLoaderProvider.get());
      return model;
    }

    /**
     * This completes an ExploreViewModel with the location info manager. It follows the same
     * per-call get() and return-the-argument rule as the other inject methods.
     */
    @CanIgnoreReturnValue
    private ExploreViewModel injectExploreViewModel(ExploreViewModel model) {
      ExploreViewModelMembersInjector.injectLocationInfoManager(model, componentImpl.locationInfoManagerProvider.get());
      return model;
    }

    /**
     * This completes a SearchInitViewModel with locationInfoManagerProvider. Four view models here take
     * their member from that same provider: brand profile search result, explore, search init and
     * voucher search result.
     */
    @CanIgnoreReturnValue
    private SearchInitViewModel injectSearchInitViewModel(SearchInitViewModel model) {
      SearchInitViewModelMembersInjector.injectLocationInfoManager(model, componentImpl.locationInfoManagerProvider.get());
      return model;
    }

    /**
     * This completes a my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel. Like BrandProfileViewModel, it draws on
     * imageLoaderProvider, so a change to that provider affects both view models.
     */
    @CanIgnoreReturnValue
    private my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel injectShopProfileReviewViewModel(
        my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel model) {
      ShopProfileReviewViewModelMembersInjector.injectImageLoader(model, componentImpl.imageLoaderProvider.get());
      return model;
    }

    /**
     * This completes a VoucherSearchResultViewModel from locationInfoManagerProvider and returns the same
     * instance it received.
     */
    @CanIgnoreReturnValue
    private VoucherSearchResultViewModel injectVoucherSearchResultViewModel(
        VoucherSearchResultViewModel model) {
      VoucherSearchResultViewModel_MembersInjector.injectLocationInfoManager(model, componentImpl.locationInfoManagerProvider.get());
      return model;
    }

    // Static bridges that let the enclosing component reach this subcomponent's private members.
    static SavedStateHandle getSavedStateHandle(ViewModelComponentImpl component) {
      // This reads the stored handle, not a copy made here. A null component argument throws a
      // NullPointerException.
      return component.savedStateHandle;
    }

    /**
     * Each static bridge takes the subcomponent explicitly and forwards to the private instance
     * method of the same name. Code outside this nested class can then trigger member injection
     * without the private method being widened. A null component argument throws a
     * NullPointerException before any injection happens.
     */
    static BrandProfileSearchResultViewModel injectBrandProfileSearchResultViewModel(
        ViewModelComponentImpl component, BrandProfileSearchResultViewModel model) {
      return component.injectBrandProfileSearchResultViewModel(model);
    }

    /**
     * This forwards to the private injectBrandProfileViewModel, so the profile dependency is
     * pulled at the time of this call.
     */
    static BrandProfileViewModel injectBrandProfileViewModel(ViewModelComponentImpl component,
        BrandProfileViewModel model) {
      return component.injectBrandProfileViewModel(model);
    }

    /**
     * This forwards to the private injectExploreViewModel and returns the model that was passed
     * in.
     */
    static ExploreViewModel injectExploreViewModel(ViewModelComponentImpl component,
        ExploreViewModel model) {
      return component.injectExploreViewModel(model);
    }

    /**
     * This forwards to the private injectSearchInitViewModel and returns the model that was passed
     * in.
     */
    static SearchInitViewModel injectSearchInitViewModel(ViewModelComponentImpl component,
        SearchInitViewModel model) {
      return component.injectSearchInitViewModel(model);
    }

    /**
     * This forwards to the private injectShopProfileReviewViewModel and returns the model that was
     * passed in.
     */
    static my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel injectShopProfileReviewViewModel(
        ViewModelComponentImpl component, my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel model) {
      return component.injectShopProfileReviewViewModel(model);
    }

    /**
     * This forwards to the private injectVoucherSearchResultViewModel and returns the model that
     * was passed in.
     */
    static VoucherSearchResultViewModel injectVoucherSearchResultViewModel(
        ViewModelComponentImpl component, VoucherSearchResultViewModel model) {
      return component.injectVoucherSearchResultViewModel(model);
    }

    /**
     * Maps every view-model class, keyed lazily by its class name, to its provider.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // builderWithExpectedSize(150) only sizes the builder up front. Adding or removing
        // entries past that count still works, at the cost of some resizing.
        return (Map) LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(150)
                .put(my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModelKeyNameAlt.CLASS_NAME, ablReload3dsVerifyViewModelProvider)
                .put(my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeViewModelNameHolder.addMoneyHomeViewModelClassName, addMoneyHomeViewModelProvider)
                .put(my.com.dorrevia.funding.transfers.AnimationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, animationViewModelProvider)
                .put(my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModelKeyNameHolder.viewModelClassName, autoReloadViewModelProvider)
                .put(my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModelName.className, baseCardOwnershipSettingViewModelProvider)
                .put(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoViewModelKeyName.viewModelClassName, bizTraderOptInBizInfoViewModelProvider)
                .put(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModelKeyName.viewModelClassName, bizTraderReviewOrderViewModelProvider)
                .put(my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModelClassName.className, blueTapMainViewModelProvider)
                .put(my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModelClassNameHolder.viewModelClassName, bookmarkCurrencySelectionViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultClassNameHolder.className, brandProfileSearchResultViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModelKeyName.className, brandProfileViewModelProvider)
                .put(my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModelNameKey.className, cardOrderCheckOutViewModelProvider)
                .put(my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardOrderDeliveryInfoEditViewModelProvider)
                .put(my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationViewModelNameKey.className, cardOrderDeliveryInformationViewModelProvider)
                .put(my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardOrderHomeViewModelProvider)
                .put(my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorViewModelLookupName.className, cardOrderProcessorViewModelProvider)
                .put(my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewViewModelLookupName.className, cardOrderReviewViewModelProvider)
                .put(my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryViewModelLookupName.className, cardOrderSummaryViewModelProvider)
                .put(CardTapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardTapViewModelProvider)
                .put(my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModelName.className, cardholderFormViewModelProvider)
                .put(my.com.dorrevia.funding.gifting.category.CategoryListViewModelClassName.className, categoryListViewModelProvider)
                .put(my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, checklistViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModelKeyName.className, checkoutOrderViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModelLazyKeyHolder.className, claimMoneyPacketViewModelProvider)
                .put(my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, commonFavouriteViewModelProvider)
                .put(my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModelNameCopy.NAME, confirmGiftViewModelProvider)
                .put(my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModelNames.consolidateBlueTapViewModelClassName, consolidateBlueTapViewModelProvider)
                .put(my.com.dorrevia.home.fragment.crossbord.CrossBordViewModelKeyNames.className, crossBordViewModelProvider)
                .put(my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModelLookupName.className, discoverViewModelProvider)
                .put(my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModelLookup.className, duitNowMerchantViewModelProvider)
                .put(my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, duitnowDynamicQrViewModelProvider)
                .put(my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModelKeyNameAlt.CLASS_NAME, duitnowTransferTNTConversionViewModelProvider)
                .put(my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, editSecAuthMethodViewModelProvider)
                .put(my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, emailOtpVerificationViewModelProvider)
                .put(my.com.dorrevia.transportation.card.ui.add.Ev2CardAddViewModelClassNameCopy.viewModelClassNameCopy, ev2CardAddViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModelClassNameHolder.viewModelClassName, exploreViewModelProvider)
                .put(FaceDetectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.viewModelClassName, faceDetectionViewModelProvider)
                .put(my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, fxCalculatorViewModelProvider)
                .put(my.com.dorrevia.funding.gifting.listing.GiftListViewModelNameCopy.NAME, giftListViewModelProvider)
                .put(my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModelNameCopy.NAME, giftSendDetailViewModelProvider)
                .put(my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModelNameCopy.NAME, giftSubCategoryViewModelProvider)
                .put(my.com.dorrevia.promotion.goyang.GoYangResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, goYangResultViewModelProvider)
                .put(my.com.dorrevia.promotion.goyang.GoYangShakeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, goYangShakeViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModelNameAlt.className, goldPackageViewModelProvider)
                .put(my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, googleAdsViewModelProvider)
                .put(my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.DeviceBioDisenrollViewModelClassNameE.disenrollViewModelClassName, handleDeviceBioDisenrollViewModelProvider)
                .put(my.com.dorrevia.funding.balance.HideBalanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, hideBalanceViewModelProvider)
                .put(my.com.dorrevia.home.viewmodel.HomeBalanceViewModelKeys.homeBalanceViewModelName, homeBalanceViewModelProvider)
                .put(my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmViewModelName.className, homeCardholderConfirmViewModelProvider)
                .put(my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModelNames.homeConsolidateBottomSheetViewModelClassName, homeConsolidateBottomSheetViewModelProvider)
                .put(my.com.dorrevia.payment.consolidated.HomeConsolidatedScanViewModelClassName.className, homeConsolidatedScanViewModelProvider)
                .put(my.com.dorrevia.home.cornermark.HomeCornerMarkViewModelNameAlt.className, homeCornerMarkViewModelProvider)
                .put(HomeEkycVerifyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeEkycVerifyViewModelProvider)
                .put(my.com.dorrevia.home.viewmodel.HomeListActivityViewModelKeys.homeListActivityViewModelName, homeListActivityViewModelProvider)
                .put(my.com.dorrevia.home.viewmodel.HomeNotificationViewModelKeys.homeNotificationViewModelName, homeNotificationViewModelProvider)
                .put(my.com.dorrevia.home.ui.banner.HomePromotionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homePromotionViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.screen_home.HomeViewModelClassNameHolder.viewModelClassName, homeViewModelProvider)
                .put(my.com.dorrevia.search.ui.initial.InitialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, initialViewModelProvider)
                .put(my.com.dorrevia.funding.reload.homeentry.InternationalViewModelNameHolder.internationalViewModelClassName, internationalViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.search_location.LocationSearchClassNameHolder.className, locationSearchViewModelProvider)
                .put(my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModelKeyNames.lprAddVehicleViewModelKeyName, lprAddVehicleViewModelProvider)
                .put(my.com.dorrevia.transportation.parking.lpr.ui.LprViewModelKeyNames.lprViewModelKeyName, lprViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MPCampaignRewardClaimViewModelNameHolder.className, mPCampaignRewardClaimViewModelProvider)
                .put(my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModelLookupName.className, merchantNearMeViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.valleria.review_dialog.MerchantReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, merchantReviewViewModelProvider)
                .put(my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModelLazyKeyString.className, merchantReviewViewModelProvider2)
                .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimResultViewModelLazyKeyString.className, mmpClaimResultViewModelProvider)
                .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModelLazyKeyString.className, mmpClaimViewModelProvider)
                .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailDialogViewModelKeyName.className, mmpDetailEmailDialogViewModelProvider)
                .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModelKeyName.className, mmpDetailLeaderboardViewModelProvider)
                .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailReceiptViewModelKeyName.className, mmpDetailReceiptViewModelProvider)
                .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModelKeyName.className, mmpDetailViewModelProvider)
                .put(my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModelKeyName.className, mmpHuntViewModelProvider)
                .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModelLazyKeyString.className, mmpPreClaimViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModelNameHolder.className, moneyPacketCampaignViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModelNameAlt.className, moneyPacketHistoryViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.LeaderBoardViewModelNameHolder.className, moneyPacketLeaderBoardViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModelNameAlt.className, moneyPacketMainViewModelProvider)
                .put(my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModelLookupName.className, myReviewsViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModelKeyName.className, myVoucherViewModelProvider)
                .put(my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, nFCScanViewModelProvider)
                .put(my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingViewModelLookupName.className, nearMeLandingViewModelProvider)
                .put(my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryViewModelNameHolderAlt.className, nearMeSecondaryViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.NearMeViewModelKeyName.className, nearMeViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModelKeyName.className, orderDetailViewModelProvider)
                .put(my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModelKeyNameAlt.CLASS_NAME, p2PTransferTNTConversionViewModelProvider)
                .put(my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, p2pGiftingMainViewModelProvider)
                .put(my.com.dorrevia.user.viewmodel.PasskeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, passkeyViewModelProvider)
                .put(my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModelLookup.className, paymentCommonFailViewModelProvider)
                .put(my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonSuccessViewModelLookup.className, paymentCommonSuccessViewModelProvider)
                .put(my.com.dorrevia.funding.paymentorder.model.PaymentOrderOldLazyKeyHolder.className, paymentOrderOldViewModelProvider)
                .put(my.com.dorrevia.funding.paymentorder.model.PaymentOrderLazyKeyHolder.className, paymentOrderViewModelProvider)
                .put(my.com.dorrevia.promo.PaymentSuccessPromoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentSuccessPromoViewModelProvider)
                .put(my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModelNameLookup.viewModelName, paymentWearAuthViewModleProvider)
                .put(my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModelNameLookup.viewModelName, paymentWearBindingViewModelProvider)
                .put(my.com.dorrevia.payment.wear.viewmodel.PaymentWearListViewModelNameLookup.viewModelName, paymentWearListViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, photoUploadViewModelProvider)
                .put(my.com.dorrevia.payment.tpa.review.photo.PhotoUploadViewModelLookup.className, photoUploadViewModelProvider2)
                .put(my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, preferenceSettingViewModelProvider)
                .put(my.com.dorrevia.user.viewmodel.QuerySecAuthMethodViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, querySecAuthMethodViewModelProvider)
                .put(my.com.dorrevia.user.viewmodel.ReadyRecoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, readyRecoveryViewModelProvider)
                .put(ReceiveGiftDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, receiveGiftDetailViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketDetailLazyKeyHolder.className, receiveMoneyPacketDetailViewModelProvider)
                .put(ReceiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, receiveViewModelProvider)
                .put(my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reloadAddCardActivityViewModelProvider)
                .put(ReloadAddCardFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reloadAddCardFragmentViewModelProvider)
                .put(my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModelName.className, reloadBoundCardFragmentViewModelProvider)
                .put(my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModelKeyName.className, reloadListActivityViewModelProvider)
                .put(my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModelKeyNameAlt.CLASS_NAME, reloadPinViewModelProvider)
                .put(my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadSuccessViewModelKeyName.className, reloadSuccessViewModelProvider)
                .put(my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewViewModelNameHolderAlt.className, reportReviewViewModelProvider)
                .put(my.com.dorrevia.search.ui.result.ResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, resultViewModelProvider)
                .put(RetrieveAccountIdentityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, retrieveAccountIdentityViewModelProvider)
                .put(RetrieveAccountMobileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, retrieveAccountMobileViewModelProvider)
                .put(my.com.dorrevia.merchant.near_me.review.ui.ReviewViewModelLookupName.className, reviewViewModelProvider)
                .put(my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModelClassNameHolder.viewModelClassName, rfidTagLinkViewModelProvider)
                .put(my.com.dorrevia.payment.tpa.viewmodel.ScanMerchantSuccessViewModelLookup.className, scanMerchantSuccessViewModelProvider)
                .put(my.com.dorrevia.payment.duitnow.cb.viewmodel.ScanMerchantTransferDuitnowCbViewModelClassName.className, scanMerchantTransferDuitnowCbViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryClassNameHolder.className, searchEntryViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModelClassNameHolder.viewModelClassName, searchInitViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedClassNameHolder.className, searchSuggestedViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.screen_search.SearchViewModelClassNameHolder.viewModelClassName, searchViewModelProvider)
                .put(my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, selectGiftCardViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModelNameAlt.className, sendMoneyPacketActivityViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModelNameAlt.className, sendMoneyPacketDetailActivityViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailFragmentViewModelNameAlt.className, sendMoneyPacketDetailFragmentViewModelProvider)
                .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketFragmentViewModelNameAlt.className, sendMoneyPacketFragmentViewModelProvider)
                .put(ShopProfileReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, shopProfileReviewViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModelClassNameHolder.viewModelClassName, nearMeShopProfileReviewViewModelProvider)
                .put(ShopProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, shopProfileViewModelProvider)
                .put(ShopsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, shopsViewModelProvider)
                .put(my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, smartReminderViewModelProvider)
                .put(my.com.dorrevia.transportation.pnpl.presentation.SosBalanceViewModelKeyNames.sosBalanceViewModelKeyName, sosBalanceViewModelProvider)
                .put(SubmitReviewSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, submitReviewSuccessViewModelProvider)
                .put(my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessViewModelLookup.className, paymentTpaSubmitReviewSuccessViewModelProvider)
                .put(my.com.dorrevia.search.ui.suggested.SuggestedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, suggestedViewModelProvider)
                .put(my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, syncContactActivityViewModelProvider)
                .put(my.com.dorrevia.merchant.valleria.ui.ValleRiaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, valleRiaViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, valleRiaViewModelProvider2)
                .put(my.com.dorrevia.payment.tpa.viewmodel.TpaPPuSuccessViewModelLookup.className, tpaPPuSuccessViewModelProvider)
                .put(my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, userLinkDeviceViewModelProvider)
                .put(UserProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, userProfileViewModelProvider)
                .put(my.com.dorrevia.user.viewmodel.UserSecureTapApprovalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, userSecureTapApprovalViewModelProvider)
                .put(UserSecureTapAuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, userSecureTapAuthViewModelProvider)
                .put(my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, viewAllSuggestedViewModelProvider)
                .put(my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, viewAllVoucherViewModelProvider)
                .put(my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModelClassNameHolder.viewModelClassName, visaFxRateDashboardViewModelProvider)
                .put(VoucherDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, voucherDetailViewModelProvider)
                .put(VoucherRedeemViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, voucherRedeemViewModelProvider)
                .put(my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultClassNameHolder.className, voucherSearchResultViewModelProvider).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model uses assisted injection, so the map stays empty. Every view model is built
      // through the regular provider fields.
      return ImmutableMap.of();
    }

    /**
     * Each of these factory methods builds a new instance per call, so nothing made here is shared
     * between two injections. Only values taken from a parent provider can be shared across calls.
     */
    AccountRepositoryLocal accountRepositoryLocal() {
      return new AccountRepositoryLocal(Preconditions.checkNotNullFromProvides(PasskeyModule.Companion.provideGson()));
    }

    BypassEkycWhiteListChecker bypassEkycWhiteListChecker() {
      // A fresh checker on each call; it loads its white list itself when built.
      return new BypassEkycWhiteListChecker();
    }

    ChecklistHandler checklistHandler() {
      return new ChecklistHandler(checklistItemFactory());
    }

    ChecklistItemFactory checklistItemFactory() {
      // The link-device repository is created directly and is never shared. The SOS balance
      // repository comes from the app graph.
      return new ChecklistItemFactory(new LinkDeviceRepoImpl(), componentImpl.sosBalanceRepositoryProvider.get());
    }

    ClaimCampaignRewardUseCase claimCampaignRewardUseCase() {
      // The query use case comes from this graph's own factory, so each claim use case gets its
      // own query instance.
      return new ClaimCampaignRewardUseCase(componentImpl.moneyPacketCampaignRepositoryImplProvider.get(), componentImpl.moneyPacketCampaignManagerProvider.get(), createQueryCampaignRewardUseCase());
    }

    CredentialManager credentialManager() {
      return Preconditions.checkNotNullFromProvides(PasskeyModule.Companion.provideCredentialManager(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(componentImpl))));
    }

    DeleteCardUseCase deleteCardUseCase() {
      // Card repositories come from the retained-activity graph, so they outlive a single view
      // model but not the activity.
      return new DeleteCardUseCase(activityRetainedComponentImpl.topUpRepositoryImplProvider.get(), activityRetainedComponentImpl.ablReloadRepoProvider.get());
    }

    EkycRequestModelFactory ekycRequestModelFactory() {
      return new EkycRequestModelFactory(new EkycRequestI18n());
    }

    FundDomainSp fundDomainSp() {
      return new FundDomainSp(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(componentImpl)));
    }

    GiftPaymentBalanceRepository giftPaymentBalanceRepository() {
      return new GiftPaymentBalanceRepository(componentImpl.balanceStorageProvider.get(), componentImpl.fundApiProvider.get());
    }

    /**
     * The provider setup is split across initialize through initialize7. Each method sets about 25
     * fields. The split keeps each method body small. The steps together must cover every id from
     * 0 to 151 exactly once.
     */
    private void initialize(
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      // The last argument is the id that SwitchingProvider switches on to pick what it builds. If
      // an id is duplicated or moved, a field hands out the wrong ViewModel type, and the
      // unchecked casts allowed by the class-level @SuppressWarnings let that compile.
      ablReload3dsVerifyViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      addMoneyHomeViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      animationViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      autoReloadViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      baseCardOwnershipSettingViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      bizTraderOptInBizInfoViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      bizTraderReviewOrderViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      blueTapMainViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      bookmarkCurrencySelectionViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      brandProfileSearchResultViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      brandProfileViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      cardOrderCheckOutViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      cardOrderDeliveryInfoEditViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      cardOrderDeliveryInformationViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      cardOrderHomeViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
      cardOrderProcessorViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
      cardOrderReviewViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
      cardOrderSummaryViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
      cardTapViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
      cardholderFormViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
      categoryListViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      checklistViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      // Id 23 is assigned before id 22 because the next line wraps this provider.
      // nearMeCashierViewModelProvider must already be non-null when DoubleCheck.provider is called, or the wrapper
      // would capture null.
      nearMeCashierViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
      // The raw cast matches the untyped signature of DoubleCheck.provider. The result is stored as the
      // interface-typed binding, so requests for the interface and for the concrete class go
      // through the same provider.
      this.iNearMeCashierViewModelProvider = DoubleCheck.provider((Provider) nearMeCashierViewModelProvider);
      // Assigning id 22 after 23 does not change the mapping. Each field keeps its own id whatever
      // order the lines run in.
      checkoutOrderViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
    }

    /**
     * Sets the providers for ids 24 to 48. It must run after initialize has set ids 0 to 23.
     */
    private void initialize2(
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      claimMoneyPacketViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
      commonFavouriteViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      confirmGiftViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
      consolidateBlueTapViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
      crossBordViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
      discoverViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
      duitNowMerchantViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
      duitnowDynamicQrViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
      duitnowTransferTNTConversionViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
      editSecAuthMethodViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
      emailOtpVerificationViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
      ev2CardAddViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 35);
      exploreViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 36);
      faceDetectionViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 37);
      fxCalculatorViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 38);
      giftListViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 39);
      giftSendDetailViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 40);
      giftSubCategoryViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 41);
      goYangResultViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 42);
      goYangShakeViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 43);
      goldPackageViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 44);
      googleAdsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 45);
      handleDeviceBioDisenrollViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 46);
      hideBalanceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 47);
      homeBalanceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 48);
    }

    /**
     * Sets the providers for ids 49 to 73, including the one wrapped binding in this step.
     */
    private void initialize3(
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      homeCardholderConfirmViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 49);
      homeConsolidateBottomSheetViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 50);
      homeConsolidatedScanViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 51);
      homeCornerMarkViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 52);
      homeEkycVerifyViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 53);
      homeListActivityViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 54);
      // Only HomePopupChain is wrapped by DoubleCheck.provider when it is created; the other ViewModel
      // providers in this step are stored bare. Its id 56 is set before 55 here, and each field
      // still keeps its own id.
      this.homePopupChainProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 56));
      // Id 55 follows 56 only because the wrapped provider above is created first. The mapping
      // stays one id per field.
      homeNotificationViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 55);
      homePromotionViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 57);
      homeViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 58);
      initialViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 59);
      internationalViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 60);
      locationSearchViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 61);
      lprAddVehicleViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 62);
      lprViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 63);
      mPCampaignRewardClaimViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 64);
      merchantNearMeViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 65);
      merchantReviewViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 66);
      // Id 67 goes to the payment-package MerchantReviewViewModel, and id 66 goes to the near-me
      // one. Swapping the two would hand each screen the other's ViewModel.
      merchantReviewViewModelProvider2 = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 67);
      mmpClaimResultViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 68);
      mmpClaimViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 69);
      mmpDetailEmailDialogViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 70);
      mmpDetailLeaderboardViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 71);
      mmpDetailReceiptViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 72);
      mmpDetailViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 73);
    }

    /**
     * Sets ids 74 to 98. Some fields named here carry a "Provider" suffix and others do not, but
     * each still holds one SwitchingProvider.
     */
    private void initialize4(
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      mmpHuntViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 74);
      mmpPreClaimViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 75);
      moneyPacketCampaignViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 76);
      moneyPacketHistoryViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 77);
      moneyPacketLeaderBoardViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 78);
      moneyPacketMainViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 79);
      myReviewsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 80);
      myVoucherViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 81);
      nFCScanViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 82);
      nearMeLandingViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 83);
      nearMeSecondaryViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 84);
      nearMeViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 85);
      orderDetailViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 86);
      p2PTransferTNTConversionViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 87);
      p2pGiftingMainViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 88);
      passkeyViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 89);
      paymentCommonFailViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 90);
      paymentCommonSuccessViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 91);
      paymentOrderOldViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 92);
      paymentOrderViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 93);
      paymentSuccessPromoViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 94);
      paymentWearAuthViewModleProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 95);
      paymentWearBindingViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 96);
      paymentWearListViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 97);
      photoUploadViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 98);
    }

    /**
     * Sets ids 99 to 123.
     */
    private void initialize5(
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      // This field is prefixed "tpa" to tell it apart from photoUploadViewModelProvider, id 98, which is
      // set at the end of the previous step.
      photoUploadViewModelProvider2 = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 99);
      preferenceSettingViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 100);
      querySecAuthMethodViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 101);
      readyRecoveryViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 102);
      receiveGiftDetailViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 103);
      receiveMoneyPacketDetailViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 104);
      receiveViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 105);
      reloadAddCardActivityViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 106);
      reloadAddCardFragmentViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 107);
      reloadBoundCardFragmentViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 108);
      reloadListActivityViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 109);
      reloadPinViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 110);
      reloadSuccessViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 111);
      reportReviewViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 112);
      resultViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 113);
      retrieveAccountIdentityViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 114);
      retrieveAccountMobileViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 115);
      reviewViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 116);
      rfidTagLinkViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 117);
      scanMerchantSuccessViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 118);
      scanMerchantTransferDuitnowCbViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 119);
      searchEntryViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 120);
      searchInitViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 121);
      searchSuggestedViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 122);
      searchViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 123);
    }

    /**
     * Sets ids 124 to 148. Several pairs differ only by a "nearMe" or "paymentOnline" prefix (ids
     * 129 and 130, 135 and 136, 139 and 140). The ids in each pair must stay matched to their own
     * fields.
     */
    private void initialize6(
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      selectGiftCardViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 124);
      sendMoneyPacketActivityViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 125);
      sendMoneyPacketDetailActivityViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 126);
      sendMoneyPacketDetailFragmentViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 127);
      sendMoneyPacketFragmentViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 128);
      shopProfileReviewViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 129);
      nearMeShopProfileReviewViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 130);
      shopProfileViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 131);
      shopsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 132);
      smartReminderViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 133);
      sosBalanceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 134);
      submitReviewSuccessViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 135);
      paymentTpaSubmitReviewSuccessViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 136);
      suggestedViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 137);
      syncContactActivityViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 138);
      valleRiaViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 139);
      valleRiaViewModelProvider2 = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 140);
      tpaPPuSuccessViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 141);
      userLinkDeviceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 142);
      userProfileViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 143);
      userSecureTapApprovalViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 144);
      userSecureTapAuthViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 145);
      viewAllSuggestedViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 146);
      viewAllVoucherViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 147);
      visaFxRateDashboardViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 148);
    }

    /**
     * The last step covers ids 149 to 151. Any new binding gets the next free id, 152, and its
     * assignment goes here or in a new step.
     */
    private void initialize7(
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      voucherDetailViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 149);
      voucherRedeemViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 150);
      voucherSearchResultViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 151);
    }

    /**
     * Builds a new use case on every call. The repository and manager come from application-scoped
     * providers. The query use case is also built fresh, and it receives its own calls to the same
     * two providers.
     */
    InitializeCampaignUseCase createInitializeCampaignUseCase() {
      // The order of the three arguments must follow the InitializeCampaignUseCase constructor:
      // repository, then manager, then the query use case.
      return new InitializeCampaignUseCase(componentImpl.moneyPacketCampaignRepositoryImplProvider.get(), componentImpl.moneyPacketCampaignManagerProvider.get(), createQueryCampaignRewardUseCase());
    }

    /**
     * This is not cached. Each caller, including createInitializeCampaignUseCase, gets its own
     * instance built on the same application-level repository and manager.
     */
    QueryCampaignRewardUseCase createQueryCampaignRewardUseCase() {
      return new QueryCampaignRewardUseCase(componentImpl.moneyPacketCampaignRepositoryImplProvider.get(), componentImpl.moneyPacketCampaignManagerProvider.get());
    }

    /**
     * Repositories come from the activity-retained component, so two calls within the same
     * retained scope get whatever those providers return. UapWrapperImpl, however, is constructed
     * new on every call and is not shared.
     */
    TopUpUseCase createTopUpUseCase() {
      return new TopUpUseCase(activityRetainedComponentImpl.topUpRepositoryImplProvider.get(), activityRetainedComponentImpl.ablReloadRepoProvider.get(), new UapWrapperImpl());
    }

    /**
     * Every P2pGiftingSp made here wraps the login storage returned by the application component's
     * loginStorage provider.
     */
    P2pGiftingSp createP2pGiftingSp() {
      return new P2pGiftingSp(componentImpl.loginStorageProvider.get());
    }

    /**
     * A fresh repository is made on each call. It combines the fund API with balance storage, and
     * both come from application-level providers.
     */
    TransferableAmountRepository createTransferableAmountRepository() {
      return new TransferableAmountRepository(componentImpl.fundApiProvider.get(), componentImpl.balanceStorageProvider.get());
    }

    /**
     * Dispatches on id so one generic class can serve every binding in this subcomponent. The id
     * is fixed at construction and decides which case runs.
     *
     * A single provider class serves every view model binding. The int id picks which object get()
     * builds, which avoids one provider class per binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * All three scope references are kept so that any case can draw dependencies from the
       * application, activity-retained or ViewModel scope.
       */
      private final ComponentImpl componentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Must match one of the case labels below; any other value reaches the default branch and
       * throws.
       */
      // Selects which view model this provider creates.
      private final int id;

      @Override
      public T get() {
        return createInstance();
      }

      // Builds the instance bound to this provider's id.
      @SuppressWarnings("unchecked")
      private T createInstance() {
        // The cases are ordered roughly alphabetically by ViewModel class. Renumbering a case
        // without updating whatever constructs the provider with that id would silently build the
        // wrong type behind an unchecked cast.
        switch (id) {
          case 0:
          // The converter is created fresh for each ViewModel, while the reload repository is
          // taken from activity-retained scope and so is shared within that scope.
          return (T) new AblReload3dsVerifyViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(ComponentImpl.appModuleOf(componentImpl)), activityRetainedComponentImpl.ablReloadRepoProvider.get(), new AblPayQueryResultConverter());

          case 1:
          return (T) new AddMoneyHomeViewModel(activityRetainedComponentImpl.topUpRepositoryImplProvider.get(), activityRetainedComponentImpl.reloadHomeRepositoryImplProvider.get());

          case 2:
          return (T) new AnimationViewModel(componentImpl.animationRepoImplProvider.get());

          case 3:
          // Auto-reload state is restored through this ViewModel's own SavedStateHandle.
          return (T) new AutoReloadViewModel(activityRetainedComponentImpl.autoReloadServiceProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 4:
          return (T) new BaseCardOwnershipSettingViewModel(activityRetainedComponentImpl.topUpRepositoryImplProvider.get());

          case 5:
          return (T) new BizTraderOptInBizInfoViewModel(componentImpl.loginStorageProvider.get(), componentImpl.mobileInfoStorageProvider.get(), activityRetainedComponentImpl.traderApiImplProvider.get(), componentImpl.fundingStorageProvider.get());

          case 6:
          // The transportation-module value is computed anew through providesIoDispatcher on every
          // construction rather than read from a cached provider. The same pattern appears in many
          // later cases.
          return (T) new BizTraderReviewOrderViewModel(activityRetainedComponentImpl.cashierRepositoryProvider.get(), activityRetainedComponentImpl.traderApiImplProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 7:
          return (T) new BlueTapMainViewModel(componentImpl.blueTapRepositoryProvider.get(), componentImpl.loginStorageProvider.get());

          case 8:
          return (T) new BookmarkCurrencySelectionViewModel(componentImpl.visaFxRateRepositoryProvider.get());

          case 9:
          // The factory result is passed through injectBrandProfileSearchResultViewModel before it is returned,
          // so what the caller receives is whatever that method returns, not necessarily the bare
          // factory instance.
          return (T) ViewModelComponentImpl.injectBrandProfileSearchResultViewModel(viewModelComponentImpl,
                    BrandProfileSearchResultViewModel_Factory.newInstance(componentImpl.recentSearchRepositoryProvider.get(),
                    Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher())));

          case 10:
          // Same wrapping pattern as case 9, here through injectBrandProfileViewModel.
          return (T) ViewModelComponentImpl.injectBrandProfileViewModel(viewModelComponentImpl, BrandProfileViewModel_Factory.newInstance(componentImpl.brandProfileShopDetailsRepositoryProvider.get(), componentImpl.merchantReviewRepositoryProvider.get(), componentImpl.nearMeReviewNavigatorProvider.get(), componentImpl.locationInfoManagerProvider.get()));

          case 11:
          // Cases 11, 13 and 16 pair the same two activity-retained card-order repositories with
          // the per-ViewModel SavedStateHandle. The order flow screens therefore share order data
          // across the activity while keeping their own saved state.
          return (T) new CardOrderCheckOutViewModel(activityRetainedComponentImpl.cardOrderRepositoryProvider.get(), activityRetainedComponentImpl.cardOrderStorageRepositoryProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 12:
          return (T) new CardOrderDeliveryInfoEditViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 13:
          return (T) new CardOrderDeliveryInformationViewModel(activityRetainedComponentImpl.cardOrderRepositoryProvider.get(), activityRetainedComponentImpl.cardOrderStorageRepositoryProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 14:
          return (T) new CardOrderHomeViewModel(activityRetainedComponentImpl.cardOrderRepositoryProvider.get());

          case 15:
          return (T) new CardOrderProcessorViewModel(activityRetainedComponentImpl.cardOrderRepositoryProvider.get(), activityRetainedComponentImpl.cardOrderStorageRepositoryProvider.get());

          case 16:
          return (T) new CardOrderReviewViewModel(activityRetainedComponentImpl.cardOrderRepositoryProvider.get(), activityRetainedComponentImpl.cardOrderStorageRepositoryProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 17:
          return (T) new CardOrderSummaryViewModel(activityRetainedComponentImpl.cardOrderStorageRepositoryProvider.get());

          case 18:
          return (T) new CardTapViewModel(activityRetainedComponentImpl.ev2CardSdkProvider.get());

          case 19:
          return (T) new CardholderFormViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), activityRetainedComponentImpl.topUpRepositoryImplProvider.get());

          case 20:
          return (T) new CategoryListViewModel(componentImpl.p2pGiftingRepositoryProvider.get());

          case 21:
          // The checklist handler comes from a method on this subcomponent, so it is built per
          // ViewModel rather than shared.
          return (T) new ChecklistViewModel(viewModelComponentImpl.checklistHandler());

          case 22:
          // Depends on the cashier ViewModel through the interface-typed provider field. Building
          // a CheckoutOrderViewModel therefore also resolves that field, and it must be
          // initialised before this case runs.
          return (T) new CheckoutOrderViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), componentImpl.locationInfoManagerProvider.get(), viewModelComponentImpl.iNearMeCashierViewModelProvider.get());

          case 23:
          // The cashier repository is obtained by a method call on the application component
          // rather than through a cached provider.
          return (T) new NearMeCashierViewModel(componentImpl.cashierMPassRepositoryImpl());

          case 24:
          // fundDomainSp is taken from a subcomponent method, while the two money-packet campaign
          // managers come from application scope and are shared.
          return (T) new ClaimMoneyPacketViewModel(componentImpl.moneyPacketRepositoryImplProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), viewModelComponentImpl.fundDomainSp(), componentImpl.moneyPacketCampaignManagerProvider.get(), componentImpl.moneyPacketCampaignThemeManagerProvider.get());

          case 25:
          return (T) new CommonFavouriteViewModel(componentImpl.favouriteImplProvider.get(), viewModelComponentImpl.fundDomainSp(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 26:
          // Takes seven dependencies spanning all three scopes; the argument order must match the
          // constructor exactly, since several of the arguments are storage objects.
          return (T) new ConfirmGiftViewModel(viewModelComponentImpl.giftPaymentBalanceRepository(), componentImpl.personalInfoStorageProvider.get(), componentImpl.p2pGiftingRepositoryProvider.get(), activityRetainedComponentImpl.cashierRepositoryProvider.get(), componentImpl.loginStorageProvider.get(), componentImpl.memberInfoStorageProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 27:
          // Cases with no arguments still go through the provider so that every ViewModel is
          // created the same way.
          return (T) new ConsolidateBlueTapViewModel();

          case 28:
          // CbhDataProvider and BalanceTimeSp are newly constructed for each ViewModel instance
          // and are not shared with other screens.
          return (T) new CrossBordViewModel(componentImpl.visaFxRateRepositoryProvider.get(), new CbhDataProvider(), new BalanceTimeSp(), componentImpl.fundApiProvider.get());

          case 29:
          return (T) new DiscoverViewModel();

          case 30:
          return (T) new DuitNowMerchantViewModel();

          case 31:
          return (T) new DuitnowDynamicQrViewModel(componentImpl.fundApiProvider.get());

          case 32:
          return (T) new DuitnowTransferTNTConversionViewModel(viewModelComponentImpl.createTransferableAmountRepository());

          case 33:
          return (T) new EditSecAuthMethodViewModel(componentImpl.userSecAuthInfoRepositoryImplProvider.get());

          case 34:
          // The account-recovery repository is created directly here, so each email OTP screen
          // gets its own instance.
          return (T) new EmailOtpVerificationViewModel(new AccountRecoveryRepoImpl(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 35:
          return (T) new Ev2CardAddViewModel(activityRetainedComponentImpl.cardRepositoryProvider.get(), activityRetainedComponentImpl.cardStorageProvider.get());

          case 36:
          // Built through ExploreViewModelFactory and then passed through injectExploreViewModel.
          return (T) ViewModelComponentImpl.injectExploreViewModel(viewModelComponentImpl, ExploreViewModelFactory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(componentImpl)), new GoYangSp(), componentImpl.iNearMeNavigationProvider.get(), componentImpl.voucherDataStoreProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher())));

          case 37:
          return (T) new FaceDetectionViewModel(componentImpl.faceLivelinessRepositoryProvider.get());

          case 38:
          return (T) new FxCalculatorViewModel(componentImpl.visaFxRateRepositoryProvider.get());

          case 39:
          return (T) new GiftListViewModel(componentImpl.p2pGiftingRepositoryProvider.get(), componentImpl.loginStorageProvider.get(), activityRetainedComponentImpl.giftingExpiringDateI18nProvider.get());

          case 40:
          return (T) new GiftSendDetailViewModel(componentImpl.p2pGiftingRepositoryProvider.get(), componentImpl.loginStorageProvider.get(), new GiftSendDetailI18n(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 41:
          return (T) new GiftSubCategoryViewModel(componentImpl.p2pGiftingRepositoryProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), activityRetainedComponentImpl.giftSubCategoryI18nImplProvider.get());

          case 42:
          return (T) new GoYangResultViewModel(new GoYangResultI18n());

          case 43:
          return (T) new GoYangShakeViewModel(componentImpl.goYangRepositoryProvider.get());

          case 44:
          return (T) new GoldPackageViewModel(componentImpl.moneyPacketRepositoryImplProvider.get());

          case 45:
          return (T) new GoogleAdsViewModel();

          case 46:
          return (T) new HandleDeviceBioDisenrollViewModel();

          case 47:
          return (T) new HideBalanceViewModel(componentImpl.fundApiProvider.get());

          case 48:
          return (T) new HomeBalanceViewModel(activityRetainedComponentImpl.promotionRepositoryProvider.get(), componentImpl.fundApiProvider.get(), new AccountApiListener());

          case 49:
          return (T) new HomeCardholderConfirmViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), activityRetainedComponentImpl.topUpRepositoryImplProvider.get());

          case 50:
          return (T) new HomeConsolidateBottomSheetViewModel(componentImpl.loginStorageProvider.get(), new ConsolidatedLocalDataSource());

          case 51:
          return (T) new HomeConsolidatedScanViewModel(new ConsolidatedLocalDataSource());

          case 52:
          return (T) new HomeCornerMarkViewModel(new HomeCornerMarkRepository());

          case 53:
          return (T) new HomeEkycVerifyViewModel(viewModelComponentImpl.ekycRequestModelFactory());

          case 54:
          // Eleven constructor arguments. The banner DAOs come from component methods, while
          // CbhStorage, HomePageDynamic and EsubRepository are created fresh; only the remaining
          // arguments are shared.
          return (T) new HomeListActivityViewModel(componentImpl.dynamicBannersDao(), componentImpl.dynamicBannersStateDao(), new HomePageDynamic(), componentImpl.f2FPayClientImplProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(ComponentImpl.appModuleOf(componentImpl)), new CbhStorage(), componentImpl.fundApiProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), componentImpl.asapStorageProvider.get(), new EsubRepository(), componentImpl.esubCacheManagerProvider.get());

          case 55:
          // Reads homePopupChainProvider instead of constructing HomePopupChain directly. This
          // lets the same chain binding that case 56 produces be reused.
          return (T) new HomeNotificationViewModel(componentImpl.fundApiProvider.get(), viewModelComponentImpl.bypassEkycWhiteListChecker(), componentImpl.deviceScanConsentManagerInstanceHolderImplProvider.get(), viewModelComponentImpl.homePopupChainProvider.get());

          case 56:
          // Registered as its own id so that it can sit behind homePopupChainProvider.
          return (T) new HomePopupChain();

          case 57:
          return (T) new HomePromotionViewModel(activityRetainedComponentImpl.bannerRepositoryProvider.get(), new BannerStorage());

          case 58:
          return (T) new HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(componentImpl)), componentImpl.nearMeValleRiaRepositoryProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 59:
          return (T) new InitialViewModel(componentImpl.iRecentSearchRepositoryProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 60:
          return (T) new InternationalViewModel();

          case 61:
          return (T) new LocationSearchViewModel(componentImpl.locationSearchDataSourceProvider.get(), componentImpl.locationInfoManagerProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 62:
          // Cases 62 and 63 each create their own LprVehicleRepositoryImpl and
          // LprBizChallengeExecutorImpl, so the two parking screens do not share repository state.
          return (T) new LprAddVehicleViewModel(new LprVehicleRepositoryImpl(), new LprAddVehicleI18n(), new LprBizChallengeExecutorImpl(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 63:
          return (T) new LprViewModel(new LprVehicleRepositoryImpl(), new LprSp(), new LprBizChallengeExecutorImpl(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 64:
          return (T) new MPCampaignRewardClaimViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 65:
          return (T) new MerchantNearMeViewModel(activityRetainedComponentImpl.nearMeMainRepository());

          case 66:
          // The near_me MerchantReviewViewModel; case 67 is the payment one. Both use the same
          // application-scoped review repository.
          return (T) new MerchantReviewViewModel(componentImpl.merchantReviewRepositoryProvider.get());

          case 67:
          return (T) new my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModel(componentImpl.merchantReviewRepositoryProvider.get());

          case 68:
          return (T) new MmpClaimResultViewModel(componentImpl.mmpClaimRepoImplProvider.get());

          case 69:
          return (T) new MmpClaimViewModel(componentImpl.mmpClaimRepoImplProvider.get());

          case 70:
          return (T) new MmpDetailEmailDialogViewModel(componentImpl.mmpDetailRepoImplProvider.get());

          case 71:
          return (T) new MmpDetailLeaderboardViewModel(componentImpl.mmpDetailRepoImplProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 72:
          return (T) new MmpDetailReceiptViewModel(componentImpl.mmpDetailRepoImplProvider.get());

          case 73:
          return (T) new MmpDetailViewModel(componentImpl.mmpDetailRepoImplProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 74:
          return (T) new MmpHuntViewModel(componentImpl.mmpHuntRepoImplProvider.get(), componentImpl.mmpSpProvider.get());

          case 75:
          return (T) new MmpPreClaimViewModel(componentImpl.mmpClaimRepoImplProvider.get());

          case 76:
          // Cases 76 and 79 call initializeCampaignUseCase and claimCampaignRewardUseCase, which
          // produce the use cases per construction while sharing the campaign manager from
          // application scope.
          return (T) new MoneyPacketCampaignViewModel(componentImpl.moneyPacketCampaignManagerProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), componentImpl.moneyPacketCampaignRepositoryImplProvider.get(), viewModelComponentImpl.createInitializeCampaignUseCase(), viewModelComponentImpl.claimCampaignRewardUseCase());

          case 77:
          return (T) new MoneyPacketHistoryViewModel(componentImpl.moneyPacketRepositoryImplProvider.get());

          case 78:
          return (T) new MoneyPacketLeaderBoardViewModel(componentImpl.moneyPacketRepositoryImplProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), componentImpl.loginStorageProvider.get());

          case 79:
          return (T) new MoneyPacketMainViewModel(componentImpl.moneyPacketRepositoryImplProvider.get(), activityRetainedComponentImpl.moneyPacketProfileImplProvider.get(), new NameEnquiryModel(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), componentImpl.moneyPacketCampaignManagerProvider.get(), viewModelComponentImpl.createInitializeCampaignUseCase(), viewModelComponentImpl.claimCampaignRewardUseCase());

          case 80:
          return (T) new MyReviewsViewModel(activityRetainedComponentImpl.myReviewsRepository(), componentImpl.merchantValleRiaRepositoryProvider.get(), componentImpl.reviewNavigatorProvider.get(), activityRetainedComponentImpl.nearMeReviewRepository());

          case 81:
          return (T) new MyVoucherViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), new PaginationHelperFactory());

          case 82:
          return (T) new NFCScanViewModel(activityRetainedComponentImpl.ev2CardSdkProvider.get());

          case 83:
          return (T) new NearMeLandingViewModel(activityRetainedComponentImpl.nearMeVoucherRepository());

          case 84:
          return (T) new NearMeSecondaryViewModel();

          case 85:
          return (T) new NearMeViewModel(componentImpl.locationInfoManagerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(ComponentImpl.appModuleOf(componentImpl)), componentImpl.locationDetailServiceProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 86:
          return (T) new OrderDetailViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), componentImpl.locationInfoManagerProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 87:
          return (T) new P2PTransferTNTConversionViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), viewModelComponentImpl.createTransferableAmountRepository());

          case 88:
          return (T) new P2pGiftingMainViewModel(componentImpl.p2pGiftingRepositoryProvider.get(), viewModelComponentImpl.createP2pGiftingSp(), componentImpl.loginStorageProvider.get(), activityRetainedComponentImpl.giftingExpiringDateI18nProvider.get());

          case 89:
          // The local account repository and credential manager come from subcomponent methods,
          // PasskeyRepositoryImpl is created fresh, and the module value comes from the static
          // PasskeyModule.provideGson.
          return (T) new PasskeyViewModel(viewModelComponentImpl.accountRepositoryLocal(), viewModelComponentImpl.credentialManager(), new PasskeyRepositoryImpl(), Preconditions.checkNotNullFromProvides(PasskeyModule.Companion.provideGson()));

          case 90:
          return (T) new PaymentCommonFailViewModel();

          case 91:
          return (T) new PaymentCommonSuccessViewModel();

          case 92:
          return (T) new PaymentOrderOldViewModel(activityRetainedComponentImpl.paymentOrderApiImplProvider.get(), activityRetainedComponentImpl.autoReloadServiceProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 93:
          return (T) new PaymentOrderViewModel(activityRetainedComponentImpl.paymentOrderApiImplProvider.get(), activityRetainedComponentImpl.autoReloadServiceProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 94:
          return (T) new PaymentSuccessPromoViewModel(activityRetainedComponentImpl.promotionRepositoryProvider.get(), activityRetainedComponentImpl.applyInfoQueryResultConverterProvider.get());

          case 95:
          return (T) new PaymentWearAuthViewModle();

          case 96:
          return (T) new PaymentWearBindingViewModel();

          case 97:
          return (T) new PaymentWearListViewModel();

          case 98:
          // Cases 98 and 99 build two different PhotoUploadViewModel classes, one imported and one
          // fully qualified, from the same upload-module provider call.
          return (T) new PhotoUploadViewModel(UploadRpcProvider.provideUploadService(ActivityRetainedComponentImpl.getUploadModule(activityRetainedComponentImpl)));

          case 99:
          return (T) new my.com.dorrevia.payment.tpa.review.photo.PhotoUploadViewModel(UploadRpcProvider.provideUploadService(ActivityRetainedComponentImpl.getUploadModule(activityRetainedComponentImpl)));

          case 100:
          return (T) new PreferenceSettingViewModel(new NotificationNotificationPreferenceImpl());

          case 101:
          return (T) new QuerySecAuthMethodViewModel(componentImpl.userSecAuthInfoRepositoryImplProvider.get());

          case 102:
          return (T) new ReadyRecoveryViewModel(new AccountRecoveryRepoImpl(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 103:
          return (T) new ReceiveGiftDetailViewModel(activityRetainedComponentImpl.receiverGiftDetailI18nProvider.get(), componentImpl.p2pGiftingRepositoryProvider.get(), componentImpl.loginStorageProvider.get(), activityRetainedComponentImpl.giftingExpiringDateI18nProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 104:
          return (T) new ReceiveMoneyPacketDetailViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), componentImpl.moneyPacketRepositoryImplProvider.get());

          case 105:
          return (T) new ReceiveViewModel(componentImpl.fundApiProvider.get());

          case 106:
          return (T) new ReloadAddCardActivityViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), viewModelComponentImpl.createTopUpUseCase());

          case 107:
          return (T) new ReloadAddCardFragmentViewModel(activityRetainedComponentImpl.addCardReloadI18nProvider.get(), componentImpl.fundApiProvider.get());

          case 108:
          return (T) new ReloadBoundCardFragmentViewModel(viewModelComponentImpl.deleteCardUseCase());

          case 109:
          return (T) new ReloadListActivityViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), viewModelComponentImpl.createTopUpUseCase(), activityRetainedComponentImpl.topUpMainChannelsClassifierProvider.get(), new OnlineBankingChannelProcessor(), new AblPayQueryResultConverter(), new ReloadListI18n(), new ReloadListActivityTracker());

          case 110:
          return (T) new ReloadPinViewModel(componentImpl.fundApiProvider.get(), activityRetainedComponentImpl.topUpRepositoryImplProvider.get(), componentImpl.balanceStorageProvider.get());

          case 111:
          return (T) new ReloadSuccessViewModel(componentImpl.fundApiProvider.get(), componentImpl.balanceStorageProvider.get());

          case 112:
          return (T) new ReportReviewViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), activityRetainedComponentImpl.reportReviewRepository());

          case 113:
          return (T) new ResultViewModel(componentImpl.iRecentSearchRepositoryProvider.get(), componentImpl.searchResultRepositoryProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 114:
          return (T) new RetrieveAccountIdentityViewModel(new AccountRecoveryRepoImpl(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), activityRetainedComponentImpl.retrieveAccountIdentityI18nProvider.get());

          case 115:
          return (T) new RetrieveAccountMobileViewModel(new RegistrationMobileModel());

          case 116:
          return (T) new ReviewViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), activityRetainedComponentImpl.nearMeReviewRepository());

          case 117:
          return (T) new RfidTagLinkViewModel(activityRetainedComponentImpl.rfidTagLinkRepositoryProvider.get());

          case 118:
          return (T) new ScanMerchantSuccessViewModel();

          case 119:
          return (T) new ScanMerchantTransferDuitnowCbViewModel(activityRetainedComponentImpl.duitnowCrossBorderRepositoryProvider.get());

          case 120:
          return (T) new SearchEntryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(componentImpl)), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 121:
          // Passed through injectSearchInitViewModel, like case 9, to set its location info manager.
          return (T) ViewModelComponentImpl.injectSearchInitViewModel(viewModelComponentImpl, new SearchInitViewModel(componentImpl.recentSearchRepositoryProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher())));

          case 122:
          return (T) new SearchSuggestedViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(ComponentImpl.appModuleOf(componentImpl)), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 123:
          return (T) new SearchViewModel();

          case 124:
          return (T) new SelectGiftCardViewModel(componentImpl.p2pGiftingRepositoryProvider.get(), componentImpl.loginStorageProvider.get());

          case 125:
          return (T) new SendMoneyPacketActivityViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), viewModelComponentImpl.createTransferableAmountRepository());

          case 126:
          return (T) new SendMoneyPacketDetailActivityViewModel(componentImpl.moneyPacketRepositoryImplProvider.get());

          case 127:
          return (T) new SendMoneyPacketDetailFragmentViewModel(componentImpl.moneyPacketRepositoryImplProvider.get());

          case 128:
          return (T) new SendMoneyPacketFragmentViewModel(componentImpl.moneyPacketRepositoryImplProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(ComponentImpl.appModuleOf(componentImpl)));

          case 129:
          // The merchant ShopProfileReviewViewModel; case 130 is the near_me one, which takes the
          // near_me review repository and then has its image loader set.
          return (T) new ShopProfileReviewViewModel(activityRetainedComponentImpl.nearMeReviewRepository());

          case 130:
          return (T) ViewModelComponentImpl.injectShopProfileReviewViewModel(viewModelComponentImpl, new my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel(activityRetainedComponentImpl.nearMeUiReviewRepository()));

          case 131:
          return (T) new ShopProfileViewModel(componentImpl.shopDetailsRepositoryProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 132:
          return (T) new ShopsViewModel(componentImpl.shopRepositoryProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), new GoYangSp());

          case 133:
          return (T) new SmartReminderViewModel(componentImpl.smartReminderRepository());

          case 134:
          return (T) new SosBalanceViewModel(componentImpl.sosBalanceRepositoryProvider.get());

          case 135:
          return (T) new SubmitReviewSuccessViewModel();

          case 136:
          return (T) new my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessViewModel();

          case 137:
          return (T) new SuggestedViewModel(componentImpl.suggestedSearchRepositoryProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 138:
          return (T) new SyncContactActivityViewModel(new SendVoucherRepository());

          case 139:
          // The merchant ValleRiaViewModel; case 140 is the near_me one. Each takes the
          // valle-ria repository of its own package.
          return (T) new ValleRiaViewModel(componentImpl.merchantValleRiaRepositoryProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));

          case 140:
          return (T) new my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel(componentImpl.nearMeValleRiaRepositoryProvider.get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), componentImpl.imageLoaderProvider.get(), componentImpl.nearMeReviewNavigatorProvider.get());

          case 141:
          return (T) new TpaPPuSuccessViewModel();

          case 142:
          return (T) new UserLinkDeviceViewModel(new LinkDeviceRepoImpl());

          case 143:
          return (T) new UserProfileViewModel(new UserInfoStorage(), new NotificationNotificationPreferenceImpl(), activityRetainedComponentImpl.profileRepository(), componentImpl.familyWalletRepositoryProvider.get());

          case 144:
          return (T) new UserSecureTapApprovalViewModel(new SecureTapApprovalRepoImpl(), new TotpPaymentDetailHolder());

          case 145:
          return (T) new UserSecureTapAuthViewModel(new SecureTapApprovalRepoImpl());

          case 146:
          return (T) new ViewAllSuggestedViewModel(componentImpl.searchResultRepositoryProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 147:
          return (T) new ViewAllVoucherViewModel(componentImpl.searchResultRepositoryProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher()));

          case 148:
          return (T) new VisaFxRateDashboardViewModel(componentImpl.visaCardDashBoardRepositoryProvider.get(), componentImpl.visaFxRateRepositoryProvider.get(), componentImpl.visaCardSecurityRepositoryProvider.get(), componentImpl.visaCardOverseaBannerStorageProvider.get());

          case 149:
          return (T) new VoucherDetailViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), new PaginationHelperFactory(), componentImpl.locationInfoManagerProvider.get());

          case 150:
          return (T) new VoucherRedeemViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl), new PaginationHelperFactory(), componentImpl.locationInfoManagerProvider.get());

          case 151:
          // Passed through injectVoucherSearchResultViewModel to set its location info manager.
          return (T) ViewModelComponentImpl.injectVoucherSearchResultViewModel(viewModelComponentImpl, new VoucherSearchResultViewModel(componentImpl.recentSearchRepositoryProvider.get(), Preconditions.checkNotNullFromProvides(ComponentImpl.transportationModuleOf(componentImpl).providesIoDispatcher())));

          // Reached only when id matches no case. The id is included in the error to identify
          // which provider was misconfigured.
          default: throw new AssertionError(id);
        }
      }

      /**
       * The id must match a case the provider knows how to build. Both parent graphs must be the
       * ones this view model graph was created from.
       */
      SwitchingProvider(ComponentImpl componentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }
    }
  }

  /**
   * Builder for the component that survives configuration changes. It requires the saved state
   * handle holder.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final ComponentImpl singletonCImpl;

    @Override
    public ActivityRetainedComponent build() {
      // A holder must be supplied before build(); without it the retained component could not
      // provide saved state.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Module instances are created fresh for each retained component, so any state they hold
      // belongs to that retained scope alone.
      return new ActivityRetainedComponentImpl(singletonCImpl, new Ev2CardModule(), new Ev2ReaderModule(), new UploadModule(), savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // Null holders are rejected when set.
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    private ActivityRetainedCBuilder(ComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Builder for the per-activity component. It needs an activity instance before build().
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final ComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public EwalletSubcomponent build() {
      // Fails fast if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }

    private ActivityCBuilder(ComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Builder for the per-fragment component. A fragment must be set before build().
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final ComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    @Override
    public FragmentComponent build() {
      // Fails fast if fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null fragments are rejected when set, not at build time.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentCBuilder(ComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Builder for a view component tied to an activity but not a fragment; a view must be supplied
   * before build().
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private View view;

    private final ComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    @Override
    public EwalletViewSubcomponent build() {
      // Fails fast if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new CarInsuranceReminderViewInjector(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewCBuilder(ComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Builder for a view inside a fragment. It carries the fragment component on top of the activity
   * chain.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    private final ComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    @Override
    public ViewSubcomponent build() {
      // Fails fast if view(...) was never called; the view is still passed to the component even
      // though that component does not keep it.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewWithFragmentCBuilder(ComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builder for a view model component. Both the saved state handle and the lifecycle must be set
   * before build().
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final ComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    @Override
    public ViewModelSubcomponent build() {
      // checkBuilderRequirement throws if a required setter was never called, so a missing handle
      // fails here rather than later inside a view model.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected at set time, so a null handle fails at the call that passed it.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    private ViewModelCBuilder(ComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }
}
