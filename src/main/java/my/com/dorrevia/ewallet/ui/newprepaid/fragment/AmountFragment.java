/*
 * Shows prepaid amounts in a three-column grid and turns a tap into a single selection reported to
 * the host PrepaidListActivity. onAttach keeps the host and onCreateContentView finds the
 * RecyclerView. initViews needs that view and then builds the adapter and the click handling. A
 * tap clears every other flag, redraws the grid, records the tap with PrepaidEventTracker and then
 * calls onAmountSelected on the host.
 */
package my.com.dorrevia.ewallet.ui.newprepaid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.ui.newprepaid.PrepaidAmountBean;
import my.com.dorrevia.ewallet.ui.newprepaid.PrepaidListActivity;
import my.com.dorrevia.ewallet.ui.newprepaid.adapter.AmountAdapter;
import my.com.dorrevia.ewallet.ui.newprepaid.monitor.PrepaidEventTracker;

public class AmountFragment extends BaseFragment {

    private PrepaidListActivity activity;

    private RecyclerView recyclerView;
    private AmountAdapter adapter;

    private ArrayList<PrepaidAmountBean> amounts;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PrepaidListActivity) {
            activity = (PrepaidListActivity) context;
        } else {
            new Exception("context not instanceof PrepaidListActivity ");
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_prepaid_amount, container, false);
        recyclerView = root.findViewById(R.id.recycler_prepaid_amount);
        return root;
    }

    @Override
    protected void initViews() {

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

        // Keeps a list already supplied by setAmounts; otherwise starts empty until setAmounts supplies it.
        if (null == amounts) {
            amounts = new ArrayList<>();
        }
        // The adapter holds this same list object, so flag changes made in the click handler reach
        // it directly.
        adapter = new AmountAdapter(activity, amounts);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {

            private PrepaidAmountBean selectedAmount;

            @Override
            public void onItemClick(View view, int selectedPosition) {
                if (null == amounts) {
                    return;
                }
                // selectedPosition comes from the row's last bind; a position past the list's end
                // throws IndexOutOfBoundsException.
                selectedAmount = amounts.get(selectedPosition);
                if(null == selectedAmount) return;
                // Single selection: tapping index 2 of five amounts sets isSelected true at index
                // 2 and false at 0, 1, 3 and 4. Null entries are skipped.
                for (int i = 0; i < amounts.size(); i++) {
                    PrepaidAmountBean amountBean = amounts.get(i);
                    if (null != amountBean) {
                        amountBean.isSelected = i == selectedPosition;
                    }
                }
                // Passes the same list back only to trigger notifyDataSetChanged, so the new
                // highlight shows.
                adapter.setAmounts(amounts);
                PrepaidEventTracker.PrepaidHome.clickAmount(activity, selectedAmount.amountsize);
                // activity is set only when the host is a PrepaidListActivity; otherwise the tap
                // is still shown and passed to the tracker, but not reported.
                if (null != activity) {
                    activity.onAmountSelected(selectedAmount);
                }
            }
        });
    }

    /**
     * Can run before initViews; then only the field is stored, and initViews shows that list.
     */
    public void setAmounts(ArrayList<PrepaidAmountBean> amountBeans) {

        // A null list is stored as it is. initViews replaces it with an empty list only if it runs
        // afterwards; otherwise the bind and click guards handle the null.
        this.amounts = amountBeans;
        if (null != adapter) {
            adapter.setAmounts(amounts);
        }
    }
}
