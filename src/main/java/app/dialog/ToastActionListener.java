package app.dialog;

/**
 * Told when the user confirms a toast dialog.
 */
public interface ToastActionListener {
    void onAction();
}
