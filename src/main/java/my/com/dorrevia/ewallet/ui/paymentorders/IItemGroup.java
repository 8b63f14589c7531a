/*
 * A row that also carries a settable list of child rows.
 */
package my.com.dorrevia.ewallet.ui.paymentorders;

import java.util.List;

interface IItemGroup extends IItemRow {

    void setItems(List<IItemRow> items);

    List<IItemRow> getItems();
}
