/*
 * Shows the user's recent prepaid numbers in a vertical list and returns the tapped number to the
 * screen that opened it. launch starts it for a result with REQUEST_CODE, and initView builds the
 * title bar and the list. PrepaidDataManager fills the list through onRecentNumbersLoaded, and a
 * tap finishes the activity with the chosen number in EXTRA_RECENT_NUMBER. Each lifecycle step,
 * the back button and each item click are also reported to PrepaidEventTracker.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.newprepaid.adapter.RecentNumberAdapter;
import my.com.dorrevia.ewallet.ui.newprepaid.bean.RecentNumberBean;
import my.com.dorrevia.ewallet.ui.newprepaid.monitor.PrepaidEventTracker;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class PrepaidRecentNumberActivity extends BaseActivity implements PrepaidDataManager.RecentNumbersCallback {
    private CommonTitleView titleView;
    private RecyclerView recyclerView;
    private RecentNumberAdapter adapter;
    /**
     * The click handler reads this list. onRecentNumbersLoaded swaps it for the loaded list and
     * hands the same list to the adapter, so a clicked position is looked up in the list the
     * adapter shows.
     */
    private ArrayList<RecentNumberBean> recentNumbers;
    /**
     * Used both as the request code in launch and as the result code set on selection. The caller
     * therefore sees resultCode 1000, not RESULT_OK, when a number is picked.
     */
    public static final int REQUEST_CODE = 1000;

    public static final String EXTRA_RECENT_NUMBER = "recent_number";

    @Override
    protected void initView() {
        titleView = (CommonTitleView) findViewById(R.id.recent_number_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_recent_number);
        titleView.setTitleVisible(getString(R.string.prepaid_recent_numbers));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                PrepaidEventTracker.RecentNumberPage.trackBackClick(PrepaidRecentNumberActivity.this);
                finish();
            }
        });
        setupRecentList();
    }

    /**
     * Starts with an empty list so the adapter has something to show until the recent numbers
     * arrive through the callback.
     */
    private void setupRecentList(){
        recentNumbers = new ArrayList<>();
        PrepaidDataManager.getInstance().loadRecentNumbers(this);
        adapter = new RecentNumberAdapter(this, recentNumbers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click is tracked before the checks, so it is logged even when no bean is
                // found.
                PrepaidEventTracker.RecentNumberPage.trackPhoneNumberClick(PrepaidRecentNumberActivity.this, position);
                if (recentNumbers == null) {
                    return;
                }
                RecentNumberBean bean = recentNumbers.get(position);
                if (bean == null) {
                    return;
                }
                // The result intent carries only the number string, which the caller reads back
                // under EXTRA_RECENT_NUMBER.
                Intent intent = new Intent();
                intent.putExtra(PrepaidRecentNumberActivity.EXTRA_RECENT_NUMBER, bean.number);
                setResult(PrepaidRecentNumberActivity.REQUEST_CODE, intent);
                finish();

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_prepaid_recent_number;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, PrepaidRecentNumberActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onRecentNumbersLoaded(ArrayList<RecentNumberBean> recentNumbers) {
        // Logs the list size, or "null" when nothing was loaded.
        LogUtils.info("recentNumberList  "+(recentNumbers != null ? recentNumbers.size() : null));
        // A null result is ignored, leaving whatever list is already shown.
        if (recentNumbers != null) {
            PrepaidEventTracker.RecentNumberPage.trackNumberListShown(this, recentNumbers.size());
            this.recentNumbers = recentNumbers;
            adapter.setRecentNumbers(this.recentNumbers);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrepaidEventTracker.RecentNumberPage.trackPageStart(this);
    }

    @Override
    protected void onPause() {
        // Tracking runs before super.onPause here and before super.onDestroy below, while onResume
        // tracks after super.
        PrepaidEventTracker.RecentNumberPage.trackPageEnd(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PrepaidEventTracker.RecentNumberPage.trackPageDestroy(this);
        super.onDestroy();
    }
}
