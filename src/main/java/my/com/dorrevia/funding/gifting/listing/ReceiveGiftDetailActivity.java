package my.com.dorrevia.funding.gifting.listing;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityReceiveGiftDetailBinding;

/**
 * Detail of a received gift, opened by startReceiveGiftDetailActivity (its extras are read by
 * ReceiveGiftDetailViewModel from the SavedStateHandle).
 */
@AndroidEntryPoint
public class ReceiveGiftDetailActivity extends Hilt_ReceiveGiftDetailActivity {

    FundActivityReceiveGiftDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityReceiveGiftDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
    }
}
