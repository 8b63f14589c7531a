package my.com.dorrevia.home.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.aliservice.amcs.ekycMissCddSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.cdd.IMissCddManager

const val MYSHOMETAG = "mysHomeFragment"
const val CBHOMETAG = "cbHomeFragment"
const val NEARMETAG = "nearMeFragment"
const val HOME_EXTRA_BUNDLE = "EXTRA_BUNDLE"
const val HOME_ISEXIST = "isExist"
const val HOME_INTENT_RELOAD_GUIDE = "INTENT_RELOAD_GUIDE"
const val HOME_INTENT_REGION = "INTENT_REGION"
const val HOME_INTENT_ROUTE = "INTENT_ROUTE"
const val HOME_INTENT_PURPOSE = "INTENT_PURPOSE"
const val HOME_INTENT_SPLASH = "INTENT_SPLASH"
const val HOME_INTENT_SELECT_BALANCE_DIALOG = "INTENT_SELECT_BALANCE_DIALOG"

const val HOME_INTENT_HIDE_SELECT_BALANCE_DIALOG = "INTENT_HIDE_SELECT_BALANCE_DIALOG"

const val HOME_INTENT_PPU_H5_BACK = "INTENT_PPU_H5_BACK"

/**
 * Layout sizes for the home header, used together with the status bar and security heights.
 */
const val HEAD_BG_HEIGHT = 210
const val CDP_MARGIN_TOP = 35
const val STATUS_BAR_HEIGHT = 28
const val SECURITY_EXTRA_HEIGHT = 30

fun startHomeActivity(context: Context, purpose: String?) {
    // 开启首页前，如果打开了Ekyc,需要跳转到Ekyc页面进行审核
    if (needShowEkycCddAudit()) {
        startMissCddActivity(context, "START_HOME_TYPE_PURPOSE", purpose)
        return
    }

    // Reset here because startMissCddActivity sets it to true; skipping this keeps deep links
    // blocked.
    RouterParams.blockDeepLinkAfterLogin = false
    val intent = Intent(context, HomeListActivity::class.java)
    // A non-Activity context has no task to join, so a new task is required.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // The extra is left out entirely when purpose is null, so readers see it as absent.
    if (purpose != null) {
        intent.putExtra(HOME_INTENT_PURPOSE, purpose)
    }
    // Only a non-empty stack records the caller's class as the root.
    if (!ActivityStackManager.getInstance().isEmpty) {
        ActivityStackManager.getInstance().setRootActivityClass(context.javaClass)
    }
    context.startActivity(intent)
}

/**
 * Same flow as startHomeActivity, but always passes a region code instead of a purpose.
 */
fun startCbHomeActivity(context: Context, regionCode: String) {
    // 开启首页前，如果打开了Ekyc,需要跳转到Ekyc页面进行审核
    if (needShowEkycCddAudit()) {
        startMissCddActivity(context, "START_HOME_TYPE_CB", regionCode)
        return
    }

    RouterParams.blockDeepLinkAfterLogin = false
    val intent = Intent(context, HomeListActivity::class.java)
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    intent.putExtra(HOME_INTENT_REGION, regionCode)
    if (!ActivityStackManager.getInstance().isEmpty) {
        ActivityStackManager.getInstance().setRootActivityClass(context.javaClass)
    }
    context.startActivity(intent)
}

/**
 * Near me always opens under region MY; the bundle extra is put even when null.
 */
fun startNearMe(context: Context, route: String, bundle: Bundle? = null) {
    // 开启首页前，如果打开了Ekyc,需要跳转到Ekyc页面进行审核
    if (needShowEkycCddAudit()) {
        startMissCddActivity(context, "START_HOME_TYPE_NEAR_ME", route)
        return
    }

    RouterParams.blockDeepLinkAfterLogin = false
    val intent = Intent(context, HomeListActivity::class.java)
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    intent.putExtra(HOME_INTENT_ROUTE, route)
    intent.putExtra(HOME_EXTRA_BUNDLE, bundle)
    intent.putExtra(HOME_INTENT_REGION, "MY")
    if (!ActivityStackManager.getInstance().isEmpty) {
        ActivityStackManager.getInstance().setRootActivityClass(context.javaClass)
    }
    context.startActivity(intent)
}

/**
 * 进入证件审核页面
 */
fun startMissCddActivity(context: Context, type: String, data: String?) {
    // 登录后不再跳转到之前的Deeplink
    RouterParams.blockDeepLinkAfterLogin = true
    // The type string tells the audit page which home entry to resume afterwards.
    Hummingbird.provide(IMissCddManager::class.java).startToCddPage(context, type, data)
}

/**
 * 是否需要显示ekyc审核: 当且仅当云控开关和cddRfiFlag同时打开时
 */
fun needShowEkycCddAudit(): Boolean {
    val ekycCddSwitch = ekycMissCddSwitch

    val cddRfiFlag = Hummingbird.provide(ILoginStorage::class.java).cddRfiFlag()

    // Both flags must be true; either one false lets home open directly.
    return ekycCddSwitch && cddRfiFlag
}

const val ACCEPTED_CONSENT_STATE = "ACCEPTED"
