/*
 * Builds the eKYC prompt popup model (an EkycRequestModel) that the home screen shows, choosing
 * its status, icon, texts, button actions, chatbot entry, tracker and extra layout info from the
 * cached member state, remote switches and the family-wallet info. Callers enter through
 * getEkycRequestModel or getFwInitRequestModel. getEkycRequestModel sends forced scenes to
 * ekycForceRefresh and all others to ekycRefreshModel, and each decision tree ends in one of the
 * private create*Model builders. Button actions are lambdas that act on an EkycRequestActionView
 * supplied later by the view, so no view work happens while the model is built.
 */
package my.com.dorrevia.home.ekyc

import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.ekycRefresh2Switch
import my.com.dorrevia.common.aliservice.amcs.familyWalletPopupSwitch
import my.com.dorrevia.common.aliservice.amcs.ChatbotEntryAmcsCenter
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.member.EKycCheckAble
import my.com.dorrevia.member.EkycRequestAble
import my.com.dorrevia.member.EkycRequestAmcsCenter
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.member.MemberCheckAble

/**
 * Each public call reads the storage services again and keeps no per-call state, so calls can be
 * made in any order.
 */
class EkycRequestModelFactory @Inject constructor (private val i18n: EkycRequestI18n) {
    /**
     * Member storage is the source of the cached member check data, EDD status, mandate flag and
     * family-wallet info used by the builders below.
     */
    private val storage = Hummingbird.provide(IMemberInfoStorage::class.java)
    private val personalStorage = Hummingbird.provide(IPersonalInfoStorage::class.java)
    /**
     * The switch value is read once when the factory is constructed, so later changes to the
     * switch are not seen by this instance.
     */
    private val refresh2SwitchEnable = ekycRefresh2Switch

    /**
     * Dispatches on scenesType: forced scenes go down the force path, and any other string,
     * including unknown values, goes down the refresh path.
     */
    fun getEkycRequestModel(request: MemberCheckAble, scenesType: String): EkycRequestModel {
        // Both EKYC_FRESH and EKYC_MANDATE are passed on as "EKYC_FRESH", so for example a mandate
        // request produces a model whose scenesType is EKYC_FRESH.
        return if (scenesType == "EKYC_FRESH" || scenesType == "EKYC_MANDATE") {
            ekycForceRefresh(request.ekycRequestAble, "EKYC_FRESH")
        } else {
            ekycRefreshModel(request.ekycRequestAble, scenesType)
        }
    }

    /**
     * Builds the family-wallet popup with its fixed default layout: verify opens the eKYC URL, the
     * secondary button links the family wallet, and the chatbot opens the force "need verify"
     * screen.
     */
    fun getFwInitRequestModel(request: MemberCheckAble, scenesType: String): EkycRequestModel {
        val uri = EKycCheckAble.getUrl(scenesType)
        // The status shown is the request's own eKYC status made non-null with toValidString, and
        // the extend info is left at its defaults.
        return EkycRequestModel(scenesType, request.getEkycStatus().toValidString(), R.drawable.common_ic_ekyc_complete,
            i18n.forceEkycUncompletedTitle,
            i18n.forceEkycUncompletedContent, i18n.verifyNow,
            i18n.fwInitConnectFw, { view: EkycRequestActionView ->
                view.openUrl(uri)
            }, { view: EkycRequestActionView ->
                view.linkFamilyWallet(AppUrls.FAMILY_WALLET_LINK_URL)
            }, { view: EkycRequestActionView ->
                view.chatbotClick(ChatbotScreen.EKYC_NEED_VERIFY_FORCE)
            },
            getChatbotTitle(), i18n.chatbotTextTail,
            ChatbotScreen.EKYC_NEED_VERIFY_FORCE, tracker = EkycFamilyWalletFullTracker(createTrackingArgs(scenesType), false),
            extendInfo = EkycRequestExtendInfo())
    }

