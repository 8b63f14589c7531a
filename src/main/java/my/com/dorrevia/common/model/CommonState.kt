/*
 * Defines the Loading, Failure and Success UI states, plus extensions that read a Failure's
 * throwable to decide which error case it is. Status strings are compared exactly and per
 * exception type. OpMpException and RpcApiException share app codes, while NetworkException
 * sometimes has its own code, such as "429". Timezone errors are found by matching nested cause
 * texts against a JSON config string. That config is parsed once on first use and cached for the
 * life of the process.
 */
package my.com.dorrevia.common.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torlador.networksdk.common.model.exception.NetworkException

import my.com.dorrevia.common.aliservice.amcs.timezoneFailConfigStr
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils

import org.jetbrains.annotations.VisibleForTesting

sealed class CommonState<out T> {

    /**
     * A singleton, so isLoading checks for it by type.
     */
    object Loading : CommonState<Nothing>()

    data class Failure(val throwable: Throwable) : CommonState<Nothing>()

    data class Success<T>(val data: T) : CommonState<T>()

}

/**
 * 异常码
 */
val riskRejectErrorCode = listOf("ME003006", "ME001070", "ME001073")
/**
 * Holds one code, matched only by NetworkException.isCancel.
 */
val cancelStatus: List<String> by lazy { listOf("-999999999") }
/**
 * Used by every weak-network check in this package. Matching is by exact string, so "2" matches
 * but "02" does not.
 */
val weakNetworkStatus: List<String> by lazy { listOf("-7000", "-2000", "2") }

/**
 * 从配置中心读取的时区错误配置，解析失败时为 null
 */
private val timezoneConfigInfo: TimezoneAmcsConfigInfo? by lazy {
    // Runs only on first access. A parse failure is logged and the resulting null is cached too,
    // so a later change to the config string is not picked up.
    try {
        val timezoneFailConfigStr = my.com.dorrevia.common.aliservice.amcs.timezoneFailConfigStr
        LogUtils.d("Timezone SSL fail string = $timezoneFailConfigStr")
        GsonHelper.fromJson(timezoneFailConfigStr, TimezoneAmcsConfigInfo::class.java)
    } catch (e: Exception) {
        LogUtils.e(e, true)
        null
    }
}

/**
 * 获取默认文案
 */
internal fun CommonState.Failure.getDefaultMsg(): String {
    // For throwables other than the two app-level exceptions, builds a new CommonMultiLangProvider
    // and returns its requestNotSuccess text.
    return when (throwable) {
        is OpMpException -> {
            throwable.defaultMsg
        }
        is RpcApiException -> {
            throwable.getDefaultMsg()
        }
        else -> {
            CommonMultiLangProvider().requestNotSuccess
        }
    }
}

/**
 * 判断错误信息是否与配置中的异常信息（msg 及可选的 cause）匹配
 */
@VisibleForTesting
internal fun handleTimezoneError(message: String?, cause: String?): Boolean {
    // An entry matches when its msg is a substring of message and it either has no cause or the
    // given cause contains it. Example: an entry with msg "abc" and cause "xyz" matches message
    // "1abc2" with cause "xyz!", but not the same message with cause null.
    if (message.isNullOrEmpty()) {
        return false
    }
    // Without a parsed config, or with the total switch off, nothing counts as a timezone error.
    val info = timezoneConfigInfo ?: return false
    if (!info.totalSwitchIsOpen()) {
        return false
    }
    val timeErrorString: List<ExceptionInfo?> = info.exception ?: return false
    if (timeErrorString.isNotEmpty()) {
        for (e: ExceptionInfo? in timeErrorString) {
            if (e == null) {
                continue
            }
            // Entries with an empty msg are skipped even if they set a cause.
            if (e.msg.isNullOrEmpty() || !message.contains(e.msg))
                continue
            if (e.cause.isNullOrEmpty() || (!cause.isNullOrEmpty() && cause.contains(e.cause))) {
                return true
            }
        }
        // No entry matched. The else branch below gives the same false for an empty list.
        return false
    } else {
        return false
    }

}

/**
 * 判断是否正在loading
 */
fun CommonState<*>.isLoading(): Boolean = this is CommonState.Loading

