/*
 * Declares the four hooks an interceptor implements around one request: before and after sending,
 * and before and after the response. Each hook gets the request info and the chain and returns a
 * boolean, and a nested callback sends a request.
 */
package my.com.dorrevia.ewallet.api.interceptor;

public interface IInterceptorProtocol {
    boolean onBeforeRequest(RequestInfo requestInfo, InterceptorChain chain) throws Exception;

    boolean onAfterRequest(RequestInfo requestInfo, InterceptorChain chain) throws Exception;

    boolean onBeforeResponse(RequestInfo requestInfo, InterceptorChain chain) throws Exception;

    boolean onAfterResponse(RequestInfo requestInfo, InterceptorChain chain) throws Exception;

    interface NetworkRequest {
            void sendRequest(RequestInfo requestInfo);
        }

}
