/*
 * Holds a menu item's name and status, and lets Android pass the item inside a Parcel.
 */
package my.com.dorrevia.common.model

import android.os.Parcel
import android.os.Parcelable

data class OptionMenuItem (
    val itemName:String? = null,
    val itemStatus:String? = null ): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionMenuItem> {
        override fun createFromParcel(parcel: Parcel): OptionMenuItem {
            // Reads the two strings in the same order that writeToParcel writes them; swapping
            // either order would exchange name and status.
            return OptionMenuItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OptionMenuItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemName)
        parcel.writeString(itemStatus)
    }
}
