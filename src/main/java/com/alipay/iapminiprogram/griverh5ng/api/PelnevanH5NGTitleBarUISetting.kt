/*
 * Holds title bar appearance options and carries them across a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order. The nullable numbers go through
 * writeValue/readValue so that null comes back as null, and the two flags go as 1/0 bytes.
 * deepCopy passes every field into the full constructor.
 */
package com.alipay.iapminiprogram.griverh5ng.api

import android.os.Parcel
import android.os.Parcelable

class PelnevanH5NGTitleBarUISetting() : Parcelable {
    var defaultTitle: String? = null
    var titleFontSize: Float? = null
    var titleFontWeight: Int? = null
    var titleBarColor: Int? = null
    var titleColor: Int? = null
    /**
     * Defaults used by the no-argument constructor: the back button is shown and the close button
     * is hidden.
     */
    var showBackButton: Boolean = true
    var showCloseButton: Boolean = false

    constructor(
        defaultTitle: String? = null,
        titleFontSize: Float? = null,
        titleFontWeight: Int? = null,
        titleBarColor: Int? = null,
        titleColor: Int? = null,
        showBackButton: Boolean = true,
        showCloseButton: Boolean = false
    ) : this() {
        this.defaultTitle = defaultTitle
        this.titleFontSize = titleFontSize
        this.titleFontWeight = titleFontWeight
        this.titleBarColor = titleBarColor
        this.titleColor = titleColor
        this.showBackButton = showBackButton
        this.showCloseButton = showCloseButton
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side requires the
     * same change on the other.
     */
    constructor(parcel: Parcel) : this() {
        defaultTitle = parcel.readString()
        // readValue returns a boxed value or null, and the safe cast keeps a written null as null.
        titleFontSize = parcel.readValue(Float::class.java.classLoader) as? Float
        titleFontWeight = parcel.readValue(Int::class.java.classLoader) as? Int
        titleBarColor = parcel.readValue(Int::class.java.classLoader) as? Int
        titleColor = parcel.readValue(Int::class.java.classLoader) as? Int
        // Any non-zero byte reads as true; the writer only ever writes 1 or 0.
        showBackButton = parcel.readByte() != 0.toByte()
        showCloseButton = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultTitle)
        parcel.writeValue(titleFontSize)
        parcel.writeValue(titleFontWeight)
        parcel.writeValue(titleBarColor)
        parcel.writeValue(titleColor)
        parcel.writeByte(if (showBackButton) 1 else 0)
        parcel.writeByte(if (showCloseButton) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is a String, a boxed number or a Boolean, none of which can be changed, so
     * copying the references gives a fully independent object.
     */
    fun deepCopy(): PelnevanH5NGTitleBarUISetting {
        return PelnevanH5NGTitleBarUISetting(
            defaultTitle,
            titleFontSize,
            titleFontWeight,
            titleBarColor,
            titleColor,
            showBackButton,
            showCloseButton
        )
    }

    /**
     * The Parcelable framework uses this CREATOR to rebuild instances; newArray returns an array
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<PelnevanH5NGTitleBarUISetting> {
        override fun createFromParcel(parcel: Parcel): PelnevanH5NGTitleBarUISetting {
            return PelnevanH5NGTitleBarUISetting(parcel)
        }

        override fun newArray(size: Int): Array<PelnevanH5NGTitleBarUISetting?> {
            return arrayOfNulls(size)
        }
    }
}
