/*
 * Shows prepaid amount choices as RecyclerView rows and reports taps on them. Each row is inflated
 * from item_prepaid_amount and bound from a PrepaidAmountBean in the inherited items list. The
 * isSelected flag picks either a highlighted background with blue text or a plain background with
 * dark text. A tap hands the row's position to the listener set through setOnItemClickListener.
 * The owner then changes the flags and passes the list back through setAmounts, which redraws
 * every row.
 */
package my.com.dorrevia.ewallet.ui.newprepaid.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.ui.newprepaid.PrepaidAmountBean;

public class AmountAdapter extends BaseRcAdapter {

    private OnItemClickListener listener;

    public AmountAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's own size attributes apply.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_prepaid_amount, parent, false);
        return new AmountViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a null or empty list the bind returns before any cast, so the recycled row keeps
        // showing whatever it held before.
        if (null == items || 0 >= items.size()) {
            return;
        }
        // items is an untyped List, so every element must be a PrepaidAmountBean; anything else
        // throws ClassCastException here.
        PrepaidAmountBean amount = (PrepaidAmountBean) items.get(position);
        if(null == amount) return;
        AmountViewHolder viewHolder = (AmountViewHolder) holder;
        viewHolder.amountText.setText(amount.amountsize);
        if (amount.isSelected) {
            viewHolder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.money_ck_style));
            viewHolder.currencyLabel.setTextColor(ContextCompat.getColor(context,R.color.color_0064FF));
            viewHolder.amountText.setTextColor(ContextCompat.getColor(context,R.color.color_0064FF));
        } else {
            viewHolder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.money_nock_style));
            viewHolder.background.setSelected(false);
            viewHolder.currencyLabel.setTextColor(ContextCompat.getColor(context,R.color.color_282828));
            viewHolder.amountText.setTextColor(ContextCompat.getColor(context,R.color.color_282828));
        }
        // A fresh listener replaces the one from the view's earlier row. It reports the position
        // captured at this bind, which stays correct because setAmounts rebinds all rows after any
        // change.
        viewHolder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show on the next
     * bind.
     */
    public void setAmounts(ArrayList<PrepaidAmountBean> amounts) {
        this.items = amounts;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class AmountViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout background;
        private FontTextView currencyLabel;
        private FontTextView amountText;

        public AmountViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.item_rl_amount);
            currencyLabel = itemView.findViewById(R.id.item_tv_amount_rm);
            amountText = itemView.findViewById(R.id.item_tv_amount);
        }
    }
}
