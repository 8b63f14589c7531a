/*
 * Holds the fields shared by every mp request, with programCode defaulting to EWALLET and
 * sessionId to empty; subclasses decide how addEnvInfo stores environment data.
 */
package my.com.dorrevia.common.internal.mpaascore

import java.io.Serializable
import my.com.dorrevia.common.internal.opmpaasexpress.BaseEnvInfo

abstract class BaseMpRequest : Serializable {
    var captchaEnable: String? = null
    var sessionId: String = ""
    var programCode: String = "EWALLET"

    /**
     * Adds environment information to the request.
     *
     * @param info
     */
    abstract fun addEnvInfo(info: BaseEnvInfo?)
}
