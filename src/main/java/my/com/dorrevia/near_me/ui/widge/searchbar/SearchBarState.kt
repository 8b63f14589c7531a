/*
 * Holds a search bar's current text and its hint strings, and can be written to and rebuilt from a
 * Parcel. The text lives in a Compose MutableState, so composables that read text recompose when
 * it is set. The parcel order is text first, then hints, and the Parcel constructor reads them
 * back in that same order.
 */
package my.com.dorrevia.near_me.ui.widge.searchbar

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SearchBarState(initialText: String, val hintList: List<String>) : Parcelable {

    /**
     * A null string or list read from the parcel becomes empty text or an empty hint list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: emptyList()
    )

    var text: String
        get() = textState.value
        set(value) {
            textState.value = value
        }

    /**
     * The text accessors read and write this state. initialText only seeds it.
     */
    private val textState: MutableState<String> = mutableStateOf(initialText)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeStringList(hintList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it as the creator field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<SearchBarState> {
        override fun createFromParcel(parcel: Parcel): SearchBarState {
            return SearchBarState(parcel)
        }

        override fun newArray(size: Int): Array<SearchBarState?> {
            return arrayOfNulls(size)
        }
    }

}
