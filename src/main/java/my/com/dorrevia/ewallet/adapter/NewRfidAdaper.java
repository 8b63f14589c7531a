/*
 * Lists RFID tags in swipeable rows that show each tag's preferred name, tag ID and vehicle
 * registration number. One OnItemClickListener serves both the content area and the delete text
 * revealed by a swipe. Before calling it, each handler sets the clicked view's tag to a different
 * string resource, so the listener tells the two actions apart by reading view.getTag(). setItems
 * replaces the list and redraws all rows.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.model.RFIDInfobean;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class NewRfidAdaper extends RecyclerView.Adapter {
    private Context context;
    /**
     * This is a raw list, and every element is cast to RFIDInfobean when it is bound.
     */
    private List items;
    private OnItemClickListener itemClickListener;


    //刷新数据
    public void setItems(List<RFIDInfobean> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public NewRfidAdaper(Context ctx, List data) {
        this.context = ctx;
        this.items = data;
    }

    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newitem_rfid, parent, false);
        return new RfidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RfidViewHolder rfidViewHolder = (RfidViewHolder) holder;
        if (items == null || items.size() <= 0) {
            return;
        }
        // There is no null check on the element, so each entry must be an RFIDInfobean.
        RFIDInfobean data = (RFIDInfobean) items.get(position);
        rfidViewHolder.nameView.setText(data.tagPreferredName);
        rfidViewHolder.numberView.setText(data.rfidTagID);
        rfidViewHolder.textView.setText(data.vehicleRegNo);
        LogUtils.info("当前数据显示" + data.tagPreferredName + data.rfidTagID + data.vehicleRegNo);
        rfidViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The tag is set on the clicked view itself just before dispatch. The listener
                    // compares it with the R.string.info text to know the content area was tapped.
                    // The tag is set only when a listener exists.
                    view.setTag(context.getResources().getString(R.string.info));
                    itemClickListener.onItemClick(view, position);
                }

            }
        });
        rfidViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The delete text is tagged with the R.string.edit text, and that string is
                    // what the shared listener sees for this action.
                    view.setTag(context.getResources().getString(R.string.edit));
                    itemClickListener.onItemClick(view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports the size of the list most recently passed to the constructor or to setItems.
        return items.size();
    }

    class RfidViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView numberView;
        private TextView textView;
        private SwipeMenuLayout swipeLayout;
        private RelativeLayout contentLayout;
        private FontTextView deleteView;

        public RfidViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.rfid_SwipeMenuLayout);
            // The three text fields are declared as TextView but cast to FontTextView, which is
            // the view type the layout uses.
            nameView = (FontTextView) itemView.findViewById(R.id.rfid_name);
            numberView = (FontTextView) itemView.findViewById(R.id.rfid_no);
            textView = (FontTextView) itemView.findViewById(R.id.rfid_text);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_rfid_content);
            deleteView = (FontTextView) itemView.findViewById(R.id.tvrfid_delete);
        }
    }
}
