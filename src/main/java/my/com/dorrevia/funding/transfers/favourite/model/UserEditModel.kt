package my.com.dorrevia.funding.transfers.favourite.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.funding.transfers.favourite.dialog.UserEditBottomDialog

/**
 * Parcelable so it can be passed in a Bundle; the mutable fields are constructor properties too,
 * as parcelize parcels only those.
 */
@Parcelize
class UserEditModel @JvmOverloads constructor(
    val state: UserEditBottomDialog.UpdateState,
    val pageEntry: String? = null,
    var mobileNum: String? = null,
    var nickName: String? = null,
    /**
     * mobileNum and localName carry different data per service type; see createDuitNowModel.
     */
    var serverName: String? = null,
    var localName: String? = null,
    var bankCode: String? = null,
) : Parcelable
