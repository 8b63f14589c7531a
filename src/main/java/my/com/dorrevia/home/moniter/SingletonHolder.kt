package my.com.dorrevia.home.moniter

/**
 * Lazily creates one instance from the argument of the first call, using double-checked locking;
 * arguments of later calls are ignored.
 */
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private val creator: (A) -> T = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            var i: T? = instance
            if (i == null) {
                i = creator(arg)
                instance = i
            }
            i
        }
}
