package my.com.dorrevia.funding.transfers.pages.biztraders.view;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityBizTraderOptinBizinfoBinding;

/**
 * Business-info step of the BizTrader opt-in, opened by FundingRouter.navigateToBizTrader.
 */
@AndroidEntryPoint
public class BizTraderOptInBizInfoActivity extends Hilt_BizTraderOptInBizInfoActivity {

    FundActivityBizTraderOptinBizinfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityBizTraderOptinBizinfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
