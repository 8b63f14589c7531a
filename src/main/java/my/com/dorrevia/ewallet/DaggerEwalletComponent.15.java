package my.com.dorrevia.ewallet;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import my.com.dorrevia.ewallet.ViewComponentBuilder;
import my.com.dorrevia.ewallet.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import my.com.dorrevia.funding.cbr.common.ui.CBRPaynowInfoSheetDialog;
import my.com.dorrevia.funding.cbr.common.ui.CBRRecipentSelectionFragment;
import my.com.dorrevia.funding.gifting.landing.P2pGiftingMainFragment;
import my.com.dorrevia.funding.gifting.listing.SendGiftListFragment;
import my.com.dorrevia.funding.microlending.upload.rpc.UploadModule;
import my.com.dorrevia.funding.moneypacket.create.ui.SendMoneyPacketDetailFragment;
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.CreateFormContainerI18n;
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.SendMoneyPacketFragmentI18n;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadSettingFragment;
import my.com.dorrevia.funding.reload.cardholder.genernal.ConfirmCardholderDialogFragment;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragment;
import my.com.dorrevia.funding.reload.homeentry.bank.view.BoundCardListFragment;
import my.com.dorrevia.funding.reload.homeentry.bank.view.SelectOptionFragment;
import my.com.dorrevia.funding.transfer.fragment.SendVoucherFragment;
import my.com.dorrevia.funding.transfer.fragment.SendVoucherSuccessFragment;
import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherFragmentI18N;
import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherSuccessFragmentI18N;
import my.com.dorrevia.funding.transfer.fragment.moneypacket.CreateFormContainerFragment;
import my.com.dorrevia.funding.transfer.fragment.moneypacket.SendMoneyPacketFragment;
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment;
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowReceiveFragment;
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowRecurringFragment;
import my.com.dorrevia.funding.transfers.p2p.TransferWalletFragment;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveFragment;
import my.com.dorrevia.funding.visa.dashboard.DashBoardMorePopupFragment;
import my.com.dorrevia.home.fragment.CbHomeFragment;
import my.com.dorrevia.home.fragment.MysHomeFragment;
import my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragment;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailDialogFragment;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.BottomSheetNearMeReviewDialog;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitNearMeReviewSuccessDialog;
import my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewOutletBottomDialog;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewOutletBottomDialog;
import my.com.dorrevia.payment.consolidated.AbsHomeConsolidatedFragment;
import my.com.dorrevia.payment.consolidated.HomeBlueTapFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidateBottomSheet;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedHuaweiScanFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedReceiveFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedTypeSwitcherFragment;
import my.com.dorrevia.payment.tpa.review.BottomSheetReviewDialog;
import my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessDialog;
import my.com.dorrevia.promotion.goyang.ui.GoYangGuideFragment;
import my.com.dorrevia.promotion.goyang.ui.GoYangResultFragment;
import my.com.dorrevia.transportation.card.di.Ev2CardModule;
import my.com.dorrevia.transportation.card.di.Ev2ReaderModule;

@DaggerGenerated
public final class DaggerEwalletComponent {

  /**
   * Per-fragment component. It holds its parent singleton, retained and activity components so
   * child builders can pass the whole chain down. Inject methods with empty bodies mean those
   * types get no field injection from this component.
   */
  private static final class FragmentCImpl extends EwalletFragmentComponent {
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
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public void injectSubmitReviewSuccessDialog(SubmitReviewSuccessDialog dialog) {
    }

    @Override
    public void injectDuitNowRecurringFragment(DuitNowRecurringFragment fragment) {
    }

    @Override
    public void injectNearMeReviewDetailDialogFragment(NearMeReviewDetailDialogFragment fragment) {
      injectNearMeReviewDetailDialogFragmentMembers(fragment);
    }

    @Override
    public void injectTransferDuitNowFragment(TransferDuitNowFragment fragment) {
      injectTransferDuitNowFragmentMembers(fragment);
    }

    @Override
    public void injectHomeConsolidatedReceiveFragment(HomeConsolidatedReceiveFragment fragment) {
      injectHomeConsolidatedReceiveFragmentMembers(fragment);
    }

    @Override
    public void injectVoucherDetailViewOutletBottomDialog(VoucherDetailViewOutletBottomDialog dialog) {
    }

    @Override
    public void injectDashBoardMorePopupFragment(DashBoardMorePopupFragment fragment) {
      injectDashBoardMorePopupFragmentMembers(fragment);
    }

    @Override
    public void injectSelectOptionFragment(SelectOptionFragment fragment) {
    }

    @Override
    public void injectBottomSheetNearMeReviewDialog(BottomSheetNearMeReviewDialog dialog) {
    }

    @Override
    public void injectReceiveFragment(ReceiveFragment fragment) {
      injectReceiveFragmentMembers(fragment);
    }

