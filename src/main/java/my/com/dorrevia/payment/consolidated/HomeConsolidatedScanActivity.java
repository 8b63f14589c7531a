package my.com.dorrevia.payment.consolidated;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Unit;

import my.com.dorrevia.common.mlkit.Utils;
import my.com.dorrevia.common.util.PathUtils;
import my.com.dorrevia.common.view.LimitActivity;
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl;
import my.com.dorrevia.funding.transfer.FundReceiveI18n;
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;
import my.com.dorrevia.payment.R;
import my.com.dorrevia.payment.databinding.HomeConsolidatedScanActivityBinding;

/**
 * The consolidated scan / pay / receive screen. Opened by BlueTapNavigator with the extras "from",
 * "type", "widget" (or "type" and "payType" for BlueTap); its pages come from the fragment factory.
 * It carries out what its pages ask through the view model's actions (loading, the rate-limit,
 * cooling-off, e-KYC and SG-block pages, toasts, the gallery picker, whose image goes back down to
 * the scan page, and the page's banner, whose taps go to the page shown, as the title's menu button's do).
 */
@AndroidEntryPoint
public class HomeConsolidatedScanActivity extends Hilt_HomeConsolidatedScanActivity {
  @Inject
  F2FPayClientImpl client;

  @Inject
  HomeConsolidatedScanFragmentFactory factory;

  @Inject
  HomeConsolidateNavigator navigator;

  @Inject
  HomepageConsolidatedScanPayTracker tracker;

  HomeConsolidatedScanActivityBinding binding;

  private HomeConsolidatedScanViewModel viewModel;

  /** The banner of the page shown, drawn in the bottom banner. */
  private final MutableState<HomeConsolidatedBannerEvent> banner =
      SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = HomeConsolidatedScanActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    viewModel = new ViewModelProvider(this).get(HomeConsolidatedScanViewModel.class);
    String from = getIntent().getStringExtra("from");
    if (from != null) {
      viewModel.setFrom(from);
    }
    factory.initFragment();
    binding.viewpage.setAdapter(new HomeConsolidatedScanFragmentAdapter(this, factory));
    // The page shown first is the one whose type the caller asked for ("SCAN", "PAY", "RECEIVE").
    String type = getIntent().getStringExtra("type");
    for (int i = 0; i < factory.getItemCount(); i++) {
      if (((AbsHomeConsolidatedFragment) factory.createFragment(i)).getType().equals(type)) {
        binding.viewpage.setCurrentItem(i, false);
      }
    }
    HomeConsolidateBottomBannerKt.showConsolidatedBanner(binding.bottomBanner, banner, action -> {
      ((AbsHomeConsolidatedFragment) factory.createFragment(binding.viewpage.getCurrentItem()))
          .handleFragmentEvent(new HomeConsolidatedFragmentBannerAction(action));
      return Unit.INSTANCE;
    });
    // Back closes the hub; the menu button goes to the page shown, as the banner's taps do (the pay page's menu sheet).
    binding.commoneTitle.setTitleVisible("", R.drawable.tpa_more);
    binding.commoneTitle.setOnLeftClick(v -> finish());
    binding.commoneTitle.setOnRightClick(v ->
        ((AbsHomeConsolidatedFragment) factory.createFragment(binding.viewpage.getCurrentItem()))
            .handleFragmentEvent(HomeConsolidatedFragmentPayMenuClickAction.INSTANCE));
    binding.commoneTitle.post(() -> viewModel.setTitlePaddingHeight(binding.commoneTitle.getHeight()));
    FlowLiveDataConversions.asLiveData(viewModel.getAction()).observe(this, this::onAction);
  }

  private void onAction(HomeConsolidatedAction action) {
    if (action instanceof HomeConsolidatedPageLoading) {
      if (((HomeConsolidatedPageLoading) action).getShow()) {
        showLoading();
      } else {
        hideLoading();
      }
    } else if (action == HomeConsolidatedShowLimit.INSTANCE) {
      LimitActivity.openLimitActivity(this, "Pay");
    } else if (action == HomeConsolidatedCoolingOffPeriod.INSTANCE) {
      CoolingOffPageImpl.startCoolingOffPage(this);
    } else if (action == HomeConsolidatedShowEkycVerify.INSTANCE) {
      navigator.navigateToEkyc(this);
    } else if (action == HomeConsolidatedShowSgUserBlock.INSTANCE) {
      navigator.navigateToSgUserError(this, true);
    } else if (action instanceof HomeConsolidatedPageShowToast) {
      showToast(((HomeConsolidatedPageShowToast) action).getMsg());
    } else if (action instanceof HomeConsolidateToastMessage) {
      showToast(((HomeConsolidateToastMessage) action).getMsg());
    } else if (action == HomeConsolidatedPageOpenGallery.INSTANCE) {
      Utils.INSTANCE.openImagePicker(this);
    } else if (action instanceof ActionScanBannerShow) {
      banner.setValue(new HomeConsolidatedBannerScanEvent(HomeConsolidateBottomBannerI18n.INSTANCE.scanPayDescription(),
          ((ActionScanBannerShow) action).getList(), false, false));
    } else if (action == ActionTpaBannerShow.INSTANCE) {
      banner.setValue(new HomeConsolidatedBannerTpaEvent(Collections.emptyList(), -1, true));
    } else if (action == ActionReceiveBannerShow.INSTANCE) {
      banner.setValue(new HomeConsolidatedBannerReceiveEvent(new FundReceiveI18n().duitnowExpandTitle()));
    } else if (action == ActionBlueTapBannerShow.INSTANCE) {
      banner.setValue(null);
    }
  }

  /** The image picked in the gallery goes to the scan page waiting on the view model's events. */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    if (requestCode == Utils.REQUEST_CODE_PHOTO_LIBRARY && resultCode == RESULT_OK && data != null) {
      Uri uri = PathUtils.Companion.getImageUriPath(data, this);
      viewModel.sendFragmentEvent(new HomeConsolidatedFragmentGetUriEvent(uri));
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
