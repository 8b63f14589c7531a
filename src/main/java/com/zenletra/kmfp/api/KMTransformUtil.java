/*
 * Converts between JSON IFAF messages and the framework's FingerRequest and FingerResponse.
 * transformRequest parses the message, copies key settings from the header's server data,
 * Base64-decodes the identify data and keeps the parsed message on the request. transformResponse
 * reuses that stored header to build the reply message, so it needs a response whose request came
 * from transformRequest.
 */
package com.zenletra.kmfp.api;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.zenletra.core.framework.entity.FingerRequest;
import com.zenletra.core.framework.entity.FingerResponse;
import com.zenletra.core.protocol.model.ProtocolType;
import com.zenletra.sdk.auth.message.AuthenticatorResponse;

import org.ifaa.ifaf.OperationHeader;
import org.ifaa.ifaf.enums.EnumIfaaOperationType;
import org.ifaa.ifaf.message.IFAFMessage;
import org.ifaa.ifaf.message.IFAFSignedData;
import org.ifaa.ifaf.message.ServerData;

public class KMTransformUtil {

    public static FingerRequest transformRequest(String verifyId, int authenticatorType, int type, String data, String extraParams) {
        FingerRequest request = new FingerRequest(type, authenticatorType, extraParams);
        request.sessionId = verifyId;
        // Parse errors are only printed, so the request comes back with whatever fields were
        // filled before the failure, possibly with no data or extraOne.
        try {
            IFAFMessage ifafMessage = JSON.parseObject(data, IFAFMessage.class);
            request.extraOne = ifafMessage;
            String headerSerData = ifafMessage.getHeader().getServerData();
            if (headerSerData != null) {
                ServerData serverData = JSON.parseObject(headerSerData, ServerData.class);
                if (serverData != null) {
                    request.keyAlias = serverData.keyId;
                    // The server data fields land under different names: keyId becomes keyAlias,
                    // pubKeyHash becomes signAlgorithm and allowRegister becomes verifyOnly.
                    request.signAlgorithm = serverData.pubKeyHash;
                    request.verifyOnly = serverData.allowRegister;
                }
            }
            // The identify data uses URL-safe Base64, the same alphabet that transformResponse
            // encodes with.
            request.data = Base64.decode(ifafMessage.getSignedData().getIdentifyData(), Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public static AuthenticatorResponse transformResponse(FingerResponse fingerResponse) {
        AuthenticatorResponse authenticatorResponse = new AuthenticatorResponse();
        authenticatorResponse.setResult(fingerResponse.resultCode);
        // Takes the parsed IFAFMessage that transformRequest stored in extraOne; its header object
        // is changed in place and sent back in the reply.
        OperationHeader operationHeader = ((IFAFMessage) ((FingerRequest) fingerResponse.request).extraOne).getHeader();
        byte[] reponseData = fingerResponse.data;
        // Response type 8 marks the reply as a registration by overriding the op.
        if (fingerResponse.responseType == 8) {
            operationHeader.setOp("Reg");
        }
        //手动设置keyname
        String keyName = ((FingerRequest) fingerResponse.request).keyName;
        operationHeader.setOpType(EnumIfaaOperationType.RESPONSE.getValue());
        operationHeader.setDeviceModel(keyName);
        IFAFMessage message = new IFAFMessage();
        message.setHeader(operationHeader);
        IFAFSignedData dataObj = new IFAFSignedData();
        // The scheme follows the request's protocol mode; a mode that is neither IFAA nor KM
        // leaves the scheme unset.
        if (ProtocolType.isIFAA(fingerResponse.request.mode)) {
            dataObj.setScheme("IFAFV1TLV");
        } else if (ProtocolType.isKM(fingerResponse.request.mode)) {
            dataObj.setScheme("IFAFKMTLV");
        }
        // Without response data, the identify data is left unset.
        if (reponseData != null)
            dataObj.setIdentifyData(Base64.encodeToString(reponseData, Base64.URL_SAFE));
        message.setSignedData(dataObj);
        authenticatorResponse.setData(JSON.toJSONString(message));
        return authenticatorResponse;
    }
}
