/*
 * Lists the user's transaction history page by page, with no direction filter, and opens a detail
 * screen for a tapped row. createView keeps the root view and takes the date range from the
 * fragment arguments. initView then resets the paging state, reads the session and login ids,
 * wires the load-more and item-click listeners, and sends the first request. Results arrive
 * through onQuerySuccess or onQueryFailed. Those callbacks append to historyList, which the
 * adapter shares, and switch between the list and the no-data layout. pageNumber and pageCursor
 * carry the paging position from one request to the next.
 */
package my.com.dorrevia.ewallet.ui.newhistory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.NewHistorytAdaper;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.HistoryBean;
import my.com.dorrevia.ewallet.mvp.ChooseQueryMvp;
import my.com.dorrevia.ewallet.presenter.ChooseQueryPersenter;
import my.com.dorrevia.ewallet.ui.newhistory.NewHistroyDetailActivity;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

public class AllHistoryFragment extends BaseFragment implements ChooseQueryMvp {

    /**
     * Built over historyList itself, so adapter rows and click positions index the same list.
     */
    public NewHistorytAdaper adapter;
    private ChooseQueryPersenter presenter;

    private String sessionId;
    private String loginId;
    /**
     * Sent with every request; createView replaces the default from the arguments, and a missing
     * key there gives null rather than an empty string.
     */
    private String requestStartDate = "";
    private String requestEndDate = "";
    /**
     * 1-based page index, raised before each load-more request and lowered again if that request
     * fails.
     */
    private int pageNumber = 1;
    /**
     * Cursor from the last non-empty response, sent back with the next request.
     */
    private String pageCursor = "";
    /**
     * Sent as the page size and also used to spot the last page: a reply with fewer than 15 items
     * leads to m(true).
     */
    private int pageSize = 15;
    private String sortOrder = "desc";
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ArrayList<HistoryBean> historyList;
    private LinearLayout noDataLayout;
    private LinearLayout refreshHeader;
    private View rootView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView finds every child view through rootView, so this has to run before initView.
        rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            requestStartDate = bundle.getString("requestStartDate");
            requestEndDate = bundle.getString("requestEndDate");
        }

        return rootView;
    }

    @Override
    protected void initView() {
        // Start from an empty list and page 1 with no cursor.
        historyList = new ArrayList<>();
        pageNumber = 1;
        pageCursor = "";

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_noData_display);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRecycler);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.History_list);
        refreshHeader = (LinearLayout) rootView.findViewById(R.id.refresh_header);

        presenter = new ChooseQueryPersenter<>(this);

        // Read once here and reused for every page request.
        sessionId = TngSecurityStorage.getString(context, "sessionId");
        loginId = TngSecurityStorage.getString(context, "loginId");


        //不允许下拉刷新
        refreshLayout.b(false);
        //加载更多监听器
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request; if it fails, onQueryFailed rolls it back,
                // e.g. a failed page 2 returns pageNumber to 1.
                pageNumber++;
                refreshHeader.setVisibility(View.VISIBLE);
                requestHistory();
            }
        });

        //初始化adapter
        adapter = new NewHistorytAdaper(getActivity(), historyList);
        //设置布局方式
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置adapter
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes historyList directly, which holds because the adapter was
                // given this same list.
                HistoryBean historyBean = historyList.get(position);
                Intent intent = new Intent(getActivity(), NewHistroyDetailActivity.class);
                intent.putExtra("historyBean", historyBean);
                startActivity(intent);
            }
        });
        // Only the first page is requested here; later pages come only from the load-more
        // listener.
        requestHistory();

    }

    private void requestHistory() {
        // The body is built from the current paging state; the final argument is left empty in
        // this list.
        String jsonBody = ApiService.buildHistoryQueryJson(sessionId, loginId, requestStartDate, requestEndDate, String.valueOf(pageNumber), String.valueOf(pageSize), sortOrder, pageCursor, "");
        presenter.runQuery(context, ApiUrl.LIST_HISTORY, jsonBody);

    }

    @Override
    public void onQuerySuccess(String jsonData, String cursor) throws JSONException {
        // An empty payload on page 1 shows the no-data layout; on a later page it leaves the list
        // and pageNumber unchanged.
        if (TextUtils.isEmpty(jsonData) && pageNumber == 1) {
            noDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(jsonData)) {
            // The cursor is updated only for a non-empty payload, so an empty later reply keeps
            // the previous cursor.
            this.pageCursor = cursor;
            List<HistoryBean> temp = (List<HistoryBean>) JsonUtils.fromJsonType(jsonData, new TypeToken<List<HistoryBean>>() {
            }.getType());
            // An empty parsed list on page 1 is treated like an empty payload; on a later page it
            // falls through and appends nothing.
            if(temp.size()==0&&pageNumber == 1){
                noDataLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }else{
                historyList.addAll(temp);
                adapter.setItems(historyList);
                finishRefreshing();
                // A short page ends paging: with replies of 15 and then 7 items, only the second
                // calls m(true).
                if (temp.size() < pageSize) {
                    refreshLayout.m(true);
                }
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every success path, including the no-data ones that skip the inner call.
        finishRefreshing();
    }

    /**
     * Calls n and o on the layout and hides the header that onLoadmore showed.
     */
    private void finishRefreshing() {
        refreshLayout.n();
        refreshLayout.o();
        refreshHeader.setVisibility(View.GONE);
    }

    @Override
    public void onQueryFailed(String errorMsg) throws JSONException {
        // A failed later page rolls the count back so the next load-more asks for the same page
        // again. A failed first page hides both the list and the no-data layout, leaving only the
        // error message.
        if (pageNumber != 1) {
            pageNumber--;
        } else {
            noDataLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }
        showErrorMessage(errorMsg);
        finishRefreshing();
    }

}
