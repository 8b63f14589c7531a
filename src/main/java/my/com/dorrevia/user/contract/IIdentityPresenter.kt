/*
 * Presenter contract for the identity form, attached to an IIdentityView. It offers checks on ID
 * number, name and email, a birth date lookup from an ID number that may return null, and the
 * registration request.
 */
package my.com.dorrevia.user.contract

import java.time.LocalDate
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.user.model.RegistrationBean

internal interface IIdentityPresenter: IBase.Presenter<IIdentityView> {

    val fullNameMaxSize: Int

    fun getFilterSize(idType: String): Int

    fun isIdNumberError(idNumber: String, idType: String): Boolean

    fun isIdNumberLengthError(national: String, idNumber: String, idType: String): Boolean

    fun isNameError(name: String?): Boolean

    fun isMailError(email: String?): Boolean

    fun getIdNumberBirthDate(idNumber: String): LocalDate?

    fun requestRegistration(bean: RegistrationBean)
}
