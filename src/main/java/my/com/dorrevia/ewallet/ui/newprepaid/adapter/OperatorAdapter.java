/*
 * Shows operator choices as RecyclerView rows and reports taps on them. Rows come from
 * item_operator_list and are bound from OperatorBean elements of the inherited items list: the
 * icon from a drawable resource id and the name as text. The selected flag picks either a
 * highlighted shape with a visible check icon or a default shape with the icon gone. A tap passes
 * the row's position to the listener, and setOperators swaps in a list and redraws all rows.
 */
package my.com.dorrevia.ewallet.ui.newprepaid.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.ui.newprepaid.bean.OperatorBean;

public class OperatorAdapter extends BaseRcAdapter {

    private OnItemClickListener listener;

    public OperatorAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creation is split into a public method that returns the concrete holder type; every
        // viewType gets the same layout.
        return createOperatorViewHolder(parent, viewType);
    }

    @NonNull
    public OperatorViewHolder createOperatorViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_operator_list, parent, false);
        return new OperatorViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (null == items || 0 >= items.size()) {
            return;
        }
        // items is untyped, so each element must be an OperatorBean; anything else throws
        // ClassCastException here.
        OperatorBean operator = (OperatorBean) items.get(position);
        if(null == operator) return;

        OperatorViewHolder viewHolder = (OperatorViewHolder) holder;
        // iconId must be a drawable resource id; an unset 0 makes ContextCompat.getDrawable throw
        // Resources.NotFoundException.
        viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, operator.iconId));
        viewHolder.nameText.setText(operator.name);

        if (operator.selected) {
            viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.operator_select_shape));
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.operator_default_shape));
            // GONE rather than INVISIBLE, so the check icon takes no layout space in an unselected
            // row.
            viewHolder.selectIcon.setVisibility(View.GONE);
        }

        // Reports the position captured at this bind; it stays correct because setOperators
        // rebinds every row.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Keeps the caller's list itself, not a copy; notifyDataSetChanged rebinds all visible rows.
     */
    public void setOperators(ArrayList<OperatorBean> operators) {
        this.items = operators;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class OperatorViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private ImageView iconView;
        private ImageView selectIcon;
        private FontTextView nameText;

        public OperatorViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_rl_operator);
            iconView = itemView.findViewById(R.id.item_iv_operator_icon);
            selectIcon = itemView.findViewById(R.id.item_iv_operator_select);
            nameText = itemView.findViewById(R.id.item_tv_operator_name);
        }
    }
}
