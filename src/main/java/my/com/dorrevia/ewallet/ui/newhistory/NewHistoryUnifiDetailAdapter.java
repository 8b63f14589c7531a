/*
 * Binds a list of HistoryBean.BizContextBean title/value pairs into RecyclerView rows, one row per
 * bean. Each row inflates item_unifi_history_detail, and DetailViewHolder finds its title and
 * value text views once, so onBindViewHolder only sets text.
 */
package my.com.dorrevia.ewallet.ui.newhistory;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.model.HistoryBean;

public class NewHistoryUnifiDetailAdapter extends BaseRcAdapter {

    /**
     * Kept alongside the list given to BaseRcAdapter; binding reads from this reference.
     */
    List<HistoryBean.BizContextBean> items;
    public NewHistoryUnifiDetailAdapter(Context context, List<HistoryBean.BizContextBean> dataList) {
        super(context, dataList);
        this.items = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_unifi_history_detail, parent, false);
        DetailViewHolder detailViewHolder = new DetailViewHolder(itemView);
        return detailViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null or empty list, or a null bean, leaves the row unbound, so a recycled view keeps
        // its previous text.
        if(null == items || items.size() == 0){
            return;
        }
        HistoryBean.BizContextBean contextBean = items.get(position);
        if(null == contextBean){
            return;
        }
        DetailViewHolder viewHolder = (DetailViewHolder)holder;
        viewHolder.titleView.setText(contextBean.getTitle());
        viewHolder.valueView.setText(contextBean.getValue());
    }

    class DetailViewHolder extends RecyclerView.ViewHolder{
        private FontTextView titleView;
        private FontTextView valueView;

        DetailViewHolder(View itemView) {
            super(itemView);
            titleView = (FontTextView)itemView.findViewById(R.id.unifi_history_detail_title);
            valueView = (FontTextView)itemView.findViewById(R.id.unifi_history_detail_value);
        }

    }
}
