/*
 * Lists developer debug entries. Each row shows the description of an
 * H5DebugActivity.DeveloperEnum value from the BaseRcAdapter list. Tapping a row passes its view
 * and position to the listener set through setOnClickListener.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.ui.newprofile.H5DebugActivity;

public class DeveloperCenterAdapter extends BaseRcAdapter {

    private OnItemClickListener clickListener;

    public DeveloperCenterAdapter(Context context, List list) {
        super(context, list);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions past the list leave the holder unchanged.
        if(items != null && items.size() > position){
            // Each item is cast to H5DebugActivity.DeveloperEnum, so the list passed in must hold
            // only those values.
            H5DebugActivity.DeveloperEnum bean = (H5DebugActivity.DeveloperEnum) items.get(position);

            DeveloperViewHolder viewHolder  = (DeveloperViewHolder) holder;
            viewHolder.descriptionText.setText(bean.getDescription());

            viewHolder.itemView.setOnClickListener(v -> {
                if(clickListener != null){
                    clickListener.onItemClick(v, position);
                }
            });

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  root = LayoutInflater.from(context).inflate(R.layout.developer_item_layout, parent, false);
        return new DeveloperViewHolder(root);
    }


    /**
     * Declared as an inner class, so every holder keeps a reference to the adapter that created
     * it.
     */
    class DeveloperViewHolder extends RecyclerView.ViewHolder{
        public TextView descriptionText;

        public DeveloperViewHolder(@NonNull View itemView) {
            super(itemView);
            this.descriptionText = itemView.findViewById(R.id.developer_tv_text);
        }
    }


    public void setOnClickListener(OnItemClickListener listener) {
        this.clickListener = listener;

    }
}
