/*
 * Shows the operators held by PrepaidDataManager in a three-column grid and turns a tap into a
 * single selection reported to the host PrepaidListActivity. onCreateContentView fetches the list
 * and sets up the adapter. initViews attaches the click handler to that adapter, so it must run
 * after it. A tap sets selected on the tapped operator only, records it with PrepaidEventTracker,
 * redraws the grid and then calls onOperatorSelected on the host.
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
import my.com.dorrevia.ewallet.ui.newprepaid.PrepaidDataManager;
import my.com.dorrevia.ewallet.ui.newprepaid.PrepaidListActivity;
import my.com.dorrevia.ewallet.ui.newprepaid.adapter.OperatorAdapter;
import my.com.dorrevia.ewallet.ui.newprepaid.bean.OperatorBean;
import my.com.dorrevia.ewallet.ui.newprepaid.monitor.PrepaidEventTracker;

public class MerchantFragment extends BaseFragment {

    private PrepaidListActivity activity;

    private RecyclerView recyclerView;
    private OperatorAdapter adapter;

    private ArrayList<OperatorBean> operators;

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
        View root = inflater.inflate(R.layout.fragment_prepaid_operators, container, false);
        recyclerView = root.findViewById(R.id.recycler_prepaid_operators);

        // The adapter is built over the list object getOperators returns, and the click handler
        // writes flags on those same elements.
        operators = PrepaidDataManager.getInstance().getOperators();
        adapter = new OperatorAdapter(activity, operators);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(adapter);

        return root;
    }

    @Override
    protected void initViews() {
        adapter.setOnItemClickListener(new OnItemClickListener() {

            private OperatorBean selectedOperator;

            @Override
            public void onItemClick(View view, int selectedPosition) {

                if (null == operators) {
                    return;
                }
                selectedOperator = operators.get(selectedPosition);
                if(null == selectedOperator) return;

                for (int i = 0; i < operators.size(); i++) {
                    OperatorBean operator = operators.get(i);
                    // A null element returns from the whole handler: entries after it keep their
                    // old flags, and neither the redraw nor the host callback happens.
                    if(null == operator) return;
                    // Tapping index 1 of three operators sets selected to false, true, false.
                    operator.selected = i == selectedPosition ? true : false;
                }
                PrepaidEventTracker.PrepaidHome.clickOperator(activity, selectedOperator.name);
                // Hands back the same list only to trigger notifyDataSetChanged.
                adapter.setOperators(operators);
                // activity is null if the host was not a PrepaidListActivity; the selection is
                // then shown but not reported.
                if (null != activity) {
                    activity.onOperatorSelected(selectedOperator);
                }
            }
        });
    }
}
