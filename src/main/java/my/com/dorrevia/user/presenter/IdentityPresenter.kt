/*
 * Checks identity, name and email input for registration, sizes ID-number fields by ID type and
 * sends the registration request. The ID-type constants choose which AmcsRegularManager length
 * limit or regex applies to an ID number. requestRegistration turns a RegistrationBean into a
 * RegistrationRequest and passes it to the injected model. It drives the attached view through
 * loading, success or one of two error paths. All view calls use the nullable mView, so they are
 * skipped when no view is attached.
 */
package my.com.dorrevia.user.presenter

import com.alibaba.fastjson.JSON
import java.time.DateTimeException
import java.time.LocalDate
import java.util.Calendar
import my.com.dorrevia.common.aliservice.amcs.isEkycYouthConsentContingency
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.user.contract.IIdentityModel
import my.com.dorrevia.user.contract.IIdentityPresenter
import my.com.dorrevia.user.contract.IIdentityView
import my.com.dorrevia.user.model.AmcsRegularManager
import my.com.dorrevia.user.model.IdentityModel
import my.com.dorrevia.user.model.RegistrationBean
import my.com.dorrevia.user.rpc.LoginResult
import my.com.dorrevia.user.rpc.RegistrationRequest
import my.com.dorrevia.user.viewmodel.IAccountRecoverVerifyController

/**
 * ID-type codes matched against idType strings in getFilterSize and isIdNumberError; any other
 * code falls to their else branches.
 */
const val ID_TYPE_MYKAD = "1"

const val ID_TYPE_PASSPORT = "2"

const val ID_TYPE_ARMY = "4"

const val ID_TYPE_NATIONAL = "5"

const val ID_TYPE_UNHCR = "6"

internal class IdentityPresenter(private val mModel : IIdentityModel = IdentityModel()) : BasePresenter<IIdentityView>(), IIdentityPresenter {
    override fun getFilterSize(idType: String): Int {
        return when(idType){
            ID_TYPE_MYKAD -> AmcsRegularManager.mykadIdNumberMaxLength()
            ID_TYPE_PASSPORT -> AmcsRegularManager.passportIdNumberMaxLength()
            ID_TYPE_ARMY -> AmcsRegularManager.armyIdNumberMaxLength()
            ID_TYPE_NATIONAL -> AmcsRegularManager.nationalIdNumberMaxLength()
            ID_TYPE_UNHCR -> AmcsRegularManager.unhcrIdNummberMaxLength()
            else -> {
                // An unrecognised ID type still gets a finite input limit of 100 characters.
                100
            }
        }
    }

    override val fullNameMaxSize: Int get() {
        return AmcsRegularManager.fullNameMaxLength()
    }

    override fun getIdNumberBirthDate(idNumber: String): LocalDate? {
        // 身份证号前两位代表年,得到当前时间年的前两位和后两位,方便组装完整年份
        val calendar = Calendar.getInstance()
        // Despite the names, nowYearHead holds the last two digits of the year and nowYearFoot
        // holds the century digits.
        val nowYearHead = calendar.get(Calendar.YEAR) % 100
        val nowYearFoot = calendar.get(Calendar.YEAR) / 100
        try {
            // If the two-digit ID year is larger than the current two-digit year, it is taken as
            // last century: with current digits 24 and century 20, prefix 99 gives 24-99<0 and so
            // 1999, while prefix 15 gives 2015.
            val idYear : Int = if(nowYearHead - idNumber.substring(0,2).toInt() < 0) {
                Integer.valueOf((nowYearFoot - 1).toString() + idNumber.substring(0, 2))
            } else {
                Integer.valueOf(nowYearFoot.toString() + idNumber.substring(0, 2))
            }
            // Characters 2-3 are the month and 4-5 the day; an ID shorter than six characters or
            // with non-digits throws here or above.
            val idMonth : Int = idNumber.substring(2,4).toInt()
            val idDay : Int = idNumber.substring(4,6).toInt()
            return LocalDate.of(idYear,idMonth,idDay)
        }catch (e : DateTimeException) {
            // An impossible month or day returns null without logging, unlike the parse failures
            // below.
            return null
        } catch (e : Exception) {
            // Covers a short string (index out of bounds) and non-numeric text
            // (NumberFormatException); both are logged and give null.
            LogUtils.e(e, true)
            return null
        }
    }

