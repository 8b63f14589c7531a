/*
 * Shows linked cards as rows with a name, number, balance, last update time and expiry. The
 * constructor resolves both card backgrounds and all labels once, and onBindViewHolder reuses them
 * for each row. Taps on the card image go to the listener with the row position.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.TimeUtils;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.model.CardListBean;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    private List<CardListBean.CardList> cards;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;
    private Context context;
    private Drawable inactiveBackground,activeBackground;

    /**
     * Compared with the card status case-sensitively through TextUtils.equals. Any other status,
     * including null, is drawn as active.
     */
    private String inactiveStatus = "INACTIVE";
    private final String currencyLabel;
    private final String lastUpdatedLabel;
    private final String expiryLabel;
    private final String expiryNotAvailableLabel;

    public CardAdapter(Context context,List<CardListBean.CardList> cards) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cards = cards;
        // Drawables and labels are fetched once here rather than on each bind. card_bg02 marks
        // inactive cards and card_bg01 marks active ones.
        inactiveBackground = ContextCompat.getDrawable(this.context, R.drawable.card_bg02);
        activeBackground = ContextCompat.getDrawable(this.context, R.drawable.card_bg01);
        currencyLabel = this.context.getString(R.string.rm);
        // Each label is looked up by copy key, with a local string resource passed alongside. The
        // results stay fixed for the adapter's lifetime.
        lastUpdatedLabel = MultilingualHelper.text.getCopyWritingString("tranasaction_history.text.last updated", this.context.getString(R.string.data_record_since));
        expiryLabel = MultilingualHelper.text.getCopyWritingString("transaction_history.text.card_expiry_date", R.string.card_expiry_date);
        expiryNotAvailableLabel = MultilingualHelper.text.getCopyWritingString("transaction_history.text.card_expiry_date.not_available", R.string.card_expiry_date_not_avail);
    }

    @Override
    public int getItemCount() {
        if (cards == null) {
            return 0;
        }
        return cards.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, final int position) {
        // When position is past the list, the holder is left untouched. A null entry likewise
        // leaves the previous row's values in place.
        if (cards != null && cards.size() > position) {
            holder.cardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != clickListener) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
            CardListBean.CardList bean = cards.get(position);
            if (null != bean) {
                // Name
                if (TextUtils.isEmpty(bean.getName())) {
                    holder.nameText.setText(R.string.tng_card);
                } else {
                    holder.nameText.setText(bean.getName());
                }
                // Balance & Updated Time
                if (TextUtils.equals(bean.getStatus(), inactiveStatus)) {
                    holder.cardImage.setImageDrawable(inactiveBackground);
                    holder.inactiveText.setVisibility(View.VISIBLE);
                    holder.balanceText.setText("");
                    holder.timeText.setText("");
                } else {
                    holder.cardImage.setImageDrawable(activeBackground);
                    holder.inactiveText.setVisibility(View.GONE);
                    // The balance is passed through fenToYuan and prefixed with the currency label
                    // and a space.
                    holder.balanceText.setText(currencyLabel + " " + TngMoneyUtils.INSTANCE.fenToYuan(bean.getBalance()));
                    // The balance update time is shown as day/month/year with 24-hour time, after
                    // the last-updated label.
                    final String time = TimeUtils.Companion.formatTime(bean.getBalanceUpdatedDateTIme(), "dd/MM/yyyy HH:mm");
                    holder.timeText.setText(lastUpdatedLabel + " " + time);
                }
                // Card Number
                holder.numberText.setText(bean.getMfgNo());
                // Card Expiry Date
                String expiry;
                // When there is an expiry date, TNGLangPlaceHolderBuilder combines it with the
                // expiry label. An empty or null date shows the not-available label instead.
                if (!TextUtils.isEmpty(bean.getExpiryDate())) {
                    expiry = new TNGLangPlaceHolderBuilder(bean.getExpiryDate()).build(expiryLabel);
                } else {
                    expiry = expiryNotAvailableLabel;
                }
                holder.expiryText.setText(expiry);
            }
        }

    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        View root = inflater.inflate(R.layout.item_card_link, parent, false);
        return new CardViewHolder(root);
    }

    static class CardViewHolder extends RecyclerView.ViewHolder{
        public  ImageView cardImage;
        public  View cardLayout;
        public  TextView nameText;
        public  TextView numberText;
        public  TextView balanceText;
        public  TextView timeText;
        public  TextView inactiveText;
        public TextView expiryText;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardImage = itemView.findViewById(R.id.iv_item_card);
            cardLayout = itemView.findViewById(R.id.cl_item_card);
            nameText = itemView.findViewById(R.id.tv_item_name);
            numberText = itemView.findViewById(R.id.tv_item_num);
            balanceText = itemView.findViewById(R.id.tv_item_balance);
            timeText = itemView.findViewById(R.id.tv_item_time);
            inactiveText = itemView.findViewById(R.id.tv_item_inactive);
            expiryText = itemView.findViewById(R.id.tv_item_expiry);
        }
    }

}
