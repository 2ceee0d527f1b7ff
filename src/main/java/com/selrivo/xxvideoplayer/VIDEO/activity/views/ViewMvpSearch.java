package com.selrivo.xxvideoplayer.VIDEO.activity.views;

import android.view.MenuItem;

/**
 * Mvp view interface for video search
 */
public interface ViewMvpSearch {

    /**
     * Callback fired with the text the user searches for in the bar added by AddSearchBar.
     */
    interface SearchVideo {
        void onVideoSearched(String query);
    }

    /**
     * To add search bar to the menu item
     *
     * @param menuItem {@link MenuItem}
     */
    void AddSearchBar(MenuItem menuItem);

    /** Closes the views expanded */
    void searchClose();

    /** Set the {@link SearchVideo} listener to listen for search events */
    void SetSearchListener(SearchVideo searchListener);
}
