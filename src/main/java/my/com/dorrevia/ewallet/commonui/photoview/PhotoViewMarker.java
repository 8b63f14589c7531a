/*
 * Empty marker interface with no members to implement.
 */
package my.com.dorrevia.ewallet.commonui.photoview;

public interface PhotoViewMarker {
}