    /**
     * Delegates to the activity component, so fragments share the activity's view model factory
     * setup rather than owning a separate one.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectHomeConsolidatedTypeSwitcherFragment(
        HomeConsolidatedTypeSwitcherFragment fragment) {
    }

    @Override
    public void injectTransferWalletFragment(TransferWalletFragment fragment) {
      injectTransferWalletFragmentMembers(fragment);
    }

    @Override
    public void injectBottomSheetReviewDialog(BottomSheetReviewDialog dialog) {
    }

    @Override
    public void injectSendVoucherSuccessFragment(SendVoucherSuccessFragment fragment) {
      injectSendVoucherSuccessFragmentMembers(fragment);
    }

    @Override
    public void injectSendMoneyPacketFragment(SendMoneyPacketFragment fragment) {
      injectSendMoneyPacketFragmentMembers(fragment);
    }

    @Override
    public void injectReloadAddCardFragment(ReloadAddCardFragment fragment) {
      injectReloadAddCardFragmentMembers(fragment);
    }

    @Override
    public void injectSendVoucherFragment(SendVoucherFragment fragment) {
      injectSendVoucherFragmentMembers(fragment);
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
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectConfirmCardholderDialogFragment(ConfirmCardholderDialogFragment fragment) {
    }

    @Override
    public void injectCBRRecipentSelectionFragment(CBRRecipentSelectionFragment fragment) {
      injectCBRRecipentSelectionFragmentMembers(fragment);
    }

    @Override
    public void injectHomeBlueTapFragment(HomeBlueTapFragment fragment) {
      injectHomeBlueTapFragmentMembers(fragment);
    }

    @Override
    public void injectGoYangResultFragment(GoYangResultFragment fragment) {
      injectGoYangResultFragmentMembers(fragment);
    }

    @Override
    public void injectSubmitNearMeReviewSuccessDialog(SubmitNearMeReviewSuccessDialog dialog) {
    }

    @Override
    public void injectBoundCardListFragment(BoundCardListFragment fragment) {
    }

    @Override
    public void injectCBRPaynowInfoSheetDialog(CBRPaynowInfoSheetDialog dialog) {
      injectCBRPaynowInfoSheetDialogMembers(dialog);
    }

    @Override
    public void injectCbHomeFragment(CbHomeFragment fragment) {
      injectCbHomeFragmentMembers(fragment);
    }

    @Override
    public void injectDuitNowReceiveFragment(DuitNowReceiveFragment fragment) {
    }

    @Override
    public void injectGoYangGuideFragment(GoYangGuideFragment fragment) {
    }

    @Override
    public void injectMysHomeFragment(MysHomeFragment fragment) {
      injectMysHomeFragmentMembers(fragment);
    }

    @Override
    public void injectAbsHomeConsolidatedFragment(AbsHomeConsolidatedFragment fragment) {
    }

    @Override
    public void injectSendGiftListFragment(SendGiftListFragment fragment) {
      injectSendGiftListFragmentMembers(fragment);
    }

    @Override
    public void injectP2pGiftingMainFragment(P2pGiftingMainFragment fragment) {
      injectP2pGiftingMainFragmentMembers(fragment);
    }

    @Override
    public void injectMerchantNearMeFragment(MerchantNearMeFragment fragment) {
      injectMerchantNearMeFragmentMembers(fragment);
    }

    @Override
    public void injectCreateFormContainerFragment(CreateFormContainerFragment fragment) {
      injectCreateFormContainerFragmentMembers(fragment);
    }

    @Override
    public void injectAutoReloadSettingFragment(AutoReloadSettingFragment fragment) {
      injectAutoReloadSettingFragmentMembers(fragment);
    }

    @Override
    public void injectHomeConsolidatedHuaweiScanFragment(HomeConsolidatedHuaweiScanFragment fragment) {
    }

    @Override
    public void injectHomeConsolidateBottomSheet(HomeConsolidateBottomSheet sheet) {
      injectHomeConsolidateBottomSheetMembers(sheet);
    }

    @Override
    public void injectSendMoneyPacketDetailFragment(SendMoneyPacketDetailFragment fragment) {
    }

    // Creates the i18n helper selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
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
   * Component for a view attached to a fragment. The view passed in is not stored; only the
   * ancestor components are kept.
   */
  private static final class ViewWithFragmentCImpl extends EwalletViewWithFragmentComponent {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View view) {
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

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public EwalletViewModelComponent build() {
      // checkBuilderRequirement throws if a required setter was never called, so a missing handle
      // fails here rather than later inside a view model.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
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

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Builder for a view component tied to an activity but not a fragment; a view must be supplied
   * before build().
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public EwalletViewComponent build() {
      // Fails fast if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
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

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    @Override
    public EwalletViewWithFragmentComponent build() {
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

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builder for the per-fragment component. A fragment must be set before build().
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public EwalletFragmentComponent build() {
      // Fails fast if fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null fragments are rejected when set, not at build time.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Builder for the per-activity component. It needs an activity instance before build().
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public EwalletActivityComponent build() {
      // Fails fast if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Builder for the component that survives configuration changes. It requires the saved state
   * handle holder.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final SingletonCImpl singletonCImpl;

    @Override
    public EwalletActivityRetainedComponent build() {
      // A holder must be supplied before build(); without it the retained component could not
      // provide saved state.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Module instances are created fresh for each retained component, so any state they hold
      // belongs to that retained scope alone.
      return new ActivityRetainedCImpl(singletonCImpl, new Ev2CardModule(), new Ev2ReaderModule(), new UploadModule(), savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // Null holders are rejected when set.
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }
}
