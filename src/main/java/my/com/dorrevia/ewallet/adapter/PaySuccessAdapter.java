/*
 * Shows a payment-success summary as a list of title and content pairs, one PaySuccessBean per
 * row. setBeans swaps the list and redraws. A null list counts as zero rows, and a null bean
 * leaves its row unbound.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.common.model.PaySuccessBean;

public class PaySuccessAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PaySuccessBean> beans;

    public PaySuccessAdapter(Context context, List beans) {
        this.context = context;
        this.beans = beans;
    }

    //刷新数据
    public void setBeans(List<PaySuccessBean> data) {
        this.beans = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_success_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Both a null list and an empty list skip binding. Otherwise getTitle and getContent go
        // straight into the two text views with no formatting.
        if (beans != null && beans.size() != 0) {
            PaySuccessBean bean = beans.get(position);
            if (bean == null) {
                return;
            }
            viewHolder.titleView.setText(bean.getTitle());
            viewHolder.contentView.setText(bean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    /**
     * As a static class the holder keeps no reference to the adapter. It finds its two text views
     * by id once per inflation.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        FontTextView titleView;
        FontTextView contentView;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.ftv_title);
            contentView = itemView.findViewById(R.id.ftv_content);
        }
    }
}
