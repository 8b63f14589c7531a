package my.com.dorrevia.common.h5.bridge.utils

/**
 * Provide map type and navigation url generating method for bridge navigation
 */
abstract class MapDirection {

    /**
     * True by default; only entries that do not open a map app override this.
     */
    open var isMap: Boolean = true

    /**
     * Empty by default; entries backed by an installed app override this with its package name.
     */
    open var packageName: String = ""

    abstract fun directionUrl(location: Location): String

}
