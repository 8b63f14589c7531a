package my.com.dorrevia.common.view.network

/**
 * Holds the screen that currently handles general network errors.
 */
interface INetworkHandleRegistry {
    fun register(view: INetworkHandleView)

    fun unregister(view: INetworkHandleView)

    fun provide(): INetworkHandleView?
}
