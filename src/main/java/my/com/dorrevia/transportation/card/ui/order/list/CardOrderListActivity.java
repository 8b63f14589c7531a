/*
 * Shows the user's card orders through a presenter. onCreate builds the presenter, runs init and
 * asks for the first page; the presenter then calls back into the onInit, onShow and onHide
 * methods here. Scrolling feeds a running offset and the current alpha to the presenter, which
 * returns a new title alpha and decides whether to load more. Pull-to-refresh resets paging and
 * loads again. The activity keeps the alpha and the offset between callbacks.
 */
package my.com.dorrevia.transportation.card.ui.order.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;

import my.com.dorrevia.common.util.UiKitErrorScreenWrapper;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.data.model.OrderItem;
import my.com.dorrevia.transportation.common.data.model.CardOrder;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderListBinding;

/**
 * Card order list page, opened by CardNavigator.navigateToOrderList. The presenter loads the orders
 * page by page; this page shows them, asks for the next page when the last row shows and fades the
 * title in as the list scrolls.
 */
@AndroidEntryPoint
public class CardOrderListActivity extends Hilt_CardOrderListActivity implements CardOrderListContract.View {

    /**
     * CardOrderListActivityInjector fills this during super.onCreate, so it is ready for the click
     * callbacks but not in the constructor.
     */
    @Inject
    ICardNavigator cardNavigator;

    private TransportationActivityCardOrderListBinding binding;

    private CardOrderListContract.Presenter presenter;

    private CardOrderListI18n i18n;

    private CardOrderListAdapter adapter;

    /**
     * This starts at 0, so the title stays hidden until scrolling raises it. onInitCommonTitleView
     * applies the stored value.
     */
    private float commonTitleAlpha = 0f;

    /**
     * This is a running sum of dy since the list was set up, and a refresh does not reset it.
     */
    private int scrollY = 0;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CardOrderListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        i18n = new CardOrderListI18n();
        presenter = providePresenter(new CardOrderListPresenter());
        presenter.init();
        presenter.rpcGetOrderList();
    }


    @Override
    public void onInitCommonTitleView() {
        binding.commonTitleView.setTitleVisible(i18n.getListTitle());
        binding.commonTitleView.setOnLeftClick(leftBtn -> finish());
        binding.commonTitleView.getTitleText().setAlpha(commonTitleAlpha);
    }

    @Override
    public void onUpdateCommonTitleView(float alpha) {
        // The clamp keeps the alpha within 0 to 1 before setAlpha, so 1.4 becomes 1 and -0.2
        // becomes 0.
        commonTitleAlpha = Math.max(0f, Math.min(1f, alpha));
        binding.commonTitleView.getTitleText().setAlpha(commonTitleAlpha);
    }

    @Override
    public void onInitSwipeRefreshLayout() {
        // A refresh restarts from the first page. The spinner is stopped in onShowListScreen or
        // onShowRateLimitScreen.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.resetPagination();
            presenter.rpcGetOrderList();
        });
    }

    @Override
    public void onInitRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new CardOrderListAdapter(this, i18n);
        adapter.setListener(new CardOrderListAdapter.Listener() {
            @Override
            public void onItemClick(int position, @NonNull CardOrder model) {
                cardNavigator.navigateToOrderSummary(CardOrderListActivity.this, model);
            }

            @Override
            public void onBtnOrderNowClick() {
                cardNavigator.navigateToOrderHome(CardOrderListActivity.this);
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                presenter.updateCommonTitleView(scrollY, dy, commonTitleAlpha);
                // This passes true only when the adapter's last position is visible; for example,
                // with 10 rows, position 9 being visible gives true. The presenter decides whether
                // to fetch.
                presenter.loadMore(layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1);
            }
        });
    }

    @Override
    public void onShowFooterLoadMore() {
        adapter.addFooter();
    }

    @Override
    public void onHideFooterLoadMore() {
        adapter.removeFooter();
    }

    @Override
    public void onShowRateLimitScreen() {
        // The full-screen variant also stops the refresh spinner; the dialog variant leaves it as
        // it is.
        binding.swipeRefreshLayout.setRefreshing(false);
        UiKitErrorScreenWrapper.INSTANCE.showRateLimitScreen(getSupportFragmentManager(), true, true);
    }

    @Override
    public void onShowRateLimitDialog() {
        UiKitErrorScreenWrapper.INSTANCE.showRateLimitScreen(getSupportFragmentManager(), false, true);
    }

    @Override
    public void onShowRpcError(String message) {
        showToast(message);
    }

    @Override
    public void onShowListScreen(int page, List<OrderItem.Item> list) {
        binding.swipeRefreshLayout.setRefreshing(false);
        // The adapter gets the page number with the rows and decides how they combine with the
        // rows it already shows.
        adapter.updateData(page, list);
    }
}
