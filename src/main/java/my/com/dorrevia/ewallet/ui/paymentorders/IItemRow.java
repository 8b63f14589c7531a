/*
 * Contract for one list row: an id, a type, an arbitrary tag, a background color resource, and
 * flags for divider, sortability, visibility, enabled state and row clicks, each with a getter and
 * a setter.
 */
package my.com.dorrevia.ewallet.ui.paymentorders;

interface IItemRow {
    int getId();

    void setId(int id);

    int getType();

    void setType(int type);

    Object getTag();

    void setTag(Object tag);

    int getBackgroundColorResource();

    void setBackgroundColorResource(int resourceId);

    boolean hasDivider();

    void setHasDivider(boolean hasDivider);

    boolean getSortable();

    void setSortable(boolean sortable);

    boolean getVisible();

    void setVisible(boolean visible);

    boolean getEnabled();

    void setEnabled(boolean enable);

    boolean getRowClickable();

    void setRowClickable(boolean clickable);
}
