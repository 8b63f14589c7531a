/*
 * Keeps a registry from TrackerType to tracker class and builds trackers on demand.
 * registerTracker first checks that the class is concrete and has a public no-argument
 * constructor, then stores it, replacing any class already held for that type. provide creates a
 * new instance on each call and returns it only when that instance's shouldLog, given the type's
 * name, returns true.
 */
package my.com.dorrevia.common.aliservice.eventtrack.rms

import java.lang.reflect.Modifier

/**
 * rms tracker manager
 */
internal object BaseRmsTrackerManager {
    private val trackersMap: MutableMap<TrackerType, Class<out BaseRmsTracker>> =
        LinkedHashMap()

    private fun assertCanInstance(type: Class<*>) {
        val mod = type.modifiers
        if (Modifier.isInterface(mod)) {
            throw IllegalArgumentException("$type is interface")
        } else if (Modifier.isAbstract(mod)) {
            throw IllegalArgumentException("$type is abstract")
        }
        try {
            type.getConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("$type has no default contractor", e)
        }
    }

    /**
     * provide rms tracker
     */
    fun <T : BaseRmsTracker?> provide(trackerType: TrackerType): T? {
        return try {
            val tracker = trackersMap[trackerType]?.newInstance()
            if (tracker != null && tracker.shouldLog(trackerType.name)) {
                tracker as T?
            } else {
                null
            }
        } catch (e: Exception) {
            // An exception while creating or querying the tracker ends as null, the same result as
            // an unregistered type or a refusing shouldLog.
            null
        }
    }

    /**
     * register rms tracker
     */
    fun <T : BaseRmsTracker?> registerTracker(
        trackerType: TrackerType,
        interfaceImpl: Class<out T>
    ): BaseRmsTrackerManager {
        assertCanInstance(interfaceImpl)
        trackersMap[trackerType] = interfaceImpl
        return this
    }
}
