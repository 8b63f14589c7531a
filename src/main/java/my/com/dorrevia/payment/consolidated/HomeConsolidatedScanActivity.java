package my.com.dorrevia.payment.consolidated;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;
import my.com.dorrevia.payment.databinding.HomeConsolidatedScanActivityBinding;

/**
 * The consolidated scan / pay / receive screen. Opened by BlueTapNavigator with the extras "from",
 * "type", "widget" (or "type" and "payType" for BlueTap); its pages come from the fragment factory.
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

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = HomeConsolidatedScanActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    String from = getIntent().getStringExtra("from");
    if (from != null) {
      new ViewModelProvider(this).get(HomeConsolidatedScanViewModel.class).setFrom(from);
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
  }
}
