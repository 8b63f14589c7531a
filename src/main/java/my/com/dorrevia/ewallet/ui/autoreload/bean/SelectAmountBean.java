package my.com.dorrevia.ewallet.ui.autoreload.bean;

/**
 * One preset auto-reload amount (in cents) in the amount grid, and whether it is the picked one.
 */
public class SelectAmountBean {

    private int amount;
    private boolean select;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
