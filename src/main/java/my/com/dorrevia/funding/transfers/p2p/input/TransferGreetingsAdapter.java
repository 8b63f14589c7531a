/*
 * Shows greeting strings as radio-style rows in a RecyclerView and tracks one selected row. A tap
 * records the row's position, reports it to the OnItemClickListener2 given to the constructor, and
 * redraws every row so only the chosen one shows the selected drawable. Rows are inflated with the
 * constructor's context, not the parent's.
 */
package my.com.dorrevia.funding.transfers.p2p.input;

import android.annotation.SuppressLint;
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

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.funding.R;

public class TransferGreetingsAdapter extends RecyclerView.Adapter {

  private final List<String> greetings;
  private OnItemClickListener2 listener;
  private Context             context;
  public TransferGreetingsAdapter(List<String> greetings, OnItemClickListener2 listener,
    Context context) {
    this.greetings = greetings;
    this.listener = listener;
    this.context = context;
  }

  /**
   * Defaults to 0, so the first row shows as selected before any tap.
   */
  private int selectedPosition;


  @Override
  public int getItemCount() {
    // A null list yields zero rows, so onBindViewHolder is not reached with a null list during
    // normal binding.
    return greetings == null ? 0 : greetings.size();
  }

  @SuppressLint("RecyclerView")
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    GreetingViewHolder viewHolder = (GreetingViewHolder) holder;
    if (greetings == null) {
      return;
    }

    // Replaces whatever text the holder's constructor placed in the view.
    viewHolder.textView.setText(greetings.get(position));

    if (selectedPosition == position) {
      viewHolder.imageView.setImageResource(R.drawable.redio_select);
    } else {
      viewHolder.imageView.setImageResource(R.drawable.redio_select_unselect);
    }
    viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getAdapterPosition returns -1 when the holder has no current position, for example
        // during a layout change. In that case the position captured at bind time is used.
        selectedPosition = viewHolder.getAdapterPosition();
        if (selectedPosition == -1) {
          selectedPosition = position;
        }
        listener.onItemClick(selectedPosition);
        // A full refresh is needed because the previously selected row must switch back to the
        // unselected drawable.
        notifyDataSetChanged();

      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View itemView = inflater.inflate(R.layout.item_transfer_greeting, parent, false);

    GreetingViewHolder holder = new GreetingViewHolder(itemView);
    return holder;
  }

  class GreetingViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;
    private ImageView imageView;
    private LinearLayout itemLayout;

    GreetingViewHolder(View view) {
      super(view);

      textView = view.findViewById(R.id.transfer_greeting_item_tv);
      imageView = view.findViewById(R.id.transfer_greeting_item_img);
      itemLayout = view.findViewById(R.id.transfer_greeting_item);
      // Sets this view's text through the multilingual store under a fixed key, with the
      // item_greeting string resource as the fallback value.
      TNGLanguageStoreManager.Companion.setStrInMultilingual("p2p_wishword.list.prosperity",
        view.getContext().getString(R.string.item_greeting), textView);
    }
  }

  public interface OnItemClickListener2 {
    void onItemClick(int position);
  }
}
