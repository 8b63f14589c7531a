/*
 * Gives Picasso transformations a cache key from the implementing class name, using the simple
 * name when no canonical name exists.
 */
package my.com.dorrevia.common.internal.imageloader

import com.squareup.picasso.Transformation

internal interface Transformer : Transformation {

    override fun key(): String {
        return this::class.java.let { it.canonicalName ?: it.simpleName }
    }

}
