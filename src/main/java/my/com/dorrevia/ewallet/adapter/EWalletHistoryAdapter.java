/*
 * Lists e-wallet transactions in the shared history row layout, each with a type, an amount and a
 * time. Credits show the add label in colorCredit and debits show the cut label. Pending debits
 * also show their status and use colorPending. updateItemsData swaps the list and rebinds every
 * row.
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
import my.com.dorrevia.ewallet.model.CardHistoryInfoBean;

public class EWalletHistoryAdapter extends BaseRcAdapter {

    private OnItemClickListener clickListener;
    private String pendingStatus = "PENDING";
    /**
     * Java runs these initializers right after super(context, list) returns and before the
     * constructor body. They therefore need the context field to be set by the superclass
     * constructor.
     */
    private int  colorPending = ContextCompat.getColor(context, R.color.color_FFA530);
    private int  colorDefault= ContextCompat.getColor(context, R.color.color_FF282828);
    private int  colorCredit = ContextCompat.getColor(context, R.color.color_FF0064FF);
    private String addLabel, cutLabel;

    public EWalletHistoryAdapter(Context context, List<CardHistoryInfoBean> list){
        super(context, list);
        addLabel = context.getString(R.string.rm_add);
        cutLabel = context.getString(R.string.rm_cut);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (items != null && items.size() > position) {
            EWalletHistoryViewHolder historyViewHolder = (EWalletHistoryViewHolder) holder;
            CardHistoryInfoBean bean = (CardHistoryInfoBean) items.get(position);
            historyViewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != clickListener) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
            //type
            historyViewHolder.typeText.setText(bean.txnType);
            // Every branch sets both the pending text and the amount colour, so recycled rows
            // never keep stale styling. For example, a debit with status PENDING shows the cut
            // label, the status text and colorPending. A debit with any other status shows no
            // status text and colorDefault.
            if(!bean.isDebit){
                historyViewHolder.amountText.setTextColor(colorCredit);
                historyViewHolder.pendingText.setText("");
                // txnAmount is formatted by fenToYuan and prefixed with the add label and a space.
                historyViewHolder.amountText.setText(addLabel + " " + TngMoneyUtils.INSTANCE.fenToYuan(bean.txnAmount));
            }else{
                historyViewHolder.amountText.setText(cutLabel + " " + TngMoneyUtils.INSTANCE.fenToYuan(bean.txnAmount));
                // The status match is case-sensitive and null-safe through TextUtils.equals.
                if(TextUtils.equals(bean.status, pendingStatus)){
                    historyViewHolder.pendingText.setText(bean.status);
                    historyViewHolder.amountText.setTextColor(colorPending);
                }else{
                    historyViewHolder.pendingText.setText("");
                    historyViewHolder.amountText.setTextColor(colorDefault);
                }
            }
            //time
            String time = TimeUtils.Companion.formatTime(bean.txnDateTime, "dd/MM/yyyy HH:mm:ss");
            historyViewHolder.timeText.setText(time);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares item_card_histroy_list with the card history adapter. This holder also looks up
        // the pending text view.
        View root = LayoutInflater.from(context).inflate(R.layout.item_card_histroy_list, parent, false);
        return new EWalletHistoryViewHolder(root);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }


    static class EWalletHistoryViewHolder extends RecyclerView.ViewHolder{
        private FontTextView typeText;
        private FontTextView amountText;
        private FontTextView timeText;
        private FontTextView pendingText;
        private View rowLayout;

        public EWalletHistoryViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.cl_item_history);
            typeText = itemView.findViewById(R.id.tv_item_history_type);
            amountText = itemView.findViewById(R.id.item_card_histroy_list_amount);
            timeText = itemView.findViewById(R.id.tv_item_history_time);
            pendingText = itemView.findViewById(R.id.tv_item_history_pending);
        }
    }

    public void updateItemsData(List<CardHistoryInfoBean> list) {
        // notifyDataSetChanged rebinds every visible row against the new list.
        items = list;
        notifyDataSetChanged();
    }

}
