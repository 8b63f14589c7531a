// Stand-in for the face-to-face pay SDK (can't be had): the gateway operation that tells which of the shown payment codes a merchant has charged.
package com.alipay.iap.android.f2fpay.client.pay;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult;

public interface F2fpayResultFacade {
    class ResultQueryRequest {
        /** The payment codes shown lately. */
        public String[] bizNos;
    }

    class ResultQueryResult extends BaseServiceResult {
        /** JSON array of the paid orders found; each reads as an F2fPayOrderInfo. */
        public String bizModelsJsonStr;
    }

    @OperationType("sellania.mobileprod.uniresultpage.query")
    @SignCheck
    ResultQueryResult query(ResultQueryRequest request);
}
