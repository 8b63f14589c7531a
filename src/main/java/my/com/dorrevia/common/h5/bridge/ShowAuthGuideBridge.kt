/*
 * Shows a guide dialog that points the user to the app's settings page when a permission or
 * location service the web page needs is off. tngdShowAuthGuide validates the request and settles
 * on an activity. internalShowAuthGuide then maps the scene to a permission check, or for
 * ENABLE_LOCATION to a GPS check. An already granted permission or enabled GPS answers ALLOW at
 * once. Otherwise the dialog answers SETTINGS and opens the app detail page, or answers CLOSE and
 * dismisses itself. Each answer carries the scene and success true, an unmatched scene gets no
 * answer, and exec does nothing, so only the bound action serves requests.
 */
package my.com.dorrevia.common.h5.bridge

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.getString2
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.ewallet.manager.LocationHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class ShowAuthGuideBridge : BaseBridge(){

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

    }

    @ActionFilter
    fun tngdShowAuthGuide(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ){
        // The activity and param checks are given null rather than the callback, and when either
        // fails the guide is skipped without an answer from this method.
        if(!isCallBackValid(callback)) return;
        if(isActivityValid(apiContext, null) && isParamValid(param, null)){
            var act = apiContext!!.activity
            if(act == null){
                // Falls back to the top activity, and gives up on a finishing one so no dialog is
                // shown over a closing screen.
                act = TopActivityProvider.getInstance().getTopActivity()
            }
            if(act == null || act.isFinishing) return
            internalShowAuthGuide(param!!, act, callback!!)
        }
    }

    private fun internalShowAuthGuide(param: JSONObject, activity: Activity, callback: BridgeCallback){
        // title and content are forced non-null only in the branches that use them; the when below
        // matches on scene, so a null or unlisted scene ends without any answer.
        val title = param.getString("title")
        val content = param.getString("content")
        val scene = param.getString("scene")
        // Assigned only in the branches that read it, which is why ENABLE_LOCATION can leave it
        // unset.
        val permission:String
        when (scene) {
            "LOCATION" -> {
                // LOCATION and CAMERA check a single permission from their permission group.
                permission = Manifest.permission.ACCESS_FINE_LOCATION
                checkPermission(activity, permission,title!!, content!!, scene, callback)
            }
            "ENABLE_LOCATION" -> {
                // With GPS off, the guide dialog is shown; with it already on, ALLOW is answered
                // right away.
                if(!LocationHelper.gpsEnabled(activity)){
                    showDialog(activity,title!!, content!!, scene, callback)
                }else{
                    val errData = JSONObject()
                    errData["scene"] = scene
                    errData["action"] = "ALLOW"
                    errData["success"] = true
                    callback.sendJSONResponse(errData)
                }
            }
            "CONTACTS" -> {
                permission = Manifest.permission.READ_CONTACTS
                checkPermission(activity, permission, title!!, content!!, scene, callback)
            }
            "CAMERA" -> {
                permission = Manifest.permission.CAMERA
                checkPermission(activity, permission, title!!, content!!, scene, callback)
            }
            "WRITE_STORAGE" -> {
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                checkPermission(activity, permission, title!!, content!!, scene, callback)
            }
            "READ_STORAGE" -> {
                // Only READ_STORAGE also logs a behaviour event, with the raw title, content and
                // scene, before the check.
                EventTrack.behaviour("tngdShowAuthGuide", "READ_STORAGE",
                    mapOf(
                        "title" to title,
                        "content" to content,
                        "scene" to scene
                    )
                )
                permission = Manifest.permission.READ_EXTERNAL_STORAGE
                checkPermission(activity, permission, title!!, content!!, scene, callback)
            }
        }
    }

    private fun checkPermission(
        activity: Activity,
        permission: String,
        title: String,
        content: String,
        scene: String?,
        callback: BridgeCallback?
    ) {
        // Only checks the permission and never requests it; a denied permission leads to the
        // settings dialog instead of a system prompt.
        if(ContextCompat.checkSelfPermission(activity, permission)
            != PackageManager.PERMISSION_GRANTED){
            showDialog(activity,title, content, scene, callback)
        }else{
            val errData = JSONObject()
            errData["scene"] = scene
            errData["action"] = "ALLOW"
            errData["success"] = true
            callback?.sendJSONResponse(errData)
        }
    }

    private fun showDialog(
        activity: Activity,
        title: String,
        content: String,
        scene: String?,
        callback: BridgeCallback?
    ) {
        // The positive label opens settings and the negative one closes the guide; each click
        // handler answers the page before acting.
        DialogHelper.show(
            activity, title, content,
            R.string.common_btn_settings.getString2(),
            R.string.service_not_now.getString2(),
            { _, _ ->
                val errData = JSONObject()
                errData["scene"] = scene
                errData["action"] = "SETTINGS"
                errData["success"] = true
                callback?.sendJSONResponse(errData)
                // The answer is sent before navigating to the app detail page.
                activity.navigateTngAppDetailPage()
            }, { handle, _ ->
                val errData = JSONObject()
                errData["scene"] = scene
                errData["action"] = "CLOSE"
                errData["success"] = true
                callback?.sendJSONResponse(errData)
                handle.dismiss()
            }, false
        )
    }

    companion object{
        /**
         * Holds the same string as the bound method's name and as the behaviour event id in the
         * READ_STORAGE branch.
         */
        const val AUTH_GUIDE = "tngdShowAuthGuide"
    }
}
