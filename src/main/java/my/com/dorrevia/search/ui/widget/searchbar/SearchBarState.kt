/*
 * Holds a search bar's editable text as Compose state, along with a fixed focus flag and hint
 * list, and carries all three through a Parcel so the state can be saved and restored.
 */
package my.com.dorrevia.search.ui.widget.searchbar

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SearchBarState(initialText: String, isFocus: Boolean, hintList: List<String>) :
    Parcelable {

    var text: String by mutableStateOf(initialText)

    val isFocus = isFocus

    val hintList = hintList

    /**
     * Reads the fields in the order writeToParcel writes them; a null string or list becomes
     * empty, and focus is true only for 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() == 1,
        parcel.createStringArrayList() ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(if (isFocus) 1 else 0)
        parcel.writeStringList(hintList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchBarState> {
        override fun createFromParcel(parcel: Parcel): SearchBarState {
            return SearchBarState(parcel)
        }

        override fun newArray(size: Int): Array<SearchBarState?> {
            return arrayOfNulls(size)
        }
    }

}
