package my.com.dorrevia.ewallet.router

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask

/**
 * The ApiSix call that issues the business wallet's entry token (BusinessWalletMicroApp); blocking,
 * so it is called off the main thread.
 */
interface TokenTask : NetworkTask {

    @RestPost(subUrl = "/entry-points/v1/token")
    fun queryToken(@RequestBody request: TokenRequest): TokenResult
}
