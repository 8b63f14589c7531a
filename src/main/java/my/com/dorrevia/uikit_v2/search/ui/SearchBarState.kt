package my.com.dorrevia.uikit_v2.search.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * [SearchBar] state
 *
 * @property text current text
 * @property hintText hint text
 * @property isEnabled defines if search bar is enabled or not
 * @property maxLength maximum length for [text]
 */
class SearchBarState(initialText: String, val hintText: String, val maxLength: Int, val isEnabled: Boolean) : Parcelable {
    /**
     * Backed by Compose state so that assigning text recomposes readers; hintText, maxLength and
     * isEnabled are fixed for the life of the instance.
     */
    var text: String by mutableStateOf(initialText)

    /**
     * Fields are read in exactly the order writeToParcel writes them: text, hint, maxLength,
     * enabled flag. Changing either side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Writes the current text, not the initial one, so a restored state resumes with what the user
     * had typed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(hintText)
        parcel.writeInt(maxLength)
        parcel.writeByte(if (isEnabled) 1 else 0)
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
