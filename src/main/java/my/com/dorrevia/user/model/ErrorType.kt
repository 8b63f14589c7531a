package my.com.dorrevia.user.model

/**
 * SUCCESS is included, so this also marks the non-error outcome.
 */
enum class ErrorType {

    CODE_ERROR,//Error code
    NET_ERROR,//System error
    RESULT_ERROR,//Business error
    OTHER_ERROR,//other mistakes
    VERIFY,//Secondary verification
    SUCCESS//success
}
