/*
 * Contract for mapping a source value of type T to a result model.
 */
package my.com.dorrevia.funding.reload.homeentry.result.converter

import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel

interface IResultConverter<T> {

    fun convert(source: T): AbsResultModel;

}
