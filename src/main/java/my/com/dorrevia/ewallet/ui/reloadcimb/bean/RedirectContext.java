/*
 * Holds the four redirect values: content type, HTTP method, param and target URL. It only has
 * getters and setters, with no validation, and each value is null until set.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean;

import java.io.Serializable;

public class RedirectContext implements Serializable {
    private String contentType;

    private String httpMethod;

    private String param;

    private String targetUrl;

    public String getContentType() {
        return contentType;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getParam() {
        return param;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
