/*
 * Stored profile record whose profileDocInfos holds the ordered payment options to show or edit.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProfileViewBean implements Serializable {
    public String profileId;
    public String profileKey;
    public String targetType;
    public String targetId;
    public String profileDocClazz;
    public Date gmtCreate;
    public Date gmtModified;
    public List<PaymentMethodProfile> profileDocInfos;

}
