/*
 * Prepares the Quake RPC client for the app: it obtains the client from QuakeRpc, applies the TLS
 * 1.2 helper, passes it a TNGSignedJsonProtocolV1 under that class's simple name, and passes it a
 * RequestInterceptor that hands the same name to each outgoing RpcRequest.
 */
package my.com.dorrevia.ewallet.biz.quake;

import androidx.annotation.NonNull;

import com.alipay.imobile.network.quake.IQuake;
import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.Request;
import com.alipay.imobile.network.quake.request.RequestInterceptor;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.alipay.imobile.network.quake.rpc.RpcRequest;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.net.ssl.Tlsv12Compat;
import my.com.dorrevia.ewallet.utils.TNGSignedJsonProtocolV1;

public class QuakeModule {

    public static void initQuake(App context){

        IQuake quake = QuakeRpc.a(context).a();

        //TLS 1.2
        Tlsv12Compat.applyTls12ToQuake(quake);

        quake.a(TNGSignedJsonProtocolV1.class.getSimpleName(),
                new TNGSignedJsonProtocolV1(context));
        quake.a(new RequestInterceptor(){

            @Override
            public void beforeSendRequest(@NonNull Request request) {
                // Only RpcRequest instances get the protocol name; any other Request returns here
                // untouched.
                if(!RpcRequest.class.isInstance(request)){
                    return;
                }
                // Uses getSimpleName() just as the earlier quake.a call does, so the two strings
                // stay equal if the class is renamed.
                request.c(TNGSignedJsonProtocolV1.class.getSimpleName());
            }

            @Override
            public void afterReceiveResponse(@NonNull Request request, @NonNull NetworkResponse response) {
            }
        });

    }

}