    /**
     * Checks are made in priority order and the first match wins: EDD, then pending, then
     * uncompleted or no-conditions, and otherwise a default error popup.
     */
    private fun ekycForceRefresh(request: EkycRequestAble, scenesType: String): EkycRequestModel {
        val memberCheckAble = storage.getMemberCheckAbleFromCache()
        // The EDD popup appears only when the EDD flow is needed and the remote EDD popup switch
        // has not disabled it; otherwise the pending check runs next.
        if (storage.getEkycEddStatus().isNeedEddFlow() && !EkycRequestAmcsCenter.eddPopupDisable()) {
            return createEddModel(scenesType)
        }
        if (memberCheckAble.isEkycPending()) {
            return createRequestPendingModel(scenesType)
        }
        // When the family-wallet popup switch is on, the age from personal storage decides which
        // family-wallet variant appears; when it is off, the plain force popup is used.
        if (memberCheckAble.isEkycUncompleted() || memberCheckAble.isEkycNoConditions()) {
            if (familyWalletPopupSwitch) {
                return createFwEkycModel(scenesType, memberCheckAble.isEkycUncompleted(), personalStorage.getAge())
            }
            // A cancel button is offered only when the request is not a forced one.
            return createForceUnCompletedModel(scenesType, !request.forceRequest())
        }
        // Reached when the cached state is neither pending, uncompleted nor no-conditions, for
        // example when it has already been verified.
        return createForceRequestDefaultErrorModel(scenesType)
    }

    /**
     * Refresh path: an open request shows either a reject or a verify popup. EDD is checked only
     * when the request is not open, and pending is checked only after that.
     */
    private fun ekycRefreshModel(request: EkycRequestAble, scenesType: String): EkycRequestModel {
        return when {
            request.isOpen() -> {
                when {
                    request.isReject() -> {
                        createRequestRejectModel(scenesType)
                    }
                    else -> {
                        createRequestVerifyModel(scenesType, !request.forceRequest())
                    }
                }
            }
            // This check uses the member storage EDD status and ignores the EDD popup disable
            // switch used on the force path.
            Hummingbird.provide(IMemberInfoStorage::class.java).getEkycEddStatus().isNeedEddFlow() -> {
                createEddModel(scenesType)
            }
            request.isPending() -> {
                createRequestPendingModel(scenesType)
            }
            else -> {
                // When no earlier case matches, the popup is a verify prompt that can always be
                // cancelled.
                createRequestVerifyModel(scenesType, true)
            }
        }
    }

    /**
     * Builds the EDD popup. Its status is always "PENDING", and its chatbot screen is the force
     * variant when the scene is a forced one.
     */
    private fun createEddModel(scenesType: String): EkycRequestModel {
        val tracker = EkycEddTracker(
            createTrackingArgs(scenesType)
        )
        // The target URL comes from the cached request's action type only for EKYC_REFRESH with
        // the refresh-2 switch on. For example, EKYC_FRESH always uses "EKYC_FRESH" itself.
        val method = if ("EKYC_REFRESH" == scenesType && refresh2SwitchEnable)
            storage.getMemberCheckAbleFromCache().ekycRequestAble.actionType()
        else scenesType
        val uri = EKycCheckAble.getUrl(method)
        return EkycRequestModel(
            scenesType,
            "PENDING",
            R.drawable.common_ic_ekyc_fail,
            i18n.forceEkycEddTitle,
            i18n.forceEkycEddContent,
            i18n.submitNow,
            i18n.ekycNeedHelp,
            { view: EkycRequestActionView ->
                view.openUrl(uri)
            },
            { view: EkycRequestActionView ->
                view.needHelp()
            },
            { view: EkycRequestActionView ->
                view.chatbotClick(if (isForceFresh(scenesType)) ChatbotScreen.EKYC_FAILED_EDD_FORCE else ChatbotScreen.EKYC_FAILED_EDD)
            },
            getChatbotTitle(), chatBotScreen = if (isForceFresh(scenesType)) ChatbotScreen.EKYC_FAILED_EDD_FORCE else ChatbotScreen.EKYC_FAILED_EDD, tracker = tracker
        )
    }

    private fun createForceRequestDefaultErrorModel(scenesType: String): EkycRequestModel {
        // Has no chatbot arguments. The verify-again URL is looked up when the button is clicked
        // rather than when the model is built.
        return EkycRequestModel(
            scenesType,
            "REJECT",
            R.drawable.common_ic_ekyc_fail,
            i18n.forceEkycDefaultErrorTitle,
            i18n.forceEkycDefaultErrorContent,
            i18n.forceEkycVerifyAgain,
            i18n.ekycNeedHelp, { view: EkycRequestActionView ->
                view.openUrl(EKycCheckAble.getUrl(scenesType))
            }, { view: EkycRequestActionView ->
                view.needHelp()
            },
            tracker = EkycFailedTracker(
                createTrackingArgs(scenesType)
            )
        )
    }

