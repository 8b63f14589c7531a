/*
 * Adds a user id to BaseRpcRequest; all four cashier card requests extend it, so each of them
 * names the user.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.request;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

import java.io.Serializable;

public class CardBaseRequest extends BaseRpcRequest implements Serializable{
    /**
     * user id
     */
    public String userId;
}
