/*
 * Wires the user module into the app in two steps: init binds user-related interfaces to
 * implementations in the Hummingbird registry and then sets the three upgrade-tier scene fields,
 * and registerJSBridge exposes native user features to JavaScript. The JavaScript side goes
 * through two separate channels, PelnevanManager manifests and a name-to-command map handed to
 * JsBridgeUtil, and the two do not always send a name to the same class. Nothing is kept on the
 * plugin itself, since all state lands in those shared registries and static fields.
 */
package my.com.dorrevia.user

import android.util.ArrayMap

import com.alibaba.griver.core.bridge.GriverBridgeManifest

import my.com.dorrevia.apt.JsBridgeUtil
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.db.inbox.ICleverTapInboxRepository
import my.com.dorrevia.db.inbox.IInboxRepositoryFactory
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.member.IUserSecAuthInfoRepository
import my.com.dorrevia.user.bridge.CallNativeBridge
import my.com.dorrevia.user.bridge.CallOPToMpassBridge
import my.com.dorrevia.user.bridge.CheckKycUserEligibleBridge
import my.com.dorrevia.user.bridge.EkycFaceVerificationBridge
import my.com.dorrevia.user.bridge.GetEmailStatusBridge
import my.com.dorrevia.user.bridge.GetProfileInfo
import my.com.dorrevia.user.bridge.LocalImageBridge
import my.com.dorrevia.user.bridge.ModifyMultiLanguageBridge
import my.com.dorrevia.user.bridge.PhotoBridge
import my.com.dorrevia.user.bridge.ProfileBridge
import my.com.dorrevia.user.bridge.ProvidePinBridge
import my.com.dorrevia.user.bridge.RemovePropertyBridge
import my.com.dorrevia.user.bridge.RiskVerifyBridge
import my.com.dorrevia.user.bridge.TNGShowOtpBridge
import my.com.dorrevia.user.bridge.TakePhotoBridge
import my.com.dorrevia.user.bridge.UpdateProfile
import my.com.dorrevia.user.bridge.UpdateProfileInfoBridge
import my.com.dorrevia.user.cdd.IMissCddManager
import my.com.dorrevia.user.cdd.MissCddManagerImpl
import my.com.dorrevia.user.config.UserCommonValueTrack
import my.com.dorrevia.user.consent.repo.UserConsentRepository
import my.com.dorrevia.user.consent.repo.UserConsentRepositoryImpl
import my.com.dorrevia.user.i18n.IUserCommonI18n
import my.com.dorrevia.user.model.CacheLoginStorageImpl
import my.com.dorrevia.user.model.CacheMemberInfoStorageImpl
import my.com.dorrevia.user.model.CachePersonalInfoStorage
import my.com.dorrevia.user.model.IAutoDebitRepository
import my.com.dorrevia.user.model.IEmailVerificationRepository
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.model.IUpgradeTierBizScene
import my.com.dorrevia.user.model.IUserTierRepository
import my.com.dorrevia.user.model.MemberRepository
import my.com.dorrevia.user.model.MobileInfoMemoryStorage
import my.com.dorrevia.user.model.Payment
import my.com.dorrevia.user.model.PinVerifyModel
import my.com.dorrevia.user.model.Profile
import my.com.dorrevia.user.model.Transfer
import my.com.dorrevia.user.model.UapVerifyExecutor
import my.com.dorrevia.user.model.UserAvatarManagerImpl
import my.com.dorrevia.user.model.UserSessionExecutor
import my.com.dorrevia.user.model.UserTierRepository
import my.com.dorrevia.user.model.WhitelistInfoExecutor
import my.com.dorrevia.user.model.autodebit.AutoDebitRepositoryImpl
import my.com.dorrevia.user.model.editprofile.UserEditProfileFlow
import my.com.dorrevia.user.model.email.EmailVerificationRepositoryImpl
import my.com.dorrevia.user.model.inbox.CleverTapInboxRepository
import my.com.dorrevia.user.model.inbox.UserInboxRepositoryFactory
import my.com.dorrevia.user.model.linkdevice.LinkDeviceRepoImpl
import my.com.dorrevia.user.multilang.UserCommonI18nImpl
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.ProfileNavigator
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.router.SecureTapApprovalNavigator
import my.com.dorrevia.user.router.UserOtpVerifyNavigator
import my.com.dorrevia.user.router.UserSelectNavigator
import my.com.dorrevia.user.router.UserTierNavigator
import my.com.dorrevia.user.rpc.IMemberInfoApi
import my.com.dorrevia.user.rpc.IMerchantApi
import my.com.dorrevia.user.rpc.IPinVerifyApi
import my.com.dorrevia.user.rpc.IWhitelistInfoApi
import my.com.dorrevia.user.rpc.authmethod.repo.UserSecAuthInfoRepositoryImpl
import my.com.dorrevia.user.view.UpgradeTierActivityDelegate
import my.com.dorrevia.webView.bridge.IBridgeCommand

