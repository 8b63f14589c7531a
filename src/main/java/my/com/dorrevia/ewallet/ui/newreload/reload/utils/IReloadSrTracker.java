/*
 * Declares tracking hooks for reload result screens and reload-bind result screens. These cover
 * lifecycle points (resume, pause and destroy) and specific button clicks or exposures, and each
 * hook receives the AppCompatActivity involved.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.utils;

import androidx.appcompat.app.AppCompatActivity;

public interface IReloadSrTracker {

    /**
     * Resume and pause hooks also take a reloadType string, while destroy and button hooks take
     * only the activity.
     */
    void reloadResultOnResume(String reloadType, AppCompatActivity activity);

    void reloadResultPageOnPause(String reloadType, AppCompatActivity activity);

    void reloadResultPageOnDestroy(AppCompatActivity activity);

    void reloadResultSuccessPageButtonSetAutoReloadImageViewClick(AppCompatActivity activity);

    void reloadResultSuccessPageButtonSetAutoReloadImageViewExpose(AppCompatActivity activity);


    // -================reloadBind===========================================
    void reloadBindResultPageOnPause(String reloadType, AppCompatActivity activity);

    /**
     * The bind-result hooks mirror the result hooks, adding done, cancel and retry button clicks.
     */
    void reloadBindResultOnResume(String reloadType, AppCompatActivity activity);

    void reloadBindResultPageOnDestroy(AppCompatActivity activity);

    void reloadBindResultSuccessPageButtonDoneClick(AppCompatActivity activity);

    void reloadBindResultFailPageCancelButtonClick(AppCompatActivity activity);

    void reloadBindResultFailPageRetryButtonClick(AppCompatActivity activity);
}
