package com.jalberen.marriage.commonlib.widget.pulltorefresh;

/**
 * Contract for a pull-to-refresh loading view. It reports the header height it needs while
 * refreshing and holds one State. It is also told how far the user has pulled. LOADING is
 * deprecated in favour of REFRESHING, and NONE is both the initial and the reset state.
 */
public interface ILoadingLayout {

    /**
     * The state of the Loading Layout
     */
    public static enum State {

        /**
         * Initial, and reset state
         */
        NONE,

        /**
         * When the UI is in a state which means that user is not interacting
         * with the Pull-to-Refresh function.
         */
        RESET,

        /**
         * When the UI is in a state which means that the user has started
         * Pull-to-Refresh by dragging the UI, but they've not dragged far
         * enough for it to trigger a refresh.
         */
        PULL_TO_REFRESH,

        /**
         * When the UI is in a state which means that the user has dragged far
         * enough for the UI to remain in position for a refresh to trigger. If
         * they let go of the UI from this state, a refresh will be embark on.
         */
        RELEASE_TO_REFRESH,

        /**
         * When the UI is currently refreshing, caused by a pull gesture.
         */
        REFRESHING,

        /**
         * DO NOT USE. Please use {@link #REFRESHING}.
         */
        @Deprecated
        LOADING,

        /**
         * When there is no more data to load.
         */
        NO_MORE_DATA;

    }

    /**
     * 获取刷新时头部高度
     */
    public int getContentSize();

    /**
     * Get the current State that this Loading Layout is in
     *
     * @return Current State
     */
    public State getState();

    /**
     * Called when the UI has been pulled by the user.
     *
     * @param scaleOfLayout - how much the user has pulled.
     */
    public void onPull(float scaleOfLayout);

    /**
     * Called when the Layout's state has changed.
     *
     * @param state - New State.
     */
    public void setState(State state);

}
