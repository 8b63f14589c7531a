/*
 * Declares the two root checks, a local file probe and a server check that reports back through a
 * callback; each read of api builds a new JailBrokenApiImpl with no mock.
 */
package my.com.dorrevia.common.jailbrkendetect

interface JailBrokenApi {
    companion object {
        val api: JailBrokenApi get() = JailBrokenApiImpl()
    }

    fun isRoot(): Boolean
    fun rpcCheckJailBroken(token: String, callback: (JailBrokenResult) -> Unit)
}
