/*
 * Fills the BridgeCommandHandler extension map with named bridge commands. A caller hands
 * addBridge its own name-to-command map, and those entries are copied in first. Then each of 73
 * fixed built-in names is set to a newly created command, so the built-in set is what the map
 * holds for those names when the call returns. Entries already in the map under other names stay
 * as they were, because nothing is removed.
 */
package my.com.dorrevia.apt

import my.com.dorrevia.common.h5.bridge.AppLinkBridge
import my.com.dorrevia.common.h5.bridge.AppsFlyerInfoBridge
import my.com.dorrevia.common.h5.bridge.AuthCodeBridge
import my.com.dorrevia.common.h5.bridge.BasicAtlasBridge
import my.com.dorrevia.common.h5.bridge.BranchCustomTrackBridge
import my.com.dorrevia.common.h5.bridge.CallPhoneNumberBridge
import my.com.dorrevia.common.h5.bridge.CameraCaptureFaceBridge
import my.com.dorrevia.common.h5.bridge.CameraCaptureIdBridge
import my.com.dorrevia.common.h5.bridge.CdpSpaceInfoBridge
import my.com.dorrevia.common.h5.bridge.CleverTapDisplayUnitBridge
import my.com.dorrevia.common.h5.bridge.CleverTapInboxBridge
import my.com.dorrevia.common.h5.bridge.ContactBridge
import my.com.dorrevia.common.h5.bridge.CopyWriteBridge
import my.com.dorrevia.common.h5.bridge.DeepLinkBridge
import my.com.dorrevia.common.h5.bridge.DeviceBioBridge
import my.com.dorrevia.common.h5.bridge.EnvInfoBridge
import my.com.dorrevia.common.h5.bridge.GetAMCSConfigBridge
import my.com.dorrevia.common.h5.bridge.GetAuthCodeBridge
import my.com.dorrevia.common.h5.bridge.GetClipBoardBridge
import my.com.dorrevia.common.h5.bridge.GrayScaleStatusBridge
import my.com.dorrevia.common.h5.bridge.GrayScaleValueBridge
import my.com.dorrevia.common.h5.bridge.H5CopyWriteBridge
import my.com.dorrevia.common.h5.bridge.HummerFoundationCommand
import my.com.dorrevia.common.h5.bridge.InAppRatingBridge
import my.com.dorrevia.common.h5.bridge.JSShowMMFContingencyPopupBridge
import my.com.dorrevia.common.h5.bridge.NickNameBridge
import my.com.dorrevia.common.h5.bridge.NotifyTopUpPayBridge
import my.com.dorrevia.common.h5.bridge.NtpBridge
import my.com.dorrevia.common.h5.bridge.OAuthNotifiedBridge
import my.com.dorrevia.common.h5.bridge.PaymentNotifiedBridge
import my.com.dorrevia.common.h5.bridge.PostNotificationCommand
import my.com.dorrevia.common.h5.bridge.RPCBridge
import my.com.dorrevia.common.h5.bridge.RiskControlBridge
import my.com.dorrevia.common.h5.bridge.RsaBridge
import my.com.dorrevia.common.h5.bridge.SaveBase64ImageBridge
import my.com.dorrevia.common.h5.bridge.SendEmailBridge
import my.com.dorrevia.common.h5.bridge.SetBrightnessBridge
import my.com.dorrevia.common.h5.bridge.SharePanelBridge
import my.com.dorrevia.common.h5.bridge.SpmTrackerBridge
import my.com.dorrevia.common.h5.bridge.StartDeepLinkBridge
import my.com.dorrevia.common.h5.bridge.TNGDGetSimOperatorBridge
import my.com.dorrevia.common.h5.bridge.TNGDGetSystemInfoBridge
import my.com.dorrevia.common.h5.bridge.TNGDNetWorkTypeBridge
import my.com.dorrevia.common.h5.bridge.TngDeleteInboxMessages
import my.com.dorrevia.common.h5.bridge.TngGetAllInboxMessages
import my.com.dorrevia.common.h5.bridge.TngKickOutBridge
import my.com.dorrevia.common.h5.bridge.TngNotificationBridge
import my.com.dorrevia.common.h5.bridge.TngdCacheSimpleData
import my.com.dorrevia.common.h5.bridge.TngdCheckAuthProduct
import my.com.dorrevia.common.h5.bridge.TngdCleverTapEventTrack
import my.com.dorrevia.common.h5.bridge.TngdClevertapUserProfile
import my.com.dorrevia.common.h5.bridge.TngdGetAMCSConfig
import my.com.dorrevia.common.h5.bridge.TngdGetDeviceInfoBridge
import my.com.dorrevia.common.h5.bridge.TngdGetLocationBridge
import my.com.dorrevia.common.h5.bridge.TngdGetStartupParams
import my.com.dorrevia.common.h5.bridge.TngdH5CopyWriteDelete
import my.com.dorrevia.common.h5.bridge.TngdH5CopyWriteSave
import my.com.dorrevia.common.h5.bridge.TngdMapViewerBridge
import my.com.dorrevia.common.h5.bridge.TngdOpenInBrowser
import my.com.dorrevia.common.h5.bridge.TngdRpcBridge
import my.com.dorrevia.common.h5.bridge.TngdSecVIEnvData
import my.com.dorrevia.common.h5.bridge.TngdSendHttpBridge
import my.com.dorrevia.common.h5.bridge.TngdSetClipboardBridge
import my.com.dorrevia.common.h5.bridge.TngdSystemNavigationBridge
import my.com.dorrevia.common.h5.bridge.TngdTriggerOptInDeviceBio
import my.com.dorrevia.common.h5.bridge.TrackEventBridge
import my.com.dorrevia.common.h5.bridge.UpdateFatigueBridge
import my.com.dorrevia.common.h5.bridge.UserInfoBridge
import my.com.dorrevia.common.h5.bridge.WindowSecureBridge
import my.com.dorrevia.common.h5.bridge.WorkspaceIdBridge
import my.com.dorrevia.common.h5.bridge.ZimIdentityCommand
import my.com.dorrevia.common.h5.bridge.DrabelioEnvInfoBridge
import my.com.dorrevia.kit.pelnevan.bridges.ClientInfoBridge
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.BridgeCommandHandler

