/*
 * Builds a ready-to-run RPC executor for the card-linking call. It creates the request object by
 * reflection, copies the caller's five fields into it, and attaches the default verify processor
 * and an invoker before packing the builder into an RpcExecutor. The invoker is first set as a
 * direct lambda. Only if the builder then reports it uninitialized does a method found by
 * reflection replace it. The task type here is the rpcexpress SampleTask, not the SampleTask
 * declared in this package.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.sample

import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.internal.rpcexpress.RpcCallBuilder
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.sample.LinkCardRequest
import my.com.dorrevia.common.internal.rpcexpress.sample.LinkCardResult
import my.com.dorrevia.common.util.ReflectionUtil

class SampleService {
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun linkCard(
        programCode: String,
        cardId: String,
        name: String,
        securityId: String,
        eventLinkId: String
    ): RpcExecutor<LinkCardRequest, LinkCardResult, my.com.dorrevia.common.internal.rpcexpress.sample.SampleTask> {
        // newInstance needs an accessible no-arg constructor, and its failures are the exceptions
        // declared on this method.
        val call = RpcCallBuilder(
            LinkCardRequest::class.java.newInstance(),
            LinkCardResult::class.java,
            my.com.dorrevia.common.internal.rpcexpress.sample.SampleTask::class.java
        )
        call.request.programCode = programCode
        call.request.cardId = cardId
        call.request.name = name
        call.request.securityId = securityId
        call.request.eventLinkId = eventLinkId
        call.verifyProcessor = DefaultVerifyProcessor()
        call.invoker = { service, request -> service.linkCard(request) }
        // Fall back to calling the task method through reflection
        if (!call.invokerInitialized) {
            val method = ReflectionUtil.findMethod(
                my.com.dorrevia.common.internal.rpcexpress.sample.SampleTask::class.java,
                LinkCardResult::class.java,
                LinkCardRequest::class.java
            )
            // If findMethod returned null, method!! throws only when the invoker runs, not while
            // the executor is built.
            call.invoker = { service, request -> method!!.invoke(service, request) as LinkCardResult }
        }
        return RpcExpress.pack(call)
    }
}
