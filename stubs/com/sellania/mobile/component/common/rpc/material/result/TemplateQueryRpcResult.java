// Stand-in for the material SDK's template query result (can't be had).
package com.sellania.mobile.component.common.rpc.material.result;

import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult;
import com.sellania.mobile.component.common.rpc.material.model.TemplateInfoVO;

import java.util.List;

public class TemplateQueryRpcResult extends BaseServiceResult {
    public List<TemplateInfoVO> dynamicTemplateInfos;
}