/**
 * Holds no fields, so nothing it registers can be inspected or undone through the plugin itself.
 */
class UserPlugin: IPlugin {
    /**
     * The client argument is never read, so registration depends only on the classes and objects
     * named below.
     */
    override fun init(client: IClient) {

        // registerSingleton receives an instance built once at this point, while registerPrototype
        // receives only a class and leaves instance creation to Hummingbird. UserAvatarManagerImpl
        // and UserCommonValueTrack are passed as existing objects rather than constructed with ().
        // Each interface appears once in this chain, so the order of the calls does not decide
        // which implementation is bound.
        Hummingbird.registerSingleton(IMobileInfoStorage::class.java,
            MobileInfoMemoryStorage()
        )
            .registerSingleton(ILoginStorage::class.java,
                CacheLoginStorageImpl()
            )
            .registerPrototype(IMemberInfoStorage::class.java,
                CacheMemberInfoStorageImpl::class.java
            )
            .registerSingleton(IUserTierRepository::class.java,
                UserTierRepository()
            )
            .registerSingleton(IPersonalInfoStorage::class.java,
                CachePersonalInfoStorage()
            )
            .registerPrototype(IPinVerifyApi::class.java,
                PinVerifyModel::class.java
            )
            .registerSingleton(IMerchantApi::class.java,
                UserSessionExecutor()
            )
            .registerPrototype(IMemberInfoApi::class.java,
                MemberRepository::class.java
            )
            .registerSingleton(IUserAvatarManager::class.java,
                UserAvatarManagerImpl
            )
            .registerSingleton(IMissCddManager::class.java,
                MissCddManagerImpl()
            )
            .registerSingleton(ILoginNavigator::class.java,
                LoginNavigator()
            )
            .registerSingleton(IRegistrationMobileNavigator::class.java,
                RegistrationMobileNavigator()
            )
            .registerSingleton(IRegistrationOtpNavigator::class.java,
                UserOtpVerifyNavigator()
            )
            .registerSingleton(IUserCommonValueTrack::class.java,
                UserCommonValueTrack
            )
            .registerSingleton(IProfileNavigator::class.java,
                ProfileNavigator()
            )
            .registerSingleton(ISelectNavigator::class.java,
                UserSelectNavigator()
            )
            .registerPrototype(IUapVerifyExecutor::class.java,
                UapVerifyExecutor::class.java
            )
            .registerPrototype(
                IEditProfileFlow::class.java,
                UserEditProfileFlow::class.java
            )
            .registerPrototype(
                IUpgradeTierViewDelegate::class.java,
                UpgradeTierActivityDelegate::class.java
            )
            .registerSingleton(
                IUserTierNavigator::class.java,
                UserTierNavigator()
            )
            .registerPrototype(
                IInboxRepositoryFactory::class.java,
                UserInboxRepositoryFactory::class.java
            )
            .registerPrototype(
                ICleverTapInboxRepository::class.java,
                CleverTapInboxRepository::class.java
            )
            .registerPrototype(
                IEmailVerificationRepository::class.java,
                EmailVerificationRepositoryImpl::class.java
            )
            .registerPrototype(
                IUserCommonI18n::class.java,
                UserCommonI18nImpl::class.java
            )
            .registerPrototype(
                IWhitelistInfoApi::class.java,
                WhitelistInfoExecutor::class.java
            )
            .registerSingleton(
                ISecureTapApprovalNavigator::class.java,
                SecureTapApprovalNavigator()
            )
            .registerPrototype(
                ILinkDeviceRepo::class.java,
                LinkDeviceRepoImpl::class.java
            )
            .registerPrototype(
                IAutoDebitRepository::class.java,
                AutoDebitRepositoryImpl::class.java
            )
            .registerPrototype(
                IUserSecAuthInfoRepository::class.java,
                UserSecAuthInfoRepositoryImpl::class.java
            )
            .registerPrototype(
                UserConsentRepository::class.java,
                UserConsentRepositoryImpl::class.java
            )

        // These assignments run only after the whole registry chain, so the scene fields hold
        // fresh Payment, Profile and Transfer instances once init has returned; code that reads
        // them earlier sees whatever they held before.
        IUpgradeTierBizScene.PAYMENT = Payment()
        IUpgradeTierBizScene.PROFILE = Profile()
        IUpgradeTierBizScene.TRANSFER = Transfer()
    }

