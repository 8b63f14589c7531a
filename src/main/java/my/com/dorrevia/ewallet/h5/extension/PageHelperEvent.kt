/*
 * Reacts to Griver page lifecycle callbacks for the page this object is attached to. Back and exit
 * send a click event for pages whose original URI contains a fixed substring. When the page runs
 * inside GriverTransActivity, onPageStarted schedules a delayed finish of that activity through
 * mHandler. onPageFinished loads a script that tints the page body, so the transparent activity
 * shows a dimmed page and then closes itself after a fixed wait.
 */
package my.com.dorrevia.ewallet.h5.extension

import android.app.Activity
import android.os.Handler
import android.os.Message

import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.app.api.PageContext
import com.alibaba.ariver.engine.api.Render
import com.alibaba.ariver.engine.api.bridge.model.LoadParams
import com.alibaba.ariver.kernel.api.node.NodeAware
import com.alibaba.griver.api.common.page.GriverPageHelperEvent
import com.alibaba.griver.core.ui.activity.GriverTransActivity
import com.iap.ac.android.gradient.c1.e

import java.lang.ref.WeakReference

import my.com.dorrevia.common.util.LogUtil

class PageHelperEvent: GriverPageHelperEvent, NodeAware<Page> {

    /**
     * Loaded as a javascript: URL through the page's render; it sets the first body element's
     * background to black at 30% opacity.
     */
    private val TRANSPARENT_SETTINGS_JS_DOCUMENT = "javascript:document.getElementsByTagName('body')[0].style.background='rgba(0,0,0,0.3)'"

    private val FINISH_ACTIVITY = 1000
    /**
     * Wait in milliseconds from onPageStarted to the finish message, whether or not loading has
     * completed by then.
     */
    private val H5_LOADING_MAX_WAITING_MILLIS: Long = 8000

    /**
     * Held weakly so this object does not keep the page alive; it is only written here, never
     * read.
     */
    private var mPage: WeakReference<Page>? = null

    override fun setNode(page: WeakReference<Page>?) {
        mPage = page
    }

    override fun getNodeType(): Class<Page> {
        return Page::class.java
    }

    override fun onInitialized() {

    }

    override fun onFinalized() {

    }

    override fun onPageBacked(page: Page?) {
        page?.let {
            if(it.originalURI.contains("lazada")) {
                e.spmMonitorOnClick(this, "TNGAPP.LAZADA.PAGE.BackBtn", "clicked", null)
            }
        }
    }

    override fun onPageExit(page: Page?) {
        page?.let {
            if(it.originalURI.contains("lazada")) {
                e.spmMonitorOnClick(this, "TNGAPP.LAZADA.PAGE.CloseBtn", "clicked", null)
            }
        }
    }

    override fun onPageDestroy(page: Page?) {

    }

    override fun onPagePause(page: Page?) {

    }

    override fun onPageResume(page: Page?) {

    }

    override fun onPageFinished(page: Page?, url: String?) {
        page?.let { it ->
            val pageContext: PageContext? = it.pageContext
            // This return exits onPageFinished itself, not only the let block, so pages with no
            // context are skipped entirely.
            if(pageContext == null){
                return
            }

            // Matches by simple class name only, so the tint script runs just when the page is
            // hosted in the transparent activity.
            if ( pageContext.activity!!.javaClass.simpleName == GriverTransActivity::class.java.simpleName  ) {
                val render: Render? = it.render
                render?.let { it ->
                    LogUtil.logger.d("ZED interceptEvent action: onPageFinished")
                    val load: LoadParams = LoadParams()
                    load.url = TRANSPARENT_SETTINGS_JS_DOCUMENT
                    it.load(load)
                }
            }
        }
    }

    override fun onPageStarted(page: Page?, url: String?) {
        page?.let {
            val pageContext: PageContext? = it.pageContext
            if(pageContext == null){
                return
            }
            // Every start here posts its own message, so a page started twice queues two; the
            // isFinishing check in mHandler turns the later one into a no-op.
            if ( pageContext.activity!!.javaClass.simpleName == GriverTransActivity::class.java.simpleName  ) {
                LogUtil.logger.d("ZED interceptEvent action: onPageStarted")
                // Finish the transparent activity once the maximum waiting time has passed
                mHandler.sendMessageDelayed(
                    mHandler.obtainMessage(FINISH_ACTIVITY, pageContext.activity),
                    H5_LOADING_MAX_WAITING_MILLIS
                )
            }
        }
    }

    override fun onProgressChanged(page: Page?, url: String?, progress: Int) {

    }


    private val mHandler: Handler = object : Handler() {
        // Runs 8000 ms after posting, e.g. a page started at time t has its activity finished at
        // t+8000 ms. Payloads that are not an Activity are ignored, and other message codes fall
        // through to the default handling.
        override fun handleMessage(msg: Message) {
            if (msg.what == FINISH_ACTIVITY) {
                LogUtil.logger.d("ZED FINISH_ACTIVITY")
                val task: Any? = msg.obj
                if (task !is Activity) return
                if (!task.isFinishing) {
                    task.finish()
                    LogUtil.logger.d("ZED FINISH_ACTIVITY Done")
                }
            } else {
                super.handleMessage(msg)
            }
        }
    }
}
