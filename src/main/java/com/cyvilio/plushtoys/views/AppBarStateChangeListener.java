/*
 * Turns each AppBarLayout offset callback into one of three states and calls onStateChanged only
 * when the state differs from the last one, so subclasses see transitions rather than every scroll
 * step.
 */
package com.cyvilio.plushtoys.views;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports when an AppBarLayout becomes fully expanded, fully collapsed or in between.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // Offset 0 is fully expanded; an offset whose size reaches the total scroll range, e.g.
        // -300 with a 300 px range, is collapsed.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    /** Called when the state changes. */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
