package my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request.GNUniResultPageQueryRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request.RateRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request.RegionRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result.GNUniResultPageQueryResult;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result.RateResult;
import my.com.dorrevia.payment.api.bean.GnRegionResult;

/**
 * GN-Region: 区域
 * GN-Rate: 汇率
 * GN-Pay: 支付相关
 */
public interface GNRpcFacade {

    //GN-Region
    /**
     * 获取区域列表
     */
    @OperationType("ap.tngdwallet.gn.regionquery")
    @SignCheck
    GnRegionResult queryGnRegionList(RegionRequest request);

    //GN-Rate

    @OperationType("ap.tngdwallet.biz.apacquire.exchangeRate.inquiry")
    @SignCheck
    RateResult queryGnRate(RateRequest request);

    //GN-Pay

    @OperationType("sellania.mobileprod.uniresultpage.query")
    @SignCheck
    GNUniResultPageQueryResult queryGnPayresult(GNUniResultPageQueryRequest request);

}
