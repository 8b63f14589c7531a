/*
 * Marker interface tying OpMp tasks to the RpcTask type, adding no members.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import my.com.dorrevia.common.internal.rpccore.RpcTask

interface OpMpTask : RpcTask
