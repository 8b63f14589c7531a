package my.com.dorrevia.ewallet.adapter;

/**
 * The contact list's group-title decoration (in no file). Only its {@link Group} type is written:
 * the contact beans implement it, and the list that would draw with it
 * (NewSyncContactListActivity) stays out of the build.
 */
public class GroupItemDecoration {

    public interface Group {
        String getGroupTitle();

        String getSequenceTitleName();

        boolean isSequenceTitle();
    }
}
