/*
 * Filters a contact list by a keyword, returning a new deduplicated list. The keyword is matched
 * as a substring of each contact's location name, ignoring case, or of its phone, with case kept.
 * A null or empty keyword matches every contact, so the result is just the input with duplicates
 * removed.
 */
package my.com.dorrevia.ewallet.ui.newtransfer.fragment;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.model.ContactBean;

public class SearchHandler {

    /**
     * location搜索
     */
    public static List<ContactBean> searchByLocation(String kw, List<ContactBean> searchList) {
        List<ContactBean> searResult = new ArrayList();
        if (!TextUtils.isEmpty(kw)) {
            kw = kw.toLowerCase();
            ContactBean country = null;
            searResult.clear();
            for (int i = 0; i < searchList.size(); i++) {
                country = searchList.get(i);
                // Both sides are lowercased, so "AB" matches "cab". Each locationname must be
                // non-null.
                if (containsText(country.locationname.toLowerCase(), kw)) {
                    searResult.add(country);
                }
            }
            searchList = searResult;
        }
        return removeDuplicates(searchList);
    }

    /**
     * phone搜索
     */
    public static List<ContactBean> searchByPhone(String kw, List<ContactBean> searchList) {
        List<ContactBean> searResult = new ArrayList();
        if (!TextUtils.isEmpty(kw)) {
            searResult.clear();
            for (ContactBean contact : searchList) {
                // No case folding here; each tngphone must be non-null.
                if (containsText(contact.tngphone, kw)) {
                    searResult.add(contact);
                }
            }
            searchList = searResult;
        }
        return removeDuplicates(searchList);
    }

    /**
     * 判断textContent中是否包含textSearch 包含返回true 否则返回false
     *
     * @param textContent 目标字符串
     * @param textSearch  判断是否包含的字符串
     * @return 判断结果
     */
    private static boolean containsText(final String textContent, final String textSearch) {
        if (textContent.contains(textSearch)) {
            return true;
        }
        return false;
    }

    /**
     * arrayList去重
     */
    private static ArrayList removeDuplicates(List<ContactBean> searchList) {
        // Keeps the first occurrence and the original order. Equality is ContactBean.equals via
        // List.contains, so the cost grows with the square of the list size.
        ArrayList<ContactBean> newList = new ArrayList<ContactBean>();
        for (ContactBean contactBean : searchList) {
            if (!newList.contains(contactBean)) {
                newList.add(contactBean);
            }
        }
        return newList;
    }
}
