/*
 * Holds the values for reaching an object storage bucket: a key id and secret, an expiry string, a
 * token, an endpoint, a bucket name and a folder path, each a plain string with a getter and a
 * setter. It is Serializable and annotated Keep, so code shrinking keeps the class.
 */
package my.com.dorrevia.common.oss;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OssBean implements Serializable {

    /**
     * All fields start null, since only the implicit default constructor exists and nothing else
     * sets them.
     */
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Stored as received; nothing in this class parses or compares it.
     */
    private String expirationDateTime;
    private String token;
    private String ossEndPoint;
    private String bucketName;
    private String folderPath;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getExpirationDateTime() {
        return expirationDateTime;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getOssEndPoint() {
        return ossEndPoint;
    }

    public String getToken() {
        return token;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setExpirationDateTime(String expirationDateTime) {
        this.expirationDateTime = expirationDateTime;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setOssEndPoint(String ossEndPoint) {
        this.ossEndPoint = ossEndPoint;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Lists every field except folderPath, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "OssBean{" +
                "accessKeyId='" + accessKeyId + '\'' +
                ", accessKeySecret='" + accessKeySecret + '\'' +
                ", expirationDateTime='" + expirationDateTime + '\'' +
                ", token='" + token + '\'' +
                ", ossEndPoint='" + ossEndPoint + '\'' +
                ", bucketName='" + bucketName + '\'' +
                '}';
    }
}
