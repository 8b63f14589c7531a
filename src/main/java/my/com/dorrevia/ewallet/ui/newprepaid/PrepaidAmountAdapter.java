/*
 * Shows each top-up amount as a tappable tile in a RecyclerView list. Binding draws a tile as
 * selected or default according to the bean's isSelected flag. A tap only reports the view and
 * position to the registered OnItemClickListener. Changing which bean is selected, and then
 * calling setAmounts or a notify method, is left to that listener.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;

public class PrepaidAmountAdapter extends BaseRcAdapter {

    private OnItemClickListener itemClickListener;
    /**
     * Public and replaced by setAmounts; the positions passed to onBindViewHolder index into this
     * list.
     */
    public ArrayList<PrepaidAmountBean> amounts;

    public PrepaidAmountAdapter(Context context, ArrayList amountList) {
        super(context, amountList);
        this.amounts = amountList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_amount_list, parent, false);
        return new AmountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a null or empty list nothing is bound, so a reused holder keeps its previous text,
        // colors and click listener.
        if (amounts != null && amounts.size() > 0) {
            final PrepaidAmountBean bean = amounts.get(position);
            if (bean == null) {
                return;
            }
            AmountViewHolder vh = (AmountViewHolder) holder;
            vh.amountText.setText(bean.amountsize);
            // Both branches set the background state and both text colors, so a recycled holder
            // never carries a selected look over to an unselected row.
            if (bean.isSelected) {
                vh.background.setSelected(true);
                vh.rmLabel.setTextColor(ContextCompat.getColor(context, R.color.view_amount_chose_color));
                vh.amountText.setTextColor(ContextCompat.getColor(context, R.color.view_amount_chose_color));
            } else {
                vh.background.setSelected(false);
                vh.rmLabel.setTextColor(ContextCompat.getColor(context, R.color.view_amount_deful_color));
                vh.amountText.setTextColor(ContextCompat.getColor(context, R.color.view_amount_deful_color));
            }

            // A fresh listener replaces the old one on each bind and captures the position from
            // that bind; if no item listener is set, taps are ignored.
            vh.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }


    }


    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    class AmountViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout background;
        private FontTextView rmLabel;
        private FontTextView amountText;

        public AmountViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.rl_view_amount_bg);
            rmLabel = itemView.findViewById(R.id.tv_view_amount_rm);
            amountText = itemView.findViewById(R.id.tv_view_amount);
        }
    }

    /**
     * Swaps in a new list and rebinds every row; the list is kept by reference, so later edits to
     * it show up on the next bind.
     */
    public void setAmounts(ArrayList<PrepaidAmountBean> amounts) {
        this.amounts = amounts;
        notifyDataSetChanged();
    }
}
