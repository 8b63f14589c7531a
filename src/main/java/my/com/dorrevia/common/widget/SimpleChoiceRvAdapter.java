/*
 * Fits a typed list to ChoiceRvAdapter with one layout for all rows: the position-based bindView
 * passes the item at that position to the typed bindView that subclasses write, and the item count
 * is the list size.
 */
package my.com.dorrevia.common.widget;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public abstract class SimpleChoiceRvAdapter<T> extends ChoiceRvAdapter {
    /**
     * Held by reference, so edits the caller makes to the list show up in the next count and bind;
     * nothing here notifies the adapter of them.
     */
    private final List<? extends T> items;
    @LayoutRes
    private final int layoutResId;

    public SimpleChoiceRvAdapter(@NonNull List<? extends T> items, @LayoutRes int layoutResId) {
        this.items = items;
        this.layoutResId = layoutResId;
    }

    protected abstract void bindView(
            @NonNull RvHolder holder, T item);

    @Override
    public void bindView(@NonNull RvHolder holder, int position) {
        bindView(holder, items.get(position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Made final so subclasses keep the base view type; every row uses layoutResId.
        return super.getItemViewType(position);
    }

    @Override
    public final int getLayoutResId(int position) {
        return layoutResId;
    }
}
