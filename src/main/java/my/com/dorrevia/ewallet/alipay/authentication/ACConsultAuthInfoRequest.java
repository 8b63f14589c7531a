/*
 * Carries an auth id, two client ids and a list of scopes. Each field is public and also has a
 * getter and setter, so direct writes and accessor calls change the same state. Nothing validates
 * or copies the values, and the scopes list is shared by reference.
 */
package my.com.dorrevia.ewallet.alipay.authentication;

import java.io.Serializable;
import java.util.List;

public class ACConsultAuthInfoRequest implements Serializable {
    public String authClientId;
    public String authId;
    public String referenceClientId;
    public List<String> scopes;

    public String getAuthClientId() {
        return authClientId;
    }

    public String getAuthId() {
        return authId;
    }

    public String getReferenceClientId() {
        return referenceClientId;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public void setAuthClientId(String authClientId) {
        this.authClientId = authClientId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setReferenceClientId(String referenceClientId) {
        this.referenceClientId = referenceClientId;
    }

    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }
}
