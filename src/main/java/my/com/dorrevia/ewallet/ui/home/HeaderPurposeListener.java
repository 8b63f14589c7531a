/*
 * Supplies empty bodies for nine OnMultiPurposeListener callbacks, so a subclass overrides only
 * the refresh or load events it cares about. Being abstract, it leaves any interface method not
 * shown here for the subclass to implement.
 */
package my.com.dorrevia.ewallet.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public abstract class HeaderPurposeListener implements OnMultiPurposeListener {
    @Override
    public void a_(RefreshLayout refreshLayout) {

    }

    @Override
    public void a(RefreshLayout refreshLayout) {

    }

    @Override
    public void b(RefreshFooter footer, float percentDragging, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void a(RefreshFooter footer, float percentDragging, int offset, int footerHeight, int maxDragHeight) {

    }

    /**
     * Empty here, so a subclass that reacts to refresh state transitions must override this to see
     * the old and new states.
     */
    @Override
    public void a(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void a(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void a(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void a(RefreshFooter refreshFooter, boolean isSuccess) {

    }

    @Override
    public void a(RefreshHeader refreshHeader, boolean isSuccess) {

    }
}
