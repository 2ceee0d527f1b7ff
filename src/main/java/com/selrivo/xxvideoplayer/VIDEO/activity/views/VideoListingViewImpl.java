/*
 * Inflates the listing layout once in the constructor, without attaching it to the container, and
 * keeps the pager from it. The search bar is wired later, when the toolbar's menu item is passed
 * to AddSearchBar. Search text goes to whichever SearchVideo listener is set at the moment of each
 * change, and searchClose and getViewState touch no search state until AddSearchBar has run.
 */
package com.selrivo.xxvideoplayer.VIDEO.activity.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selrivo.xxvideoplayer.R;

/**
 * The video list screen's views: a pager for list tabs (inflated for the given container) and the
 * search bar that lives in the toolbar's search menu item.
 */
public class VideoListingViewImpl implements ViewMvpVideoList, ViewMvpSearch {

    private final View mRootView;
    private final ViewPager mViewPager;
    private MenuItem mSearchItem;
    private SearchView mSearchView;
    private SearchVideo mSearchListener;

    public VideoListingViewImpl(Context context, ViewGroup container) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.video_activity_video_listing, container, false);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.videoViewPager);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public Bundle getViewState() {
        Bundle state = new Bundle();
        if (mSearchView != null) {
            // Only the current query is saved, under "search_query"; before AddSearchBar the
            // bundle is empty.
            state.putString("search_query", mSearchView.getQuery().toString());
        }
        return state;
    }

    @Override
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void AddSearchBar(MenuItem menuItem) {
        mSearchItem = menuItem;
        // The menu item's action view must be a support SearchView, or this cast fails.
        mSearchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        mSearchView.setQueryHint("Search videos");
        // every change of the text searches again; clearing it shows all videos
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true consumes the submit; results already follow the typed text, so
                // submitting only drops focus.
                mSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Changes made before SetSearchListener has run are dropped.
                if (mSearchListener != null) {
                    mSearchListener.onVideoSearched(newText);
                }
                return true;
            }
        });
    }

    @Override
    public void searchClose() {
        if (mSearchView != null) {
            // Clearing the text goes through the text listener, so an empty search reaches
            // mSearchListener before the item collapses.
            mSearchView.setQuery("", false);
            mSearchItem.collapseActionView();
        }
    }

    @Override
    public void SetSearchListener(SearchVideo searchListener) {
        mSearchListener = searchListener;
    }
}
