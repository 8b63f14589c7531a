package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

/**
 * The OP gateway's reply: a status code ("000" when the service succeeded), its message, and the
 * service's own answer as a JSON string in data.
 */
public class BaseBean implements Serializable {

    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
