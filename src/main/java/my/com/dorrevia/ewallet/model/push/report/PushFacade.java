package my.com.dorrevia.ewallet.model.push.report;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import my.com.dorrevia.ewallet.model.push.bind.PushBindRequest;

/**
 *
 * 服务端
 * Push服务
 *
 */
public interface PushFacade {

    /**
     * 绑定推送token
     */
    @SignCheck
    @OperationType(value = "alipay.client.yunpushcore.bind")
    BaseRpcResult bindToken(PushBindRequest request);


    /**
     * 解绑推送token
     */
    @SignCheck
    @OperationType(value = "alipay.client.yunpushcore.unbind")
    BaseRpcResult unBindToken(PushBindRequest request);

    /**
     * 上报推送token
     */
    @SignCheck
    @OperationType(value = "alipay.client.yunpushcore.device.report")
    BaseRpcResult reportToken(PushReportRequest request);
}
