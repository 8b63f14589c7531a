package my.com.dorrevia.common.push.report;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import my.com.dorrevia.common.push.bind.PushBindRequest;

/**
 * 推送服务
 */
public interface PushFacade {

    /**
     * 推送服务:绑定pushToken
     */
    @OperationType("alipay.client.yunpushcore.bind")
    @SignCheck
    BaseRpcResult bindToken(PushBindRequest request);

    /**
     * 推送服务:解绑pushToken
     */
    @OperationType("alipay.client.yunpushcore.unbind")
    @SignCheck
    BaseRpcResult unBindToken(PushBindRequest request);

    /**
     * 推送服务:上报pushToken
     */
    @OperationType("alipay.client.yunpushcore.device.report")
    @SignCheck
    BaseRpcResult reportToken(PushReportRequest request);
}
