/*
 * Whitelist check response with no fields of its own, so only what MpResult carries is available.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpResult

class WhitelistCheckResponse : MpResult()
