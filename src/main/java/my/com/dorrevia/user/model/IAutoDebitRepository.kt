/*
 * Declares a repository query that streams AutoDebitStatus values as a Flow.
 */
package my.com.dorrevia.user.model

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.common.component.IPrototype

interface IAutoDebitRepository:IPrototype {
    fun queryAutoDebitHasFailedList():Flow<AutoDebitStatus>
}
