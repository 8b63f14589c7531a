// Stand-in for the face-to-face pay SDK's service result model (the SDK can't be had): the common answer fields of its RPCs.
package com.sellania.mobile.component.common.facade.base.result;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseServiceResult implements Serializable {
    public boolean success;
    public String errorCode;
    public String errorMessage;
    public Map<String, String> extendInfo = new HashMap<>();
}
