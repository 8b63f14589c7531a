/*
 * Reads every phone row from the Android contacts provider and turns each row into a ContactItem
 * holding a digits-only number, a display name and a one-character index group. loadContacts
 * drives the work: it queries Phone.CONTENT_URI sorted by display name, then calls
 * normalizePhoneNumber for the number and SequenceNameUtils.getIndexTitle for the group. It
 * returns the full list and can also hand partial batches to an optional listener. The query and
 * the loop block the calling thread.
 */
package my.com.dorrevia.funding.transfers.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.library.utils.IOUtils;

public class ContactUtils {

    /**
     * The argument is the shared batch list, which loadContacts clears as soon as this call
     * returns, so copy any items you need to keep.
     */
    public interface ContactBatchListener {
        void onContactsBatch(List<ContactItem> contacts);
    }

    /**
     * groupId holds an uppercase letter or #, locationName holds the display name or an empty
     * string, and mobileNumber holds digits only; loadContacts never sets locationAvatar.
     */
    public static class ContactItem implements Serializable {
        public String groupId;
        public String locationName;
        public String locationAvatar;
        public String mobileNumber;

        public String getLocationAvatar() {
            return locationAvatar;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationAvatar(String locationAvatar) {
            this.locationAvatar = locationAvatar;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }
    }


    /**
     * Normalizes phone number
     *
     * @return phone number in digits
     */
    public static String normalizePhoneNumber(@NonNull String input) {
        try {
            //pattern to remove all non numeric character
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(input);
            // Every non-digit is dropped, so "+60 12-345 6789" becomes "60123456789", and input
            // with no digits at all becomes an empty string.
            input = matcher.replaceAll("");
            return input.trim();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return "";
    }

    /**
     * 加载联系人数据，每3秒通过回调分批返回1次
     * @return 所有联系人数据
     */
    public static List<ContactItem> loadContacts(Context context, ContactBatchListener contactBatchListener) {
        List<ContactItem> result = new ArrayList<>();
        List<ContactItem> tmpContactBatchList = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        // Order matters: the loop reads the number at index 1, the display name at index 2 and its
        // source at index 3.
        String[] projection = {
                "contact_id",
                "data1",
                "display_name",
                "display_name_source"
        };
        String queryPhoneSql = null;
        String sortOrder = "display_name ASC";
        Cursor countCursor = null;
        try {
            countCursor = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    queryPhoneSql,
                    null,
                    sortOrder);
            // A null cursor or one with no rows skips the loop, and the method returns an empty
            // list.
            if (countCursor != null && countCursor.getCount() > 0) {
                long currentBatchUpdateTime = System.currentTimeMillis();
                while (countCursor.moveToNext()) {
                    String mobileNo = countCursor.getString(1);
                    int contactDisplayNameSource = countCursor.getInt(3);
                    String contactDisplayName = "";
                    // When the name source is PHONE, the name is only the number itself, so the
                    // name stays empty and getIndexTitle puts the item under #.
                    if (contactDisplayNameSource != ContactsContract.DisplayNameSources.PHONE) {
                        String displayName = countCursor.getString(2);
                        contactDisplayName = displayName != null ? displayName : "";
                    }

                    // Rows without a number are skipped, but a number with no digits still
                    // produces an item whose mobileNumber is empty.
                    if (!TextUtils.isEmpty(mobileNo)) {
                        String number = normalizePhoneNumber(mobileNo);
                        ContactItem item = new ContactItem();
                        item.mobileNumber = number;
                        item.groupId = SequenceNameUtils.getIndexTitle(contactDisplayName);
                        item.setLocationName(contactDisplayName);
                        tmpContactBatchList.add(item);
                        result.add(item);
                        // 每3秒回调1次当前批次的数据
                        if (System.currentTimeMillis() - currentBatchUpdateTime > 3 * 1000) {
                            if (contactBatchListener != null) {
                                contactBatchListener.onContactsBatch(tmpContactBatchList);
                                tmpContactBatchList.clear();
                                currentBatchUpdateTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure in the query or in the loop is logged, and the items collected up to that
            // point are still returned.
            LogUtils.e(e, true);
        } finally {
            IOUtils.Companion.closeStream(countCursor);
        }
        return result;
    }
}
