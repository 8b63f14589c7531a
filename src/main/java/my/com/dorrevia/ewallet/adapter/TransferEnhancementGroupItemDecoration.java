/*
 * Draws section headers above the rows of a RecyclerView whose rows are grouped by a group title
 * and, within some groups, by a sequence title. The callers pass in, through setGroups, a list
 * aligned with the adapter positions. getItemOffsets reserves space above a row, and onDraw paints
 * into it. Both apply the same three tests in the same order: first row of its group and of its
 * sequence, first row of its group only, or first row of its sequence only. "First" is looked up
 * once per title and cached in four maps, which setGroups clears. setGroups must therefore run
 * before layout, since both callbacks index the groups list by adapter position.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;

public class TransferEnhancementGroupItemDecoration<T extends TransferEnhancementGroupItemDecoration.Group> extends RecyclerView.ItemDecoration {

    private int headerHeight;
    private int sequenceHeaderHeight;
    private int dividerHeight;
    private Paint titlePaint, subtitlePaint, backgroundPaint, dividerPaint, linePaint;
    private Rect textBounds;
    /**
     * Each map records, per title, the first adapter position where it occurs in groups; positions are
     * stored as strings and compared as text.
     */
    private Map<String, String> groupSeen;
    /**
     * Keyed by sequence title, one map per group title that has sequence headers, so the same
     * sequence title in two groups gets a header in each.
     */
    private Map<String, String> recentSeen;
    private Map<String, String> evveNorSeen;
    private Map<String, String> nonUserSeen;
    private int textPadding;
    /**
     * Own copy, filled by setGroups; later changes to the caller's list do not reach it.
     */
    private List<T> groups;
    private int firstHeaderHeight;


    public TransferEnhancementGroupItemDecoration(Context context) {
        headerHeight = TngDenstityUtils.dp2px(context, 48);
        sequenceHeaderHeight = TngDenstityUtils.dp2px(context, 28);
        dividerHeight = TngDenstityUtils.dp2px(context, 0);
        firstHeaderHeight = TngDenstityUtils.dp2px(context, 68);
        textPadding = TngDenstityUtils.dp2px(context, 20);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        titlePaint.setColor(Color.parseColor("#282828"));
        subtitlePaint.setColor(Color.parseColor("#8F8F8F"));
        titlePaint.setTextSize(TngDenstityUtils.dp2px(context, 14));
        subtitlePaint.setTextSize(TngDenstityUtils.dp2px(context, 14));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        titlePaint.setTypeface(typeface);
        subtitlePaint.setTypeface(typeface);
        dividerPaint.setColor(Color.parseColor("#ffffff"));
        linePaint.setColor(Color.parseColor("#000000"));
        groupSeen = new HashMap<>();
        recentSeen = new HashMap<>();
        evveNorSeen = new HashMap<>();
        nonUserSeen = new HashMap<>();
        textBounds = new Rect();
    }

    /**
     * Clearing the four caches is needed because the positions stored in them refer to the
     * previous list; stale entries would put headers on the wrong rows.
     */
    public void setGroups(List<T> groups) {
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        } else {
            this.groups.clear();
        }
        this.groups.addAll(groups);
        groupSeen.clear();
        recentSeen.clear();
        evveNorSeen.clear();
        nonUserSeen.clear();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Only attached children are visited, so headers are drawn just for rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();
            if (position > -1) {
                Group group = groups.get(position);
                // Worked example with groups [Recent/A, Recent/A, Recent/B, Non-User/C], each with
                // isSequenceTitle true. Position 0 is first of both its group and its sequence, so
                // it gets the combined header. Position 1 gets only a divider. Position 2 is first
                // of sequence B only, so it gets a sequence header. Position 3 is first of group
                // Non-User and sequence C, so it gets the combined header.
                if (group != null && isFirstInGroup(group.getGroupTitle(), position) && isFirstInSequence(group.getSequenceTitleName(), position, group.getGroupTitle()) && group.isSequenceTitle()) {
                    drawGroupAndSequenceHeader(c, child, parent, group.getGroupTitle(), group.getSequenceTitleName());
                } else if (group != null && isFirstInGroup(group.getGroupTitle(), position)) {
                    drawGroupHeader(c, child, parent, group.getGroupTitle());
                } else if (group != null && isFirstInSequence(group.getSequenceTitleName(), position, group.getGroupTitle()) && group.isSequenceTitle()) {
                    drawSequenceHeader(c, child, parent, group.getSequenceTitleName());
                } else {
                    drawDivider(c, child, parent);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, itemView, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(itemView);

        // The reserved heights mirror onDraw's choice: 68dp for a combined header, 48dp for a
        // group header, 28dp for a sequence header, and no top space otherwise.
        if (isFirstInGroup(groups.get(adapterPosition).getGroupTitle(), adapterPosition) && isFirstInSequence(groups.get(adapterPosition).getSequenceTitleName(), adapterPosition, groups.get(adapterPosition).getGroupTitle()) && groups.get(adapterPosition).isSequenceTitle()) {
            outRect.top = firstHeaderHeight;
            outRect.bottom = dividerHeight;
        } else if (isFirstInGroup(groups.get(adapterPosition).getGroupTitle(), adapterPosition)) {
            outRect.top = headerHeight;
            outRect.bottom = dividerHeight;
        } else if (isFirstInSequence(groups.get(adapterPosition).getSequenceTitleName(), adapterPosition, groups.get(adapterPosition).getGroupTitle()) && groups.get(adapterPosition).isSequenceTitle()) {
            outRect.top = sequenceHeaderHeight;
            outRect.bottom = dividerHeight;
        } else {
            outRect.bottom = dividerHeight;
        }
    }

    private void drawGroupAndSequenceHeader(Canvas c, View child, RecyclerView parent, String title, String subtitle) {
        // The white background is always headerHeight tall above the child's top, whichever offset
        // was reserved.
        int top = child.getTop() - headerHeight;
        int bottom = child.getTop();
        titlePaint.getTextBounds(title, 0, title.length(), textBounds);
        subtitlePaint.getTextBounds(title, 0, title.length(), textBounds);
        c.drawRect(0, top, parent.getRight(), bottom, backgroundPaint);
        c.drawRect(textPadding, child.getBottom(), parent.getRight(), child.getBottom() + dividerHeight, linePaint);
        // A line along the child's top edge, inset by textPadding on both sides, separates the
        // header from the row.
        c.drawLine(parent.getLeft() + textPadding, bottom, parent.getRight() - textPadding, bottom, linePaint);
        // Title baseline sits headerHeight minus text height above the row, near the top of the
        // band, which leaves room for the subtitle below. For example, with a 48px header and 10px
        // text, the title baseline is 38px above the row and the subtitle baseline is (48-10)/3 =
        // 12px above it.
        c.drawText(title, textPadding, child.getTop() - (headerHeight - textBounds.height()), titlePaint);
        // Sequence titles "#" and "*" still get the header space and line but no subtitle text.
        if (!TextUtils.equals(subtitle, "#") && !TextUtils.equals(subtitle, "*")) {
            // The subtitle is indented by twice textPadding, so it sits under the title, shifted
            // right.
            c.drawText(subtitle, textPadding + textPadding, child.getTop() - (headerHeight - textBounds.height()) / 3, subtitlePaint);

        }
    }

    private void drawGroupHeader(Canvas c, View child, RecyclerView parent, String title) {
        int top = child.getTop() - headerHeight;
        int bottom = child.getTop();
        titlePaint.getTextBounds(title, 0, title.length(), textBounds);
        c.drawRect(0, top, parent.getRight(), bottom, backgroundPaint);
        c.drawRect(textPadding, child.getBottom(), parent.getRight(), child.getBottom() + dividerHeight, linePaint);
        // With no subtitle, the title goes a third of the leftover space above the row, lower in
        // the band than in the combined header.
        c.drawText(title, textPadding, child.getTop() - (headerHeight - textBounds.height()) / 3, titlePaint);
    }

    private void drawSequenceHeader(Canvas c, View child, RecyclerView parent, String subtitle) {
        int top = child.getTop() - headerHeight;
        int bottom = child.getTop();
        subtitlePaint.getTextBounds(subtitle, 0, subtitle.length(), textBounds);
        c.drawRect(0, top, parent.getRight(), bottom, backgroundPaint);
        c.drawRect(textPadding, child.getBottom(), parent.getRight(), child.getBottom() + dividerHeight, linePaint);
        c.drawLine(parent.getLeft() + textPadding, bottom, parent.getRight() - textPadding, bottom, linePaint);
        if (!TextUtils.equals(subtitle, "#") && !TextUtils.equals(subtitle, "*")) {
            c.drawText(subtitle, textPadding + textPadding, child.getTop() - (headerHeight - textBounds.height()) / 3, subtitlePaint);
        }
    }

    private void drawDivider(Canvas c, View child, RecyclerView parent) {
        int top = child.getBottom();
        int bottom = top + dividerHeight;
        // Drawn in the same white as the header background, starting at textPadding from the left
        // edge.
        c.drawRect(textPadding, top, parent.getRight(), bottom, dividerPaint);
    }

    /**
     * claimFirstPosition first fills the cache with the earliest index in groups that has this
     * title, so checkFirstOccurrence is true only at that index, even when rows are laid out out
     * of order.
     */
    private boolean isFirstInGroup(String titleName, int position) {
        claimFirstPosition(groupSeen, titleName, titleName, null, false);
        return checkFirstOccurrence(groupSeen, titleName, position);
    }

    /**
     * Only three literal group titles have sequence headers; rows in any other group always get
     * false here, so they never get a sequence or combined header.
     */
    private boolean isFirstInSequence(String sequence, int position, String groupTitle) {
        if (TextUtils.equals("Recent", groupTitle)) {
            claimFirstPosition(recentSeen, sequence, groupTitle, sequence, true);
            return checkFirstOccurrence(recentSeen, sequence, position);

        } else if (TextUtils.equals("Touch 'n Go eWallet User", groupTitle)) {
            claimFirstPosition(evveNorSeen, sequence, groupTitle, sequence, true);
            return checkFirstOccurrence(evveNorSeen, sequence, position);
        } else if (TextUtils.equals("Non-User", groupTitle)) {
            claimFirstPosition(nonUserSeen, sequence, groupTitle, sequence, true);
            return checkFirstOccurrence(nonUserSeen, sequence, position);
        }
        return false;
    }

    // Remembers the first position seen for a key; true only for that position.
    private boolean checkFirstOccurrence(Map<String, String> seenMap, String key, int position) {
        // Positions are kept as decimal strings, so a match means the exact same position: "12"
        // matches only 12.
        String value = seenMap.get(key);
        // Reached only when the scan found nothing for this key; the current position then becomes
        // the first one.
        if (TextUtils.isEmpty(value)) {
            seenMap.put(key, String.valueOf(position));
            return true;
        } else if (TextUtils.equals(seenMap.get(key), String.valueOf(position))) {
            return true;
        }
        return false;

    }

    // Stores the first position in groups matching the group title (and sequence when asked), if unset.
    private void claimFirstPosition(Map<String, String> seenMap, String key, String groupTitle, String sequence, boolean matchSequence) {
        // An entry, once set, stays until setGroups clears it, so the scan over groups runs at
        // most once per key.
        if (!TextUtils.isEmpty(seenMap.get(key)) || groups == null) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            T g = groups.get(i);
            if (g != null && TextUtils.equals(g.getGroupTitle(), groupTitle)
                    && (!matchSequence || TextUtils.equals(g.getSequenceTitleName(), sequence))) {
                seenMap.put(key, String.valueOf(i));
                return;
            }
        }
    }


    public interface Group {
        String getGroupTitle();

        String getSequenceTitleName();

        boolean isGroup();

        boolean isSequenceTitle();

    }

}
