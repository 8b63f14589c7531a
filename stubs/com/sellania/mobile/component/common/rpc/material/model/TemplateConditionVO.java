// Stand-in for the material SDK's template condition (can't be had): one template asked for.
package com.sellania.mobile.component.common.rpc.material.model;

import java.io.Serializable;

public class TemplateConditionVO implements Serializable {
    public String templateCode;
    public String templateVersion;
    public String language;
}
