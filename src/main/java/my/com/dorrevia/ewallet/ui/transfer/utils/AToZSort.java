/*
 * Orders contacts alphabetically by display name, using an English-locale Collator so that
 * comparison follows collation rules rather than raw char codes.
 */
package my.com.dorrevia.ewallet.ui.transfer.utils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import my.com.dorrevia.ewallet.model.ContactBean;

//A到Z排序
public class AToZSort implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        // Both arguments are cast to ContactBean, so a list holding any other type throws
        // ClassCastException.
        return compareContacts((ContactBean) o, (ContactBean) t1);
    }


    public int compareContacts(ContactBean o1, ContactBean t1) {

        return Collator.getInstance(Locale.ENGLISH).compare(TransferStringUtils.getDisplayName(o1), TransferStringUtils.getDisplayName(t1));

    }
}
