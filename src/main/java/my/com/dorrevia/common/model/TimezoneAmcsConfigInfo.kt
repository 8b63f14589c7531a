/*
 * Wraps a contingency switch value and its exception entries, and is Serializable so it can be
 * stored or passed whole.
 */
package my.com.dorrevia.common.model

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
class TimezoneAmcsConfigInfo(
    val contingencySwitch: String?,
    val exception: List<ExceptionInfo>?
) : Serializable {

    // 总开关是否开启，开启为true, 关闭为false
    fun totalSwitchIsOpen(): Boolean {
        // A null switch also returns true, and the match against "ON" is case-sensitive.
        return contingencySwitch != "ON"
    }
}
