package my.com.dorrevia.funding.transfers.pages.receive.view;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundDuitnowDynamicActivityBinding;
import my.com.dorrevia.funding.transfers.i18n.FundDuitnowDynamicI18n;

/**
 * DuitNow dynamic QR page, opened by TransferNavigator.navigateToDynamicDetailActivity with the
 * receive page's amount; its body, which would show DuitnowDynamicQrViewModel's code, is in no file.
 */
@AndroidEntryPoint
public class FundDuitnowDynamicActivity extends Hilt_FundDuitnowDynamicActivity {

    @Inject
    FundDuitnowDynamicI18n i18n;

    FundDuitnowDynamicActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundDuitnowDynamicActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.fundDuitnowDynamicTitle.setTitleVisibleDefault(i18n.getTitle());
        binding.fundDuitnowDynamicTitle.setOnLeftClick(v -> finish());
    }
}
