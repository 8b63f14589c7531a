package my.com.dorrevia.ewallet;

import androidx.credentials.CredentialManager;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DaggerGenerated;

import java.util.Map;
import my.com.dorrevia.funding.FundDomainSp;
import my.com.dorrevia.funding.gifting.data.GiftPaymentBalanceRepository;
import my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModel;
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.ClaimCampaignRewardUseCase;
import my.com.dorrevia.funding.reload.domain.DeleteCardUseCase;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoViewModel;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModel;
import my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel;
import my.com.dorrevia.home.checklist.check.ChecklistItemFactory;
import my.com.dorrevia.home.checklist.handler.ChecklistHandler;
import my.com.dorrevia.home.ekyc.EkycRequestI18n;
import my.com.dorrevia.home.ekyc.EkycRequestModelFactory;
import my.com.dorrevia.home.viewmodel.BypassEkycWhiteListChecker;
import my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModel;
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel;
import my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModel;
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModel;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationViewModel;
import my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditViewModel;
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel;
import my.com.dorrevia.user.model.linkdevice.LinkDeviceRepoImpl;
import my.com.dorrevia.user.model.passkey.repository.AccountRepositoryLocal;

/**
 * Dagger component graph for the app. Bindings live in nested component classes, each scoped to a
 * lifetime such as the app, a retained activity or a view model.
 */
@DaggerGenerated
public final class DaggerEwalletComponent {

  /**
   * Child graph created once per view model. It holds that view model's SavedStateHandle and
   * reaches app-wide and retained-activity bindings through its two parent references.
   */
  private static final class ViewModelComponentImpl extends ViewModelSubcomponent {

    w3.d_2<DiscoverViewModel> discoverViewModelProvider;

    w3.d_2<GiftSendDetailViewModel> giftSendDetailViewModelProvider;

    w3.d_2<BizTraderOptInBizInfoViewModel> bizTraderOptInBizInfoViewModelProvider;

    w3.d_2<BizTraderReviewOrderViewModel> bizTraderReviewOrderViewModelProvider;

    w3.d_2<BlueTapMainViewModel> blueTapMainViewModelProvider;

    w3.d_2<BookmarkCurrencySelectionViewModel> bookmarkCurrencySelectionViewModelProvider;

    w3.d_2<BrandProfileSearchResultViewModel> brandProfileSearchResultViewModelProvider;

    w3.d_2<BrandProfileViewModel> brandProfileViewModelProvider;

    w3.d_2<CardOrderCheckOutViewModel> cardOrderCheckOutViewModelProvider;

    w3.d_2<CardOrderDeliveryInfoEditViewModel> cardOrderDeliveryInfoEditViewModelProvider;

    w3.d_2<CardOrderDeliveryInformationViewModel> cardOrderDeliveryInformationViewModelProvider;

    w3.d_2<CardOrderHomeViewModel> cardOrderHomeViewModelProvider;

    /**
     * Self reference passed to SwitchingProvider, so providers built here can call back into this
     * graph's factory methods.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private final ComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final SavedStateHandle savedStateHandle;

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
      return new AccountRepositoryLocal(my.com.dorrevia.user.model.passkey.di.LocalAccountSourceFactory.create());
    }

    BypassEkycWhiteListChecker bypassEkycWhiteListChecker() {
      // Config and user info come from app-scoped providers. The white-list source gets a fresh
      // instance on each call.
      return new BypassEkycWhiteListChecker(appComponent.ekycConfigProvider.get(), appComponent.ekycUserInfoProvider.get(), EkycWhiteListSourceFactory.create());
    }

    ChecklistHandler checklistHandler() {
      return new ChecklistHandler(checklistItemFactory());
    }

    ChecklistItemFactory checklistItemFactory() {
      // The link-device repository is created directly and is never shared. The checklist
      // repository comes from the app graph.
      return new ChecklistItemFactory(new LinkDeviceRepoImpl(), appComponent.checklistRepositoryProvider.get());
    }

    ClaimCampaignRewardUseCase claimCampaignRewardUseCase() {
      // The query use case comes from this graph's own factory, so each claim use case gets its
      // own query instance.
      return new ClaimCampaignRewardUseCase(appComponent.campaignRepositoryProvider.get(), appComponent.accountRepositoryProvider.get(), queryCampaignRewardUseCase());
    }

    CredentialManager credentialManager() {
      return my.com.dorrevia.user.model.passkey.di.CredentialManagerFactory.provideCredentialManager(s3.d_2.a(ComponentImpl.getApplicationContextModule(appComponent)));
    }

    DeleteCardUseCase deleteCardUseCase() {
      // Card repositories come from the retained-activity graph, so they outlive a single view
      // model but not the activity.
      return new DeleteCardUseCase(activityRetainedComponentImpl.reloadCardRepositoryProvider.get(), activityRetainedComponentImpl.reloadRepositoryProvider.get());
    }

    EkycRequestModelFactory ekycRequestModelFactory() {
      return new EkycRequestModelFactory(new EkycRequestI18n());
    }

    FundDomainSp fundDomainSp() {
      return new FundDomainSp(s3.d_2.a(ComponentImpl.getApplicationContextModule(appComponent)));
    }

    GiftPaymentBalanceRepository giftPaymentBalanceRepository() {
      return new GiftPaymentBalanceRepository(appComponent.giftingApiProvider.get(), appComponent.balanceApiProvider.get());
    }

    /**
     * A single provider class serves every view model binding. The int id picks which object get()
     * builds, which avoids one provider class per binding.
     */
    private static final class SwitchingProvider<T> implements w3.d_2<T> {
      private final ComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      // Selects which view model this provider creates.
      private final int id;

      /**
       * The id must match a case the provider knows how to build. Both parent graphs must be the
       * ones this view model graph was created from.
       */
      SwitchingProvider(ComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }
    }
  }
}
