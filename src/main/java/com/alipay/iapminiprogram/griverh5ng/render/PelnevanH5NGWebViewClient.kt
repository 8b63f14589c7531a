/*
 * Routes a WebView's page loads, resource requests, navigations and load errors through a
 * container helper and a render view. Page start and finish call begin and end on the helper's
 * record and inject the bridge script, while intercepted requests are counted and served from the
 * ResourceManager resource cache when the record allows caching. Non-HTTP navigations go to the
 * container's event listener and then may be cancelled or handed to another app as an intent. HTTP
 * navigations pass a permission check first. Load errors and main-page HTTP errors show either a
 * bundled error page or a configured custom error page URL.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionState
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateCancel
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateSuccess
import com.alipay.iapminiprogram.griverh5ng.permission.AppPermissionUtils
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.H5ErrorMsgUtil
import com.alipay.iapminiprogram.griverh5ng.utils.HttpUtils
import com.alipay.iapminiprogram.griverh5ng.utils.IOUtils
import com.alipay.iapminiprogram.griverh5ng.utils.LoadScriptUtils
import com.iap.android.container.resource.ResourceManager

import java.net.URISyntaxException
import java.net.URL

/**
 * containerHelper supplies the record, container and page contexts and the activity; renderView
 * supplies the WebView that error pages and bridge scripts are loaded into.
 */
