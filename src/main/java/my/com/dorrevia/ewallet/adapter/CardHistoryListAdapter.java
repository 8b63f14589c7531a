/*
 * Lists card transactions; each row shows a type label, a signed amount and a time. Items come
 * from the BaseRcAdapter list and are cast to CardHistoryInfoBean on bind. Reload transactions are
 * drawn as additions in blueColor, and all others as deductions in detailsColor. updateItemsData
 * swaps the list and rebinds every row.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.TimeUtils;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.model.CardHistoryBean;
import my.com.dorrevia.ewallet.model.CardHistoryInfoBean;

public class CardHistoryListAdapter extends BaseRcAdapter{

    /**
     * Transaction type codes are matched case-sensitively against txnType. U and E get their own
     * labels, and any other non-reload code is labelled as others.
     */
    private String typeReload = "R";    // Top Up
    private String typeUsage = "U";    // Card Usage
    private String typeReplacement = "E";
    private OnItemClickListener clickListener;
    private int detailsColor, blueColor;
    private String cutLabel, replacementLabel, othersLabel, addLabel, reloadLabel, usageLabel;

    public CardHistoryListAdapter(Context context, List<CardHistoryInfoBean> list){
        super(context, list);
        // Colours and labels are resolved once per adapter, not on each bind.
        detailsColor = ContextCompat.getColor(context, R.color.details_color);
        blueColor = ContextCompat.getColor(context, R.color.color_0064FF);
        cutLabel = context.getString(R.string.cut_rm);
        replacementLabel = context.getString(R.string.replacement);
        othersLabel = context.getString(R.string.others);
        reloadLabel = context.getString(R.string.card_reload);
        addLabel = context.getString(R.string.add_rm);
        usageLabel = context.getString(R.string.usage);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions beyond the list leave the holder as it is.
        if (items != null && items.size() > position) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            CardHistoryInfoBean bean = (CardHistoryInfoBean) items.get(position);
            // The listener receives the position captured when this row was bound.
            historyViewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != clickListener) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
            //Time
            String time = TimeUtils.Companion.format(bean.txnDateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", "dd/MM/yyyy HH:mm", "");
            historyViewHolder.timeText.setText(time);
            //amount
            String amount = TngMoneyUtils.INSTANCE.yuanToFen(bean.txnAmount);
            String yuanFormat = TngMoneyUtils.INSTANCE.fenToYuan(amount);
            // Both branches set the type label, the amount text and the amount colour, so a
            // recycled row never keeps the previous transaction's colour. For example, a U row
            // shows the usage label, the cut label with the amount, and detailsColor.
            if(!TextUtils.equals(bean.txnType,typeReload)) {
                historyViewHolder.amountText.setText(cutLabel + " " + yuanFormat);
                historyViewHolder.amountText.setTextColor(detailsColor);
                // Type
                if (TextUtils.equals(bean.txnType, typeUsage)) {
                    historyViewHolder.typeText.setText(usageLabel);
                } else if (TextUtils.equals(bean.txnType, typeReplacement)) {
                    historyViewHolder.typeText.setText(replacementLabel);
                } else {
                    historyViewHolder.typeText.setText(othersLabel);
                }
            }else{
                historyViewHolder.typeText.setText(reloadLabel);
                historyViewHolder.amountText.setText(addLabel + " " + yuanFormat);
                historyViewHolder.amountText.setTextColor(blueColor);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_card_histroy_list, parent, false);
        return new HistoryViewHolder(root);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }


    static class HistoryViewHolder extends RecyclerView.ViewHolder{
        private FontTextView typeText;
        private FontTextView amountText;
        private FontTextView timeText;
        private View rowLayout;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.cl_item_history);
            typeText = itemView.findViewById(R.id.tv_item_history_type);
            amountText = itemView.findViewById(R.id.item_card_histroy_list_amount);
            timeText = itemView.findViewById(R.id.tv_item_history_time);
        }
    }

    public void updateItemsData(List<CardHistoryBean> list) {
        // notifyDataSetChanged rebinds every visible row against the new list.
        items = list;
        notifyDataSetChanged();
    }

}
