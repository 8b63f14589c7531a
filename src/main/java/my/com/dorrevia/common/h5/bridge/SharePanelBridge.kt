/*
 * Turns a web page's share request into an Android share flow. Both entry points, the legacy exec
 * and the bound showSharePanel, end in callSharePanel. It reads the message, URL, image and type,
 * records a behaviour event, joins message and URL into one text, and picks a route by type: a
 * filtered text share, an inline base64 image, a text-only share, or an image fetched by URL. The
 * image routes turn the bitmap into a local URI through ShareUtils before sharing. The unfiltered
 * routes record an exposure under BASE_SHAREPANEL once the share is handed off, while the filtered
 * route records its own exposure under SPMID first.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = SharePanelBridge.EVENT_SHARE_PANEL)
class SharePanelBridge: BaseBridge() {

    /**
     * Spm id for the behaviour event logged on every share request; BASE_SHAREPANEL below is the
     * id for exposures logged once a share is handed off.
     */
    private val BASE_SHAREPANEL_INFO = "TNGAPP.BASE.SHAREPANEL.Info"
    internal val BASE_SHAREPANEL = "TNGAPP.BASE.SHAREPANEL"


    /**
     * Needs a non-null callback to go on, though the callback is not passed further; the top
     * activity is used because this entry has no ApiContext.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (callback == null) return
        callSharePanel(params, TopActivityProvider.getInstance().getTopActivity());
    }


    @ActionFilter(EVENT_SHARE_PANEL)
    fun showSharePanel(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // The checks run in order and return at the first that fails, so param!! below only runs
        // after isParamValid has passed.
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, callback)) return
        if (!isParamValid(param, callback)) return
        callSharePanel(param!!, apiContext?.activity)
    }

    private fun callSharePanel(params: JSONObject, activity: Activity?) {
        val message =  params.getString("strMessage").toValidString()
        val url = params.getString("strURL").toValidString()
        val imageUrl = params.getString("strImage").toValidString()
        // type is read raw, so a missing value is null, matches neither constant below and falls
        // to the default route.
        val imageType = params.getString("type")

        debugLog("strMessage=$message" + ",strURL=" + url + ",strImage=" + imageUrl)

        trackBehaviour(BASE_SHAREPANEL_INFO, message, url, imageUrl)

        // concatenate message and url into one parameter
        val finalText = TextUtils.join(" ", listOf(message, url)).trim()

        val isFilter = imageType == TYPE_MGM_MMF
        val isBase64 = imageType == TYPE_BASE64

        // Falls back to the top activity when none was passed in.
        val act : Activity? = if(activity == null){
            TopActivityProvider.getInstance().getTopActivity()
        }else{
            activity
        }

        if(isFilter){
            // Records this route's exposure under SPMID before sharing, since the filtered
            // shareText overload logs no exposure of its own.
            EventTrack.spmExpose(this, SPMID, "exposure")
            shareText(act!!, finalText, true)
        }else if(isBase64){
            shareBase64Image(act!!, imageUrl, finalText)
        } else {
            // With neither special type, an empty image link means a text-only share and anything
            // else is loaded as a remote image.
            if(imageUrl.isEmpty())
                shareText(act!!, finalText, false)
            else{
                shareImage(act!!, imageUrl, finalText)
            }
        }
    }

    private fun trackBehaviour(
        spmId: String, message: String?,
        url: String?, imageUrl: String?
    ) {
        // The unchecked cast only changes the static type, so a null entry reaches
        // EventTrack.behaviour unchanged.
        val behaviorWithEventValue = ArrayMap<String, String?>()
        behaviorWithEventValue["Message"] = message
        behaviorWithEventValue["URL"] = url
        behaviorWithEventValue["ImageLink"] = imageUrl
        @Suppress("UNCHECKED_CAST")
        EventTrack.behaviour(spmId, null, behaviorWithEventValue as Map<String, String>)
    }

    internal fun trackExposure(activity: Any,spmId: String){
        EventTrack.spmExpose(activity, spmId)
    }

    @VisibleForTesting
    fun shareText(activity: Activity, text: String, isFilter: Boolean){
        if(isFilter){
            shareText(activity, text, "instagram")
        }else{
            shareText(activity, text)
        }
    }

    private fun shareText(activity: Activity, finalText: String){
        ShareUtils.shareText(activity, finalText)
        trackExposure(activity, BASE_SHAREPANEL)
    }

    /**
     * Builds a plain-text ACTION_SEND intent and starts whatever ShareUtils.getShareIntent returns
     * for it and the filter string; no exposure is logged here.
     */
    private fun shareText(activity:Activity, finalText:String, filterStr:String){
        val intent = Intent()
            .putExtra(Intent.EXTRA_TEXT, finalText)
            .setAction(Intent.ACTION_SEND)
            .setType("text/plain")
        activity.startActivity(ShareUtils.getShareIntent(activity, intent, filterStr))
    }

    @VisibleForTesting
    fun shareImage(activity: Activity, imageUrl:String, text:String){
        // Loading is asynchronous with the disk cache bypassed, so this returns before anything is
        // shared. Sharing and the exposure happen only in onResourceReady, and a failed load
        // reaches no overridden method, so nothing is shared.
        ImageLoadUtils.intoTarget(
            activity, imageUrl,
            DiskCacheStrategy.NONE, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bmpUri = ShareUtils.getLocalBitmapUri(activity, resource)
                    ShareUtils.shareImageWithUri(activity, bmpUri, text)
                    trackExposure(activity, BASE_SHAREPANEL)

                }

                // Only logs, since the target keeps no reference to the bitmap that would need
                // releasing.
                override fun onLoadCleared(placeholder: Drawable?) {
                    LogUtils.i("onLoadCleared")
                }
            })
    }

    @VisibleForTesting
    fun shareBase64Image(activity: Activity, imageUrl:String, text:String){
        // Decodes on the calling thread, unlike shareImage, so the share starts before this method
        // returns.
        val bitmap = base64ToBitmap(imageUrl)
        val bmpUri = ShareUtils.getLocalBitmapUri(activity, bitmap)
        ShareUtils.shareImageWithUri(activity, bmpUri , text)
        trackExposure(activity, BASE_SHAREPANEL)

    }

    @VisibleForTesting
    fun base64ToBitmap(base64String: String): Bitmap? {
        try {
            val decodedString = Base64.decode(base64String, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } catch (e: Exception) {
            LogUtils.e(e)
            return null
        }
    }

    companion object{
        /**
         * EVENT_SHARE_PANEL names both the bridge command and the bound action; TYPE_MGM_MMF and
         * TYPE_BASE64 are the type values that callSharePanel routes on.
         */
        const val EVENT_SHARE_PANEL = "tngdShowSharePanel"
        const val TYPE_MGM_MMF = "P2P_MGM_ONBOARD"
        const val TYPE_BASE64 = "image_base64"
        const val SPMID = "TNGAPP.MMF.ANDROID_SHARE"
    }

}
