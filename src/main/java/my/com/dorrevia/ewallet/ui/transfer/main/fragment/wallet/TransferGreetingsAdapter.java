/*
 * Shows a single-choice list of greeting strings, each row holding its text and a radio icon that
 * marks the chosen item. selectedPosition starts at 0, so the first greeting looks selected before
 * any tap. Tapping a row stores its position, reports it to the listener and then redraws every
 * row, so the old choice loses its selected icon.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;

public class TransferGreetingsAdapter extends RecyclerView.Adapter {

    /**
     * Index of the marked row; it defaults to 0 and changes only on row clicks, with no check
     * against the list size.
     */
    private int selectedPosition;
    private List<String> greetings; //数据源
    private OnItemClickListener listener; //点击事件监听器
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TransferGreetingsAdapter(List<String> greetings, OnItemClickListener listener, Context context) {
        this.greetings = greetings;
        this.listener = listener;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return greetings.size() == 0 ? 0 : greetings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GreetingViewHolder greetingViewHolder = (GreetingViewHolder) holder;
        if (greetings == null) {
            return;
        }
        greetingViewHolder.greetingText.setText(greetings.get(position));

        // Each bind picks the icon from selectedPosition, so a full rebind is enough to move the
        // mark.
        if (selectedPosition == position) {
            greetingViewHolder.radioImage.setImageResource(R.drawable.redio_select);
        } else {
            greetingViewHolder.radioImage.setImageResource(R.drawable.redio_select_unselect);
        }

        greetingViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; notifyDataSetChanged then rebinds every
                // row, so exactly one row shows redio_select.
                selectedPosition = position;
                listener.onItemClick(selectedPosition);
                notifyDataSetChanged();
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transfer_greeting, parent, false);
        return new GreetingViewHolder(view);
    }

    class GreetingViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private TextView greetingText;
        private ImageView radioImage;

        GreetingViewHolder(@NonNull View itemView) {
            super(itemView);
            greetingText = itemView.findViewById(R.id.transfer_greeting_item_tv);
            radioImage = itemView.findViewById(R.id.transfer_greeting_item_img);
            itemLayout = itemView.findViewById(R.id.transfer_greeting_item);
            // Applies the multilingual key to greetingText when the holder is created; each bind
            // then writes that row's greeting over it.
            MultilingualHelper.multilingualText.setStrInMultilingual("p2p_wishword.list.prosperity", itemView.getContext().getString(R.string.item_greeting), greetingText);

        }
    }
}
