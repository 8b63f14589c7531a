// Stand-in for the material SDK's template query request (can't be had).
package com.sellania.mobile.component.common.rpc.material.request;

import com.sellania.mobile.component.common.rpc.material.model.TemplateConditionVO;

import java.io.Serializable;
import java.util.List;

public class TemplateQueryRpcRequest implements Serializable {
    public List<TemplateConditionVO> templateDesignatedConditions;
}