/**
 * Holds no state of its own besides commandMap. addBridge may be called more than once, and each
 * call replaces every built-in entry with a new instance.
 */
object JsBridgeUtil {
     /**
      * Read from BridgeCommandHandler.instance.extensionMap once, when JsBridgeUtil is first
      * accessed, and not looked up again; addBridge writes into the map obtained then.
      */
     val commandMap = BridgeCommandHandler.instance.extensionMap

     /**
      * Adds the given bridges, then the built-in bridge commands, to [commandMap].
      */
     fun addBridge(bridges: Map<String, IBridgeCommand>) {
        // Caller entries go in before the built-ins, so a caller key that matches a built-in name
        // is overwritten. For example, passing "rpc" mapped to some other command still leaves
        // "rpc" mapped to the RPCBridge created below. An empty map adds nothing, and the
        // built-ins are still set.
        commandMap.putAll(bridges)
        // "rpc" and "tngdRpc" are two separate entries backed by two different classes, RPCBridge
        // and TngdRpcBridge.
        commandMap.put("rpc", RPCBridge())
        commandMap.put("tngdRpc", TngdRpcBridge())
        commandMap.put("tngdGetWorkspaceId", WorkspaceIdBridge())
        commandMap.put("tngdNotifyTopupResult", NotifyTopUpPayBridge())
        commandMap.put("tngdSetBrightness", SetBrightnessBridge())
        // "tngdGetAuthCode" (GetAuthCodeBridge) is a separate entry from "getAuthCode"
        // (AuthCodeBridge) further down.
        commandMap.put("tngdGetAuthCode", GetAuthCodeBridge())
        commandMap.put("callPhoneNumber", CallPhoneNumberBridge())
        commandMap.put("tngdSecVIEnvData", TngdSecVIEnvData())
        commandMap.put("tngdShowSharePanel", SharePanelBridge())
        commandMap.put("tngdBasicAtlas", BasicAtlasBridge())
        commandMap.put("tngdCaptureFace", CameraCaptureFaceBridge())
        commandMap.put("tngdSetSPM", SpmTrackerBridge())
        // The key does not follow the class name here: "appsflyerEventTrack" is served by
        // TrackEventBridge, while "getAppsFlyerInfo" below uses AppsFlyerInfoBridge.
        commandMap.put("appsflyerEventTrack", TrackEventBridge())
        // "postTNGNotification" and "postNotification" further down are separate keys with
        // separate classes, TngNotificationBridge and PostNotificationCommand.
        commandMap.put("postTNGNotification", TngNotificationBridge())
        // "getEnvInfo" and "getEnvInfoWithDrabelio" are distinct keys, so a lookup on one never
        // yields the other's EnvInfoBridge or DrabelioEnvInfoBridge.
        commandMap.put("getEnvInfo", EnvInfoBridge())
        // The three multilingual keys use three classes: search uses H5CopyWriteBridge, save uses
        // TngdH5CopyWriteSave, and delete uses TngdH5CopyWriteDelete. "tngGetCopyWrite" is a
        // fourth entry, backed by CopyWriteBridge.
        commandMap.put("tngdWebMultilingualSearchMessages", H5CopyWriteBridge())
        commandMap.put("tngdCaptureDocument", CameraCaptureIdBridge())
        commandMap.put("tngdGetNtpTime", NtpBridge())
        commandMap.put("tngdTriggerOptInDeviceBio", TngdTriggerOptInDeviceBio())
        // Keys are case-sensitive, so "tngdStartDeeplink" (StartDeepLinkBridge) and
        // "startDeepLink" (DeepLinkBridge) are two separate entries.
        commandMap.put("tngdStartDeeplink", StartDeepLinkBridge())
        commandMap.put("tngdGetDeviceInfo", TngdGetDeviceInfoBridge())
        commandMap.put("getStartupParams", TngdGetStartupParams())
        // "setClipboard" and "getClipboard" are backed by two classes, TngdSetClipboardBridge and
        // GetClipBoardBridge.
        commandMap.put("setClipboard", TngdSetClipboardBridge())
        commandMap.put("tngdGetLocation", TngdGetLocationBridge())
        commandMap.put("getContact", ContactBridge())
        // The key "tngdGrayScaleWrapper" maps to GetAMCSConfigBridge, a different class from the
        // TngdGetAMCSConfig set under "tngdGetAMCSConfig".
        commandMap.put("tngdGrayScaleWrapper", GetAMCSConfigBridge())
        // "markReadInboxMessages" uses CleverTapInboxBridge, while the other inbox keys,
        // "getAllInboxMessages" and "deleteInboxMessages", use TngGetAllInboxMessages and
        // TngDeleteInboxMessages.
        commandMap.put("markReadInboxMessages", CleverTapInboxBridge())
        commandMap.put("getGrayScaleStatus", GrayScaleStatusBridge())
        commandMap.put("tngdGetDeviceBioInfo", DeviceBioBridge())
        commandMap.put("tngdGetSimOperator", TNGDGetSimOperatorBridge())
        commandMap.put("getGrayScaleValue", GrayScaleValueBridge())
        commandMap.put("tngdKickout", TngKickOutBridge())
        commandMap.put("tngdMapViewer", TngdMapViewerBridge())
        commandMap.put("openAppLink", AppLinkBridge())
        commandMap.put("tngdWebMultilingualSaveMessages", TngdH5CopyWriteSave())
        commandMap.put("tngdCheckAuthProduct", TngdCheckAuthProduct())
        commandMap.put("notifyPaymentResult", PaymentNotifiedBridge())
        commandMap.put("getSystemInfo", TNGDGetSystemInfoBridge())
        commandMap.put("tngdSystemNavigation", TngdSystemNavigationBridge())
        // "secVIVerify" is served by RiskControlBridge; "tngdSecVIEnvData" above is a separate
        // entry backed by TngdSecVIEnvData.
        commandMap.put("secVIVerify", RiskControlBridge())
        commandMap.put("observeCtDisplayUnit", CleverTapDisplayUnitBridge())
        commandMap.put("tngdGetAMCSConfig", TngdGetAMCSConfig())
        commandMap.put("updateFatigue", UpdateFatigueBridge())
        commandMap.put("tngdClevertapUserProfile", TngdClevertapUserProfile())
        commandMap.put("tngdSaveImageToLocal", SaveBase64ImageBridge())
        commandMap.put("tngdSendHttp", TngdSendHttpBridge())
        commandMap.put("getNickName", NickNameBridge())
        commandMap.put("getAllInboxMessages", TngGetAllInboxMessages())
        commandMap.put("tngdInAppRating", InAppRatingBridge())
        commandMap.put("deleteInboxMessages", TngDeleteInboxMessages())
        commandMap.put("getEnvInfoWithDrabelio", DrabelioEnvInfoBridge())
        commandMap.put("getAppsFlyerInfo", AppsFlyerInfoBridge())
        commandMap.put("tngdACOAuthResult", OAuthNotifiedBridge())
        commandMap.put("tngdGetRsaKeyPair", RsaBridge())
        commandMap.put("getUserInfo", UserInfoBridge())
        commandMap.put("showMMFContingencyPopup", JSShowMMFContingencyPopupBridge())
        commandMap.put("postNotification", PostNotificationCommand())
        commandMap.put("tngdCacheSimpleData", TngdCacheSimpleData())
        commandMap.put("sendEmail", SendEmailBridge())
        commandMap.put("getAuthCode", AuthCodeBridge())
        commandMap.put("tngdBranchTrack", BranchCustomTrackBridge())
        commandMap.put("getCdpSpaceInfo", CdpSpaceInfoBridge())
        commandMap.put("startDeepLink", DeepLinkBridge())
        commandMap.put("tngdEnableWindowSecure", WindowSecureBridge())
        commandMap.put("tngGetCopyWrite", CopyWriteBridge())
        commandMap.put("tngdWebMultilingualDelete", TngdH5CopyWriteDelete())
        // Some values are classes named Command rather than Bridge, such as ZimIdentityCommand
        // here and HummerFoundationCommand below; they are put into the map the same way as the
        // rest.
        commandMap.put("zimIdentity", ZimIdentityCommand())
        commandMap.put("tngdCleverTapEventTrack", TngdCleverTapEventTrack())
        commandMap.put("getClipboard", GetClipBoardBridge())
        commandMap.put("getNetworkType", TNGDNetWorkTypeBridge())
        commandMap.put("hummerFoundation",HummerFoundationCommand())
        // No two built-in keys repeat, so the order of these puts does not change which command
        // ends up under a name. Only the caller's entries, put first, can be displaced.
        commandMap.put("openInBrowser", TngdOpenInBrowser())
        // The last built-in entry comes from the Pelnevan kit package, not the common H5 bridge
        // package.
        commandMap.put("getClientInfo", ClientInfoBridge())
    }
}
