package my.com.dorrevia.kit.rpc.environment

import android.content.Context

/**
 * Whether this build signs production requests with the orange key: the security guard reads a
 * key image named yw_1222_<auth code>, so orange signing is on when the build ships the image for
 * the orange production Quake code.
 */
object OrangeSignCheck {

    private const val SECURITY_IMAGE_PREFIX = "yw_1222_"

    fun isOrangeSignEnabled(context: Context): Boolean {
        return context.resources.getIdentifier(
            SECURITY_IMAGE_PREFIX + PROD_ORANGE_QUAKE_CODE, "drawable", context.packageName
        ) != 0
    }
}
