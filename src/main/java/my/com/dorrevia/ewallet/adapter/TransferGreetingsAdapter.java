/*
 * Shows greeting strings as a single-choice list with a radio icon per row. Tapping a row stores
 * its position as the selection, reports it to the listener and rebinds every row, so only the
 * chosen row shows the selected icon. The selection starts at 0, so the first greeting shows as
 * selected before any tap.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import my.com.dorrevia.ewallet.R;

public class TransferGreetingsAdapter extends RecyclerView.Adapter {

    private List<String> greetings;
    private OnItemClickListener listener;
    /**
     * Defaults to 0, which marks the first row as selected until the user taps another.
     */
    private int selectedPosition;
    private Context context;


    public TransferGreetingsAdapter(List<String> greetings, OnItemClickListener listener, Context context) {
        this.greetings = greetings;
        this.listener = listener;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transfer_greeting, parent, false);
        return new GreetingViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        GreetingViewHolder viewHolder = (GreetingViewHolder) holder;

        // A null list leaves the row unbound instead of failing.
        if (greetings == null) {
            return;
        }
        viewHolder.textView.setText(greetings.get(position));

        // Each row's icon is set on every bind, so a recycled row never keeps the other state's
        // icon.
        if (selectedPosition == position) {
            viewHolder.radioIcon.setImageResource(R.drawable.redio_select);
        } else {
            viewHolder.radioIcon.setImageResource(R.drawable.redio_select_unselect);
        }
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the selection.
                selectedPosition = position;
                // Called without a null check, so a listener must be supplied to the constructor.
                listener.onItemClick(selectedPosition);
                // A full rebind is needed so the previously selected row switches back to the
                // unselected icon.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {

        return greetings.size() != 0 ? greetings.size() : 0;
    }


    class GreetingViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView radioIcon;
        private LinearLayout itemLayout;


        GreetingViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.transfer_greeting_item_tv);
            radioIcon = (ImageView) itemView.findViewById(R.id.transfer_greeting_item_img);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.transfer_greeting_item);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