    /**
     * With showCancel set, the popup offers verify and a cancel button that skips. Without it, the
     * popup offers verify, need-help and a chatbot entry instead.
     */
    private fun createForceUnCompletedModel(scenesType: String, showCancel: Boolean): EkycRequestModel {
        val uri = EKycCheckAble.getUrl(scenesType)
        val tracker = EkycVerifyTracker(
            createTrackingArgs(scenesType), showCancel
        )
        return if (showCancel) {
            EkycRequestModel(
                scenesType,
                "UNCOMPLETED",
                R.drawable.common_ic_ekyc_complete,
                i18n.forceEkycUncompletedTitle,
                i18n.forceEkycUncompletedContent,
                i18n.verifyNow,
                i18n.cancel, { view: EkycRequestActionView ->
                    view.openUrl(uri)
                }, { view: EkycRequestActionView ->
                    view.skip()
                },
                tracker = tracker
            )
        } else {
            // This non-dismissable variant uses its own title and content texts and the force
            // "need verify" chatbot screen.
            EkycRequestModel(
                scenesType,
                "UNCOMPLETED",
                R.drawable.common_ic_ekyc_complete,
                i18n.forceEkycUnCompletedNoDismissTitle,
                i18n.forceEkycUnCompletedNoDismissContent,
                i18n.verifyNow,
                i18n.ekycNeedHelp, { view: EkycRequestActionView ->
                    view.openUrl(uri)
                }, { view: EkycRequestActionView ->
                    view.needHelp()
                },
                { view: EkycRequestActionView ->
                    view.chatbotClick(ChatbotScreen.EKYC_NEED_VERIFY_FORCE)
                },
                getChatbotTitle(), i18n.chatbotTextTail, ChatbotScreen.EKYC_NEED_VERIFY_FORCE,
                tracker = tracker
            )
        }
    }

