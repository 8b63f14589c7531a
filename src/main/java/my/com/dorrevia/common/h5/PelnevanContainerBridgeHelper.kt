/*
 * Hands the Pelnevan container, through PelnevanManager, the app's handlers in three forms.
 * Extension manifests carry a ready-made implementation instance for a Griver extension interface.
 * Event manifests tie a handler class name to one or more Griver event interface names and a scope
 * class: Page for most handlers, App for the lifecycle one. Bridge manifests tie a bridge class to
 * the JS API names it answers. The function keeps no state, and each call builds one manifest and
 * hands it over, so event and bridge classes are named here but not built here.
 */
package my.com.dorrevia.common.h5

import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.Page
import com.alibaba.griver.api.common.GriverExtensionManifest
import com.alibaba.griver.api.common.page.GriverAppEvent
import com.alibaba.griver.api.common.page.GriverInterceptUrlEvent
import com.alibaba.griver.api.common.page.GriverPageHelperEvent
import com.alibaba.griver.api.common.page.GriverStartPageFailedExtension
import com.alibaba.griver.api.h5.permission.GriverH5JSAPIPermissionExtension
import com.alibaba.griver.base.common.bridge.GriverAppLanguageExtension
import com.alibaba.griver.core.bridge.GriverBridgeManifest
import com.alibaba.griver.core.point.GriverEventManifest
import com.alibaba.griver.image.framework.api.GriverImageLoadExtension
import com.alipay.plus.android.miniprogram.engine.render.event.GriverReceivedSslErrorHandler
import my.com.dorrevia.common.h5.bridge.AppLinkBridge
import my.com.dorrevia.common.h5.bridge.AppsFlyerInfoBridge
import my.com.dorrevia.common.h5.bridge.AuthCodeBridge
import my.com.dorrevia.common.h5.bridge.BasicAtlasBridge
import my.com.dorrevia.common.h5.bridge.BranchCustomTrackBridge
import my.com.dorrevia.common.h5.bridge.CallPhoneNumberBridge
import my.com.dorrevia.common.h5.bridge.CameraCaptureFaceBridge
import my.com.dorrevia.common.h5.bridge.CameraCaptureIdBridge
import my.com.dorrevia.common.h5.bridge.CdpSpaceInfoBridge
import my.com.dorrevia.common.h5.bridge.ClearAuthCacheBridge
import my.com.dorrevia.common.h5.bridge.CleverTapDisplayUnitBridge
import my.com.dorrevia.common.h5.bridge.CleverTapInboxBridge
import my.com.dorrevia.common.h5.bridge.ConsultAuthPageBridge
import my.com.dorrevia.common.h5.bridge.ContactBridge
import my.com.dorrevia.common.h5.bridge.CopyWriteBridge
import my.com.dorrevia.common.h5.bridge.DeepLinkBridge
import my.com.dorrevia.common.h5.bridge.DeviceBioBridge
import my.com.dorrevia.common.h5.bridge.DownloadFileBridge
import my.com.dorrevia.common.h5.bridge.EnvInfoBridge
import my.com.dorrevia.common.h5.bridge.GetAMCSConfigBridge
import my.com.dorrevia.common.h5.bridge.GetAuthCacheBridge
import my.com.dorrevia.common.h5.bridge.GetAuthCodeBridge
import my.com.dorrevia.common.h5.bridge.GetCurrentLocationBridge
import my.com.dorrevia.common.h5.bridge.GrayScaleStatusBridge
import my.com.dorrevia.common.h5.bridge.GrayScaleValueBridge
import my.com.dorrevia.common.h5.bridge.H5AbTestBridge
import my.com.dorrevia.common.h5.bridge.H5CopyWriteBridge
import my.com.dorrevia.common.h5.bridge.InAppRatingBridge
import my.com.dorrevia.common.h5.bridge.InboxAllMessageBridge
import my.com.dorrevia.common.h5.bridge.InboxDeleteBridge
import my.com.dorrevia.common.h5.bridge.InboxMessageHasBeenReadBridge
import my.com.dorrevia.common.h5.bridge.InboxUndeleteMessage
import my.com.dorrevia.common.h5.bridge.KyuBizBridge
import my.com.dorrevia.common.h5.bridge.JSShowMMFContingencyPopupBridge
import my.com.dorrevia.common.h5.bridge.MPChallengeBridge
import my.com.dorrevia.common.h5.bridge.MPEventTaggingBridge
import my.com.dorrevia.common.h5.bridge.NickNameBridge
import my.com.dorrevia.common.h5.bridge.NotifyTopUpPayBridge
import my.com.dorrevia.common.h5.bridge.NtpBridge
import my.com.dorrevia.common.h5.bridge.OAuthNotifiedBridge
import my.com.dorrevia.common.h5.bridge.PaymentNotifiedBridge
import my.com.dorrevia.common.h5.bridge.RPCBridge
import my.com.dorrevia.common.h5.bridge.RiskControlBridge
import my.com.dorrevia.common.h5.bridge.RsaBridge
import my.com.dorrevia.common.h5.bridge.SaveBase64ImageBridge
import my.com.dorrevia.common.h5.bridge.SecureTapBridge
import my.com.dorrevia.common.h5.bridge.SendEmailBridge
import my.com.dorrevia.common.h5.bridge.SharePanelBridge
import my.com.dorrevia.common.h5.bridge.ShowAuthGuideBridge
import my.com.dorrevia.common.h5.bridge.SignContractBridge
import my.com.dorrevia.common.h5.bridge.SpmTrackerBridge
import my.com.dorrevia.common.h5.bridge.StartDeepLinkBridge
import my.com.dorrevia.common.h5.bridge.TNGDGetSimOperatorBridge
import my.com.dorrevia.common.h5.bridge.TNGDNetWorkTypeBridge
import my.com.dorrevia.common.h5.bridge.TngKickOutBridge
import my.com.dorrevia.common.h5.bridge.TngNotificationBridge
import my.com.dorrevia.common.h5.bridge.TngdCacheSimpleData
import my.com.dorrevia.common.h5.bridge.TngdCleverTapEventTrack
import my.com.dorrevia.common.h5.bridge.TngdClevertapUserProfile
import my.com.dorrevia.common.h5.bridge.TngdGetDeviceInfoBridge
import my.com.dorrevia.common.h5.bridge.TngdGetLocationBridge
import my.com.dorrevia.common.h5.bridge.TngdMapViewerBridge
import my.com.dorrevia.common.h5.bridge.TngdOpenMapNavigationPanelBridge
import my.com.dorrevia.common.h5.bridge.TngdRpcBridge
import my.com.dorrevia.common.h5.bridge.TngdSendHttpBridge
import my.com.dorrevia.common.h5.bridge.TngdStartWatchShake
import my.com.dorrevia.common.h5.bridge.TngdSystemNavigationBridge
import my.com.dorrevia.common.h5.bridge.TngdUpdateCheckInBridge
import my.com.dorrevia.common.h5.bridge.TrackEventBridge
import my.com.dorrevia.common.h5.bridge.UpdateFatigueBridge
import my.com.dorrevia.common.h5.bridge.UserInfoBridge
import my.com.dorrevia.common.h5.bridge.WindowSecureBridge
import my.com.dorrevia.common.h5.bridge.WorkspaceIdBridge
import my.com.dorrevia.common.h5.bridge.DrabelioEnvInfoBridge
import my.com.dorrevia.common.h5.extension.CustomAppLanguageExtensionImpl
import my.com.dorrevia.common.h5.extension.CustomStartPageFailedExtensionImpl
import my.com.dorrevia.common.h5.extension.CustomZLZCommonH5PluginImpl
import my.com.dorrevia.common.h5.extension.H5JsapiPermissionExtensionImpl
import my.com.dorrevia.common.h5.extension.PelnevanGlide4ExtensionImpl
import my.com.dorrevia.common.h5.extension.PelnevanReceivedSslErrorEventImpl
import my.com.dorrevia.common.h5.extension.PageHelperEvent
import my.com.dorrevia.common.h5.extension.UrlInterceptEvent
import my.com.dorrevia.kit.pelnevan.PelnevanManager

