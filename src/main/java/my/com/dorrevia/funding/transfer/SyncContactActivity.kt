package my.com.dorrevia.funding.transfer;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.bridge.SendVoucher;
import my.com.dorrevia.funding.bridge.TngdSendVoucherKt;
import my.com.dorrevia.funding.databinding.ActivitySyncContactBinding;
import my.com.dorrevia.funding.transfer.fragment.SyncContactFragment;
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel;

/**
 * Send-voucher flow opened by the tngdSendVoucher bridge: it hands the bridge's SendVoucher to the
 * view model its fragments share and starts on the contact page.
 */
@AndroidEntryPoint
public class SyncContactActivity extends Hilt_SyncContactActivity {

    ActivitySyncContactBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySyncContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SyncContactActivityViewModel viewModel = new ViewModelProvider(this).get(SyncContactActivityViewModel.class);
        viewModel.getState().setValue((SendVoucher) getIntent().getParcelableExtra(TngdSendVoucherKt.SEND_VOUCHER));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.navHostFragment.getId(), new SyncContactFragment())
                    .commit();
        }
    }
}
