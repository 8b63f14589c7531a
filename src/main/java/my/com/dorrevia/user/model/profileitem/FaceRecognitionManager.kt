/*
 * Manages the face-recognition switch row and also acts as the ISettingsView for a settings
 * presenter. init must run before the other methods: it binds the UserProfileActivity, attaches
 * the presenter, reads the cached face status and, when the setting and the presenter allow it,
 * adds a change-face link. A tap on the switch either shows a disable confirmation or asks the
 * presenter to enable face. The presenter then calls back into the view methods, which update the
 * switch, storage and activity. When the activity is destroyed the view is cleared and the
 * presenter detached, so each UI callback becomes a no-op.
 */
package my.com.dorrevia.user.model.profileitem

import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import android.app.Activity
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.dialogs.CommonHorizontalDialog
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.commonui.toast.CommonUiToast
import my.com.dorrevia.member.FaceCheckAbleImpl
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserCleverTapTracker
import my.com.dorrevia.user.contract.ISettingsPresenter
import my.com.dorrevia.user.contract.ISettingsView
import my.com.dorrevia.user.model.IUserInfoStorage
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileSwitchItem
import my.com.dorrevia.user.multilang.FaceVerificationMultiLangProvider
import my.com.dorrevia.user.multilang.SettingMultiLangProvider
import my.com.dorrevia.user.presenter.UserSettingsPresenter
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.UserProfileActivity

/**
 * FileName: FaceRecognitionManager
 **/