/**
 * 判断是否 passkey 拒绝
 */
fun CommonState.Failure.isPasskeyRiskReject(): Boolean {
    // NetworkException never matches; the status must equal one of the three riskRejectErrorCode
    // values.
    when (throwable) {
        is OpMpException -> {
            return riskRejectErrorCode.contains(throwable.status)
        }
        is RpcApiException -> {
            return riskRejectErrorCode.contains(throwable.status)
        }
        else -> return false
    }
}

/**
 * 判断是否限流
 */
fun CommonState.Failure.isRateLimit(): Boolean = throwable.isRateLimit()

/**
 * 风控拒绝
 */
fun CommonState.Failure.isRiskReject(): Boolean {
    when (throwable) {
        is OpMpException -> {
            return throwable.status == "RJ"
        }
        is RpcApiException -> {
            return throwable.status == "RJ"
        }
        is NetworkException -> {
            return throwable.status == "RJ"
        }
        else -> return false
    }
}

/**
 * RPC被踢下线
 */
fun CommonState.Failure.isRpcKickOut(): Boolean {
    // Checks only RpcApiException for "2004". The other result type's isKickOut uses
    // NetWorkCodeStatus for all three exception types.
    when (throwable) {
        is RpcApiException -> {
            return throwable.status == "2004"
        }
        else -> return false
    }
}

/**
 * 判断是否是 时间检测 error
 */
fun Throwable.isTimezoneError(): Boolean {
    // toString on a null cause gives the text "null", so message is never null and the empty check
    // in handleTimezoneError does not fire for a missing cause.
    val message = this.cause?.cause.toString()
    // The cause text is taken one level deeper than the message text, from the third nested cause.
    val cause = this.cause?.cause?.cause.toString()
    return handleTimezoneError(message, cause)
}

/**
 * 判断是否取消
 */
fun CommonState.Failure.isUapCancel(): Boolean {
    // Any of the three exception types with status "1003" counts as cancelled.
    when (throwable) {
        is OpMpException -> {
            return throwable.status == "1003"
        }
        is RpcApiException -> {
            return throwable.status == "1003"
        }
        is NetworkException -> {
            return throwable.status == "1003"
        }
        else -> return false
    }
}

/**
 * 判断是否内部报错
 */
fun CommonState.Failure.isUapError(): Boolean {
    when (throwable) {
        is OpMpException -> {
            return throwable.status == "-5000"
        }
        is RpcApiException -> {
            return throwable.status == "-5000"
        }
        is NetworkException -> {
            return throwable.status == "-5000"
        }
        else -> return false
    }
}

/**
 * 判断是否弱网
 */
fun CommonState.Failure.isWeakNetwork(): Boolean = throwable.isWeakNetwork()

/**
 * 获取status
 */
fun CommonState.Failure.status(): String {
    // NetworkException falls into the default "-6000" here, whereas getStatusCode returns its real
    // status.
    return when (throwable) {
        is OpMpException -> {
            throwable.status
        }
        is RpcApiException -> {
            throwable.status
        }
        else -> {
            "-6000"
        }
    }
}

/**
 * 以只读的 LiveData 形式暴露
 */
internal fun <T> MutableLiveData<T>.toImmutable(): LiveData<T> = this

/**
 * Same rules as verifyIsRateLimit. CommonState.Failure.isRateLimit resolves to this function
 * because throwable is typed as Throwable.
 */
internal fun Throwable.isRateLimit(): Boolean {
    return when (this) {
        is OpMpException -> {
            this.status == "1002"
        }
        is RpcApiException -> {
            this.status == "1002"
        }
        is NetworkException -> {
            this.status == "429"
        }
        else -> false
    }
}

/**
 * Uses the same list for all three types, so it gives the same results as verifyIsWeakNetwork.
 */
internal fun Throwable.isWeakNetwork(): Boolean {
    return when (this) {
        is OpMpException -> {
            weakNetworkStatus.contains(this.status)
        }
        is RpcApiException -> {
            weakNetworkStatus.contains(this.status)
        }
        is NetworkException -> {
            weakNetworkStatus.contains(this.status)
        }
        else -> false
    }
}
