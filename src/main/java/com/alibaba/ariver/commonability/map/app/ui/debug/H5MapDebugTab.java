/*
 * Turns the children of a LinearLayout into a single-choice tab strip: clicking a child selects it
 * by its position, the selected child gets the view's selected state, and a listener hears the new
 * index. Construction selects the first child before any listener can be set, so that first
 * selection is never reported.
 */
package com.alibaba.ariver.commonability.map.app.ui.debug;

import android.view.View;
import android.widget.LinearLayout;

public class H5MapDebugTab {

    protected int mSelectedIndex = -1;
    protected LinearLayout mLayout;
    protected OnSelectedChangeListener mListener;

    public H5MapDebugTab(LinearLayout layout) {
        mLayout = layout;
        init();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    protected void init() {
        int childCount = mLayout.getChildCount();
        if (childCount == 0) {
            return;
        }
        setSelectIndex(0);
        for (int i = 0; i < childCount; ++i) {
            mLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setSelectIndex(mLayout.indexOfChild(v));
                }
            });
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        mListener = listener;
    }

    /**
     * Out-of-range indices and reselecting the current tab are ignored, so the listener fires only
     * on a real change; -1 means there is no earlier selection to clear.
     */
    public void setSelectIndex(int index) {
        if (index < 0) {
            return;
        }
        if (index >= mLayout.getChildCount()) {
            return;
        }
        if (mSelectedIndex == index) {
            return;
        }
        if (mSelectedIndex != -1) {
            mLayout.getChildAt(mSelectedIndex).setSelected(false);
        }
        mSelectedIndex = index;
        mLayout.getChildAt(mSelectedIndex).setSelected(true);
        if (mListener != null) {
            mListener.onChanged(mSelectedIndex);
        }
    }

    public interface OnSelectedChangeListener {
        void onChanged(int newIndex);
    }
}
