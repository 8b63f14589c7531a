package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

/**
 * Request carrying the module name and login id for the whitelist check.
 */
public class AblWhiteListCheckRequest : MpRequest() {
  /**
   * The Name of module.
   */
  public var moduleName: String? = null

  /**
   * the loginId.
   */
  public var loginId: String? = null
}
