package my.com.dorrevia.ewallet

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.LoginStateManager

/**
 * Test classes share one process, which a real app never does: every start fills the process-wide
 * Hummingbird with its plugins' services and adds its plugins to LoginStateManager's listeners.
 * A class that starts the app empties both first, so no earlier start's plugins are asked (and,
 * their services gone, fail) at a login or logout.
 */
fun clearRegistry() {
    listOf("mSingletons\$delegate", "mPrototypes\$delegate").forEach { name ->
        val field = Hummingbird::class.java.getDeclaredField(name).apply { isAccessible = true }
        ((field.get(Hummingbird) as Lazy<*>).value as MutableMap<*, *>).clear()
    }
    val listeners = LoginStateManager::class.java.getDeclaredField("set").apply { isAccessible = true }
    (listeners.get(LoginStateManager) as MutableSet<*>).clear()
}