internal class FaceRecognitionManager(
    notifyLiveData: MutableLiveData<Int>,
    private val userInfoStorage: IUserInfoStorage,
    private val uapWrapper: UapWrapper = UapWrapper.getInstance(),
    private val present: ISettingsPresenter = UserSettingsPresenter(),
    private val commonProvider: CommonMultiLangProvider = CommonMultiLangProvider(),
    private val multiLangProvider: SettingMultiLangProvider = SettingMultiLangProvider(),
    private val active: Boolean = true
) : AbsProfileItemManager(notifyLiveData), ISettingsView {

    /**
     * Read once at construction; it decides both whether the row is visible and whether init adds
     * the change-face link.
     */
    private val drabelioSettingEnabled = DrabelioAmcsCenter.isSettingOpen()

    /**
     * Last known enabled state; updateFaceStatus compares against it to skip refreshes when
     * nothing changed.
     */
    private var faceEnable = false

    /**
     * Set in init and cleared on destroy; every callback that touches the UI goes through this
     * nullable reference.
     */
    private var view: UserProfileActivity? = null

    /**
     * Offline, no request is sent and only a network-lost toast appears.
     */
    private fun disableFace(activity: BaseActivity){
        if (isNetConnected(activity)) {
            present.disableFace(uapWrapper.getEnvDataDefault(activity))
        } else {
            activity.showToast(commonProvider.netLostString)
        }
    }

    /**
     * The storage converts the boolean into its own status value before saving it.
     */
    private fun saveFaceStatus(enable: Boolean) {
        val faceStatus = userInfoStorage.getFaceStatus(enable)
        userInfoStorage.saveFaceStatus(faceStatus)
    }

    /**
     * Relies on initItem having built a ProfileSwitchItem; any other item type would make this
     * cast throw.
     */
    private fun setCheckStatus(isFaceEnable: Boolean) {
        (item as ProfileSwitchItem).isChecked = isFaceEnable
    }

    private fun setLink(generateLinkSpan: SpannableString) {
        (item as ProfileSwitchItem).link = generateLinkSpan
    }

    /**
     * Nothing is shown while no activity is bound; confirming sends the user to eKYC.
     */
    private fun showChangeFacePopup() {
        view?.let { fragment ->
            tracker.drabelioChangeFacePopupExposure()
            CommonHorizontalDialog.show(context = fragment,
                    title = multiLangProvider.changeFacePopTitle,
                    message = multiLangProvider.changeFacePopMsg,
                    positiveBtn = multiLangProvider.facePopButtonVerify,
                    negativeBtn = multiLangProvider.facePopButtonCancel,
                    positiveBtnCallback = {
                        tracker.drabelioChangeFacePopupCompleteNowClick()
                        view?.toEkyc()
                    },
                    negativeBtnCallback = {
                        tracker.drabelioChangeFacePopupCancelClick()
                    })
        }
    }

    /**
     * Cancelling refreshes the row so the switch shows the unchanged state, while confirming sends
     * the disable request.
     */
    private fun showDisablePop(activity: BaseActivity) {
        tracker.drabelioDisableFacePopup()
        CommonHorizontalDialog.show(context = activity,
                title = multiLangProvider.disableFacePopTitle,
                message = multiLangProvider.disableFacePopMsg,
                positiveBtn = multiLangProvider.disableFacePopButtonDisable,
                negativeBtn = multiLangProvider.facePopButtonCancel,
                positiveBtnCallback = {
                    tracker.drabelioDisableFacePopupDisableClick()
                    disableFace(activity)
                },
                negativeBtnCallback = {
                    tracker.drabelioDisableFacePopupCancelClick()
                    allowFaceToggleClick()
                })
    }

    /**
     * Unlike the other dialogs, it passes no cancel callback and fires no tracking events.
     */
    override fun alertToKyc() {
        view?.let { activity ->
            CommonHorizontalDialog.show(context = activity,
                    title = multiLangProvider.enableFacePopTitle,
                    message = multiLangProvider.enableFacePopMsg,
                    positiveBtn = multiLangProvider.facePopButtonVerify,
                    negativeBtn = multiLangProvider.facePopButtonCancel,
                    positiveBtnCallback = {
                        view?.toEkyc()
                    })
        }
    }

    /**
     * Here this only refreshes the row, so the switch is redrawn from the item's current checked
     * state.
     */
    override fun allowFaceToggleClick() {
        requestItemRefresh()
    }

    override fun hideLoading() {
        view?.hideLoading()
    }

    /**
     * The cast throws if init is called with any activity other than UserProfileActivity.
     */
    override fun init(activity: BaseActivity) {
        view = (activity as UserProfileActivity)
        // Clearing view on destroy keeps later presenter callbacks from showing dialogs on a
        // destroyed activity.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver{
            override fun onDestroy(owner: LifecycleOwner) {
                view = null
                present.detachView()
            }
        })
        present.attachView(this)
        val faceCheckAble = userInfoStorage.getMemberCheckAbleFromCache()
        faceEnable = faceCheckAble.isFaceEnable()
        if (drabelioSettingEnabled) {
            if (present.linkVisible(faceCheckAble)) {
                setLink(multiLangProvider.generateLinkSpan(object : SpanStringUtils.Listener() {
                    override fun onSpanClick(view: View) {
                        tracker.drabelioChangeFaceClick()
                        showChangeFacePopup()
                    }
                }))
            }
        }
    }

    /**
     * Reports the constructor flag, which defaults to true.
     */
    override fun isActive(): Boolean = active

    override fun isLoadingShowing(): Boolean {
        return view?.isLoadingShowing() == true
    }

    override fun navigateToEnroll() {
        // Returns without doing anything if no activity is bound.
        val activity = view ?: return
        UserRouter.navigateToFaceVerificationForResult(activity) { resultCode, data ->
            allowFaceToggleClick()
            // Only a successful result whose face2dStatus counts as enabled turns the switch on
            // and shows the success toast. Every other result just refreshes the row through the
            // call above.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val face2dStatus: String? = data.getStringExtra("face2dStatus")
                val faceCheckAble = FaceCheckAbleImpl(face2dStatus)
                val faceEnable = faceCheckAble.isFaceEnable()
                // 设置人脸开关状态值
                if (faceEnable) {
                    onShowFaceVerificationToggle(true)
                    onShowFaceActivatedPopup()
                }
            }
        }
    }

    override fun onClick(activity: BaseActivity) {
        tracker.drabelioToggleClick()
        // The switch is reset to the cached status and refreshed, so the tap itself never flips
        // it; only a later presenter callback or updateFaceStatus changes it. Example: cached
        // enabled keeps the switch on and shows the disable dialog; cached disabled leaves it off
        // and requests enabling with the account and login ids.
        val currentStatus = userInfoStorage.getMemberCheckAbleFromCache()
        setCheckStatus(currentStatus.isFaceEnable())
        requestItemRefresh()
        if (currentStatus.isFaceEnable()) {
            showDisablePop(activity)
        } else {
            present.enableFace(
                memberInfo = currentStatus,
                userId = userInfoStorage.getAccountId(),
                loginId = userInfoStorage.getLoginId()
            )
        }
    }

    override fun onLimit() {
        view?.onLimit()
    }

    override fun onShowFaceActivatedPopup() {
        UserCleverTapTracker.faceIdSuccessView()
        view?.let { fragment ->
            FaceVerificationMultiLangProvider().let {
                CommonUiToast.show(activity = fragment,
                    iconResId = R.drawable.user_ic_tick_successful,
                    title = it.getActivatedDialogTitle(),
                    content = it.getActivatedDialogSubTitle(),
                    showLength = 2000L,
                    onDismissListener = null)
            }
        }
    }

    /**
     * Updates the item, persists the status, refreshes the row, notifies the activity, tracks the
     * new state and uploads user info, in that order.
     */
    override fun onShowFaceVerificationToggle(enable: Boolean) {
        setCheckStatus(enable)
        saveFaceStatus(enable)
        allowFaceToggleClick()
        view?.onFaceChanged()
        tracker.toggleState(enable)
        CleverTapTracker.uploadUserInfo()
    }

    override fun showLoading() {
        view?.showLoading()
    }

    override fun showMsg(msg: String) {
        view?.showToast(msg)
    }

    /**
     * Example: the cache now reports enabled while faceEnable is false, so the field, the switch
     * and the row are updated. If the two are equal, nothing happens.
     */
    fun updateFaceStatus() {
        val newValue = userInfoStorage.getMemberCheckAbleFromCache().isFaceEnable()
        if (faceEnable != newValue) {
            faceEnable = newValue
            setCheckStatus(faceEnable)
            requestItemRefresh()
        }
    }

    override fun initItem(): ProfileItem =
        ProfileSwitchItem(
            key = ProfileItem.Key.FACE_RECOGNITION,
            iconRes = R.drawable.user_profile_face,
            titleI18n = I18n("setting.face_verify.title", R.string.setting_faceverify_title),
            descriptionI18n = I18n(
                "setting.face_verify.sub_title",
                R.string.setting_faceverify_subtitle
            ),
            visible = if (DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
                false
            } else {
                drabelioSettingEnabled
            },
            rightTextColorId = my.com.dorrevia.common.R.color.tngd_FF3B30,
            isLoading = false,
            isChecked = faceEnable
        )
}