    /**
     * Each command name is registered twice: once with PelnevanManager for Pelnevan mini-apps and once
     * through JsBridgeUtil for the app's own web views. Adding or renaming a command means
     * updating both lists, or it works on only one side.
     */
    override fun registerJSBridge() {
        // Each manifest pairs one bridge class with the JavaScript names it answers, here just
        // tngdShowOtp. Only the class is passed, so this method builds no instance for the
        // Pelnevan side.
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                TNGShowOtpBridge::class.java, listOf("tngdShowOtp")
            )
        )

        // From here through tngdEkycFaceVerification, every manifest except RiskVerifyBridge's
        // also has an entry in the map below, with the same class under the same name.
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                RemovePropertyBridge::class.java, listOf("tngdRemoveProperty")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                RiskVerifyBridge::class.java, listOf("tngdSecVIInitVerify")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                ModifyMultiLanguageBridge::class.java, listOf("tngdModifyMultiLanguage")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                CheckKycUserEligibleBridge::class.java, listOf("tngdCheckKycUserEligible")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                EkycFaceVerificationBridge::class.java, listOf("tngdEkycFaceVerification")
            )
        )

        // One ProfileBridge class answers five names on this channel, so any per-name behavior has
        // to live inside ProfileBridge. On the JsBridgeUtil side the same five names are spread
        // over four classes, so a change to how profile data is read or written has to be made in
        // both places.
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                ProfileBridge::class.java, listOf(
                    "getProfile", "getProfileInfo", "updateProfileInfo", "updateProfile",
                    "getEmailStatus"
                )
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                ProvidePinBridge::class.java, listOf(
                    "showPinView"
                )
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                PhotoBridge::class.java, listOf("getOssImage", "takePhoto")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                LocalImageBridge::class.java, listOf("tngdLocalImage")
            )
        )

        // Only Pelnevan pages get tngdSecVIInitVerify, showPinView, tngdLocalImage and
        // callOpToMpaas; none of them appears in the JsBridgeUtil map below.
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                CallNativeBridge::class.java, listOf("callNative")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                CallOPToMpassBridge::class.java, listOf("callOpToMpaas")
            )
        )

        // The map is built fresh on each call, keyed by the same JavaScript names used in the
        // Pelnevan lists. A repeated key would replace the earlier command without error, so each
        // name is assigned once. Thirteen names go in here, against seventeen on the Pelnevan
        // side.
        val bridges = ArrayMap<String, IBridgeCommand>()
        // updateProfile runs UpdateProfile here, not the ProfileBridge that handles this name for
        // Pelnevan pages.
        bridges["updateProfile"] = UpdateProfile()
        // getEmailStatus goes to GetEmailStatusBridge here but to ProfileBridge on the Pelnevan
        // side, so a change in one class does not reach the other channel.
        bridges["getEmailStatus"] = GetEmailStatusBridge()
        bridges["takePhoto"] = TakePhotoBridge()
        bridges["updateProfileInfo"] = UpdateProfileInfoBridge()
        // The same PhotoBridge class serves takePhoto on the Pelnevan side, but here takePhoto goes
        // to TakePhotoBridge and only getOssImage uses PhotoBridge.
        bridges["getOssImage"] = PhotoBridge()
        // Of the five profile names, getProfile is the only one that reaches ProfileBridge on both
        // channels.
        bridges["getProfile"] = ProfileBridge()
        // GetProfileInfo has to be an IBridgeCommand for this map to accept it, even though the
        // Pelnevan side registers ProfileBridge under the same name.
        bridges["getProfileInfo"] = GetProfileInfo()
        bridges["tngdRemoveProperty"] = RemovePropertyBridge()
        bridges["tngdShowOtp"] = TNGShowOtpBridge()
        bridges["tngdModifyMultiLanguage"] = ModifyMultiLanguageBridge()
        bridges["tngdCheckKycUserEligible"] = CheckKycUserEligibleBridge()
        // callNative reaches CallNativeBridge on both channels, as do the five tngd names placed
        // in this map.
        bridges["callNative"] = CallNativeBridge()
        bridges["tngdEkycFaceVerification"] = EkycFaceVerificationBridge()

        // Every bridge is built new here, so none of these instances is shared with the Pelnevan
        // registrations above.
        JsBridgeUtil.addBridge(bridges)
    }
}
