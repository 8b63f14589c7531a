/*
 * Converts a CommonNetworkResultState into a pagination result: Failure becomes Error with its
 * throwable, and Success becomes Success with its data. One overload targets this package's
 * PagingData and PaginationResult, the other the uikit-v2 models. The second carries its own
 * JvmName because both overloads erase to the same JVM signature and would otherwise clash.
 */
@file:JvmName("DefaultPaginationExecutorKt")

package my.com.dorrevia.common.pagination

import my.com.dorrevia.common.model.CommonNetworkResultState

private const val PAGINATION_EXECUTOR = "PAGINATION_EXECUTOR"

@Deprecated(message = "Use the new PaginationResult class from uikit-v2 instead")
fun <T : Any> CommonNetworkResultState<PagingData<T>>.toPaginationResult(): PaginationResult<PagingData<T>> {
    return when (this) {
        is CommonNetworkResultState.Failure -> {
            PaginationResult.Error(throwable)
        }

        is CommonNetworkResultState.Success -> {
            PaginationResult.Success(data)
        }
    }
}

//use uikit-v2 model version
@JvmName("toUiKitPaginationResult")
fun <T : Any> CommonNetworkResultState<my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData<T>>.toPaginationResult(): my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult<my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData<T>> {
    return when (this) {
        is CommonNetworkResultState.Failure -> {
            my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult.Error(throwable)
        }

        is CommonNetworkResultState.Success -> {
            my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult.Success(data)
        }
    }
}