/**
 * Registers every Pelnevan extension, event handler and JS bridge this module provides, in one pass.
 * Bridge manifests pair an implementing class with the JS API names an H5 page or mini program may
 * call; a name that is not listed here cannot reach its bridge class. Extensions pass an instance,
 * while events and bridges pass a class or class name.
 */
fun initPelnevanJsBridge() {
    // JSAPI permission checks for H5 pages go to H5JsapiPermissionExtensionImpl. A single instance
    // is built here and passed in.
    PelnevanManager.registerExtension(
        GriverExtensionManifest(
            GriverH5JSAPIPermissionExtension::class.java,
            H5JsapiPermissionExtensionImpl()
        )
    )
    // The app language that Pelnevan reports to pages comes from CustomAppLanguageExtensionImpl
    // instead of a default.
    PelnevanManager.registerExtension(
        GriverExtensionManifest(
            GriverAppLanguageExtension::class.java,
            CustomAppLanguageExtensionImpl()
        )
    )

    // Image loading inside the container is routed through PelnevanGlide4ExtensionImpl.
    PelnevanManager.registerExtension(
        GriverExtensionManifest(
            GriverImageLoadExtension::class.java,
            PelnevanGlide4ExtensionImpl()
        )
    )
    //Event
    PelnevanManager.registerEvent(
        GriverEventManifest(
            UrlInterceptEvent::class.java.name,
            listOf(GriverInterceptUrlEvent::class.java.name),
            Page::class.java
        )
    )
    //Event
    PelnevanManager.registerEvent(
        GriverEventManifest(
            PelnevanReceivedSslErrorEventImpl::class.java.name,
            listOf(GriverReceivedSslErrorHandler::class.java.name),
            Page::class.java
        )
    )

    // KYC
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            CustomZLZCommonH5PluginImpl::class.java, listOf(
                "drabelioFoundation", "hummerFoundation", "zimIdentity"
            )
        )
    )
    // PageHelperEvent answers the GriverPageHelperEvent interface with Page scope, like the
    // URL-intercept and SSL-error handlers above, and is also passed by class name rather than as
    // an instance.
    PelnevanManager.registerEvent(
        GriverEventManifest(
            PageHelperEvent::class.java.name,
            listOf(GriverPageHelperEvent::class.java.name),
            Page::class.java
        )
    )
    // CustomStartPageFailedExtensionImpl has an Extension suffix but goes through registerEvent,
    // not registerExtension. It is bound to GriverStartPageFailedExtension with Page scope and
    // given by class name.
    PelnevanManager.registerEvent(
        GriverEventManifest(
            CustomStartPageFailedExtensionImpl::class.java.name,
            listOf(GriverStartPageFailedExtension::class.java.name),
            Page::class.java
        )
    )
    //DEFAULT MINIPROGRAM EVENT
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            AuthCodeBridge::class.java,
            listOf(
                "getAuthCode"
            )
        )
    )
    // Each bridge manifest pairs one class with a list of one or more API names. For example, a
    // page that calls callPhoneNumber reaches CallPhoneNumberBridge, and that name appears in no
    // other manifest in this function.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            CallPhoneNumberBridge::class.java,
            listOf(
                "callPhoneNumber"
            )
        )
    )
    // getGrayScaleValue and getGrayScaleStatus, registered a few manifests down, are separate
    // names on separate classes: GrayScaleValueBridge and GrayScaleStatusBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            GrayScaleValueBridge::class.java,
            listOf(
                "getGrayScaleValue"
            )
        )
    )
    // getCdpSpaceInfo is the only name CdpSpaceInfoBridge is registered under.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            CdpSpaceInfoBridge::class.java,
            listOf(
                "getCdpSpaceInfo"
            )
        )
    )
    // ContactBridge answers only getContact.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            ContactBridge::class.java,
            listOf(
                "getContact"
            )
        )
    )
    // Only the exact string getEnvInfo is listed for EnvInfoBridge, and no alias is registered for
    // it.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            EnvInfoBridge::class.java,
            listOf(
                "getEnvInfo"
            )
        )
    )
    // getEnvInfoWithDrabelio is separate from getEnvInfo, which EnvInfoBridge answers.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            DrabelioEnvInfoBridge::class.java,
            listOf(
                "getEnvInfoWithDrabelio"
            )
        )
    )
    // This is the counterpart of getGrayScaleValue: a page asking for the status calls
    // getGrayScaleStatus to reach GrayScaleStatusBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            GrayScaleStatusBridge::class.java,
            listOf(
                "getGrayScaleStatus"
            )
        )
    )
    // The class is H5AbTestBridge, but the API name a page calls is getAbTestData. Class and API
    // name need not match; only the string in this list decides routing.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            H5AbTestBridge::class.java,
            listOf(
                "getAbTestData"
            )
        )
    )
    // One manifest sends three inbox operations to CleverTapInboxBridge, so delete, mark-read and
    // fetch-all calls all arrive at that single class under their own names.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            CleverTapInboxBridge::class.java,
            listOf(
                "deleteInboxMessages",
                "markReadInboxMessages",
                "getAllInboxMessages"
            )
        )
    )
    // The legacy inbox (InboxDataHelper's table) under its own API names.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(InboxAllMessageBridge::class.java, listOf(InboxAllMessageBridge.EVENT_INBOX_ALL))
    )
    // The API name is read from the bridge's own constant, as with the line above. Changing the
    // value in InboxDeleteBridge therefore changes what pages must call without any edit to this
    // list.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(InboxDeleteBridge::class.java, listOf(InboxDeleteBridge.EVENT_INBOX_DELETE))
    )
    // The read-state API name comes from EVENT_INBOX_READ on InboxMessageHasBeenReadBridge, and
    // its string is defined in that class, not here.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(InboxMessageHasBeenReadBridge::class.java, listOf(InboxMessageHasBeenReadBridge.EVENT_INBOX_READ))
    )
    // InboxUndeleteMessage has no Bridge suffix and its constant has no EVENT_ prefix. It is still
    // registered through registerBridges, the same way as the three legacy inbox bridges above.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(InboxUndeleteMessage::class.java, listOf(InboxUndeleteMessage.INBOX_UNDELETE))
    )
    // getNickName reaches NickNameBridge and, like the other default mini-program names in this
    // group, carries no tngd prefix.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            NickNameBridge::class.java,
            listOf(
                "getNickName"
            )
        )
    )

    // Document capture and face capture, registered next, are split into two classes with one
    // tngd-prefixed name each.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            CameraCaptureIdBridge::class.java,
            listOf(
                "tngdCaptureDocument"
            )
        )
    )

    // tngdCaptureFace routes to CameraCaptureFaceBridge, apart from the document capture above.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            CameraCaptureFaceBridge::class.java,
            listOf(
                "tngdCaptureFace"
            )
        )
    )

    // RiskControlBridge answers three names. Of the three, secVIVerify is the only one without the
    // tngd prefix.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            RiskControlBridge::class.java,
            listOf(
                "tngdCheckAuthProduct",
                "tngdSecVIEnvData",
                "secVIVerify"
            )
        )
    )
    // Both openApplink and openAppLink are listed, so a page using either casing reaches
    // AppLinkBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            AppLinkBridge::class.java,
            listOf(
                "openApplink",
                "openAppLink"
            )
        )
    )
    // SharePanelBridge is reached only through tngdShowSharePanel.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            SharePanelBridge::class.java,
            listOf(
                "tngdShowSharePanel"
            )
        )
    )
    // TrackEventBridge has a generic class name, but its only API name is appsflyerEventTrack.
    // AppsFlyer data reads go to AppsFlyerInfoBridge further down.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TrackEventBridge::class.java,
            listOf(
                "appsflyerEventTrack"
            )
        )
    )
    // updateFatigue maps to UpdateFatigueBridge, with no prefix on the API name.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            UpdateFatigueBridge::class.java,
            listOf(
                "updateFatigue"
            )
        )
    )
    // getUserInfo routes to UserInfoBridge, while nickname lookups use the separate getNickName
    // name above.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            UserInfoBridge::class.java,
            listOf(
                "getUserInfo"
            )
        )
    )
    // consultAuthPage goes to ConsultAuthPageBridge, which is a different class from
    // ShowAuthGuideBridge that answers tngdShowAuthGuide below.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            ConsultAuthPageBridge::class.java,
            listOf(
                "consultAuthPage"
            )
        )
    )
    // startDeepLink reaches DeepLinkBridge, while the similar tngdStartDeeplink in the next
    // manifest reaches StartDeepLinkBridge. The class names cross over with the API names, so
    // check this list before changing either class.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            DeepLinkBridge::class.java,
            listOf(
                "startDeepLink"
            )
        )
    )
    // tngdStartDeeplink is written with a lowercase l and is the only name registered for
    // StartDeepLinkBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            StartDeepLinkBridge::class.java,
            listOf(
                "tngdStartDeeplink"
            )
        )
    )
    // postTNGNotification uses an uppercase TNG prefix, unlike the tngd names elsewhere, and maps
    // to TngNotificationBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngNotificationBridge::class.java,
            listOf(
                "postTNGNotification"
            )
        )
    )

    // showMMFContingencyPopup routes to JSShowMMFContingencyPopupBridge, with the same manifest
    // shape as the others.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            JSShowMMFContingencyPopupBridge::class.java,
            listOf(
                "showMMFContingencyPopup"
            )
        ))
    // notifyPaymentResult goes to PaymentNotifiedBridge, while top-up results use
    // tngdNotifyTopupResult on NotifyTopUpPayBridge further down.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            PaymentNotifiedBridge::class.java,
            listOf(
                "notifyPaymentResult"
            )
        )
    )

    //Custom JsBridge
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            ClearAuthCacheBridge::class.java,
            listOf(
                "clearAuthCodeCache"
            )
        )
    )

    // getAuthCodeCache and clearAuthCodeCache above are split across GetAuthCacheBridge and
    // ClearAuthCacheBridge. Neither name is the same as getAuthCode or tngdGetAuthCode.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            GetAuthCacheBridge::class.java,
            listOf(
                "getAuthCodeCache"
            )
        )
    )

    // rpc reaches RPCBridge, while tngdRpc a few manifests down reaches TngdRpcBridge, so the two
    // names do not share a class.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            RPCBridge::class.java,
            listOf(
                "rpc"
            )
        )
    )
    // The class name uses uppercase TNGD, but the API name a page calls is tngdGetSimOperator.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TNGDGetSimOperatorBridge::class.java,
            listOf(
                "tngdGetSimOperator"
            )
        )
    )
    // tngdRpc is the tngd-prefixed counterpart of rpc above and is handled by its own class.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdRpcBridge::class.java,
            listOf(
                "tngdRpc"
            )
        )
    )
    // Two AppsFlyer names, with different casing of Flyer, share AppsFlyerInfoBridge, so both
    // calls arrive at that one class.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            AppsFlyerInfoBridge::class.java,
            listOf(
                "getAppsFlyerInfo",
                "getAppsflyerAttributionData"
            )
        )
    )
    // tngdGetCurrentLocation goes to GetCurrentLocationBridge, and tngdGetLocation near the end
    // goes to TngdGetLocationBridge. The name a page calls decides which of the two classes
    // answers.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            GetCurrentLocationBridge::class.java,
            listOf(
                "tngdGetCurrentLocation"
            )
        )
    )
    // tngdGetAuthCode reaches GetAuthCodeBridge, while plain getAuthCode, registered earlier,
    // reaches AuthCodeBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            GetAuthCodeBridge::class.java,
            listOf(
                "tngdGetAuthCode"
            )
        )
    )

    // tngdSetSPM maps to SpmTrackerBridge, and the API name does not echo the class name.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            SpmTrackerBridge::class.java,
            listOf(
                "tngdSetSPM"
            )
        )
    )

    // tngdACOAuthResult maps to OAuthNotifiedBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            OAuthNotifiedBridge::class.java,
            listOf(
                "tngdACOAuthResult"
            )
        )
    )
    // GetAMCSConfigBridge answers both tngdGetAMCSConfig and tngdGrayScaleWrapper. The gray-scale
    // wrapper name therefore reaches this class, not either GrayScale bridge above.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            GetAMCSConfigBridge::class.java,
            listOf(
                "tngdGetAMCSConfig",
                "tngdGrayScaleWrapper"
            )
        )
    )
    // tngGetCopyWrite uses the tng prefix without the d. The web multilingual names further down
    // go to H5CopyWriteBridge instead of this CopyWriteBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            CopyWriteBridge::class.java,
            listOf(
                "tngGetCopyWrite"
            )
        )
    )
    // tngdShowAuthGuide maps to ShowAuthGuideBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            ShowAuthGuideBridge::class.java,
            listOf(
                "tngdShowAuthGuide"
            )
        )
    )
    // getNetworkType has no tngd prefix, yet it is answered by TNGDNetWorkTypeBridge as listed
    // here.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TNGDNetWorkTypeBridge::class.java,
            listOf(
                "getNetworkType"
            )
        )
    )
    // tngdClevertapUserProfile and tngdCleverTapEventTrack in the next manifest differ in the
    // capitalisation of Tap and go to two different classes.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdClevertapUserProfile::class.java, listOf(
                "tngdClevertapUserProfile"
            )
        )
    )

    // CleverTap event tracking goes to its own class, separate from the user-profile name above.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdCleverTapEventTrack::class.java, listOf(
                "tngdCleverTapEventTrack"
            )
        )
    )
    // tngdNotifyTopupResult routes to NotifyTopUpPayBridge; the API name has a lowercase u where
    // the class has TopUp.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            NotifyTopUpPayBridge::class.java, listOf(
                "tngdNotifyTopupResult"
            )
        )
    )
    // The class and its API name share the same string, tngdCacheSimpleData.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdCacheSimpleData::class.java, listOf(
                "tngdCacheSimpleData"
            )
        )
    )
    // tngdGetRsaKeyPair maps to RsaBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            RsaBridge::class.java, listOf(
                "tngdGetRsaKeyPair"
            )
        )
    )
    // tngdGetNtpTime maps to NtpBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            NtpBridge::class.java, listOf(
                "tngdGetNtpTime"
            )
        )
    )
    // tngdKickout maps to TngKickOutBridge, whose class name uses Tng rather than Tngd.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngKickOutBridge::class.java, listOf(
                "tngdKickout"
            )
        )
    )
    // tngdUpdateCheckIn maps to TngdUpdateCheckInBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdUpdateCheckInBridge::class.java, listOf(
                "tngdUpdateCheckIn"
            )
        )
    )
    // sendEmail has no prefix and maps to SendEmailBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            SendEmailBridge::class.java, listOf(
                "sendEmail"
            )
        )
    )
    // tngdGetWorkspaceId maps to WorkspaceIdBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            WorkspaceIdBridge::class.java, listOf(
                "tngdGetWorkspaceId"
            )
        )
    )

    // tngdInAppRating maps to InAppRatingBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            InAppRatingBridge::class.java, listOf(
                "tngdInAppRating"
            )
        )
    )
    // The API name verifyUser does not echo the class name MPChallengeBridge, so searching by
    // class will not find page code that calls verifyUser.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            MPChallengeBridge::class.java, listOf(
                "verifyUser"
            )
        )
    )
    // tngdSignContract maps to SignContractBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            SignContractBridge::class.java, listOf(
                "tngdSignContract"
            )
        )
    )
    // tngdTriggerSecureTap maps to SecureTapBridge, a different class from WindowSecureBridge near
    // the end.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            SecureTapBridge::class.java, listOf(
                "tngdTriggerSecureTap"
            )
        )
    )
    // tngdSaveImageToLocal maps to SaveBase64ImageBridge, and the API name does not mention
    // Base64.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            SaveBase64ImageBridge::class.java, listOf(
                "tngdSaveImageToLocal"
            )
        )
    )
    // tngdDownloadFile maps to DownloadFileBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            DownloadFileBridge::class.java, listOf(
                "tngdDownloadFile"
            )
        )
    )

    // tngdMPEventTagging maps to MPEventTaggingBridge, separate from tngdBasicAtlas,
    // tngdBranchTrack and the other tracking names.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            MPEventTaggingBridge::class.java, listOf(
                "tngdMPEventTagging"
            )
        )
    )
    // Two display-unit names, updateDisplayUnitState and observeCtDisplayUnit, share
    // CleverTapDisplayUnitBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            CleverTapDisplayUnitBridge::class.java, listOf(
                "updateDisplayUnitState", "observeCtDisplayUnit"
            )
        )
    )

    // Reading device biometric info and triggering the opt-in both go to DeviceBioBridge under two
    // names.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            DeviceBioBridge::class.java, listOf(
                "tngdGetDeviceBioInfo", "tngdTriggerOptInDeviceBio"
            )
        )
    )
    // 监听摇一摇
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdStartWatchShake::class.java, listOf(
                "tngdStartWatchShake", "tngdStopWatchShake"
            )
        )
    )
    // 路径规划
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdOpenMapNavigationPanelBridge::class.java, listOf(
                "tngdOpenMapNavigationPanel", "tngdOpenMapNatigationPanel"
            )
        )
    )
    // 展露上报
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            BasicAtlasBridge::class.java, listOf(
                "tngdBasicAtlas"
            )
        )
    )
    // branch torch
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            BranchCustomTrackBridge::class.java, listOf(
                "tngdBranchTrack"
            )
        )
    )
    // 跳转系统设置页面
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdSystemNavigationBridge::class.java, listOf(
                "tngdSystemNavigation"
            )
        )
    )
    // 获取手机uuid
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdGetDeviceInfoBridge::class.java, listOf(
                "tngdGetDeviceInfo"
            )
        )
    )
    // 获取当前用户经纬度信息
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdGetLocationBridge::class.java, listOf(
                "tngdGetLocation"
            )
        )
    )

    // 关注生命周期
    PelnevanManager.registerEvent(
        GriverEventManifest(
            AppEvent::class.java.name,
            listOf(GriverAppEvent::class.java.name),
            App::class.java
        )
    )
    // channel
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            H5CopyWriteBridge::class.java, listOf(
                "tngdWebMultilingualSearchMessages", "tngdWebMultilingualSaveMessages", "tngdWebMultilingualDelete"
            )
        )
    )

    // tngdSendHttp maps to TngdSendHttpBridge, separate from rpc and tngdRpc.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdSendHttpBridge::class.java, listOf(
                "tngdSendHttp"
            )
        )
    )

    // tngdMapViewer maps to TngdMapViewerBridge, apart from the navigation-panel names on
    // TngdOpenMapNavigationPanelBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            TngdMapViewerBridge::class.java, listOf(
                "tngdMapViewer"
            )
        )
    )

    // tngdEnableWindowSecure maps to WindowSecureBridge.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            WindowSecureBridge::class.java, listOf(
                "tngdEnableWindowSecure"
            )
        )
    )
    // KyuBizBridge takes both of its API names, for alert display and alert close, from its own
    // constants, so those strings are defined in that class rather than in this list.
    PelnevanManager.registerBridges(
        GriverBridgeManifest(
            KyuBizBridge::class.java, listOf(
                KyuBizBridge.EVENT_KYU_ALERT_DISPLAY,
                KyuBizBridge.EVENT_KYU_ALERT_CLOSE
            )
        )
    )
}
