/*
 * Shows up to three reward certificates on the home screen in a horizontal list under a title row,
 * all inflated into the given container at construction. updateRewards refills the list the
 * adapter was built with and sets title and See All visibility from the count. It also logs an
 * exposure event and updates the layout manager's item count. The See All link opens the rewards
 * web page.
 */
package my.com.dorrevia.ewallet.manager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.HomeRewardsAdapter;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.RewardsListResult;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.tracker.HomeTracker;
import my.com.dorrevia.ewallet.view.BannerLayoutManager;
import my.com.dorrevia.ewallet.view.BetterRecyclerView;

public class RewardsManager {

    private BaseActivity activity;
    /**
     * Passed to the adapter in setupAdapter, so it is only cleared and refilled, never replaced.
     */
    private ArrayList<RewardsListResult.PromotionCertificatesBean> rewardsList = new ArrayList<>();
    private HomeRewardsAdapter rewardsAdapter;
    private BannerLayoutManager layoutManager;
    private LinearLayout container;
    private BetterRecyclerView rewardsRecycler;
    private TextView seeAllText;
    private RelativeLayout titleLayout;
    private HomeTracker tracker;

    public RewardsManager(BaseActivity activity, LinearLayout container, HomeTracker tracker) {
        this.activity = activity;
        this.container = container;
        this.tracker = tracker;
        initView();
    }

    private void initView() {
        //Rewards Title 布局
        View contentView = View.inflate(activity, R.layout.item_home_service_head_rewards, null);
        seeAllText = contentView.findViewById(R.id.rewards_title_more_home);
        rewardsRecycler = contentView.findViewById(R.id.recycler_view_rewards_home);
        titleLayout = contentView.findViewById(R.id.rewards_title_layout);
        container.addView(contentView);
        // The cast relies on addView on a LinearLayout giving default LinearLayout params; the
        // width is then set to fill the parent.
        LinearLayout.LayoutParams llParameter = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        llParameter.width = LinearLayout.LayoutParams.MATCH_PARENT;
        llParameter.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(llParameter);

        seeAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.trackClick("C_REWARDS_SeeAllBtn");
                WebViewMicroApp.splicingContainerParameters(activity, ApiUrl.REWARDS_URL);
            }
        });
        setupAdapter();
    }

    private void setupAdapter() {
        rewardsAdapter = new HomeRewardsAdapter(activity, rewardsList, tracker);
        rewardsRecycler.setAdapter(rewardsAdapter);
        // The layout manager starts with an item count of zero; updateRewards sets the real count
        // after each refill.
        layoutManager = new BannerLayoutManager(activity, rewardsRecycler, rewardsList.size());
        rewardsRecycler.setLayoutManager(layoutManager);
    }

    public void updateRewards(ArrayList<RewardsListResult.PromotionCertificatesBean> promotionCertificates) {
        //如果集合长度大于设置最大值最多显示最大值个标题
        rewardsList.clear();
        // The input must not be null. With five certificates only indices 0 to 2 are kept; with
        // three or fewer, all of them are kept.
        if (promotionCertificates.size() > 3) {
            rewardsList.add(promotionCertificates.get(0));
            rewardsList.add(promotionCertificates.get(1));
            rewardsList.add(promotionCertificates.get(2));
        } else {
            rewardsList.addAll(promotionCertificates);
        }
        //无奖励卡，隐藏奖励模块
        if (rewardsList.size() > 0) {
            // Only the title row is hidden when the list is empty; the recycler stays in the
            // layout with no items.
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        //有奖励卡且不只一张，则打开'See All'
        if (rewardsList.size() > 1) {
            seeAllText.setVisibility(View.VISIBLE);
        } else {
            seeAllText.setVisibility(View.GONE);
        }
        // The item count is sent as a string, for example "3", and the exposure is logged only
        // when at least one card is shown.
        Map<String, String> map = new HashMap<>();
        map.put("item", String.valueOf(rewardsList.size()));
        if (rewardsList.size() > 0) {
            tracker.trackExposure("REWARDS_CardList", map);
        }
        rewardsAdapter.notifyDataSetChanged();
        layoutManager.setItemCount(rewardsList.size());
    }
}
