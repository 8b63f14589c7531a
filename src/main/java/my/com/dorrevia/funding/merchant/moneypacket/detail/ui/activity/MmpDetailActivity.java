package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.model.MmpDetailInfo;
import my.com.dorrevia.funding.merchant.moneypacket.common.MmpSp;
import my.com.dorrevia.funding.databinding.FundActivityMmpDetailBinding;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel;

/**
 * Detail of a merchant money packet, opened by MmpNavigator.navigateToMmpDetail; MmpDetailViewModel
 * reads the info under MMP_DETAIL.
 */
@AndroidEntryPoint
public class MmpDetailActivity extends Hilt_MmpDetailActivity {

    @Inject
    MmpSp mmpSp;

    FundActivityMmpDetailBinding binding;

    MmpDetailViewModel viewModel;

    public static Intent getStartIntent(Context context, MmpDetailInfo mmpDetailInfo) {
        return new Intent(context, MmpDetailActivity.class).putExtra(MmpDetailActivityKt.MMP_DETAIL, mmpDetailInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityMmpDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ctvTitleLayout.setOnLeftClick(v -> finish());
        viewModel = new ViewModelProvider(this).get(MmpDetailViewModel.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        viewModel.onNewIntent(intent);
    }
}
