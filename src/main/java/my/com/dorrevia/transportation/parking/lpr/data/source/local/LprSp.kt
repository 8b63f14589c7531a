/*
 * Stores how many RFID auto-enroll pop-ups have been counted, in a preference store named LPR_SP.
 * The injected constructor opens that store through the client context, and popUpLimit reads back
 * what incrementPopUpLimit wrote.
 */
package my.com.dorrevia.transportation.parking.lpr.data.source.local

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.transportation.parking.source.remote.ILprSp

const val LPR_SP_NAME = "LPR_SP"

const val RFID_POP_UP_LIMIT = "rfid_auto_enroll_popup_limit"

class LprSp constructor(private val sp : ISharedPreferencesInterface) : ILprSp {

    /**
     * Gives 0 until the key is first written.
     */
    override val popUpLimit get() = sp.getOriginInt(RFID_POP_UP_LIMIT, 0)

    fun incrementPopUpLimit() {
        // Reads the current value, then writes it plus one. For example, a stored 2 becomes 3, and
        // the first call on an empty store writes 1.
        val limit = popUpLimit + 1
        sp.edit().putOriginInt(RFID_POP_UP_LIMIT, limit).apply()
    }

    @Inject
    constructor() : this(
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            LPR_SP_NAME
        )
    )
}
