/*
 * Result of the whitelist check; it adds no fields to MpResult.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpResult

public class AblWhitelistCheckResponse : MpResult() {
}
