// Stand-in for the material SDK's template answer (can't be had): a template and the engine it needs.
package com.sellania.mobile.component.common.rpc.material.model;

import java.io.Serializable;

public class TemplateInfoVO implements Serializable {
    public String templateCode;
    public String templateVersion;
    public String language;
    public String templateConfig;
    public String templateEngine;
    public String templateEngineVersion;
}
