/*
 * Shows the full, paged promotion banner list and reports its views and clicks. onCreate puts a
 * BannerAdapter over the shared banners list into a ConcatAdapter, sets up a load-more-only layout
 * and asks the view model for the first page; later pages are asked by the load-more listener.
 * Each result comes back through the view model's banner LiveData into onBannerData, which appends
 * a page to banners or, for an empty page, adds the footer and stops loading more. Clicks are
 * tracked with a 1-based position and handed to WebViewMicroApp; page start and end are tracked in
 * onResume and onPause.
 */
package my.com.dorrevia.home.ui.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import model.BannerResponse;
import my.com.dorrevia.common.model.CommonState;
import my.com.dorrevia.common.multilingual.TranslationKt;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.home.R;
import my.com.dorrevia.home.adapter.BannerAdapter;
import my.com.dorrevia.home.adapter.PromotionBannerFooterAdapter;
import my.com.dorrevia.home.databinding.ActivityHomeBannerlistBinding;

/**
 * The list of all promotion banners, opened from the home page's promotions section ("More") and
 * the promo micro app. Pages come from HomePromotionViewModel.queryBanner, unfiltered (the home
 * page shows only the banners marked for it); each page is appended, and an empty page ends the
 * list with the footer.
 */
@AndroidEntryPoint
public class HomePromotionBannerActivity extends Hilt_HomePromotionBannerActivity {

    /**
     * Filled by Hilt through the generated base class; it is used only in clicks, onResume and
     * onPause.
     */
    @Inject
    BannerListEventTracker tracker;

    private ActivityHomeBannerlistBinding binding;

    private HomePromotionViewModel viewModel;

    /**
     * The one list the adapter shows; pages are only appended to it, never cleared here, so
     * earlier positions stay valid across loads.
     */
    private final List<BannerResponse.PromoItem> banners = new ArrayList<>();

    private BannerAdapter bannerAdapter;

    private ConcatAdapter concatAdapter;

    public static void startHomeBannerListActivity(Context context) {
        Intent intent = new Intent(context, HomePromotionBannerActivity.class);
        // A context that is no Activity (the application) needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBannerlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.bannerListCommontitleview.setTitleVisibleDefault(
                TranslationKt.translate("promotions.title", R.string.promotions));
        binding.bannerListCommontitleview.setOnLeftClick(v -> finish());
        binding.loading.setText(TranslationKt.translate("promotions.textview.loading", R.string.loading_text));

        bannerAdapter = new BannerAdapter(this, banners);
        bannerAdapter.setOnItemClickListener(this::onBannerClick);
        concatAdapter = new ConcatAdapter(bannerAdapter);
        binding.bannerListRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.bannerListRecycler.setAdapter(concatAdapter);

        // Only load-more is on: pulling down does nothing, and reaching the end asks for the next
        // page while the header view shows loading until onBannerData hides it.
        binding.bannerListSmartrecycler.setEnableRefresh(false);
        binding.bannerListSmartrecycler.setEnableLoadMore(true);
        binding.bannerListSmartrecycler.setOnLoadMoreListener(layout -> {
            binding.llRefreshHeader.setVisibility(View.VISIBLE);
            viewModel.queryBanner(false);
        });

        // Scoped to this activity; the skeleton shown next stays until the first state arrives.
        viewModel = new ViewModelProvider(this).get(HomePromotionViewModel.class);
        viewModel.getBannerData().observe(this, this::onBannerData);
        binding.skeletonShimmer.setVisibility(View.VISIBLE);
        viewModel.queryBanner(false);
    }

    private void onBannerData(CommonState<? extends List<BannerResponse.PromoItem>> state) {
        // Every state, success or failure, hides both loading indicators.
        binding.skeletonShimmer.setVisibility(View.GONE);
        binding.llRefreshHeader.setVisibility(View.GONE);
        if (state instanceof CommonState.Success) {
            List<BannerResponse.PromoItem> page = ((CommonState.Success<? extends List<BannerResponse.PromoItem>>) state).getData();
            if (page.isEmpty()) {
                // No more pages: the footer ends the list.
                binding.bannerListSmartrecycler.setEnableLoadMore(false);
                // One adapter means the footer is not there yet, so a second empty page cannot add
                // a second footer.
                if (concatAdapter.getAdapters().size() == 1) {
                    concatAdapter.addAdapter(new PromotionBannerFooterAdapter());
                }
            } else {
                banners.addAll(page);
                // The whole list is redrawn after appending; with 10 banners and a page of 10, all
                // 20 are rebound.
                bannerAdapter.notifyDataSetChanged();
            }
            binding.bannerListSmartrecycler.finishLoadMore();
        } else if (state instanceof CommonState.Failure) {
            // Marks the load as failed; load-more stays enabled, so a later scroll past the end
            // asks again.
            binding.bannerListSmartrecycler.finishLoadMore(false);
            showToast(((CommonState.Failure) state).getThrowable().getMessage());
        }
    }

    private void onBannerClick(View view, int position) {
        // A click for a position outside the list is ignored rather than throwing.
        if (position < 0 || position >= banners.size()) {
            return;
        }
        BannerResponse.PromoItem item = banners.get(position);
        if (item == null) {
            return;
        }
        String url = item.getCtaRedirectionUrl();
        // Tracking is 1-based: the first banner is reported as position 1.
        tracker.onBannerClick(this, position + 1, item.getPromoUid(), url);
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(this, url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.onPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        tracker.onPageEnd(this);
    }
}
