/*
 * Turns AppBarLayout offsets into three states and calls onAppBarStateChanged only when the state
 * changes. Subclasses get one callback per transition instead of one per scroll frame.
 */
package my.com.dorrevia.ewallet.commonui.title;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE means a first, partly scrolled offset triggers no callback, while a first
     * offset of 0 reports EXPANDED.
     */
    private AppBarState state = AppBarState.IDLE;

    public abstract void onAppBarStateChanged(AppBarLayout appBarLayout, AppBarState state);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (state != AppBarState.EXPANDED) {
                onAppBarStateChanged(appBarLayout, AppBarState.EXPANDED); //修改状态标记为展开
            }
            state = AppBarState.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (state != AppBarState.COLLAPSED) {
                onAppBarStateChanged(appBarLayout, AppBarState.COLLAPSED); //修改状态标记为折叠
            }
            state = AppBarState.COLLAPSED;
        } else {
            if (state != AppBarState.IDLE) {
                onAppBarStateChanged(appBarLayout, AppBarState.IDLE); //修改状态标记为中间
            }
            state = AppBarState.IDLE;
        }
    }
}
