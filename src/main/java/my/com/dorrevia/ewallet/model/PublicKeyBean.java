/*
 * Holds a response carrying a public key, a nounce value, a status code and a message. Gson maps
 * each JSON key named in @SerializedName onto its field, and Serializable lets the object be
 * passed whole.
 */
package my.com.dorrevia.ewallet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublicKeyBean implements Serializable {
    @SerializedName("message")
    private String message;
    /**
     * The JSON key is spelled "nounce". Renaming the field keeps parsing intact, but changing the
     * annotation changes which key is read.
     */
    @SerializedName("nounce")
    private String nounce;
    @SerializedName("publicKey")
    private String publicKey;
    /**
     * Kept as a String, so checks against it must compare text, not numbers.
     */
    @SerializedName("statusCode")
    private String statusCode;

    public String getMessage() {
        return message;
    }

    public String getNounce() {
        return nounce;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNounce(String nounce) {
        this.nounce = nounce;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
