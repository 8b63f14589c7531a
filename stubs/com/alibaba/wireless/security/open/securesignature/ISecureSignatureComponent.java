// Stand-in for the SecurityGuard SDK interface (not in the tree): signs request data.
package com.alibaba.wireless.security.open.securesignature;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;

public interface ISecureSignatureComponent {
    /** The signature of the context's parameters under the named key. */
    String signRequest(SecurityGuardParamContext context, String authCode) throws SecException;
}
