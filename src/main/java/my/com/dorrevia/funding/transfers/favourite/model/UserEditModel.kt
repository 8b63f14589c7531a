package my.com.dorrevia.funding.transfers.favourite.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.funding.transfers.favourite.dialog.UserEditBottomDialog

/**
 * Parcelable so it can be passed in a Bundle; the mutable fields below are parcelled as well as
 * the constructor values.
 */
@Parcelize
class UserEditModel(
    val state: UserEditBottomDialog.UpdateState,
    val pageEntry: String? = null
) : Parcelable {
    var mobileNum: String? = null
    var nickName: String? = null
    /**
     * mobileNum and localName carry different data per service type; see createDuitNowModel.
     */
    var serverName: String? = null
    var localName: String? = null
    var bankCode: String? = null
}
