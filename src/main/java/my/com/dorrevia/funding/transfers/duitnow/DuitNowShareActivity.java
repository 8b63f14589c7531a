/*
 * Shows two DuitNow receive pages in a swipeable pager with a page indicator, under a title bar
 * whose back button closes the activity. A caller starts it through startDuitnowShareActivity with
 * a tab index. onCreate reads that index from the intent to choose which page is shown first.
 */
package my.com.dorrevia.funding.transfers.duitnow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.ActivityDuitNowShareBinding;
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowReceiveFragment;
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowRecurringFragment;
import my.com.dorrevia.funding.transfers.i18n.HomeDuitNowShare18n;

/**
 * DuitNow share page: the reload steps (tab 0, "ptaSteps") and the recurring set-up (tab 1,
 * "ptaEdu") in one pager, opened by PtaStepsMicroApp.
 */
@AndroidEntryPoint
public class DuitNowShareActivity extends Hilt_DuitNowShareActivity {

    /**
     * Intent key for the starting page index; when it is absent, the default 0 opens the receive
     * page.
     */
    static final String EXTRA_TAB = "tab";

    /**
     * Used both by the adapter's getCount and by the indicator, so the indicator always has as
     * many entries as the pager has pages.
     */
    private static final int PAGE_COUNT = 2;

    ActivityDuitNowShareBinding binding;

    public static void startDuitnowShareActivity(Activity activity, int tab) {
        Intent intent = new Intent(activity, DuitNowShareActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDuitNowShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.commonTitleView.setTitleVisibleDefault(new HomeDuitNowShare18n().getDuitnowTransferRecieveTitle());
        binding.commonTitleView.setOnLeftClick(v -> finish());
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the other page stays started.
        binding.duitNowViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the receive page and every other position, which with two pages
                // is only 1, gives the recurring page. FragmentPagerAdapter calls this only when
                // it holds no fragment for that position yet.
                return position == 0 ? new DuitNowReceiveFragment() : new DuitNowRecurringFragment();
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        });
        binding.viewPagerIndicator.setViewPager(binding.duitNowViewPager, PAGE_COUNT);
        // Runs after the adapter and the indicator are set, so the requested page already exists
        // when it is selected.
        binding.duitNowViewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, 0));
    }
}
