/*
 * Merges several fragment signals into one pair of callbacks, onFragmentResume and
 * onFragmentPause. The signals are activity creation, onResume/onPause, hidden changes and the
 * user-visible hint. fragmentResumed holds the last state delivered, and updateResumeState drops
 * repeats, so a resume and a pause are never delivered twice in a row. Subclasses build their
 * views in initViews, which runs before any resume callback.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import my.com.dorrevia.ewallet.base.BaseFragment;

public abstract class BaseHomeFragment extends BaseFragment {

    /**
     * Until this is set, changes to the visible hint are ignored, so onFragmentResume cannot run
     * before initViews.
     */
    private boolean viewCreated = false;

    private boolean fragmentResumed = false;

    /**
     * Returns early when the state is unchanged. For example, onResume after
     * onHiddenChanged(false) has already resumed delivers nothing.
     */
    private void updateResumeState(boolean resume) {
        if (fragmentResumed == resume) {
            return;
        }
        fragmentResumed = resume;
        if (resume) {
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        viewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            updateResumeState(true);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            updateResumeState(false);
        } else {
            updateResumeState(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fragmentResumed && getUserVisibleHint()) {
            updateResumeState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && !fragmentResumed && getUserVisibleHint()) {
            updateResumeState(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            if (isVisibleToUser && !fragmentResumed) {
                updateResumeState(true);
            } else if (!isVisibleToUser && fragmentResumed) {
                updateResumeState(false);
            }
        }
    }

    protected abstract void initViews();

    protected abstract void onFragmentResume();

    protected abstract void onFragmentPause();
}
