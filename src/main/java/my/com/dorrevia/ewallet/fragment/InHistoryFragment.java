/*
 * Lists one filtered part of the user's transaction history, page by page: each request carries
 * the fixed historyType, and tapping a row opens the detail screen. createContentView takes the
 * date range from the arguments before initView runs. initView resets the paging state, reads the
 * stored ids, wires the list and the load-more callback, and then loads the first page.
 * HistoryPresenter's answer comes back through onHistoryLoaded or onHistoryError. These update the
 * shared pageNumber, cursor and historyList: pages are appended, the cursor moves on, and a failed
 * later page steps back.
 */
package my.com.dorrevia.ewallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.b;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.HistoryListAdapter;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.listener.OnItemClickListener;
import my.com.dorrevia.ewallet.callback.HistoryCallback;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.HistoryBean;
import my.com.dorrevia.ewallet.presenter.HistoryPresenter;
import my.com.dorrevia.ewallet.ui.newhistory.NewHistroyDetailActivity;

import org.json.JSONException;

public class InHistoryFragment extends BaseFragment implements HistoryCallback {

    private HistoryPresenter presenter;
    /**
     * Rows accumulated across all loaded pages; the click handler looks rows up in it by adapter
     * position.
     */
    private ArrayList<HistoryBean> historyList;
    public HistoryListAdapter historyAdapter;
    private RecyclerView historyRecycler;
    private String sessionId, loginId;
    /**
     * Replaced by the "requestStartDate" and "requestEndDate" arguments when a bundle is present,
     * and each becomes null if its key is absent.
     */
    private String startDate = "";
    private String endDate = "";
    private View rootView;
    private LinearLayout noDataLayout;
    private LinearLayout refreshHeader;
    private SmartRefreshLayout refreshLayout;
    Gson gson = new Gson();
    /**
     * Advanced before each load-more request and lowered again if that request fails.
     */
    private int pageNumber = 1;
    /**
     * Sent with each request; it starts empty and takes nextCursor from every non-empty response.
     */
    private String cursor = "";//起始页码
    private int pageSize = 15;//每页历史的条目数
    private String sortOrder = "desc";//排序方式
    /**
     * Passed as the last request parameter to select which history records come back.
     */
    private String historyType = "I";

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_recyclerview, viewGroup, false);

        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            startDate = bundle1.getString("requestStartDate");
            endDate = bundle1.getString("requestEndDate");
        }

        return rootView;
    }


    @Override
    protected void initView() {
        // Clearing paging state here means a repeated initView reloads from page 1 without an old
        // cursor.
        historyList = new ArrayList<>();
        pageNumber = 1;
        cursor = "";
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_noData_display);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRecycler);
        historyRecycler = (RecyclerView) rootView.findViewById(R.id.History_list);
        refreshHeader = (LinearLayout) rootView.findViewById(R.id.refresh_header);
        presenter = new HistoryPresenter<InHistoryFragment>(this);
        sessionId = TngSecurityStorage.getString(context, "sessionId");
        loginId = TngSecurityStorage.getString(context, "loginId");
        refreshLayout.b(false);
        refreshLayout.a(new b() {
            @Override
            public void a(h refreshLayout) {
                // pageNumber is raised first so loadHistory requests the following page; the
                // header shown here is hidden by finishRefresh on success or error.
                pageNumber++;
                refreshHeader.setVisibility(View.VISIBLE);
                loadHistory();
            }
        });
        historyAdapter = new HistoryListAdapter(getActivity(), historyList);
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Relies on historyList and the adapter holding rows in the same order.
                HistoryBean bean = historyList.get(position);
                Intent intent = new Intent(getActivity(), NewHistroyDetailActivity.class);
                intent.putExtra("historyBean", bean);
                startActivity(intent);
            }
        });
        loadHistory();
    }


    private void loadHistory() {
        // Dates, page, page size, sort order, cursor and historyType all come from fields, so
        // their state at call time fixes which page is asked for.
        String query = ApiParams.buildHistoryParams(sessionId, loginId, startDate, endDate, String.valueOf(pageNumber), String.valueOf(pageSize), sortOrder, cursor, historyType);
        presenter.queryHistory(context, ApiEndpoints.TRANSACTION_HISTORY, query);
    }


    @Override
    public void onHistoryLoaded(String data, String nextCursor) throws JSONException {
        // No data on the first page shows the no-data view; on a later page it only ends the
        // refresh.
        if (TextUtils.isEmpty(data) && pageNumber == 1) {
            noDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(data)) {
            cursor = nextCursor;
            // Parsed as a JSON list of HistoryBean; a body that is not such a list makes Gson
            // throw before the refresh is finished.
            List<HistoryBean> bean = gson.fromJson(data, new TypeToken<List<HistoryBean>>() {
            }.getType());
            // Zero rows on page 1 counts as empty; zero rows on a later page falls through and
            // appends nothing.
            if (bean.size() == 0 && pageNumber == 1) {
                noDataLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {

                historyList.addAll(bean);
                historyAdapter.setData(historyList);
                finishRefresh();
                // A short page, e.g. 4 rows when pageSize is 15, is the only case that reaches
                // this call.
                if (bean.size() < pageSize) {//定义每页最大的条数
                    refreshLayout.m(true);
                }
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }

        }
        // Reached on every path, so the refresh state is always closed even when a later page came
        // back empty.
        finishRefresh();
    }

    /**
     * Shared end step for results and errors; it hides the header that the load-more callback
     * showed.
     */
    private void finishRefresh() {
        refreshLayout.n();
        refreshLayout.o();
        refreshHeader.setVisibility(View.GONE);

    }

    @Override
    public void onHistoryError(String errorMsg) throws JSONException {
        // After a failed later page the counter steps back, e.g. 2 to 1, so the same page is asked
        // for again. A failed first page hides both the list and the empty view, and only the
        // error message is shown.
        if (pageNumber != 1) {
            pageNumber = pageNumber - 1;
        } else {
            noDataLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }
        showErrorMessage(errorMsg);
        finishRefresh();
    }


}
