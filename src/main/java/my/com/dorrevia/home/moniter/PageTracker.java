/*
 * Turns page lifecycle events into EventTrack calls. ON_RESUME sends an exposure with pageRefer as
 * the spm and then a page start, ON_PAUSE sends a page end, and ON_DESTROY sends a destroy event.
 * The observer methods are final, so subclasses change behaviour only by overriding the protected
 * page methods. params is kept by reference, so later changes to that map show up in later
 * exposure and end events.
 */
package my.com.dorrevia.home.moniter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Map;

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;

public class PageTracker implements LifecycleObserver {

    protected final Object page;
    protected final String pageName;
    protected final String pageRefer;
    protected final Map<String, String> params;

    public PageTracker(Object page, String pageName, String pageRefer, Map<String, String> params) {
        this.page = page;
        this.pageName = pageName;
        this.pageRefer = pageRefer;
        this.params = params;
    }

    protected void exposePage() {
        EventTrack.INSTANCE.spmExpose(page, pageRefer, null, params);
    }

    protected void destroyPage() {
        EventTrack.INSTANCE.pageOnDestroy(page);
    }

    protected void endPage() {
        EventTrack.INSTANCE.pageOnEnd(page, pageName, null, params);
    }

    protected void startPage() {
        EventTrack.INSTANCE.pageOnStart(page, pageName);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroyed() {
        destroyPage();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        endPage();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        exposePage();
        startPage();
    }
}
