// Stand-in for the Aliyun OSS Android SDK's client: fetches an object over HTTP from the endpoint
// (endpoint/bucket/key), sending the STS token it was given.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    @Override
    public GetObjectResult getObject(GetObjectRequest request) throws ClientException, ServiceException {
        HttpURLConnection connection = null;
        try {
            String base = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
            connection = (HttpURLConnection) new URL(base + "/" + request.getBucketName() + "/" + request.getObjectKey())
                    .openConnection();
            connection.setRequestProperty("x-oss-security-token", credentialProvider.getSecurityToken());
            connection.setRequestProperty("x-oss-access-key-id", credentialProvider.getAccessKeyId());
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new ServiceException(status, connection.getResponseMessage());
            }
            long total = connection.getContentLengthLong();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                    if (request.getProgressListener() != null) {
                        request.getProgressListener().onProgress(request, body.size(), total);
                    }
                }
            }
            ObjectMetadata metadata = new ObjectMetadata(connection.getContentType());
            return new GetObjectResult(new ByteArrayInputStream(body.toByteArray()), body.size(), metadata);
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
