/*
 * An Android fragment that hosts one H5 page and serves as the container the renderer calls back
 * into. The constructor or the companion factory supplies the page context and extra parameters.
 * onCreateView builds a vertical stack of a title bar, a progress bar, the render view and a
 * hidden video frame. The title, progress, navigation and script methods forward to these views.
 * Until onCreateView has run, the views and mRender are null, so loadUrl, evaluateJavaScript, the
 * title setters and progress updates silently do nothing.
 */
package com.alipay.iapminiprogram.griverh5ng.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment

import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.PelnevanH5NGTitleBarUISetting
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGPageContext
import com.alipay.iapminiprogram.griverh5ng.render.RenderView
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.ImageUtil
import com.alipay.iapminiprogram.griverh5ng.utils.PermissionUtils
import com.alipay.iapminiprogram.griverh5ng.view.GriverH5ProgressBar
import com.alipay.iapminiprogram.griverh5ng.view.GriverH5TitleView
import com.alipay.iapminiprogram.griverh5ng.view.dialog.GriverUniformDialog

import java.net.URL

/**
 * Both constructor arguments default to null; getPageContext and getCustomerParams return them as
 * given.
 */
class PelnevanH5Fragment(private var mH5NGPageContext: PelnevanH5NGPageContext? = null,
                       private var customerParam: Map<String, Any>? = null)
    : BaseFragment(), PelnevanH5NGUIContainerHelper {

    private var mProgressBar: GriverH5ProgressBar? = null
    private var mTitleView: GriverH5TitleView? = null
    private var mRender: Render? = null
    private var mVideoLayout: FrameLayout? = null

    override fun getH5Activity(): Activity? {
        return getActivity()
    }


    override fun exitApp() {
        getH5Activity()?.finish()
    }

    override fun getPageContext(): PelnevanH5NGPageContext? {
        return mH5NGPageContext
    }

    override fun getCustomerParams(): Map<String, Any>? {
        return customerParam
    }

    /**
     * When h5NatvigationActivityHelper is null or reports no current fragment, this fragment
     * counts as the top one.
     */
    override fun isTopFragment(): Boolean {
        val currentFragment: Fragment? = h5NatvigationActivityHelper?.getCurrentFragment()
        return if (currentFragment != null) {
            currentFragment == this
        } else {
            true
        }
    }

    /**
     * A missing h5NatvigationActivityHelper is treated as not being in the foreground.
     */
    override fun getForeground(): Boolean {
        return h5NatvigationActivityHelper?.foreground == true
    }

    override fun addRequestPermissionCallBack(code: Int, permRequestCallback: PermissionUtils.IPermissionRequestCallback) {
        h5NatvigationActivityHelper?.addRequestPermissionCallBack(code, permRequestCallback)
    }

    override fun onProgressChanged(newProgress: Int) {
        mProgressBar?.let { progressBar ->
            progressBar.setProgress(newProgress);
            // A value of 100 or more hides the bar; for example 99 keeps it visible, while 100
            // removes it from the layout.
            if (newProgress >= 100) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
            }
        }
    }

    override fun getVideoLayout(): FrameLayout? {
        return mVideoLayout
    }

    override fun loadUrl(url: String) {
        mRender?.getRenderView()?.loadUrl(url)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun evaluateJavaScript(content: String) {
        // The null callback means the script's result is discarded; the API level annotation
        // matches evaluateJavascript's minimum of KITKAT.
        mRender?.getRenderView()?.evaluateJavascript(content, null)
    }

    /**
     * Invoked by the title view's back button handler, so a tap before the render view exists does
     * nothing.
     */
    fun performGoBack() {
        if (mRender == null) {
            return
        }
        mRender?.performGoBack()
    }

    override fun pop() {
        try {
            val sfm = activity?.getSupportFragmentManager()
            // Unless k1 returns true, which includes a null activity or fragment manager, the
            // hosting activity is finished instead.
            if (sfm?.k1() != true) {
                exitApp()
            }
        } catch (e: Exception) {
            GriverH5NGLogUtils.e(TAG, "pop", e)
            exitApp()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        GriverUniformDialog.onConfigurationChanged();
    }


    override fun setTitle(text: String?, image: String?) {
        if (TextUtils.isEmpty(image)) {
            mTitleView?.setTitle(text, null)
        } else {
            // Reached only when TextUtils.isEmpty is false, so image is non-null here; the "http"
            // prefix check also matches "https" URLs.
            if (image!!.startsWith("http")) {
                image?.let { ImageUtil.downLoadImage(image) {
                    // The downloaded bitmap is applied to the title view through handler.post
                    // rather than directly inside the download callback.
                    handler?.post {
                        mTitleView?.setTitle(text, it)
                    }
                } }
            } else {
                // Any image string that does not start with "http" is decoded as base64 image
                // data.
                val bitmap: Bitmap = ImageUtil.base64ToBitmap(image)
                mTitleView?.setTitle(text, bitmap)
            }
        }
    }

    override fun setTitleBarTextColor(color: Int?, reset: Boolean?) {
        mTitleView?.setTitleBarTextColor(color, reset)
        // After the requested color is applied, the title color from the page's title-bar setting
        // is set again whenever such a setting exists.
        mH5NGPageContext?.pelnevanH5NGTitleBarUISetting?.let {
            mTitleView?.setTitleColor(it.titleColor)
        }
    }

    override fun setBarBottomLineColor(color: Int?) {
        mTitleView?.setBarBottomLineColor(color)
    }

    override fun showCloseButton() {
        mTitleView?.showCloseButton(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GriverH5NGLogUtils.d(TAG, "onCreate");

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GriverH5NGLogUtils.d(TAG, "onCreateView");

        // The view tree is built only once; later calls return the cached mRootView with the same
        // title, progress and render views.
        if (mRootView == null) {
            mRootView = LinearLayout(layoutInflater.context)
            mRootView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            (mRootView as LinearLayout).orientation = LinearLayout.VERTICAL

            mRootView?.setBackgroundColor(Color.TRANSPARENT)
            mTitleView = GriverH5TitleView(layoutInflater.context, object : GriverH5TitleView.OnClickListener {
                override fun onCloseClick() {
                    exitApp()
                }

                override fun handleBackPressed() {
                    performGoBack()
                }
            })

            // Without a title-bar setting, the title view keeps its own defaults.
            mH5NGPageContext?.pelnevanH5NGTitleBarUISetting?.let {
                mTitleView?.setTitle(it.defaultTitle, null)
                mTitleView?.showCloseButton(it.showCloseButton)
                mTitleView?.showBackButton(it.showBackButton)
                mTitleView?.setTitleBarColor(it.titleBarColor)
                mTitleView?.setTitleColor(it.titleColor)
                mTitleView?.setTitleFontWeight(it.titleFontWeight)
                mTitleView?.setTitleFontSize(it.titleFontSize)
            }

            // title bar, then progress bar, web view and video layout stacked below it
            (mRootView as LinearLayout).addView(mTitleView?.contentView)

            mProgressBar = GriverH5ProgressBar(getContext())

            (mRootView as LinearLayout).addView(mProgressBar)


            // create the web view that renders the page
            mRender = RenderView(this)
            (mRootView as LinearLayout).addView(mRender?.getRenderView())

            // The video frame is created only when an activity is attached, and it starts hidden.
            activity?.run {
                mVideoLayout = FrameLayout(activity as Context)
                mVideoLayout?.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                mVideoLayout?.visibility = View.GONE
            }
            (mRootView as LinearLayout).addView(mVideoLayout)
        }

        return mRootView!!
    }

    override fun onDestroyView() {
        GriverH5NGLogUtils.d(TAG, "onDestroyView")
        super.onDestroyView()
    }

    /**
     * The render view is destroyed here and not in onDestroyView, because the root view is reused
     * when the view is recreated.
     */
    override fun onDestroy() {
        GriverH5NGLogUtils.d(TAG, "onDestroy")
        mRender?.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val TAG = "GriverH5Fragment"

        fun createH5Fragment(url: String?, params: Map<String, Any>?,
                             h5NGTitleBarUISetting: PelnevanH5NGTitleBarUISetting?,
                             context: Context): PelnevanH5Fragment {
            // The same URL object type is built twice from url for the context's two URL
            // arguments; a null or unparsable url makes the URL constructor throw
            // MalformedURLException.
            return PelnevanH5Fragment(PelnevanH5NGPageContext(URL(url), URL(url), h5NGTitleBarUISetting, context), params)
        }
    }
}
