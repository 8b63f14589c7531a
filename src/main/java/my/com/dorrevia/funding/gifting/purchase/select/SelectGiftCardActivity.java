/*
 * Builds the gift-card picker page: onCreate fills in the copy from the injected i18n, then
 * observes SelectGiftCardViewModel and starts the category load. When the first state with
 * categories arrives, it builds one pager page and one tab per category, and only that once. Each
 * page's SelectGiftCardFragment calls back through the IHostActivity methods below for the
 * purchase arguments, copy and tracker, and to drive the single bottom button.
 */
package my.com.dorrevia.funding.gifting.purchase.select;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.aliservice.eventtrack._CleverTapKt;
import my.com.dorrevia.funding.databinding.FundActivitySelectGiftCardBinding;
import my.com.dorrevia.funding.gifting.data.GiftThemeCategory;
import my.com.dorrevia.funding.gifting.purchase.SelectGiftCardArgs;
import my.com.dorrevia.funding.gifting.purchase.tracker.SelectGiftCardPageTracker;

/**
 * Gift-card theme picker: hosts SelectGiftCardFragment and gives it, as its IHostActivity, the
 * purchase arguments, copy, tracker and the continue button at the bottom. SelectGiftCardViewModel's
 * design categories are its tabs, a SelectGiftCardFragment each.
 */
@AndroidEntryPoint
public class SelectGiftCardActivity extends Hilt_SelectGiftCardActivity implements SelectGiftCardFragment.IHostActivity {

    /**
     * Intent extra key that getSelectGiftCardArgs reads the purchase arguments from, so whoever
     * starts this page must put them under it.
     */
    static final String EXTRA_ARGS = "select_gift_card_args";

    @Inject
    SelectGiftCardI18n i18n;

    /**
     * Built at field initialisation, so one tracker exists per activity instance and is ready
     * before any fragment asks for it.
     */
    private final SelectGiftCardPageTracker tracker = new SelectGiftCardPageTracker(this, _CleverTapKt.getDefaultCleverTapApi());

    FundActivitySelectGiftCardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivitySelectGiftCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // i18n is only usable after super.onCreate, because injection runs there through the base
        // class's context listener.
        binding.titleView.setTitleVisibleDefault(i18n.getTitle());
        binding.titleView.setOnLeftClick(v -> finish());
        binding.tvSubTitle.setText(i18n.getSubTile());
        binding.btnCotinue.setText(i18n.getBottomButton());
        SelectGiftCardViewModel viewModel = new ViewModelProvider(this).get(SelectGiftCardViewModel.class);
        viewModel.getSelectGiftCardState().observe(this, state -> {
            // The adapter check makes the pager be built only once: an emission with null
            // categories does nothing, the first with, say, 3 categories builds 3 pages, and any
            // later emission is skipped even if its list differs.
            if (state.getCategories() != null && binding.viewPager.getAdapter() == null) {
                showCategories(state.getCategories());
            }
        });
        viewModel.loadThemeCategories();
    }

    private void showCategories(List<GiftThemeCategory> categories) {
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // A page receives only its tab position, not the category object.
                return SelectGiftCardFragment.Companion.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
        // Tab titles are read by index from the same list that sized the adapter, so tab i is
        // labelled with categories.get(i).getName().
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(categories.get(position).getName())).attach();
    }

    @Override
    public SelectGiftCardI18n getI18n() {
        return i18n;
    }

    @Override
    public SelectGiftCardArgs getSelectGiftCardArgs() {
        // Returns null when the starting intent carries nothing under EXTRA_ARGS.
        return getIntent().getParcelableExtra(EXTRA_ARGS);
    }

    @Override
    public SelectGiftCardPageTracker getTracker() {
        return tracker;
    }

    @Override
    public void setBottomButtonClickListener(View.OnClickListener onClick) {
        // All pages share one button, so each call replaces the previous listener and the last
        // caller handles the click.
        binding.btnCotinue.setOnClickListener(onClick);
    }

    @Override
    public void setBottomButtonEnabled(boolean enabled) {
        binding.btnCotinue.setEnabled(enabled);
    }
}
