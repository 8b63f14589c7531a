/*
 * Binds a list of ServiceListBean to grid cells, each showing an icon and a name, and forwards
 * taps to a listener set from outside. The holding screen passes its list to the constructor and
 * registers itself through setOnItemClickListener. A tap on a cell's layout calls that listener
 * with the cell's position.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;

public class ServiceDetailListAdapter extends BaseRcAdapter {

    /**
     * Kept here so onBindViewHolder can look up each bean by position.
     */
    private ArrayList<ServiceListBean> serviceList;
    private OnItemClickListener itemClickListener;

    public  ServiceDetailListAdapter (Context context, ArrayList  serviceList){
        super(context, serviceList );
        this.serviceList=serviceList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prepaidlist_view, viewGroup, false);
        return new ServiceDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound for a null or empty list, and a null bean leaves the holder as it was.
        if (serviceList!=null&&serviceList.size()>0) {
            ServiceListBean bean=serviceList.get(position);
            if(bean==null){
                return ;
            }
            final ServiceDetailViewHolder hd = (ServiceDetailViewHolder) holder;
            // serviceIcon must be a valid drawable resource id, because getDrawable resolves it at
            // bind time.
            hd.iconView.setImageDrawable(ContextCompat.getDrawable(context, bean.serviceIcon));
            hd.nameView.setText(bean.serviceName);

            // The listener field is read at click time, so a listener set after binding still gets
            // clicks. The position passed is the one captured when the cell was bound.
            hd.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        itemClickListener.onItemClick(v,position);
                    }

                }
            });
        }
    }


    class ServiceDetailViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout itemLayout;
        private ImageView iconView;
        private FontTextView nameView;


        public ServiceDetailViewHolder(View itemView) {
            super(itemView);
            itemLayout=(LinearLayout) itemView.findViewById(R.id.item_ll_prepaid);
            iconView=(ImageView) itemView.findViewById(R.id.item_iv_prepaidicon);
            nameView=(FontTextView) itemView.findViewById(R.id.item_tv_prepaidname);

        }
    }

    /**
     * Passing null stops clicks from being forwarded.
     */
    public  void setOnItemClickListener (OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
}
