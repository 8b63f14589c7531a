/*
 * Shows payment-order groups in a RecyclerView as one flat list, where each visible group is one
 * row followed by its own visible items. findPosition turns an adapter position into a group index
 * and an item index, and getRowAt, getItemViewType, onBindViewHolder and onItemMove all rely on
 * it, while getItemCount counts rows by the same visibility rules. Each row's getType picks both
 * the layout made in onCreateViewHolder and the bind path: space types use SpaceViewHolder and all
 * others use RowViewHolder. Clicks go to a PaymentOrderListener. Touching the right icon of a
 * sortable row asks the OnStartDragListener to start a drag, and onItemMove then swaps rows within
 * one group and reports the new order.
 */
package my.com.dorrevia.ewallet.ui.paymentorders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.paymentorders.helpers.ItemTouchHelperAdapter;
import my.com.dorrevia.ewallet.ui.paymentorders.helpers.OnStartDragListener;

import org.jetbrains.annotations.NotNull;

/**
 * onItemMove and onItemDismiss are the ItemTouchHelperAdapter callbacks; everything else is
 * ordinary RecyclerView adapter work.
 */
class PaymentOrderAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

	/**
	 * Either listener may be null. bindRow reads these fields only when an event fires, so setting
	 * a listener after rows are bound still takes effect.
	 */
	private OnStartDragListener dragListener;
	private PaymentOrderListener listener;

	/**
	 * Values returned by each item's getType. onCreateViewHolder and onBindViewHolder both switch
	 * on them, so a new type needs a case in both or it falls to their defaults.
	 */
	public final static int TYPE_HEADER_TOP = 100;
	public final static int TYPE_GROUP_HEADER = 101;

	public final static int TYPE_TEXT_ROW = 200;
	public final static int TYPE_TEXT_ROW_SECONDARY = 201;

	public final static int TYPE_SPACE = 300;
	public final static int TYPE_SPACE_SECONDARY = 301;

	public final static int TYPE_HEADER_COLLAPSED = 401;
	public final static int TYPE_TABLE_HEADER = 402;

	/**
	 * Top level of the two-level model. setItems can replace it or set it to null; with null,
	 * getItemCount reports 0, so no position is ever looked up.
	 */
	private List<IItemGroup> groups = new ArrayList<>();

	/**
	 * Holders are recycled, so every view property is set again on each bind, and the row click
	 * and drag touch listeners are cleared when this row does not want them.
	 */
	private void bindRow(final RowItem row, RowViewHolder holder) {
		holder.setLeftIconGravity(RowViewHolder.GRAVITY_CENTER);
		holder.setLeftIcon(row.getLeftIcon());

		holder.setTitle(row.getTitle());
		holder.setDescription(row.getDescription());
		holder.setDescriptionImage(row.getDescriptionImage());

		holder.setRightIconGravity(RowViewHolder.GRAVITY_CENTER);
		holder.setRightIcon(row.getRightIcon());

		holder.setBackgroundResource(row.getBackgroundColorResource());

		holder.setEnabled(row.getEnabled());

		if (row.getRowClickable()) {
			holder.itemView.setOnClickListener(v -> {
				if (listener != null) {
					listener.onRowClickListener(row);
				}
			});
		} else {
			holder.itemView.setOnClickListener(null);
		}

		holder.leftIcon.setClickable(row.getLeftIconClickable());
		if (row.getLeftIconClickable()) {
			holder.leftIcon.setOnClickListener(v -> {
				if (listener != null) {
					listener.onLeftIconClickListener(row);
				}
			});
		}

		//if row is draggable, touching the right icon will, on the ActionDown event, start dragging
		holder.rightIconLayout.setClickable(row.getSortable() || row.getRightIconClickable());
		if (row.getSortable()) {
			// Returning false lets the touch carry on to the view's own handling, so the click
			// listener set below can still fire on a tap.
			holder.rightIconLayout.setOnTouchListener((v, event) -> {
				if (dragListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					dragListener.onStartDrag(holder);
				}
				return false;
			});
		} else {
			holder.rightIconLayout.setOnTouchListener(null);
		}

		if (row.getRightIconClickable()) {
			holder.rightIconLayout.setOnClickListener(v -> {
				if (listener != null) {
					listener.onRightIconClickListener(row);
				}
			});
		}
	}

	private void bindSpace(SpaceItem spaceItem, SpaceViewHolder holder) {
		holder.setHeight(spaceItem.getHeight());
		holder.setBackgroundResource(spaceItem.getBackgroundColorResource());
	}

	@NotNull
	private RecyclerView.ViewHolder createTextRowHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_text1, parent, false);
        return new RowViewHolder(view);
	}

	@NotNull
	private RecyclerView.ViewHolder createGroupHeaderHolder(@NonNull ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_row_group_header, parent, false);
		return new RowViewHolder(view);
	}

	@NotNull
	private RecyclerView.ViewHolder createSpaceHolder(@NonNull ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_row_space, parent, false);
		return new SpaceViewHolder(view);
	}

	@NotNull
	private RecyclerView.ViewHolder createHeaderHolder(@NonNull ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_row_group_header, parent, false);
		return new RowViewHolder(view);
	}

	@NotNull
	private RecyclerView.ViewHolder createTableHeaderHolder(@NonNull ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_row_table_header, parent, false);
		return new RowViewHolder(view);
	}

	// Maps an adapter position to a group index and an item index within it (-1 for the group row itself)
	@NonNull
	private PositionInfo findPosition(int pos) {
		PositionInfo info = new PositionInfo();
		info.groupIndex = 0;
		info.itemIndex = -1;

		int rowPos = 0;
		boolean found = false;

		// Invisible groups take no position but still advance groupIndex, and itemIndex also
		// counts hidden items, so it indexes getItems directly. Example: group A has items a0
		// visible, a1 hidden and a2 visible, followed by group B. Position 0 gives (0,-1), 1 gives
		// (0,0), 2 gives (0,2) and 3 gives (1,-1).
		for (IItemGroup group : groups) {
			if (group.getVisible()) {
				if (rowPos == pos) {
					found = true;
					break;
				}

				rowPos++;
				info.itemIndex = 0;

				for (IItemRow row : group.getItems()) {
					if (row.getVisible()) {
						if (rowPos == pos) {
							found = true;
							break;
						}

						rowPos++;
					}
					info.itemIndex++;
				}

				if (found) {
					break;
				}
			}

			info.groupIndex++;
			info.itemIndex = -1;
		}

		// If pos is at or past getItemCount, the loop ends with groupIndex equal to groups.size(),
		// so callers must pass an in-range position.
		return info;
	}

	@NonNull
	private IItemRow getRowAt(int pos) {
		PositionInfo info = findPosition(pos);
		// -1 marks the group's own row. Groups are IItemRow themselves and are bound like any
		// other item.
		if (info.itemIndex == -1) {
			return groups.get(info.groupIndex);
		}
		return groups.get(info.groupIndex).getItems().get(info.itemIndex);
	}

	/**
	 * Counts a visible group's visible direct items only, one level deep as findPosition walks.
	 */
	private int countVisibleRows(IItemRow holder) {
		// A hidden group counts 0 and so hides all its items, which matches findPosition skipping
		// the whole group.
		int count = holder.getVisible() ? 1 : 0;
		if (holder.getVisible() && holder instanceof IItemGroup) {
			for (IItemRow row : ((IItemGroup) holder).getItems()) {
				count += row.getVisible() ? 1 : 0;
			}
		}
		return count;
	}

	@Override
	public int getItemCount() {
		// Uses the same rules as findPosition, so every position below this count resolves to a
		// row.
		int size = 0;
		if (groups != null) {
			for (IItemGroup group : groups) {
				size += countVisibleRows(group);
			}
		}
		return size;
	}

	@Override
	public int getItemViewType(int position) {
		// The returned type must be one onCreateViewHolder handles. The same item then chooses the
		// bind branch in onBindViewHolder.
		IItemRow item = getRowAt(position);
		return item.getType();
	}

	/**
	 * Returns the stored list itself, so changes made through it reach the adapter directly and
	 * need a notify call.
	 */
	public List<IItemGroup> getItems() {
		return groups;
	}

	public List<IItemRow> getVisibleRows() {
		// Built in the same order findPosition walks, so index i here is adapter position i.
		List<IItemRow> rows = new ArrayList<>();
		if (groups != null) {
			for (IItemGroup group : groups) {
				if (group.getVisible()) {
					rows.add(group);
					for (IItemRow row : group.getItems()) {
						if (row.getVisible()) {
							rows.add(row);
						}
					}
				}
			}
		}

		return rows;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		IItemRow item = getRowAt(position);
		// Space types must be SpaceItem. Every other item, group rows included, is cast to RowItem
		// and needs the RowViewHolder made for its type.
		switch (item.getType()) {
			case TYPE_SPACE:
			case TYPE_SPACE_SECONDARY:
				bindSpace((SpaceItem) item, (SpaceViewHolder) holder);
				break;

			default:
				bindRow((RowItem) item, (RowViewHolder) holder);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Any type not matched here falls through to the table-header layout below. All non-space
		// layouts use RowViewHolder, so bindRow can fill them.
		switch (viewType) {
			case TYPE_TEXT_ROW:
			case TYPE_TEXT_ROW_SECONDARY:
				return createTextRowHolder(parent);
			case TYPE_GROUP_HEADER:
				return createGroupHeaderHolder(parent);
			case TYPE_SPACE:
			case TYPE_SPACE_SECONDARY:
				return createSpaceHolder(parent);
			case TYPE_TABLE_HEADER:
				return createHeaderHolder(parent);
		}

        return createTableHeaderHolder(parent);
	}

	@Override
	public void onItemDismiss(int position) {
		groups.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		IItemRow fromRow = getRowAt(fromPosition);
		IItemRow toRow = getRowAt(toPosition);

		PositionInfo fromIndex = findPosition(fromPosition);
		PositionInfo toIndex = findPosition(toPosition);

		// The swap uses raw item indexes, so hidden items keep their slots. In the findPosition
		// example, moving position 1 to 2 swaps a0 and a2, and a1 stays at index 1. Moves across
		// groups, or with a non-sortable row, return false and change nothing.
		if (fromRow.getSortable() && toRow.getSortable() && fromIndex.groupIndex == toIndex.groupIndex) {
			Collections.swap(groups.get(fromIndex.groupIndex).getItems(), fromIndex.itemIndex, toIndex.itemIndex);
			notifyItemMoved(fromPosition, toPosition);

			// The listener receives the whole group list after the swap, plus the moved row and
			// both adapter positions.
			listener.onPaymentOrderChanged(groups, fromRow, fromPosition, toPosition);
			return true;
		}

		return false;
	}

	public void setDragListener(OnStartDragListener listener) {
		dragListener = listener;
	}

	/**
	 * Stores the list without notifying, so the caller must refresh the adapter after calling
	 * this.
	 */
	public void setItems(List<IItemGroup> groups) {
		this.groups = groups;
	}

	public void setListener(PaymentOrderListener listener) {
		this.listener = listener;
	}

	/**
	 * The six views that bindRow fills are found once by id when the holder is made, so every
	 * layout given to this holder must contain those ids.
	 */
	static class RowViewHolder extends RecyclerView.ViewHolder {
		public ImageView leftIcon;
		public FontTextView title;
		public FontTextView description;
		public ImageView descriptionIcon;

		public View rightIconLayout;
		public ImageView rightIcon;

		/**
		 * The two gravity setters map these to a ConstraintLayout vertical bias of 0, 0.5 and 1.
		 */
		final static int GRAVITY_TOP = 0;
		final static int GRAVITY_CENTER = 1;
		final static int GRAVITY_BOTTOM = 2;

		RowViewHolder(@NonNull View itemView) {
			super(itemView);

			leftIcon = itemView.findViewById(R.id.iv_left_icon);

			title = itemView.findViewById(R.id.tv_title);
			description = itemView.findViewById(R.id.tv_description);
			descriptionIcon = itemView.findViewById(R.id.iv_description);

			rightIconLayout = itemView.findViewById(R.id.lyt_right_icon);
			rightIcon = itemView.findViewById(R.id.iv_right_icon);
		}

        /**
         * 0 leaves the current background in place, so a recycled view keeps whatever an earlier
         * bind set.
         */
        public void setBackgroundResource(int resource) {
            if(resource != 0) {
                itemView.setBackgroundResource(resource);
            }
        }

		public void setDescription(String description) {
			if(TextUtils.isEmpty(description)) {
				this.description.setVisibility(View.GONE);
			} else {
				this.description.setVisibility(View.VISIBLE);
				this.description.setText(description);
			}
		}

		public void setDescriptionImage(int resource) {
			if(resource != 0) {
				descriptionIcon.setBackgroundResource(resource);
				descriptionIcon.setVisibility(View.VISIBLE);
			} else {
				descriptionIcon.setVisibility(View.GONE);
			}
		}

		/**
		 * Enabled rows use dark grey for the title and lighter grey for the description, while
		 * disabled rows use light grey for both.
		 */
		public void setEnabled(boolean enabled) {
			itemView.setEnabled(enabled);
			if(enabled) {
			    title.setTextColor(itemView.getResources().getColor(R.color.darkgray));
			    description.setTextColor(itemView.getResources().getColor(R.color.littlegrey));
            } else {
                title.setTextColor(itemView.getResources().getColor(R.color.lightgray));
                description.setTextColor(itemView.getResources().getColor(R.color.lightgray));
            }
		}

		public void setLeftIcon(int resource) {
			// Only positive resource ids show the icon; 0 or below hides it.
			if (resource > 0) {
				leftIcon.setVisibility(View.VISIBLE);
				leftIcon.setImageResource(resource);
			} else {
				leftIcon.setVisibility(View.GONE);
			}
		}

		public void setLeftIconGravity(int gravity) {
			ViewGroup.LayoutParams layoutParams = leftIcon.getLayoutParams();

			// Bias only has meaning inside a ConstraintLayout, and other parents are left
			// unchanged. A gravity value not listed leaves the bias at 0, the top.
			if(layoutParams instanceof ConstraintLayout.LayoutParams) {
				float bias = 0;
				switch (gravity) {
					case GRAVITY_TOP:
						bias = 0;
						break;
					case GRAVITY_CENTER:
						bias = 0.5f;
						break;
					case GRAVITY_BOTTOM:
						bias = 1;
						break;
				}

				((ConstraintLayout.LayoutParams) layoutParams).verticalBias = bias;
				// Setting the params back makes the view lay out again so the new bias shows.
				leftIcon.setLayoutParams(layoutParams);
			}
		}

		public void setRightIcon(int resource) {
			// Hiding the whole layout also removes the drag handle, so a sortable row with no
			// right icon cannot start a drag by touch.
			if (resource > 0) {
				rightIconLayout.setVisibility(View.VISIBLE);
			} else {
				rightIconLayout.setVisibility(View.GONE);
			}

			if(resource > 0) {
				rightIcon.setImageResource(resource);
			}
		}

		public void setRightIconGravity(int gravity) {
			ViewGroup.LayoutParams layoutParams = rightIconLayout.getLayoutParams();

			if(layoutParams instanceof ConstraintLayout.LayoutParams) {
				float bias = 0;
				switch (gravity) {
					case GRAVITY_TOP:
						bias = 0;
						break;
					case GRAVITY_CENTER:
						bias = 0.5f;
						break;
					case GRAVITY_BOTTOM:
						bias = 1;
						break;
				}

				((ConstraintLayout.LayoutParams) layoutParams).verticalBias = bias;
				rightIconLayout.setLayoutParams(layoutParams);
			}
		}

        public void setTitle(String title) {
            if(TextUtils.isEmpty(title)) {
                this.title.setVisibility(View.GONE);
            } else {
                this.title.setVisibility(View.VISIBLE);
                this.title.setText(title);
            }
        }
	}

	static class SpaceViewHolder extends RecyclerView.ViewHolder {
		SpaceViewHolder(@NonNull View itemView) {
			super(itemView);
		}

        public void setBackgroundResource(int resource) {
            if(resource != 0) {
				itemView.setBackgroundResource(resource);
            }
        }

		public void setHeight(int height) {
			// Replaces the params with LinearLayout ones of the same width. The current params
			// exist because the view was inflated against its parent.
			itemView.setLayoutParams(new LinearLayout.LayoutParams(itemView.getLayoutParams().width, height));
		}
	}

	/**
	 * Click callbacks receive the bound row. onPaymentOrderChanged receives the full group list
	 * after a successful move.
	 */
	public interface PaymentOrderListener {
		void onLeftIconClickListener(IItemRow row);
		void onPaymentOrderChanged(List<IItemGroup> sortedList, IItemRow row, int fromPosition, int toPosition);
		void onRightIconClickListener(IItemRow row);
		void onRowClickListener(IItemRow row);
	}
}
