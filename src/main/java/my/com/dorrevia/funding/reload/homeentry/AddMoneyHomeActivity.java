package my.com.dorrevia.funding.reload.homeentry;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.component.HummingbirdKt;
import my.com.dorrevia.funding.databinding.ActivityAddMoneyHomeBinding;
import my.com.dorrevia.funding.model.PartnerModel;
import my.com.dorrevia.funding.reload.IReloadNavigator;

/**
 * Add-money (reload) home screen; ReloadNavigator and ReloadMicroApp start it, with the
 * "extra_intent_flag" and optional "extra_intent_auto_populate_amount" extras. Its reload-PIN option
 * opens the soft-PIN page; its international option, shown once AddMoneyHomeViewModel has the CDP
 * partner list, opens the international options with that list.
 */
@AndroidEntryPoint
public class AddMoneyHomeActivity extends Hilt_AddMoneyHomeActivity {

    ActivityAddMoneyHomeBinding binding;

    AddMoneyHomeViewModel viewModel;

    private final AddMoneyHomeTracker tracker = new AddMoneyHomeTracker(this);

    private ArrayList<PartnerModel> internationalOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMoneyHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.addMoneyTitleView.setOnLeftClick(v -> finish());
        viewModel = new ViewModelProvider(this).get(AddMoneyHomeViewModel.class);
        IReloadNavigator navigator = HummingbirdKt.provide(IReloadNavigator.class);

        binding.clReloadPin.setOnClickListener(v -> {
            tracker.onReloadPinClicked();
            navigator.navigateToSoftPin(this);
        });
        binding.clInternationalOptions.setVisibility(View.GONE);
        binding.clInternationalOptions.setOnClickListener(v -> {
            tracker.onReloadInternationalClicked();
            navigator.navigateToInternationOptions(this, internationalOptions);
        });
        viewModel.getRecentCardEvent().observe(this, event -> {
            if (event instanceof AddMoneyHomeViewModel.RecentCardEvent.InternationalListEvent) {
                internationalOptions = ((AddMoneyHomeViewModel.RecentCardEvent.InternationalListEvent) event).getOptionList();
                binding.clInternationalOptions.setVisibility(View.VISIBLE);
            }
        });
        viewModel.getInternationList(this);
    }
}