    /**
     * Two statuses are involved here. linkStatus is the model status built from the eKYC state,
     * while the family-wallet link status read from storage picks the popup layout.
     */
    private fun createFwEkycModel(scenesType: String, isEkycUncompleted: Boolean, age: Int): EkycRequestModel {
        val uri = EKycCheckAble.getUrl(scenesType)
        val linkStatus = if (isEkycUncompleted) "UNCOMPLETED" else "NOCONDITIONS"
        // This is true for any age from 12 upward. For example, age 11 gives false and age 12
        // gives true.
        val over13Age = age > 11

        val homePageFamilyWalletInfo = storage.getHomePageFamilyWalletInfo()
        val enforceEkyc = homePageFamilyWalletInfo.provideEnforceEkyc()
        val orderLinkStatus = homePageFamilyWalletInfo.provideLinkStatus()
        val expiryDate = homePageFamilyWalletInfo.provideExpiryDate()
        val extendInfo = EkycRequestExtendInfo(
            familyWalletLinkStatus = orderLinkStatus,
            enforceEkyc = enforceEkyc,
            familyWalletExpiryDate = expiryDate
        )
        // The default model captures this tracker when it is built. Later reassignments of
        // mTracker never change the default model.
        var mTracker: EkycRequestPopupTracker = EkycFamilyWalletFullTracker(createTrackingArgs(scenesType), false)

        // This model is built before the status switch and is returned for the NONE, INIT and
        // FAIL_TO_INIT statuses, and for any status not listed below.
        val defaultModel = EkycRequestModel(
            scenesType,
            linkStatus,
            R.drawable.common_ic_ekyc_complete,
            i18n.forceEkycUncompletedTitle,
            i18n.forceEkycUncompletedContent,
            i18n.verifyNow,
            i18n.fwInitConnectFw, { view: EkycRequestActionView ->
                view.openUrl(uri)
            }, { view: EkycRequestActionView ->
                view.linkFamilyWallet(AppUrls.FAMILY_WALLET_LINK_URL)
            }, { view: EkycRequestActionView ->
                view.chatbotClick(ChatbotScreen.EKYC_NEED_VERIFY_FORCE)
            },
            getChatbotTitle(), i18n.chatbotTextTail,
            ChatbotScreen.EKYC_NEED_VERIFY_FORCE, tracker = mTracker,
            extendInfo = extendInfo
        )

        // Example: a stored status of REJECTED with eKYC not uncompleted and the cached flag set
        // becomes FAIL_TO_INIT, so the default popup is shown. If eKYC is uncompleted, REJECTED is
        // kept and the reject layout is used.
        val finalLinkStatus = if (isShowFailToInitPopup(orderLinkStatus, isEkycUncompleted)) "FAIL_TO_INIT" else orderLinkStatus

        LogUtils.d(
            "familyWallet popup ----> " +
                    "enforceEkyc = $enforceEkyc, " +
                    "linkStatus = $orderLinkStatus, " +
                    "expiryDate = $expiryDate, " +
                    "isEkycUncompleted = $isEkycUncompleted, " +
                    "finalLinkStatus = $finalLinkStatus"
        )
        when (finalLinkStatus) {
            "NONE", "INIT", "FAIL_TO_INIT" -> {
                // the default popup is shown for these states
            }
            "PENDING_APPROVAL" -> {
                // The tracker is replaced before the model is built so that the pending popup
                // reports with its own tracker.
                mTracker = EkycFamilyWalletPendingTracker(createTrackingArgs(scenesType))
                // The content inserts the family-wallet expiry time, formatted by TimeUtils, into
                // the pending text. The primary button shares the panel title plus a newline and a
                // link that depends on the build type.
                return EkycRequestModel(
                    scenesType,
                    linkStatus,
                    R.drawable.fw_ic_pending,
                    i18n.fwPendingTitle,
                    TNGLangPlaceHolderBuilder(
                        TimeUtils.formTimeMils(
                            expiryDate.toValidString(),
                            "dd MMM yyyy, hh:mm a"
                        )
                    ).build(i18n.fwPendingContent),
                    i18n.fwPendingPrimary,
                    primaryAction = { view ->
                        val content = i18n.FamilyWalletSharePanelTitle + "\n" +
                                if (ClientHelper.getTngBuildConfig().isRelease() || ClientHelper.getTngBuildConfig().isPreRelease()) {
                                    "https://visit.wallet.example/familywallet"
                                } else "https://visit-sbx.wallet.example/familywallet"
                        view.shareInvitation(content)
                    },
                    tracker = mTracker,
                    extendInfo = extendInfo
                )
            }
            "APPROVED" -> {
                // The enforceEkyc value decides both the texts and the action. Without
                // enforcement, OK just finishes. With enforcement, the button opens the eKYC URL
                // and the extend info adds the verification guide containers.
                return EkycRequestModel(
                    scenesType, linkStatus, R.drawable.fw_ic_active,
                    if (!enforceEkyc) i18n.fwWelcomeTitle else i18n.fwEnforceTitle,
                    i18n.fwWelcomeContent, if (!enforceEkyc) i18n.fwCtaOk else i18n.fwActiveVerifyPrimary,
                    primaryAction = {
                        if (!enforceEkyc) {
                            it.justFinish()
                        } else {
                            it.openUrl(uri)
                        }
                    },
                    tracker = if (!enforceEkyc) EkycFamilyWalletApprovedTracker(createTrackingArgs(scenesType)) else EkycFamilyWalletAboveThirteenTracker(createTrackingArgs(scenesType)),
                    extendInfo = if (!enforceEkyc) {
                        EkycRequestExtendInfo(familyWalletLinkStatus = orderLinkStatus, enforceEkyc = false, familyWalletExpiryDate = expiryDate)
                    } else {
                        EkycRequestExtendInfo(
                            familyWalletLinkStatus = orderLinkStatus,
                            enforceEkyc = true,
                            familyWalletExpiryDate = expiryDate,
                            topIconRes = my.com.dorrevia.home.R.drawable.fw_head,
                            firstContainerTitle = i18n.fwVerifyAccountPrimaryTitle,
                            firstContainerContent = i18n.fwVerifyFirstContent,
                            firstContainerHyperlink = i18n.fwEnforceVerifyHyperlink,
                            secondContainerTitle = i18n.fwVerifyAccountSecondTitle,
                            secondContainerList = mutableListOf(
                                i18n.fwVerifyAccountSecondContentOne,
                                i18n.fwVerifyAccountSecondContentTwo,
                                i18n.fwVerifyAccountSecondContentThree
                            ),
                            bottomTipContent = i18n.fwVerifyAccountBottomTip
                        )
                    }
                )
            }
            "INV_EXPIRED", "REJECTED", "INVALIDATED" -> {
                // Age picks both tracker and layout: 12 or older gets the not-eligible popup that
                // opens eKYC verification, and younger users get the rejected popup.
                mTracker = if (over13Age) {
                    EkycFamilyWalletNotEligibleTracker(createTrackingArgs(scenesType))
                } else {
                    EkycFamilyWalletExpiredOrRejectedTracker(createTrackingArgs(scenesType))
                }
                return EkycRequestModel(
                    scenesType, linkStatus,
                    if (over13Age) R.drawable.fw_ic_not_eligible else R.drawable.fw_ic_rejected,
                    if (over13Age) i18n.fwNotEligibleTitle else i18n.fwRejectTitle,
                    if (over13Age) i18n.fwNotEligibleContent else i18n.fwRejectContent,
                    if (over13Age) i18n.fwVerifyAccountNow else i18n.fwCtaOk,
                    tracker = mTracker,
                    primaryAction = {
                        if (over13Age) {
                            it.openUrl(uri)
                        } else {
                            // Under-age users are sent back to the family-wallet setup screen
                            // instead of to verification.
                            it.showFamilyWalletInitUI()
                        }
                    },
                    extendInfo = extendInfo
                )
            }
        }
        // Reached for every status that did not return inside the switch.
        return defaultModel
    }

