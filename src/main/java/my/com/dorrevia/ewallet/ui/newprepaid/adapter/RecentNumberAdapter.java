/*
 * Lists recent top-up numbers in a RecyclerView and reports taps on them. Each row from
 * item_recent_number shows the number after a fixed +60 prefix. A second line gives the last
 * amount and a date formatted by TngTimeUtils.formatDateOrToday. setRecentNumbers swaps in a new
 * list and redraws all rows, and a tap passes the row's position to the listener from
 * setOnItemClickListener. Unlike the operator and amount lists, these rows carry no selection
 * state.
 */
package my.com.dorrevia.ewallet.ui.newprepaid.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import my.com.dorrevia.home.adapter.BannerAdapter;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.ui.newprepaid.bean.RecentNumberBean;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class RecentNumberAdapter extends BaseRcAdapter {

    private OnItemClickListener listener;

    public RecentNumberAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecentNumberViewHolder(parent, viewType);
    }

    @NonNull
    public RecentNumberViewHolder createRecentNumberViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recent_number, parent, false);
        return new RecentNumberViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A negative position such as RecyclerView.NO_POSITION (-1) returns before items.get could
        // throw.
        if(0 > position) return;
        if (null == items || 0 >= items.size()) {
            return;
        }
        RecentNumberBean recent = (RecentNumberBean) items.get(position);
        if(null == recent) return;

        RecentNumberViewHolder viewHolder = (RecentNumberViewHolder) holder;
        // For number "123456789" the row shows "+60 123456789". The prefix is always added, so a
        // stored number that already has it would show it twice.
        viewHolder.numberText.setText("+60 " + recent.number);

        String dateShow = TngTimeUtils.formatDateOrToday(recent.topUpTime) ;
        // With topUpAmount "10" the line reads "Recent top up: RM 10 on " followed by the
        // formatted date; the amount string is shown unformatted.
        viewHolder.timeText.setText("Recent top up: RM " + recent.topUpAmount + " on " + dateShow);

        viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    public void setRecentNumbers(ArrayList<RecentNumberBean> recentNumberList) {
        this.items = recentNumberList;
        // items.size() runs on the new list, so passing null throws NullPointerException here;
        // pass an empty list instead.
        LogUtils.log("recentNumberList  " + items.size());
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Extends BannerAdapter.RecyclerViewHolder and passes it only the row view; the fields are
     * public and looked up once per inflated row.
     */
    class RecentNumberViewHolder extends BannerAdapter.RecyclerViewHolder {
        public ConstraintLayout itemContainer;
        public FontTextView numberText;
        public FontTextView timeText;

        public RecentNumberViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.cl_recent_contact_item);
            numberText = itemView.findViewById(R.id.tv_recent_contact_number);
            timeText = itemView.findViewById(R.id.tv_recent_contact_time);
        }
    }
}
