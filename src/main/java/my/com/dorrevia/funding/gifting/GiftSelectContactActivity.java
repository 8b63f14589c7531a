package my.com.dorrevia.funding.gifting;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityGiftSelectContactActivityBinding;
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.member.IMobileInfoStorage;

/**
 * Picks the receiver of a gift when the purchase started without one; opened by
 * startGiftSelectContactActivity with the ConfirmAndPayGiftArgument under EXTRA_ARGS.
 */
@AndroidEntryPoint
public class GiftSelectContactActivity extends Hilt_GiftSelectContactActivity {

    static final String EXTRA_ARGS = "confirm_and_pay_gift_args";

    @Inject
    ILoginStorage loginStorage;

    @Inject
    P2pGiftingRepository repository;

    @Inject
    IMobileInfoStorage storage;

    FundActivityGiftSelectContactActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityGiftSelectContactActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setOnLeftClick(v -> finish());
    }
}
