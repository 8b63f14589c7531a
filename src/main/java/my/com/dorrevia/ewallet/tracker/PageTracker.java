/*
 * Ties a page's analytics to its Android lifecycle. Once it is added to a Lifecycle, ON_RESUME
 * sends an exposure and a page start, ON_PAUSE sends a page end and ON_DESTROY a page destroy, all
 * through EventTrack with the host, ids and params fixed at construction.
 */
package my.com.dorrevia.ewallet.tracker;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Map;

import my.com.dorrevia.common.util.EventTrack;

public class PageTracker implements LifecycleObserver
{
    protected final Object host;

    protected final String pageId;
    protected final String exposureId;
    /**
     * Held by reference, so later changes to the caller's map show up in exposure and page end
     * events.
     */
    protected final Map<String, String> pageParams;

    public PageTracker(Object host, String pageId, String exposureId, Map<String, String> params)
    {
        this.host = host;
        this.pageId = pageId;
        this.exposureId = exposureId;
        this.pageParams = params;
    }

    /* Helper methods */

    protected void exposure()
    {
        EventTrack.exposure(this.host, this.exposureId, this.pageParams);
    }

    protected void onPageEnd()
    {
        EventTrack.onPageEnd(this.host, this.pageId, this.pageParams);
    }

    protected void onPageStart()
    {
        EventTrack.onPageStart(this.host, this.pageId);
    }

    protected void onPageDestroy()
    {
        EventTrack.onPageDestroy(this.host);
    }

    /* Lifecycle callbacks */

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume()
    {
        // The exposure is sent before the page start. Since the lifecycle methods are final,
        // subclasses change behaviour by overriding the protected helpers.
        exposure();
        onPageStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause()
    {
        onPageEnd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroyed()
    {
        onPageDestroy();
    }
}
