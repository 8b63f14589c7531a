/*
 * Converts a source of type T into a micro app, with null meaning failure.
 */
package my.com.dorrevia.common.aliservice.link

import android.content.Context

import com.sellania.android.product.microapp.api.BaseMicroApp

interface IMicroAppConverter<T> {
    fun convert(context: Context, source: T): BaseMicroApp?
}
