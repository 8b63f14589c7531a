package my.com.dorrevia.common.model

sealed class CommonState<out T> {

    /**
     * Loading carries no data, so as Nothing it is shared by every CommonState of T.
     */
    object Loading : CommonState<Nothing>()

    data class Failure(val throwable: Throwable) : CommonState<Nothing>()

    data class Success<T>(val data: T) : CommonState<T>()

}