    /**
     * Only EKYC_REFRESH uses the refresh texts and may be closable. Forced scenes always use the
     * force texts and never get a close button.
     */
    private fun createRequestPendingModel(scenesType: String): EkycRequestModel {
        val flag = "EKYC_REFRESH" == scenesType
        // Closing needs both the EKYC_REFRESH scene and the remote "REFRESH" allowance. If either
        // is missing, the primary text is null while the close action is still attached.
        val allowClose = flag && EkycRequestAmcsCenter.allowUserCloseWhenPending("REFRESH")
        val tracker = EkycPendingTracker(
            createTrackingArgs(scenesType), allowClose
        )
        return EkycRequestModel(
            scenesType, "PENDING",
            R.drawable.common_ic_ekyc_pending,
            if (flag) i18n.pendingTitle else i18n.forceEkycPendingTitle,
            if (flag) i18n.pendingMsg else i18n.forceEkycPendingContent,
            if (allowClose) i18n.ekycClose else null,
            i18n.ekycNeedHelp,
            { view: EkycRequestActionView ->
                view.close()
            }, { view: EkycRequestActionView ->
                view.needHelp()
            },
            { view: EkycRequestActionView ->
                view.chatbotClick(if (isForceFresh(scenesType)) ChatbotScreen.EKYC_PENDING_FORCE else ChatbotScreen.EKYC_PENDING)
            },
            getChatbotTitle(), chatBotScreen = if (isForceFresh(scenesType)) ChatbotScreen.EKYC_PENDING_FORCE else ChatbotScreen.EKYC_PENDING, tracker = tracker
        )
    }

    /**
     * The reject popup's verify-again URL follows the cached request's action type when the
     * refresh-2 switch is on, and the scene itself otherwise.
     */
    private fun createRequestRejectModel(scenesType: String): EkycRequestModel {
        val method = if (refresh2SwitchEnable) storage.getMemberCheckAbleFromCache().ekycRequestAble.actionType() else scenesType
        val uri = EKycCheckAble.getUrl(method)
        return EkycRequestModel(
            scenesType,
            "REJECT",
            R.drawable.common_ic_ekyc_fail,
            i18n.rejectTitle,
            i18n.rejectMsg,
            i18n.forceEkycVerifyAgain,
            i18n.ekycNeedHelp, { view: EkycRequestActionView ->
                view.openUrl(uri)
            }, { view: EkycRequestActionView ->
                view.needHelp()
            },
            tracker = EkycFailedTracker(
                createTrackingArgs(scenesType)
            )
        )
    }

