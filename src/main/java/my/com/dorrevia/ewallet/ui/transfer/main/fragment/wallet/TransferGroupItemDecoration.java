/*
 * Draws section headers behind RecyclerView rows from a parallel list of Group items, where each
 * item's index matches the adapter position of its row. For each row, getItemOffsets and onDraw
 * compare the item with the one before it. A changed group title plus a changed sequence name on
 * an item flagged as a sequence title gets the tall combined header. A changed group title alone
 * gets a group header, and a changed sequence name alone on a flagged item gets a sub-header.
 * getItemOffsets reserves the top space and onDraw paints into it, so both must run the same tests
 * in the same order, and setGroupList must run before layout because both read groups.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment.wallet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

public class TransferGroupItemDecoration<T extends TransferGroupItemDecoration.Group>
		extends RecyclerView.ItemDecoration {
	private List<T> groups;
	/**
	 * Pixel heights reserved above a row for each header kind, converted from dp once when the
	 * decoration is built.
	 */
	private int sequenceHeaderHeight = TngDensityUtil.dp2px(68);
	private int groupHeaderHeight = TngDensityUtil.dp2px(48);
	private int subHeaderHeight = TngDensityUtil.dp2px(28);
	private int dividerHeight = TngDensityUtil.dp2px(0);
	private int textPadding = TngDensityUtil.dp2px(20);
	private Paint backgroundPaint;
	private Paint titlePaint;
	private Paint subtitlePaint;
	private Paint gapPaint;
	private Paint linePaint;
	private Map<String, String> groupTitleMap;
	private Map<String, String> groupIdMap;
	private Map<String, String> sequenceTitleMap;
	private Map<String, String> sequenceIdMap;
	/**
	 * One scratch rectangle shared by every draw call for text measurement, so its value only
	 * means something right after a getTextBounds call.
	 */
	private Rect textBounds;

	public TransferGroupItemDecoration(Context context) {
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(Color.parseColor("#ffffff"));
		titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		titlePaint.setColor(Color.parseColor("#282828"));
		subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		subtitlePaint.setColor(Color.parseColor("#8F8F8F"));
		titlePaint.setTextSize((float) TngDensityUtil.dp2px(14));
		subtitlePaint.setTextSize((float) TngDensityUtil.dp2px(14));
		// Loads the typeface from app assets each time a decoration is built; both text paints
		// share it.
		Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
		titlePaint.setTypeface(bold);
		subtitlePaint.setTypeface(bold);
		gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gapPaint.setColor(Color.parseColor("#ffffff"));
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#000000"));
		groupTitleMap = new HashMap<>();
		groupIdMap = new HashMap<>();
		sequenceTitleMap = new HashMap<>();
		sequenceIdMap = new HashMap<>();
		textBounds = new Rect();
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
							   RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// The row's item is groups[pos] and the item it is compared with is groups[pos - 1].
		int pos = parent.getChildAdapterPosition(view);
		T preGroup = null;
		T nextGroup = null;
		// The bound pos < size + 1 keeps pos - 1 in range; at pos 0 preGroup stays null, so the
		// first row always counts as a new group and a new sequence and gets a header.
		if (pos >= 1 && pos < groups.size() + 1) {
			preGroup = groups.get(pos - 1);
		}
		if (pos >= 0 && pos < groups.size()) {
			nextGroup = groups.get(pos);
		}
		// Example: previous item (Recent, "A") and this item (users, "A", sequence title) differ
		// in group but share the sequence, so the first test fails and a group header is reserved.
		if (null != nextGroup && isNewGroup(preGroup, nextGroup, pos)
				&& isNewSequence(preGroup, nextGroup) && groups.get(pos).isSequenceTitle()) {
			outRect.top = sequenceHeaderHeight;
			outRect.bottom = dividerHeight;
		} else if (null != nextGroup && isNewGroup(preGroup, nextGroup, pos)) {
			outRect.top = groupHeaderHeight;
			outRect.bottom = dividerHeight;
		} else if (null != nextGroup && isNewSequence(preGroup, nextGroup)
				&& groups.get(pos).isSequenceTitle()) {
			outRect.top = subHeaderHeight;
			outRect.bottom = dividerHeight;
		} else {
			// Rows with no change, rows past the end of groups and views with no adapter position
			// (-1) reserve only dividerHeight below.
			outRect.bottom = dividerHeight;
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		for (int i = 0; i < parent.getChildCount(); i++) {
			View view = parent.getChildAt(i);
			// Views without a layout position report -1 and are skipped.
			int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
			if (position > -1) {
				T preGroup = null;
				T nextGroup = null;
				if (position >= 1 && position < groups.size() + 1) {
					preGroup = groups.get(position - 1);
				}
				if (position >= 0 && position < groups.size()) {
					nextGroup = groups.get(position);
				}
				// Same branch order as getItemOffsets, so each header is painted into the band
				// reserved for its kind.
				if (null != nextGroup && isNewGroup(preGroup, nextGroup, position)
						&& isNewSequence(preGroup, nextGroup) && nextGroup.isSequenceTitle()) {
					drawSequenceHeader(c, view, parent, nextGroup.getGroupTitle(),
							nextGroup.getSequenceTitleName());
				} else if (null != nextGroup && isNewGroup(preGroup, nextGroup, position)) {
					drawGroupHeader(c, view, parent, nextGroup.getGroupTitle());
				} else if (null != nextGroup && isNewSequence(preGroup, nextGroup)
						&& nextGroup.isSequenceTitle()) {
					drawSubHeader(c, view, parent, nextGroup.getSequenceTitleName());
				} else {
					drawGap(c, view, parent);
				}
			}
		}
	}

	/**
	 * Copies the items into a list the decoration owns, so later edits to groups2 do not reach it;
	 * groups2 must not be null because addAll iterates it.
	 */
	public void setGroupList(List<T> groups2) {
		if (null == groups) {
			groups = new ArrayList<>();
		} else {
			groups.clear();
		}
		groups.addAll(groups2);
		groupTitleMap.clear();
		groupIdMap.clear();
		sequenceTitleMap.clear();
		sequenceIdMap.clear();
	}

	/**
	 * Row model read by the decoration; titles and sequence names are compared with
	 * TextUtils.equals, so two nulls count as equal.
	 */
	public interface Group {
		String getGroupTitle();

		String getSequenceTitleName();

		boolean isSequenceTitle();

		boolean isPartGroup();
	}

	/**
	 * Paints over the band above the row with the sequence height, the space getItemOffsets
	 * reserved for it.
	 */
	private void drawSequenceHeader(Canvas c, View view, RecyclerView parent, String groupTitle,
									String sequenceTitle) {
		c.drawRect((float) 0, (float) (view.getTop() - sequenceHeaderHeight), (float) parent.getRight(),
				(float) view.getTop(), backgroundPaint);
		// Both paints measure groupTitle into the same rectangle, so the subtitlePaint bounds are
		// the ones the offsets below use.
		titlePaint.getTextBounds(groupTitle, 0, groupTitle.length(), textBounds);
		subtitlePaint.getTextBounds(groupTitle, 0, groupTitle.length(), textBounds);
		c.drawRect((float) textPadding, (float) view.getBottom(),
				(float) parent.getRight(), (float) (view.getBottom() + dividerHeight), linePaint);
		c.drawLine((float) (textPadding + parent.getLeft()), (float) view.getTop(), (float) (parent.getRight() - textPadding), (float) view.getTop(), linePaint);
		// The baseline sits groupHeaderHeight minus the text height above the row top; with a
		// 144px header and 30px text it is 114px up, inside the taller sequence band.
		c.drawText(groupTitle, (float) textPadding, (float) (view.getTop() - (groupHeaderHeight - textBounds.height())), titlePaint);
		// The sequence names "#" and "*" get no subtitle; any other name is drawn indented by
		// twice textPadding, nearer the row.
		if (!TextUtils.equals(sequenceTitle, "#") && !TextUtils.equals(sequenceTitle, "*")) {
			// Integer division sets this baseline a third of the spare height up: (144 - 30) / 3 =
			// 38px above the row top.
			c.drawText(sequenceTitle, (float) (textPadding + textPadding), (float) (view.getTop() - ((groupHeaderHeight) - textBounds.height()) / 3), subtitlePaint);
		}

	}

	private void drawGroupHeader(Canvas c, View view, RecyclerView parent, String title) {
		c.drawRect((float) 0, (float) (view.getTop() - groupHeaderHeight), (float) parent.getRight(),
				(float) view.getTop(), backgroundPaint);
		titlePaint.getTextBounds(title, 0, title.length(), textBounds);

		c.drawRect((float) textPadding, (float) view.getBottom(),
				(float) parent.getRight(), (float) (view.getBottom() + dividerHeight), linePaint);
		// The baseline sits a third of the spare height above the row top: with a 144px header and
		// 30px text, (144 - 30) / 3 = 38px.
		c.drawText(title, (float) textPadding, (float) (view.getTop() - (groupHeaderHeight - textBounds.height()) / 3), titlePaint);

	}

	private void drawGap(Canvas c, View view, RecyclerView parent) {
		c.drawRect((float) textPadding, (float) view.getBottom(), (float) parent.getRight(),
				(float) (view.getBottom() + dividerHeight), gapPaint);
	}

	private void drawSubHeader(Canvas c, View view, RecyclerView parent, String title) {
		// Clears a band groupHeaderHeight tall above the row before the sub-header text is drawn.
		c.drawRect((float) 0, (float) (view.getTop() - groupHeaderHeight), (float) parent.getRight(),
				(float) view.getTop(), backgroundPaint);
		subtitlePaint.getTextBounds(title, 0, title.length(), textBounds);
		c.drawRect((float) textPadding, (float) view.getBottom(),
				(float) parent.getRight(), (float) (view.getBottom() + dividerHeight), linePaint);
		c.drawLine((float) (textPadding + parent.getLeft()), (float) view.getTop(), (float) (parent.getRight() - textPadding), (float) view.getTop(), linePaint);

		if (!TextUtils.equals(title, "#") && !TextUtils.equals(title, "*")) {
			c.drawText(title, (float) (textPadding + textPadding), (float) (view.getTop() - ((groupHeaderHeight) - textBounds.height()) / 3), subtitlePaint);
		}

	}

	/**
	 * A missing previous item means the row starts the list, so it opens a group; otherwise the
	 * titles are compared in a null-safe way.
	 */
	private boolean isNewGroup(T preGroup, T group, int pos) {
		if (null == preGroup) {
			return true;
		}
		if (TextUtils.equals(preGroup.getGroupTitle(), group.getGroupTitle())) {
			return false;
		}
		return true;
	}

	/**
	 * Same rule as isNewGroup, applied to the sequence names.
	 */
	private boolean isNewSequence(T preGroup, T group) {
		if (null == preGroup) {
			return true;
		}
		if (TextUtils.equals(preGroup.getSequenceTitleName(), group.getSequenceTitleName())) {
			return false;
		}
		return true;
	}
}
