/*
 * Keeps a registry from component interfaces to either an implementation class, built anew through
 * its public no-argument constructor on each lookup, or one shared instance. Lookup checks the
 * shared instances first, then the classes, and the top-level provider functions all forward to
 * it. A type must be registered before it is provided, or the lookup throws.
 */
package my.com.dorrevia.common.component

import java.lang.reflect.Modifier

fun <T : IComponent> Class<T>.provider(): T = Hummingbird.provide(this)

@JvmName("provide")
fun <T : IComponent> provider(clazz: Class<T>): T = Hummingbird.provide(clazz)

inline fun <reified T : IComponent> provider(): T = Hummingbird.provide(T::class.java)

/**
 * Component provider.
 *
 */
object Hummingbird : IProvider {

    private val mPrototypes by lazy { mutableMapOf<Class<out IComponent>, Class<out IComponent>>() }
    private val mSingletons by lazy { mutableMapOf<Class<out IComponent>, IComponent>() }


    // Rejects interfaces, abstract classes and classes without a public no-argument constructor,
    // so the later instantiation in provide has a constructor to call.
    private fun assertCanInstance(clazz: Class<*>) {
        val modifiers = clazz.modifiers
        if (Modifier.isInterface(modifiers)) {
            throw IllegalArgumentException("$clazz is interface")
        }
        if (Modifier.isAbstract(modifiers)) {
            throw IllegalArgumentException("$clazz is abstract")
        }

        try {
            clazz.getConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("$clazz has no default contractor", e)
        }
    }

    fun <T : IComponent> contains(_interface: Class<T>): Boolean =
            mPrototypes.containsKey(_interface) || mSingletons.containsKey(_interface)

    // A registered instance wins over a registered class for the same key; a missing entry or a
    // value that fails the cast ends in NullPointerException.
    override fun <T : IComponent> provide(_interface: Class<T>): T {
        val component = mSingletons[_interface]
        if (component == null) {
            @Suppress("UNCHECKED_CAST")
            return mPrototypes[_interface]?.newInstance() as? T ?: throw NullPointerException("$_interface has not register yet.")
        } else {
            @Suppress("UNCHECKED_CAST")
            return component as? T ?: throw NullPointerException("$_interface has not register yet.")
        }
    }

    fun <T : IPrototype> registerPrototype(_interface: Class<T>, interfaceImpl: Class<out T>): Hummingbird {
        assertCanInstance(interfaceImpl)
        // Registering the same interface again silently replaces the earlier class, unlike
        // registerSingleton, which throws.
        mPrototypes[_interface] = interfaceImpl
        return this
    }

    fun <T: ISingleton> registerSingleton(_interface: Class<T>, interfaceImpl: T): Hummingbird {
        if (mSingletons.containsKey(_interface)) {
            throw IllegalStateException("$_interface has register yet.")
        }
        mSingletons[_interface] = interfaceImpl
        return this
    }


    fun <T : IComponent> unregister(_interface: Class<T>): Hummingbird {
        mSingletons.remove(_interface)
        mPrototypes.remove(_interface)
        return this
    }


}
