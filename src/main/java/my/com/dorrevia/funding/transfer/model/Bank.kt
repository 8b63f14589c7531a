/*
 * Describes one bank with its code, name, account number, transfer type, acquireId, active flag
 * and icon. It moves between components by Java serialization or as a Parcelable, and the CREATOR
 * companion rebuilds it through the parcel constructor.
 */
package my.com.dorrevia.funding.transfer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import java.io.Serializable

class Bank(
    var code: String? = null,
    var name: String? = null,
    var bankAccountNo: String? = null,
    var transferType: String? = null,
    var acquireId: String? = null,
    var active: Boolean? = null,
    var iconUrl: String? = null,
    @DrawableRes var iconRes: Int = 0
) : Serializable, Parcelable {

    /**
     * Reads must match writeToParcel in order and type, or every later field shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, parcelFlags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(bankAccountNo)
        parcel.writeString(transferType)
        parcel.writeString(acquireId)
        // writeValue lets a null active flag come back as null after the round trip.
        parcel.writeValue(active)
        parcel.writeString(iconUrl)
        parcel.writeInt(iconRes)
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            return Bank(parcel)
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }
}
