/*
 * A single-choice adapter that copies the given items into its own list and keeps its own
 * per-position record of selection, counting a position as selected when either the base class or
 * that record says so.
 */
package my.com.dorrevia.common.widget;

import android.util.SparseBooleanArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class FixedSimpleChoiceRvAdapter<T> extends SimpleChoiceRvAdapter<T> {
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public FixedSimpleChoiceRvAdapter(@NonNull List<? extends T> items, @LayoutRes int layoutResId) {
        // Because of this copy, later edits to the caller's list do not reach the adapter.
        super(new ArrayList<>(items), layoutResId);
    }

    @Override
    protected final boolean isSelected(int position) {
        return super.isSelected(position) || selectedPositions.get(position, false);
    }

    @Override
    protected final void updateItem(int position, boolean selected) {
        super.updateItem(position, selected);
        // A position stored here as true keeps reading as selected until updateItem stores false
        // for it.
        selectedPositions.put(position, selected);
    }
}
