/*
 * Database row that counts one kind of behavior on one piece of content within a space, together
 * with a time string. The table annotations make spaceCode, contentId, type, behavior, userId and
 * locale one combined unique key, so at most one row exists for each such combination.
 */
package com.alipay.plus.android.cdp.model;

import com.alipay.plus.android.database.annotation.IAPDatabaseField;
import com.alipay.plus.android.database.annotation.IAPDatabaseTable;

@IAPDatabaseTable
public class CdpBehaviorInfo {
    /**
     * Row key that the database generates on insert.
     */
    @IAPDatabaseField(generatedId = true, canBeNull = false)
    public long id;

    @IAPDatabaseField(uniqueCombo = true, canBeNull = false)
    public String spaceCode;

    @IAPDatabaseField(uniqueCombo = true, canBeNull = false)
    public String contentId;

    @IAPDatabaseField(uniqueCombo = true, canBeNull = false)
    public String type;

    @IAPDatabaseField(uniqueCombo = true, canBeNull = false)
    public String behavior;

    @IAPDatabaseField
    public int count;

    @IAPDatabaseField
    public String time;

    /**
     * userId and locale are part of the unique combination but, unlike the four columns above, may
     * be null.
     */
    @IAPDatabaseField(uniqueCombo = true)
    public String userId;

    @IAPDatabaseField(uniqueCombo = true)
    public String locale;


    @Override
    public String toString() {
        // id is left out of the text form.
        return "CdpBehaviorInfo{" +
                "spaceCode='" + spaceCode + '\'' +
                ", contentId='" + contentId + '\'' +
                ", type='" + type + '\'' +
                ", behavior='" + behavior + '\'' +
                ", count=" + count +
                ", time='" + time + '\'' +
                ", userId='" + userId + '\'' +
                ", locale='" + locale + '\'' +
                '}';
    }
}
