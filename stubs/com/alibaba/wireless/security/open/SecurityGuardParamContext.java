// Stand-in for the SecurityGuard SDK class (not in the tree): the input of a signature request.
package com.alibaba.wireless.security.open;

import java.util.Map;

public class SecurityGuardParamContext {
    public String appKey;
    public Map<String, String> paramMap;
    public int requestType;
}
