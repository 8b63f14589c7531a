/*
 * Categories are loaded once in onCreate. The pager is rebuilt only when the observed titles
 * differ from the last ones shown, so repeated emissions of an equal list leave the tabs alone. A
 * brand click reads the receiver from this page's intent. It passes that receiver on with the
 * brand's reward parent, the category and the view model's request id. When a tab reports no
 * titles, the page reloads, and the observer rebuilds the tabs if the new titles differ.
 */
package my.com.dorrevia.funding.gifting.category;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Collections;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.util.StringUtilsKt;
import my.com.dorrevia.funding.databinding.FundActivityGiftCategoryBinding;
import my.com.dorrevia.funding.databinding.FundTabGiftCategoryBinding;
import my.com.dorrevia.funding.gifting.ConstantsKt;
import my.com.dorrevia.funding.gifting.data.MainCatalogueVO;
import my.com.dorrevia.funding.gifting.landing.P2pGiftingLandingI18n;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryActivityKt;
import my.com.dorrevia.funding.transfer.model.ReceiverInfo;

/**
 * Main gift-category page (GiftRouteMediatorActivity.startMainCategory): the shop's categories as
 * tabs, each a grid of brands (BaseCategoryListFragment). The first tab shows the page's own load of
 * CategoryListViewModel, which also gives the titles; a brand opens its cards (GiftSubCategoryActivity)
 * with the receiver the page was opened for.
 */
@AndroidEntryPoint
public class GiftMainCategoryActivity extends Hilt_GiftMainCategoryActivity implements BaseCategoryListFragment.MainCategoryHost {

    /**
     * Supplies the page titles and the empty texts that fragments ask for through
     * MainCategoryHost.
     */
    private final P2pGiftingLandingI18n i18n = new P2pGiftingLandingI18n();

    FundActivityGiftCategoryBinding binding;

    private CategoryListViewModel viewModel;

    /**
     * Titles behind the current adapter. It is null until the first build, so the first state with
     * data always builds.
     */
    private List<String> shownTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityGiftCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setTitleVisibleDefault(i18n.getCategoryTitle());
        binding.titleView.setOnLeftClick(v -> finish());
        binding.tvSubTitle.setText(i18n.getLandingDesc());
        // Scoped to this activity, so the view model and its loaded state survive a rotation.
        viewModel = new ViewModelProvider(this).get(CategoryListViewModel.class);
        viewModel.getCategoryListState().observe(this, state -> {
            // States without data leave the current pages untouched.
            if (state.getData() != null && !state.getData().getTitles().equals(shownTitles)) {
                showCategories(state.getData().getTitles());
            }
        });
        viewModel.loadByType(null);
    }

    /** A tab and a page a category; with none, one page that shows the empty view. */
    private void showCategories(List<String> titles) {
        shownTitles = titles;
        // An empty list still gets one placeholder page so the fragment can show the empty view.
        // For example, [] gives one page and [a, b] gives two.
        List<String> pages = titles.isEmpty() ? Collections.singletonList("") : titles;
        // Each build sets a new adapter, so a changed title list recreates every page instead of
        // patching the old ones.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return BaseCategoryListFragment.Companion.newInstance(position, pages.get(position));
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        // Attached after the adapter is set, because attach() needs an adapter on the pager. Each
        // tab's custom view shows the same title as its page.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            FundTabGiftCategoryBinding tabBinding = FundTabGiftCategoryBinding.inflate(getLayoutInflater());
            tabBinding.text1.setText(pages.get(position));
            tab.setCustomView(tabBinding.getRoot());
        }).attach();
    }

    @NonNull
    @Override
    public String getEmptyTitle() {
        return i18n.getEmptyTitle();
    }

    @NonNull
    @Override
    public String getEmptyMessage() {
        return i18n.getEmptyMsg();
    }

    @Override
    public void onItemClick(@NonNull MainCatalogueVO item, @NonNull String category) {
        // Read at click time; null when whoever opened this page passed no receiver.
        ReceiverInfo receiverInfo = (ReceiverInfo) getIntent().getSerializableExtra(ConstantsKt.KEY_RECEIVER_INFO);
        // The request id is whatever the view model holds from its latest load.
        startActivity(GiftSubCategoryActivityKt.getStartGiftSubCategoryActivityIntent(this,
                StringUtilsKt.toValidString(item.getRewardParent()), category, viewModel.getRequestId(), receiverInfo));
    }

    /** A later tab found the categories gone: the page loads them again. */
    @Override
    public void onTitlesEmpty() {
        viewModel.loadByType(null);
    }
}
