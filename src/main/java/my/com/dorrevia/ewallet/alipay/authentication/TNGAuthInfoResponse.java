/*
 * Adds a flag and a list of ScopeItem to the fields of BaseRpcResult.
 */
package my.com.dorrevia.ewallet.alipay.authentication;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.util.List;

@SuppressWarnings("All")
public class TNGAuthInfoResponse extends BaseRpcResult {
    /**
     * A primitive boolean, so it is false until set.
     */
    public boolean silentAuthorization;
    public List<ScopeItem> scopes;

    /**
     * Prints the flag first, then inherited fields such as success, errorCode and traceId; a null
     * string field shows as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "TNGAuthInfoResponse{" +
                "silentAuthorization=" + silentAuthorization +
                ", success=" + success +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", interaction='" + interaction + '\'' +
                ", traceId='" + traceId + '\'' +
                ", extendInfo=" + extendInfo +
                ", errorActions=" + errorActions +
                '}';
    }

}
