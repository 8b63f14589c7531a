/*
 * RecyclerView adapter that shows dialog.builder.items as rows, each with a title and, for SINGLE
 * or MULTI list types, a radio button or checkbox. Each bind reads its state from dialog.builder
 * and dialog.selectedIndices. Each bind also recolours and disables rows listed in
 * builder.disabledIndices and mirrors the control to the side the alignment calls for. Taps and
 * long presses go from ItemHolder to the listener set through setListener.
 */
package app.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import my.com.dorrevia.ewallet.commonui.dialog.internal.DialogTint;
import my.com.dorrevia.ewallet.library.ui.R;
import themeutils.ThemeUtils;

class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ItemHolder> {

    private final DialogHandle dialog;
    @LayoutRes
    private final int itemLayoutRes;
    private final TextAlignment gravity;
    /**
     * Null until setListener is called. Clicks are dropped while it is null.
     */
    private ItemClickListener listener;

    DialogListAdapter(DialogHandle dialog, @LayoutRes int itemLayoutRes) {
        this.dialog = dialog;
        this.itemLayoutRes = itemLayoutRes;
        // The alignment is read only once, here, so later changes to builder.textAlignment do not
        // reach this adapter.
        this.gravity = dialog.builder.textAlignment;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isRtl(Context context) {
        final Configuration config = context.getResources().getConfiguration();
        // 1 is the right-to-left value of Configuration.getLayoutDirection, and any other value
        // counts as left-to-right.
        return config.getLayoutDirection() == 1
                ;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void arrangeChildren(ViewGroup itemRootView) {
        final LinearLayout linearLayout = (LinearLayout) itemRootView;
        // Row gravity combines the alignment's horizontal gravity with vertical centring.
        linearLayout.setGravity(gravity.getGravityInt()
                | Gravity.CENTER_VERTICAL);

        // Move the control to the side the text alignment points to
        if (itemRootView.getChildCount() == 2
                && ((gravity == TextAlignment.END && !isRtl(itemRootView.getContext())) ||
                (gravity == TextAlignment.START && isRtl(itemRootView.getContext())))) {
            // For END the control moves after the label, and for START it moves before it. Once
            // moved, the instanceof check fails when a recycled row is bound again, provided the
            // label is not itself a CompoundButton, so the swap is not undone.
            if (gravity == TextAlignment.END
                    && itemRootView.getChildAt(0) instanceof CompoundButton) {
                final CompoundButton button = (CompoundButton) itemRootView.getChildAt(0);
                itemRootView.removeView(button);
                // With the button removed, the label has become child 0.
                final TextView label = (TextView) itemRootView.getChildAt(0);
                itemRootView.removeView(label);
                // Left and right padding are swapped so the label's spacing follows it to its new
                // side.
                label.setPadding(label.getPaddingRight(), label.getPaddingTop(),
                        label.getPaddingLeft(), label.getPaddingBottom());
                itemRootView.addView(label);
                itemRootView.addView(button);
            } else if (gravity == TextAlignment.START
                    && itemRootView.getChildAt(1) instanceof CompoundButton) {
                final CompoundButton button = (CompoundButton) itemRootView.getChildAt(1);
                itemRootView.removeView(button);
                final TextView label = (TextView) itemRootView.getChildAt(0);
                itemRootView.removeView(label);
                label.setPadding(label.getPaddingRight(), label.getPaddingTop(),
                        label.getPaddingLeft(), label.getPaddingBottom());
                itemRootView.addView(button);
                itemRootView.addView(label);
            }
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutRes, parent, false);
        ThemeUtils.setViewBackground(view, dialog.getItemBackground());
        return new ItemHolder(view, this);
    }

    static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        final CompoundButton control;
        final TextView title;
        final DialogListAdapter adapter;

        ItemHolder(View itemView, DialogListAdapter adapter) {
            super(itemView);
            // onBindViewHolder casts control to RadioButton or CheckBox by list type, so the item
            // layout must supply a matching md_control.
            control = itemView.findViewById(R.id.md_control);
            title = itemView.findViewById(R.id.md_title);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is no longer tied to an adapter position, for example
            // while its item is being removed, so the click is dropped.
            if(getListener(adapter) == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Text is looked up only when items is non-null and the position is in range.
            // Otherwise null is passed.
            CharSequence text = getDialog(adapter).builder.items != null && getAdapterPosition() < getDialog(adapter).builder.items.size() ?
                    getDialog(adapter).builder.items.get(getAdapterPosition()) : null;

            getListener(adapter).onItemClick(getDialog(adapter), v, getAdapterPosition(), text, false);
        }

        @Override
        public boolean onLongClick(View v) {
            if(getListener(adapter) == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }
            CharSequence text = getDialog(adapter).builder.items != null && getAdapterPosition() < getDialog(adapter).builder.items.size() ?
                    getDialog(adapter).builder.items.get(getAdapterPosition()) : null;

            // The listener's result tells the framework whether the long press was consumed.
            // onClick discards the same result.
            return getListener(adapter).onItemClick(getDialog(adapter), v, getAdapterPosition(), text, true);
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final View view = holder.itemView;
        // selected is true for disabled positions, not chosen ones. Such rows get itemColor passed
        // through ThemeUtils.withAlpha with 0.4f, and both the row and its control are disabled.
        boolean selected = ThemeUtils.containsObject(position,dialog.builder.disabledIndices);

        int finalItemColor =  selected ? ThemeUtils.withAlpha(dialog.builder.itemColor,0.4f) : dialog.builder.itemColor;
        holder.itemView.setEnabled(!selected);

        // SINGLE compares against builder.selectedIndex, while MULTI checks
        // dialog.selectedIndices. A non-null tintList takes precedence over tintColor. For any
        // other listType neither case runs and the control is left as inflated.
        switch (dialog.listType) {
            case SINGLE: {
                final RadioButton radio = (RadioButton) holder.control;
                final boolean isSelected = dialog.builder.selectedIndex == position;
                if (dialog.builder.tintList != null) {
                    DialogTint.setRadioTintList(radio, dialog.builder.tintList);
                } else {
                    DialogTint.setRadioTint(radio, dialog.builder.tintColor);
                }
                radio.setChecked(isSelected);
                radio.setEnabled(!selected);
                break;
            }
            case MULTI: {
                final CheckBox checkBox = (CheckBox) holder.control;
                final boolean isSelected = dialog.selectedIndices.contains(position);
                if (dialog.builder.tintList != null) {
                    DialogTint.setCheckBoxTintList(checkBox, dialog.builder.tintList);
                } else {
                    DialogTint.setCheckBoxTint(checkBox, dialog.builder.tintColor);
                }
                checkBox.setChecked(isSelected);
                checkBox.setEnabled(!selected);
                break;
            }
        }

        // items is non-null here, because getItemCount returns 0 when it is null and then no row
        // is bound.
        holder.title.setText(dialog.builder.items.get(position));
        holder.title.setTextColor(finalItemColor);
        dialog.applyTypeface(holder.title, dialog.builder.typeface);
        final ViewGroup vg = (ViewGroup) view;
        arrangeChildren(vg);
        // Positions past the end of itemIds get id -1, so a recycled row does not keep an earlier
        // row's id. With three ids, positions 0 to 2 take them and position 3 gets -1. When
        // itemIds is null the id is left alone.
        if (dialog.builder.itemIds != null) {
            if (position < dialog.builder.itemIds.length) {
                view.setId(dialog.builder.itemIds[position]);
            } else {
                view.setId(-1);
            }
        }
        // Runs after arrangeChildren, so the control's background is cleared at whichever index it
        // now occupies.
        if (vg.getChildCount() == 2) {
            if (vg.getChildAt(0) instanceof CompoundButton) {
                vg.getChildAt(0).setBackground(null);
            } else if (vg.getChildAt(1) instanceof CompoundButton) {
                vg.getChildAt(1).setBackground(null);
            }
        }
    }

    static DialogHandle getDialog(DialogListAdapter adapter) {
        return adapter.dialog;
    }

    static ItemClickListener getListener(DialogListAdapter adapter) {
        return adapter.listener;
    }

    void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    interface ItemClickListener {
        boolean onItemClick(DialogHandle dialog, View itemView, int position, @Nullable CharSequence text, boolean longPress);
    }

    @Override
    public int getItemCount() {
        return dialog.builder.items != null ? dialog.builder.items.size() : 0;
    }


}
