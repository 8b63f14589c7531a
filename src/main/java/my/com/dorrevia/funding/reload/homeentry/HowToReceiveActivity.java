package my.com.dorrevia.funding.reload.homeentry;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.ActivityHowToReceiveBinding;
import my.com.dorrevia.funding.reload.homeentry.bank.view.HowToReceiveFragment;

/**
 * Standalone host of {@link HowToReceiveFragment}, started by ReloadNavigator for the
 * "howToReceive" tab of the new international flow; the fragment's share button finishes it.
 */
@AndroidEntryPoint
public class HowToReceiveActivity extends Hilt_HowToReceiveActivity {
    @Inject
    ReloadInternationOptionI18n i18n;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHowToReceiveBinding binding = ActivityHowToReceiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setTitleVisible(i18n.getHowToReceiveTitle());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), new HowToReceiveFragment())
                    .commit();
        }
    }
}
