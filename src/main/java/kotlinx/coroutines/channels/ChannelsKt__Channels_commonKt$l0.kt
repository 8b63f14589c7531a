/*
 * Function object that pairs its two arguments, returning p1 to p2 as a Pair.
 */
package kotlinx.coroutines.channels

import kotlin.Pair

internal object `ChannelsKt__Channels_commonKt$l0` : (Any?, Any?) -> Pair<Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?) = p1 to p2
}
