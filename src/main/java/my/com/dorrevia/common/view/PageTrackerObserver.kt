/*
 * Forwards the lifecycle of a LifecycleOwner to a PageReporter for each registered PageTracker. On
 * resume a tracker with an exposure id reports exposure, and one with a page-view id reports page
 * start. On pause it reports page end, and on destroy it reports destroy. Trackers that are
 * AdvPageTracker also get their own create, start and end calls. The owner, not the tracker's page
 * field, is passed to the reporter as the page.
 */
package my.com.dorrevia.common.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 页面可见性与生命周期观察器
 */
class PageTrackerObserver(private val reporter: PageReporter = DefaultPageReporter()) :
    DefaultLifecycleObserver {

    /**
     * Kept in insertion order and not deduplicated, so a tracker added twice reports twice.
     */
    private val pageTrackers = mutableListOf<PageTracker>()

    fun add(pageTracker: PageTracker): PageTrackerObserver {
        pageTrackers.add(pageTracker)
        return this;
    }

    fun remove(pageTracker: PageTracker): PageTrackerObserver {
        pageTrackers.remove(pageTracker)
        return this;
    }

    override fun onCreate(owner: LifecycleOwner) {
        pageTrackers.forEach {
            if (it is AdvPageTracker) it.onPageCreate()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        pageTrackers.forEach {
            // For each tracker, exposure is reported before page start, and trackers run in the
            // order they were added.
            it.exposureSpmId?.let { spm ->
                reporter.exposure(owner, spm, it.bizCode, it.params)
            }
            it.pageViewSpmId?.let { spm ->
                reporter.onPageStart(owner, spm)
            }
            if (it is AdvPageTracker) it.onPageStart()
        }
    }


    override fun onPause(owner: LifecycleOwner) {
        pageTrackers.forEach {
            it.pageViewSpmId?.let { spm ->
                reporter.onPageEnd(owner, spm, it.bizCode, it.params)
            }
            if (it is AdvPageTracker) it.onPageEnd()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        pageTrackers.forEach {
            // Destroy is reported once per tracker that has a page-view id, so two such trackers
            // report the owner's destroy twice.
            if (it.pageViewSpmId != null) {
                reporter.onPageDestroy(owner)
            }
        }
    }
}
