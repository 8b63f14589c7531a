// Stand-in for the Aliyun OSS Android SDK's client interface (com.alibaba.sdk.android.oss), which no registry serves.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

public interface OSS {
    GetObjectResult getObject(GetObjectRequest request) throws ClientException, ServiceException;
}
