package my.com.dorrevia.ewallet.api.interceptor;

/**
 * Each hook gets the same request and response pair, so a hook can read or change either one at
 * any stage.
 */
public interface IInterceptorProtocol {
    boolean tngNetWorkEventBeforeRequest(InterceptRequest tngNWRequest, InterceptResponse tngNWResponse) throws Exception;

    boolean tngNetWorkEventAfterRequest(InterceptRequest tngNWRequest, InterceptResponse tngNWResponse) throws Exception;

    boolean tngNetWorkEventBeforeResponse(InterceptRequest tngNWRequest, InterceptResponse tngNWResponse) throws Exception;

    boolean tngNetWorkEventAfterResponse(InterceptRequest tngNWRequest, InterceptResponse tngNWResponse) throws Exception;

    interface NetworkRequest {
            void request(InterceptRequest request);
        }

}
