package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;

/**
 * Draws a title header above each row whose group title (or, for a sequence row, sequence title)
 * differs from the row before it, as the contact list groups its entries.
 */
public class GroupItemDecoration<T extends GroupItemDecoration.Group> extends RecyclerView.ItemDecoration {

    private final int headerHeight;
    private final int textPadding;
    private final Paint backgroundPaint;
    private final Paint titlePaint;
    private final List<T> groups = new ArrayList<>();

    public GroupItemDecoration(Context context) {
        headerHeight = TngDenstityUtils.dp2px(context, 32);
        textPadding = TngDenstityUtils.dp2px(context, 20);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.parseColor("#8F8F8F"));
        titlePaint.setTextSize(TngDenstityUtils.dp2px(context, 14));
    }

    public void setData(List<T> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
    }

    private String titleAt(int pos) {
        T item = groups.get(pos);
        return item.isSequenceTitle() ? item.getSequenceTitleName() : item.getGroupTitle();
    }

    private boolean startsGroup(int pos) {
        if (pos < 0 || pos >= groups.size() || TextUtils.isEmpty(titleAt(pos))) {
            return false;
        }
        return pos == 0 || !TextUtils.equals(titleAt(pos - 1), titleAt(pos));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            if (startsGroup(position)) {
                float bottom = view.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - headerHeight,
                        parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
                c.drawText(titleAt(position), parent.getPaddingLeft() + textPadding,
                        bottom - (headerHeight - titlePaint.getTextSize()) / 2, titlePaint);
            }
        }
    }

    public interface Group {
        String getGroupTitle();

        String getSequenceTitleName();

        boolean isSequenceTitle();
    }
}