    override fun isIdNumberError(idNumber : String ,idType : String): Boolean {
        return when(idType) {
            ID_TYPE_MYKAD -> !StringUtils.validation(AmcsRegularManager.mykadIdNumberRegex() , idNumber)
            ID_TYPE_PASSPORT -> !StringUtils.validation(AmcsRegularManager.passportIdNumberRegex() , idNumber)
            ID_TYPE_ARMY -> !StringUtils.validation(AmcsRegularManager.armyIdNumberRegex() , idNumber)
            ID_TYPE_NATIONAL -> !StringUtils.validation(AmcsRegularManager.nationalIdNumberRegex() , idNumber)
            ID_TYPE_UNHCR -> !StringUtils.validation(AmcsRegularManager.unhcrIdNumberRegex() , idNumber)
            else -> !StringUtils.isOtherIdNumber(idNumber)
        }
    }

    override fun isIdNumberLengthError(national: String, idNumber: String, idType: String): Boolean {
        // Returns true when any of the three inputs is empty; lengths are not otherwise checked.
        return national.isEmpty() || idNumber.isEmpty() || idType.isEmpty()
    }

    override fun isMailError(email: String?): Boolean {
        // The elvis binds tighter than ==, so a null or empty email counts as an error before the
        // format check.
        return email ?: "" == "" || !StringUtils.isEmail(email ?: "")
    }

    override fun isNameError(name: String?): Boolean {

        // As with email, null or empty fails first; otherwise the name must match the configured
        // full-name regex.
        return name ?: "" == "" || !StringUtils.isValidRegistrationName(
            name ?: "",
            AmcsRegularManager.fullNameRegex()
        )
    }

    override fun requestRegistration(bean: RegistrationBean) {
        val data = RegistrationRequest().apply {
            name = bean.name
            nationality = bean.nationality
            idType = bean.idType
            idNumber = bean.idNumber
            email = bean.email
            mobileCountryCode = bean.phoneCode
            mobileNumber = bean.phone
            securityQuestion = bean.question
            securityAnswer = bean.answer
            pin = bean.pin
            tokenId = bean.tokenId
            accessCode = "APP_REG"
            // Date of birth is left off the request while the youth-consent contingency flag is
            // on.
            if (!isEkycYouthConsentContingency) {
                dateOfBirth = bean.dateOfBirth
            }
            val isRegisterLinkDeviceEnable = SecureTapUtil.isRegisterLinkDeviceEnable()
            // The flag is always sent as the text "true" or "false"; the device details follow
            // only when it is true.
            isNeedLinkDevice = isRegisterLinkDeviceEnable.toString()
            if (isRegisterLinkDeviceEnable) {
                deviceId = SecureTapUtil.getSecureTapDeviceId()
                apdidToken = SecureTapUtil.getSecureTapApdIdToken()
                deviceName = SecureTapUtil.getSecureTapDeviceName()
                deviceBrand = SecureTapUtil.getSecureTapDeviceBrand()
                deviceModel = SecureTapUtil.getSecureTapDeviceModel()
            }

            // Declaration and consent fields are copied only when the bean's flag is exactly true;
            // null or false leaves them unset.
            if (bean.newUserDeclarationInd == true) {
                newUserDeclarationInd = bean.newUserDeclarationInd.toString()

                tncConsent = bean.tncConsent
                singleAccConsent = bean.singleAccConsent
                pdpaConsent = bean.pdpaConsent
                pdsConsent = bean.pdsConsent
                subscribedNews = bean.subscribedNews
                marketingConsent = bean.marketingConsent
            }
        }
        // Loading is hidden inside the callback only if a view is still attached then.
        mView?.showLoading()
        mModel.completeRegister(data) {
            mView?.apply {
                hideLoading()
                if (it.isSuccess) {
                    onRegisterSuccess(it.other)
                } else {
                    when {
                        // Errors that allow account recovery for this status code and phone get
                        // the recoverable-error path, which needs the response's other payload
                        // parsed as a LoginResult.
                        IAccountRecoverVerifyController.showRecoverBtnForRegistration(
                            it.statusCode,
                            bean.phone
                        ) -> {
                            try {
                                onRegisterErrorAccountRecoverable(
                                    it.statusCode, JSON.parseObject(
                                        it.other,
                                        LoginResult::class.java
                                    ), data
                                )
                            } catch (e: Exception) {
                                // If that payload cannot be parsed, the generic
                                // request-not-successful text replaces the server's default
                                // message.
                                LogUtils.e(Throwable("LoginResult"), true)
                                onRegisterError(
                                    it.statusCode,
                                    it.msg,
                                    CommonMultiLangProvider().requestNotSuccess
                                )
                            }
                        }
                        else -> onRegisterError(it.statusCode, it.msg, it.defaultMsg)
                    }
                }
            }
        }
    }

}
