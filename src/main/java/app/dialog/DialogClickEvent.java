/*
 * Lists three dialog button kinds: positive, neutral and negative.
 */
package app.dialog;

public enum DialogClickEvent {
    POSITIVE(),
    NEUTRAL(),
    NEGATIVE()
}
