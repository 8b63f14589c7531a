/*
 * Adds no fields of its own, so only BaseRpcRequest's content is sent.
 */
package my.com.dorrevia.ewallet.alipay.homewaist.ppu.request;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class PPUStatusRequest extends BaseRpcRequest {
}
