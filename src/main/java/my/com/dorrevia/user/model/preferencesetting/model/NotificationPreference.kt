package my.com.dorrevia.user.model.preferencesetting.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.io.Serializable

class NotificationPreference(
    val id: String? = null,
    val priority: String? = null,
    val title: String? = null,
    val description: String? = null,
    val enable: Boolean = true,
    val parentId: String? = null,
    val subDescriptions: List<String>? = listOf(),
    val subTitle: String? = null
) : Serializable {
    // Observable subscription state, initially mirroring `enable`. Made on first use: the RPC
    // reply's parser builds the object with the default `enable` and sets the field afterwards.
    @Transient
    private var subscribedState: MutableState<Boolean>? = null

    // Plain copy of the last written value, kept so it survives serialization of this object.
    private var subscribedValue: Boolean? = null

    private fun subscribedState() = subscribedState ?: mutableStateOf(subscribedValue ?: enable).also { subscribedState = it }

    /**
     * Writes go to Compose state, so readers recompose on change; enable is never changed and
     * keeps the value it was built with.
     */
    var subscribed: Boolean
        get() = subscribedState().value
        set(value) {
            subscribedState().value = value
            subscribedValue = value
        }
}
