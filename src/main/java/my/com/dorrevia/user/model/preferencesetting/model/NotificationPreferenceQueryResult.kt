/*
 * Wraps the preference list from a query reply, empty by default; Parcelize can write the elements
 * because they are Serializable.
 */
package my.com.dorrevia.user.model.preferencesetting.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.internal.rpccore.RpcResult

@Parcelize
data class NotificationPreferenceQueryResult(val notificationPreferenceList: List<NotificationPreference> = mutableListOf()) : RpcResult(), Parcelable
