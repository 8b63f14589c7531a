/*
 * Shows RFID transaction history rows, each with an amount, the transaction type and a formatted
 * time. The amount's prefix is chosen by comparing the transaction description with one fixed
 * U-turn toll description: a match gets the add label and anything else gets the cut label. Both
 * labels are read from string resources once, in the constructor. The server time string is
 * reformatted for display, falling back to the current time when it is empty or cannot be parsed.
 * A row tap reports its position to one OnItemClickListener.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.model.RFIDHistorybean;

public class NewRfidChooesAdaper extends RecyclerView.Adapter {
    //右边加
    private String tollUsageType = "RFID Fare Usage - Toll (U Turn)";
    private Context context;
    private List items;
    private String addLabel;
    private String cutLabel;
    private OnItemClickListener itemClickListener;

    //刷新数据
    public void setItems(List<RFIDHistorybean> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public NewRfidChooesAdaper(Context ctx, List data) {
        this.context = ctx;
        this.items = data;
        // The labels are resolved once here, so each bind only concatenates strings.
        addLabel = context.getString(R.string.add_rm);
        cutLabel = context.getString(R.string.cut_rm);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newitem_rfidrecord, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecordViewHolder rfidViewHolder = (RecordViewHolder) holder;
        if (items == null || items.size() <= 0) {
            return;
        }
        RFIDHistorybean data = (RFIDHistorybean) items.get(position);
        if (data == null) {
            return;
        }
        if (TextUtils.equals(tollUsageType, data.txnTypeDesc)) {//右边加
            // A description equal to tollUsageType gives addLabel followed by the txnAmount
            // converted by TngMoneyUtils.centsToYuan. Any other description, including null, gives
            // cutLabel followed by the same conversion.
            rfidViewHolder.amountView.setText(addLabel + TngMoneyUtils.centsToYuan(data.txnAmount));
        } else {//右边减
            rfidViewHolder.amountView.setText(cutLabel + TngMoneyUtils.centsToYuan(data.txnAmount));
        }
        rfidViewHolder.typeView.setText(data.txnType);
        rfidViewHolder.timeView.setText(formatTxnTime(data.txnDateTime));
        rfidViewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    private String formatTxnTime(String txnDateTime) {
        String displayTxnTime = "";
        if (!TextUtils.isEmpty(txnDateTime)) {
            try {
                // The server form is day, month and four-digit year with no separators, then a
                // space and the time. The output inserts slashes between the date parts and keeps
                // the seconds. A new SimpleDateFormat is built on every call, with the device's
                // default locale and time zone.
                Date serverDate = new SimpleDateFormat("ddMMyyyy HH:mm:ss").parse(txnDateTime);
                displayTxnTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(serverDate);
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure the row shows the current device time instead of an empty
                // string.
                displayTxnTime = formatNow();
            }
        } else {
            // An empty or null server time also falls back to the current time, so the time view
            // is never left blank.
            displayTxnTime = formatNow();
        }
        return displayTxnTime;
    }

    private String formatNow() {
        Date nowDate = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(nowDate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView timeView;
        public TextView amountView;
        public View rowView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            // The holder looks up its views once per inflation, and bind only sets their text and
            // the row click.
            typeView = (TextView) itemView.findViewById(R.id.item_tv_name);
            timeView = (TextView) itemView.findViewById(R.id.item_tv_time);
            amountView = (TextView) itemView.findViewById(R.id.item_tv_price);
            rowView = itemView.findViewById(R.id.rl_history_item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
