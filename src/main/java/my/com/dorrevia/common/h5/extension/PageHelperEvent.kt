/*
 * Reacts to page lifecycle callbacks from the Griver container. Resuming a page, or loading one to
 * full progress, updates the window secure flag through WindowSecureHelper, and destroying a page
 * tells it the container is gone. For pages hosted in GriverTransActivity, onPageStarted posts a
 * delayed finish to a main-thread handler and onPageFinished removes it, so a transparent page
 * that never finishes loading closes its activity.
 */
package my.com.dorrevia.common.h5.extension

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.model.LoadParams
import com.alibaba.ariver.kernel.api.node.NodeAware
import com.alibaba.griver.api.common.page.GriverPageHelperEvent
import com.alibaba.griver.core.ui.activity.GriverTransActivity

import java.lang.ref.WeakReference

import my.com.dorrevia.common.WindowSecureHelper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.LogUtils

/**
 * Receives lifecycle callbacks for Pelnevan pages; drives the window secure flag and the
 * transparent-page timeout for GriverTransActivity.
 */
class PageHelperEvent : GriverPageHelperEvent, NodeAware<Page> {

    private var mPage: WeakReference<Page>? = null
    /**
     * Once a transparent page finishes, this is loaded through the page render as a URL, and its
     * script sets the body background to black at 30% opacity.
     */
    private val TRANSPARENT_SETTINGS_JS_DOCUMENT = "javascript:document.getElementsByTagName('body')[0].style.background='rgba(0,0,0,0.3)'"
    /**
     * Message code for the delayed finish. onPageFinished also pairs it with the activity to
     * remove pending messages.
     */
    private val FINISH_ACTIVITY = 1000
    /**
     * A transparent page still loading 8000 ms after it started has its activity finished.
     */
    private val H5_LOADING_MAX_WAITING_MILLIS: Long = 8000
    private val mHandler: Handler

    init {
        // The handler is bound to the main looper, so finish() runs on the UI thread. Only
        // messages whose obj is an Activity are acted on.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == FINISH_ACTIVITY) {
                    LogUtils.d("KYU FINISH_ACTIVITY")
                    val obj = msg.obj
                    if (obj is Activity) {
                        val activity = obj
                        // Repeated starts can queue several messages, so an activity that is
                        // already finishing is skipped.
                        if (!activity.isFinishing) {
                            activity.finish()
                            LogUtils.d("KYU FINISH_ACTIVITY Done")
                        }
                    }
                } else {
                    super.handleMessage(msg)
                }
            }
        }
    }

    override fun getNodeType(): Class<Page> {
        return Page::class.java
    }

    override fun onFinalized() {
        LogUtils.i("PageHelperEvent onFinalized")
    }

    override fun onInitialized() {
        LogUtils.i("PageHelperEvent onInitialized")
    }

    /**
     * The back-button click event is sent only when the original URI contains the tested
     * substring.
     */
    override fun onPageBacked(page: Page?) {
        page?.let {
            if (it.originalURI.contains("lazada")) {
                EventTrack.spmClick(this, "TNGAPP.LAZADA.PAGE.BackBtn", "clicked")
            }
        }
    }

    override fun onPageDestroy(page: Page?) {
        LogUtils.i("PageHelperEvent onPageDestroy ${page?.pageURI}")
        WindowSecureHelper.onWebContainerDestroy()
    }

    /**
     * Same substring test as onPageBacked, but it tracks the close button.
     */
    override fun onPageExit(page: Page?) {
        page?.let {
            if (it.originalURI.contains("lazada")) {
                EventTrack.spmClick(this, "TNGAPP.LAZADA.PAGE.CloseBtn", "clicked")
            }
        }
    }

    override fun onPageFinished(page: Page?, url: String?) {
        page?.let {
            // The host check compares simple class names, so a subclass of GriverTransActivity
            // does not match.
            it.pageContext?.let { pageContext ->
                if (pageContext.activity!!.javaClass.simpleName.equals(GriverTransActivity::class.java.simpleName)) {
                    // The removal matches both the code and this activity object, so every pending
                    // finish for this activity is cancelled while other activities keep theirs.
                    mHandler.removeMessages(FINISH_ACTIVITY, pageContext.activity)
                    val render = it.render
                    // Without a render the timeout is still cancelled, but the background is left
                    // as it is.
                    if (render != null) {
                        LogUtils.d("KYU interceptEvent action: onPageFinished")
                        val params = LoadParams()
                        params.url = TRANSPARENT_SETTINGS_JS_DOCUMENT
                        render.load(params)
                    }
                }
            }
        }
    }

    override fun onPagePause(page: Page?) {
        LogUtils.i("PageHelperEvent onPagePause")
    }

    override fun onPageResume(page: Page?) {
        LogUtils.i("PageHelperEvent onPageResume")
        // On resume the secure flag is applied again for the page's own URI.
        page?.let {
            it.pageContext?.let { pageContext ->
                WindowSecureHelper.onWebPageChanged(pageContext.activity, it.pageURI)
            }
        }
    }

    override fun onPageStarted(page: Page?, url: String?) {
        page?.let {
            it.pageContext?.let { pageContext ->
                if (pageContext.activity!!.javaClass.simpleName.equals(GriverTransActivity::class.java.simpleName)) {
                    LogUtils.d("KYU interceptEvent action: onPageStarted")
                    // Each page start in GriverTransActivity queues a finish of that activity 8000
                    // ms later, removed when the page finishes loading; until then the message
                    // holds the activity.
                    mHandler.sendMessageDelayed(
                        mHandler.obtainMessage(
                            FINISH_ACTIVITY,
                            pageContext.activity
                        ), H5_LOADING_MAX_WAITING_MILLIS
                    )
                }
            }
        }
    }

    override fun onProgressChanged(page: Page?, url: String?, progress: Int) {
        LogUtils.i("PageHelperEvent onProgressChanged $url progress:$progress")
        //监听网页的加载进度，动态更改secure flag
        if (progress == 100) {
            page?.let {
                it.pageContext?.let { pageContext ->
                    WindowSecureHelper.onWebPageChanged(pageContext.activity, url)
                }
            }
        }
    }

    /**
     * The page is kept only through a weak reference, so holding it does not keep the page alive.
     */
    override fun setNode(page: WeakReference<Page>?) {
        mPage = page
    }
}
