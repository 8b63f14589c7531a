/*
 * Maps a 1-based numeric id type into R.array.idtype, e.g. "2" gives element 1; any failure
 * returns an empty string.
 */
@file:JvmName("ReadyRecoveryPageTrackerKt")

package my.com.dorrevia.user.config

import android.content.Context
import my.com.dorrevia.user.R

fun convertIdTypeForTagging(context: Context, idTypeRpc: String): String {
    return try {
        val idtypes = context.resources.getStringArray(R.array.idtype)
        idtypes[idTypeRpc.toInt().minus(1)]
    } catch (e: Exception) {
        ""
    }
}