class PelnevanH5NGWebViewClient(var containerHelper: PelnevanH5NGUIContainerHelper, var renderView: Render) :
    WebViewClient() {
  companion object {
    const val TAG = "GriverH5NGWebViewClient"
  }
  /**
   * Returns false when getRecord() is null at the time a request is intercepted, so no cache is
   * used.
   */
  private fun canUseCache(): Boolean {
    containerHelper.getRecord()?.let {
      return it.cacheEnable
    }
    return false
  }

  /**
   * Returns false only for about:blank and the about, http, https, ftp and file schemes, so the
   * WebView loads them itself. Any other non-empty URL is passed to startExtApp and returns true
   * whether or not an app launched. An empty URL or a parse exception also returns true. For
   * example, "tel:123" has scheme "tel", so it is launched and consumed.
   */
  private fun interceptByScheme(url: String?): Boolean {
    try {
      var uri = Uri.parse(url)
      var scheme = uri.scheme
      //不拦截h5的url
      if ("about:blank" == url || "about" == scheme || "http" == scheme || "https" == scheme
          || "ftp" == scheme || "file" == scheme) {
        return false
      }
      if (!TextUtils.isEmpty(url)) {
        startExtApp(url!!, scheme!!)
        return true
      }
    } catch (e: Exception) {
      GriverH5NGLogUtils.e(TAG, "intercept url with scheme exception", e)
    }
    return true
  }

  /**
   * Without a configured errorPageUrl, renders the bundled error page at the failing address.
   * Otherwise, renders a custom asset that receives a built error page URL.
   */
  private fun loadErrorPage(errorUrl: String?, statusCode: Int?) {
    GriverH5NGLogUtils.d(TAG, "loadErrorPage $errorUrl statusCode $statusCode")
    val errorPageUrl = containerHelper.getContainerContext()?.webContainerSetting?.errorPageUrl
    val resources = containerHelper.getContainerContext()?.context?.resources

    //if not set errorpage url, load default errorpage
    if (errorPageUrl == null) {
      // If statusCode is null, no page is loaded here, but the delayed bridge injection below is
      // still posted.
      if (statusCode != null) {
        val errorMsg = H5ErrorMsgUtil.getErrorMsg(resources, statusCode, false)
        containerHelper.getPageContext()?.getContext()?.resources?.let { pageResources ->
          val html = IOUtils.readAsset(pageResources, "griverh5errorpage/pelnevan_page_error.html") ?: return
          // real error page html
          val retHtml = html.replace(Regex("&&&&"), errorMsg).replace(Regex("!!!!"), statusCode.toString())
          val context = containerHelper.getContainerContext()?.context
          // If the container context is null, errorUrl is used unchanged, without the added query
          // parameters.
          val failUrl =
              context?.let {
                H5ErrorMsgUtil.appendQueryParametersForUrl(errorUrl,
                    mutableListOf<Pair<String, String?>>().apply {
                      add(Pair("errorCode", statusCode.toString()))
                      add(Pair("errorMessage", errorMsg))
                      add(Pair("url", errorUrl))
                      add(Pair("closeButtonText", it.getString(R.string.pelnevan_h5_close)))
                      add(Pair("loadingFailText", it.getString(R.string.pelnevan_h5_ng_error_title)))
                    })
              } ?: errorUrl
          val finalUrl = H5ErrorMsgUtil.appendRTLSupportParams(failUrl, resources)
          // The same URL is both the base URL and the history URL, so the error page reports the
          // failing address with its added parameters.
          renderView.getRenderView()
              ?.loadDataWithBaseURL(finalUrl, retHtml, "text/html", "utf-8", finalUrl)
          containerHelper.getRecord()?.endRecord(finalUrl, containerHelper.getPageContext(), statusCode.toString(), errorMsg)
        }
      }
      // inject the JS bridge after the error page is loaded
      Handler(Looper.getMainLooper()).postDelayed({
        LoadScriptUtils.loadAlipayBridge(
          renderView.getRenderView(),
          containerHelper,
          renderView
        )
      }, 300)
      return
    }

    // A null statusCode gives an empty message, and statusCode.toString() below then puts "null"
    // into errorCode.
    val errorMsg: String = if (statusCode == null) {
      ""
    } else {
      H5ErrorMsgUtil.getErrorMsg(resources, statusCode, false)
    }
    val uriBuilder = Uri.parse(errorPageUrl).buildUpon()
    uriBuilder.appendQueryParameter("errorCode", statusCode.toString())
    uriBuilder.appendQueryParameter("errorResult", errorMsg)
    uriBuilder.appendQueryParameter("errorMessage", errorMsg)
    uriBuilder.appendQueryParameter("url", errorUrl)
    val finalUrl = uriBuilder.build().toString()
    val newErrorPageUrl = H5ErrorMsgUtil.appendRTLSupportParams(finalUrl, resources)
    GriverH5NGLogUtils.d(TAG, "newErrorPageUrl $newErrorPageUrl")
    // In the custom asset, "&&&&" is replaced by the built error page URL, and the asset is loaded
    // with the plain errorUrl as its base. endRecord runs even when the asset could not be read.
    containerHelper.getPageContext()?.getContext()?.resources?.let { resources ->
      val html = IOUtils.readAsset(resources, "griverh5errorpage/pelnevan_custom_h5_page_error.html")
      var retHtml = html?.replace("&&&&", newErrorPageUrl)

      if (retHtml != null) {
        renderView.getRenderView()
          ?.loadDataWithBaseURL(errorUrl, retHtml, "text/html", "utf-8", errorUrl)
      }
      containerHelper.getRecord()?.endRecord(errorUrl, containerHelper.getPageContext(), statusCode.toString(), errorMsg)
    }
  }

  /**
   * Returns false for an empty or "javascript" scheme, an unparsable intent URI, or an exception
   * while starting. It also returns true when getH5Activity() is null, because the start call is
   * then skipped.
   */
  private fun startExtApp(url: String, scheme: String): Boolean {
    if (!TextUtils.isEmpty(scheme) && "javascript" != scheme) {
      val intent: Intent
      try {
        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
      } catch (e: URISyntaxException) {
        GriverH5NGLogUtils.w(TAG, "bad uri $url: " + e.message)
        return false
      }
      // Clearing the component and selector leaves the system to resolve the intent from its
      // remaining fields, among activities that accept browsable intents.
      intent.addCategory(Intent.CATEGORY_BROWSABLE)
      intent.component = null
      intent.selector = null
      try {
        // This assignment replaces any flags that parseUri read from the URL.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
          containerHelper.getH5Activity()
            ?.startActivity(intent)
        GriverH5NGLogUtils.d(TAG, "start ext app: $scheme")
        return true
      } catch (e: java.lang.Exception) {
        GriverH5NGLogUtils.e(TAG, "exception detail", e)
      }
    }
    return false
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    GriverH5NGLogUtils.d(TAG, "onPageFinished")
    // The bridge is injected on every finished page, before the record check, so it happens even
    // without a record.
    LoadScriptUtils.loadAlipayBridge(
      view,
      containerHelper,
      renderView
    )
    if (containerHelper.getRecord() == null) {
      return
    }
    // Null code and message end the record as a normal load, unlike the error paths that pass a
    // code.
    containerHelper.getRecord()?.endRecord(url, containerHelper.getPageContext(), null, null)
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    GriverH5NGLogUtils.d(TAG, "onPageStarted")
    // With pre-injection on, the bridge is loaded here as well as again in onPageFinished.
    if (containerHelper.getContainerContext()
        ?.getWebContainerSetting()?.pelnevanH5NGPreInjectJSBridge == true){
      LoadScriptUtils.loadAlipayBridge(
        view,
        containerHelper,
        renderView
      )
    }

    if (containerHelper.getRecord() == null) {
      return
    }
      // Records the page context's originUrl rather than the callback's url. A null page context
      // yields the text "null".
      containerHelper.getRecord()?.beginRecord("${containerHelper.getPageContext()?.originUrl}", containerHelper.getPageContext())
  }

  override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
    GriverH5NGLogUtils.d(TAG, "onReceivedError")
    loadErrorPage(failingUrl, errorCode)
  }

  @TargetApi(Build.VERSION_CODES.M)
  override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
    // Both sides are compared as strings, and only an error on the page's own originUrl shows an
    // error page; errors on sub-resources are only logged.
    if (!TextUtils.equals("${containerHelper.getPageContext()?.originUrl}", "${request?.url}")) {
      GriverH5NGLogUtils.d(TAG, "onReceivedHttpError : ${request?.url}")
      return
    }
    // A missing response maps to status 0 and a missing request maps to an empty URL.
    val errorCode = errorResponse?.statusCode ?: 0
    val failingUrl = request?.url?.toString() ?: ""
    loadErrorPage(failingUrl, errorCode)
  }

  override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
    // This older String overload counts every request, while the request overload below counts
    // only GET.
    containerHelper.getRecord()?.requestNumberAdd()
    if (canUseCache() == true){
      // The cache is keyed by the full URL string. A hit is returned and counted, and a miss
      // returns null so the WebView fetches normally.
      val resource = ResourceManager.getInstance().resourceCache.getResource("$url")
      GriverH5NGLogUtils.d(TAG, "find url is empty: ${resource == null}")
      resource?.let{
        containerHelper.getRecord()?.cacheUsedNumberAdd()
        GriverH5NGLogUtils.d(TAG, "shouldInterceptRequest: have cache")
        return  it
      }
    }
    return null
  }

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    GriverH5NGLogUtils.d(TAG, "shouldOverrideUrlLoading${request?.url}")
    request?.let {
      // A Success decision sends the URL to scheme handling and a Cancel decision consumes it. No
      // listener or any other decision falls through to scheme handling as well.
      if (!HttpUtils.isHttpUrl(request.url.toString())){
        GriverH5NGLogUtils.d(TAG, "interceptByScheme")
        var decision: PelnevanH5NGNavigationDecisionState? = null
        decision = containerHelper.getContainerContext()?.getEventListener()
          ?.shouldNavigate("${request.url}", containerHelper.getContainerContext(), containerHelper.getPageContext())
        decision?.let {
          if (it is PelnevanH5NGNavigationDecisionStateSuccess){
            GriverH5NGLogUtils.d(TAG, "allow")
            return interceptByScheme(request.url.toString())
          } else if (it is PelnevanH5NGNavigationDecisionStateCancel){
            GriverH5NGLogUtils.d(TAG, "cancel")
            return true
          }
        }
        return interceptByScheme(request.url.toString())
      }
      val tempUrl = URL(request.url.toString())
      // When this check returns true, the error page is loaded with a resource string as its URL
      // and code 10007, and the navigation is consumed.
      if (AppPermissionUtils.shouldOverrideUrlLoadingWithH5Plus(request.url.toString(), containerHelper)) {
        containerHelper.getH5Activity()
          ?.let { loadErrorPage(it.resources.getString(R.string.pelnevan_h5_default_error_page_no_permission), 10007) }
        return true
      }

      // currentUrl is set before the listener is asked, so it stays updated even if the listener
      // then cancels.
      containerHelper.getPageContext()?.currentUrl = tempUrl

      var decision: PelnevanH5NGNavigationDecisionState? = null
      decision = containerHelper.getContainerContext()?.getEventListener()
          ?.shouldNavigate("$tempUrl", containerHelper.getContainerContext(), containerHelper.getPageContext())
      // Success returns false so the WebView loads the URL, and Cancel blocks it. Anything else
      // falls to the default handling.
      decision?.let {
        if (it is PelnevanH5NGNavigationDecisionStateSuccess){
          GriverH5NGLogUtils.d(TAG, "allow")
          return false
        } else if (it is PelnevanH5NGNavigationDecisionStateCancel){
          GriverH5NGLogUtils.d(TAG, "cancel")
          return true
        }
      }
    }
    // Reached for a null request, or for an HTTP URL with no listener or an unrecognized decision.
    GriverH5NGLogUtils.d(TAG, "defaultShouldOverrideUrlLoading")
    return super.shouldOverrideUrlLoading(view, request)
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
    // Only GET requests count toward requestNumberAdd, but cache lookups run for every method.
    if ("GET" == request.method) {
      containerHelper.getRecord()?.requestNumberAdd()
    }
    if (canUseCache() == true){
      val resource = ResourceManager.getInstance().resourceCache.getResource("${request.url}")
      GriverH5NGLogUtils.d(TAG, "find url is empty: ${resource == null}")
      resource?.let{
        containerHelper.getRecord()?.cacheUsedNumberAdd()
        GriverH5NGLogUtils.d(TAG, "shouldInterceptRequest: have cache")
        return  it
      }
    }
    return null
  }
}
