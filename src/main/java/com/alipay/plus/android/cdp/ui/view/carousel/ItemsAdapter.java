/*
 * Feeds the carousel's RecyclerView by reporting three copies of the item list, so scrolling can
 * continue past either end. Each adapter position maps back to a real index by modulo, and the
 * given ItemRender creates and fills every view. A click on a bound view goes to each registered
 * listener, along with the real index and its item.
 */
package com.alipay.plus.android.cdp.ui.view.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

class ItemsAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder> {
    private List<T> items;
    private List<CarouselView.OnItemClickListener<T>> itemClickListeners;
    private ItemRender<T> itemRender;

    private Context               context;

    ItemsAdapter(@NonNull Context context, @NonNull List<T> items,
                 @NonNull ItemRender<T> itemRender,
                 @NonNull List<CarouselView.OnItemClickListener<T>> itemClickListeners) {
        this.items = items;
        this.itemRender = itemRender;
        this.itemClickListeners = itemClickListeners;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return 0;
        }
        // An empty list yields zero positions, so onBindViewHolder never takes a modulo by zero.
        // Example: 4 items give 12 positions, 0 to 11.
        return items.size() * 3;
    }

    public List<T> getItems() {
        return items;
    }

    public int getRealItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder,
                                 int position) {
        // Position 9 with 4 items maps to 9 % 4 = 1, so all three copies show the same item. The
        // click listener below captures this index, and each rebind replaces that listener.
        int realPosition = position % items.size();
        View itemView = holder.itemView;
        itemRender.onBindItem(context, itemView, items.get(realPosition));


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (CarouselView.OnItemClickListener<T> listener : itemClickListeners) {
                    listener.onItemClick(itemView, realPosition, items.get(realPosition));
                }
            }
        });
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {

        return new SimpleViewHolder(itemRender.onCreateItemView(context, parent));
    }
}