    /**
     * The extend info below is built for every call, whatever the switch state. The switch changes
     * the URL source, the primary text and the title.
     */
    private fun createRequestVerifyModel(scenesType: String, allowCancel: Boolean): EkycRequestModel {
        val method = if (refresh2SwitchEnable) storage.getMemberCheckAbleFromCache().ekycRequestAble.actionType() else scenesType
        val uri = EKycCheckAble.getUrl(method)
        val tracker = EkycVerifyTracker(
            createTrackingArgs(scenesType), allowCancel
        )
        // When the refresh-2 switch is on, the primary button reads "update" instead of "verify".
        val verifyId = if (refresh2SwitchEnable) i18n.updateNow else i18n.verifyNow
        val extendInfo = EkycRequestExtendInfo(
            businessType = "business_ekyc_fresh2",
            topIconRes = my.com.dorrevia.home.R.drawable.ekyc_refresh_header,
            firstContainerTitle = i18n.ekycRefresh2UpdateTitle,
            firstContainerContent = i18n.ekycRefresh2UpdateContent,
            firstContainerHyperlink = i18n.ekycRefresh2UpdateCta,
            secondContainerTitle = i18n.ekycRefresh2PrepareTitle,
            secondContainerItemIcon = R.drawable.common_tick_circle_success,
            secondContainerList = mutableListOf(
                i18n.ekycRefresh2PrepareItem1,
                i18n.ekycRefresh2PrepareItem2,
                i18n.ekycRefresh2PrepareItem3
            ),
            bottomTipContent = i18n.ekycRefresh2BannerContent,
            bottomTipIconRes = R.drawable.common_icon_shield_0064ff
        )
        // A cancellable popup pairs verify with a cancel button that skips, and it has no chatbot
        // entry.
        if (allowCancel) {
            return EkycRequestModel(
                scenesType,
                "UNCOMPLETED",
                R.drawable.common_ic_ekyc_complete,
                if (refresh2SwitchEnable) i18n.ekycReresh2Title else i18n.verifyTitle,
                i18n.verifyMsg,
                verifyId,
                i18n.cancel, { view: EkycRequestActionView ->
                    view.openUrl(uri)
                }, { view: EkycRequestActionView ->
                    view.skip()
                },
                tracker = tracker,
                extendInfo = extendInfo
            )
        } else {
            // The non-dismissable popup drops the need-help text when the refresh-2 switch is on,
            // though the need-help action is still attached, and it links the non-force "need
            // verify" chatbot screen.
            return EkycRequestModel(
                scenesType,
                "UNCOMPLETED",
                R.drawable.common_ic_ekyc_complete,
                if (refresh2SwitchEnable) i18n.ekycReresh2Title else i18n.nonDismissTitle,
                i18n.nonDismissBody,
                verifyId,
                if (refresh2SwitchEnable) null else i18n.ekycNeedHelp, { view: EkycRequestActionView ->
                    view.openUrl(uri)
                }, { view: EkycRequestActionView ->
                    view.needHelp()
                },
                { view: EkycRequestActionView ->
                    view.chatbotClick(ChatbotScreen.EKYC_NEED_VERIFY)
                },
                getChatbotTitle(), i18n.chatbotTextTail, ChatbotScreen.EKYC_NEED_VERIFY,
                tracker = tracker,
                extendInfo = extendInfo
            )
        }
    }

    /**
     * A null or false mandate flag both become false through the == true comparison.
     */
    private fun createTrackingArgs(scenesType: String) = EkycPopupTrackingArgs(
        storage.getMandateFlag() == true, storage.getEkycStatus(), scenesType
    )

    /**
     * 判断家庭钱包是否需要展示获取ekyc失败弹框的条件：
     * 1. linkStatus 是 INV_EXPIRED/REJECTED/INVALIDATED；
     * 2. 当前的ekyc并非uncompleted状态；
     * 3. 本地缓存了需要再次初始化的标记。
     */
    private fun isShowFailToInitPopup(linkStatus: String?, isEkycUncompleted: Boolean): Boolean {
        // A null link status is not in the set, so this part is false.
        val isCurrentStatusValid = setOf("INV_EXPIRED", "REJECTED", "INVALIDATED").contains(linkStatus) && !isEkycUncompleted
        val isNeedInit = TngdMemoryCache.getValue<String>("key_fail_to_init") == "FAIL_TO_INIT"
        return isCurrentStatusValid && isNeedInit
    }

    /**
     * In this class the force path always passes "EKYC_FRESH" and the refresh path never passes
     * either value. So this is true only for models built on the force path.
     */
    private fun isForceFresh(scenesType: String) = scenesType == "EKYC_FRESH" || scenesType == "EKYC_MANDATE"

    /**
     * Returns null when the eKYC chatbot entry is closed, which leaves the popup without a chatbot
     * title.
     */
    private fun getChatbotTitle() = if (ChatbotEntryAmcsCenter.isEkycOpen()) i18n.chatbotText else null
}
