/*
 * Hosts the video browser. onCreate sets up the toolbar, creates the RecentMaster table through
 * SettingDatabaseAdapter and starts the ad SDKs. It builds VideoListManagerImpl with the saved
 * sort type, registers itself as that manager's listener, and places FolderListFragmentImpl in
 * MainContainer. The manager pushes VideoListInfo into onVideoListUpdate, which rebuilds the
 * visible lists from their backups, filtered while a search is active, and binds them to the
 * folder fragment once registerListener has stored it. A tap arrives in onVideoSelected, which
 * records the choice in AppPrefs and Common, logs a RecentMaster row and opens the player through
 * ANAMInterstitialAd; a long press routes to delete, rename or share.
 */
package com.selrivo.xxvideoplayer.Activity;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.ANAMInterstitialAd;
import com.selrivo.xxvideoplayer.Util.AllAdsKeyPlace;
import com.selrivo.xxvideoplayer.Util.AppPrefs;
import com.selrivo.xxvideoplayer.Util.ConnectionDetector;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.VideoUserInteraction;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.VideoListManager;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.VideoListManagerImpl;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;
import com.selrivo.xxvideoplayer.VIDEO.activity.views.ViewMvpSearch;
import com.selrivo.xxvideoplayer.VIDEO.activity.views.VideoListingViewImpl;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.ListFragement.presenter.ListFragmentImpl;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.SavedListFragment.presenter.SavedListFragmentImpl;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.SettingDatabaseAdapter;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoList.presenter.FolderListFragmentImpl;
import com.selrivo.xxvideoplayer.VIDEO.utils.FolderListGenerator;
import com.selrivo.xxvideoplayer.VIDEO.utils.VideoSearch;
import com.selrivo.xxvideoplayer.VIDEO.utils.longpressmenuoptions.LongPressOptions;
import com.selrivo.xxvideoplayer.player.VideoPlayerActivity;

import java.util.Calendar;

import tcking.github.com.giraffeplayer2.Common;

public class VideoActivity extends AppCompatActivity implements VideoListManager.VideoListManagerListener, VideoUserInteraction {

    //stores type of sorting chosen for display
    private int mSortingType;
    //registered a listener for managers and views interactions
    VideoListManagerImpl mVideoListManagerImpl;
    //views are registered to this for all user interactions
    VideoListingViewImpl mVideoListingViewImpl;
    //static used for storing key for preference
    private static final String SORT_TYPE_PREFERENCE_KEY = "sort_type";
    //List Fragment Object
    ListFragmentImpl mListFragment;
    //Saved List Fragment Object
    SavedListFragmentImpl mSavedListFragment;
    //Folder List Fragment Object
    FolderListFragmentImpl mFolderListFragment;
    //stores all the information about the videos
    VideoListInfo mVideoListInfo;
    //variable depicting is in search mode or not
    boolean mIsInSearchMode;
    //text searched for in search mode
    String mSearchText;
    /**
     * Preference wrapper; onVideoSelected writes the chosen position and file name here before the
     * player opens.
     */
    AppPrefs appPrefs;
    /**
     * Opened for each insert in InsertWatchHistory and closed in its finally block, so it is not
     * held open between calls.
     */
    SQLiteDatabase myDatabase;

    /**
     * initialize all the variable and view setting up requisites
     *
     * @param savedInstanceState is if activity is re created the we get the data from this variable
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_video);

        // Created before the menu exists; onCreateOptionsMenu later attaches the search bar and
        // search listener to this same object.
        mVideoListingViewImpl = new VideoListingViewImpl(this, null);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar is non-null here because setSupportActionBar ran just above; the back
        // arrow is handled by the navigation listener at the end of onCreate, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("All Video");

        appPrefs = new AppPrefs(VideoActivity.this);
        // RecentMaster must exist before the first play is recorded
        new SettingDatabaseAdapter(VideoActivity.this).createDatabase();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
        //Interstitial Ad
        ConnectionDetector cd = new ConnectionDetector(VideoActivity.this);
        // One interstitial is requested ahead of time only when online; "Fail" is the tag kept
        // until ChangeActivity replaces it with its own.
        if (cd.isConnectingToInternet()) {
            ANAMInterstitialAd.loadANAMInterstitialAdLoaded(VideoActivity.this, "Fail");
        }

        // Sort type 3 is used when nothing is saved under sort_type; registering this activity
        // makes the manager's list updates arrive in onVideoListUpdate.
        mSortingType = PreferenceManager.getDefaultSharedPreferences(this).getInt(SORT_TYPE_PREFERENCE_KEY, 3);
        mVideoListManagerImpl = new VideoListManagerImpl(this, mSortingType);
        mVideoListManagerImpl.registerListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // fetchFolderList binds data only after registerListener has stored a fragment; updates
        // that come earlier are kept in mVideoListInfo but not shown yet.
        Fragment fragment = new FolderListFragmentImpl();
        fragmentManager.beginTransaction().replace(R.id.MainContainer, fragment).commit();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_menu, menu);
        mVideoListingViewImpl.AddSearchBar(menu.findItem(R.id.action_search));
        // a query filters the lists from the last update; an empty query shows them all again
        mVideoListingViewImpl.SetSearchListener(new ViewMvpSearch.SearchVideo() {
            @Override
            public void onVideoSearched(String query) {
                mSearchText = query;
                // Search mode is decided only by query length, and the query text itself is kept
                // in mSearchText.
                mIsInSearchMode = query.length() > 0;
                // Before the manager's first update there is nothing to filter; the stored query
                // is applied when that update arrives.
                if (mVideoListInfo != null)
                    onVideoListUpdate(mVideoListInfo);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_recent) {
            // "false" keeps this activity on the back stack; whether an ad is shown first is
            // decided inside ChangeActivity by RequestFlag.
            ANAMInterstitialAd.ChangeActivity(VideoActivity.this, RecentPlayedActivity.class, "false");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //callback when the list of videos is updated
    @Override
    public void onVideoListUpdate(VideoListInfo videoListInfo) {
        // The backup lists hold the full set and the visible lists are rebuilt from them every
        // time, so a new search never narrows an already filtered list. Example: backup of 10
        // videos, a query matching 3, then an empty query gives 10, then 3, then 10 again.
        mVideoListInfo = videoListInfo;
        if (mIsInSearchMode) {
            mVideoListInfo.setVideosList(VideoSearch.SearchResult(mSearchText, mVideoListInfo.getVideoListBackUp()));
            mVideoListInfo.setFolderListHashMap(VideoSearch.SearchResult(mSearchText, mVideoListInfo.getFolderListHashMapBackUp()));
        } else {
            // Outside search mode the existing list and map objects are cleared and refilled in
            // place instead of being replaced.
            if (mVideoListInfo.getVideosList() != null)
                mVideoListInfo.getVideosList().clear();
            mVideoListInfo.getVideosList().addAll(mVideoListInfo.getVideoListBackUp());

            if (mVideoListInfo.getFolderListHashMap() != null)
                mVideoListInfo.getFolderListHashMap().clear();
            mVideoListInfo.getFolderListHashMap().putAll(mVideoListInfo.getFolderListHashMapBackUp());
        }

        //for Saved List Generation
        mVideoListInfo.setSavedVideoList(FolderListGenerator.getSavedVideoListFromFolderHashMap(mVideoListInfo.getFolderListHashMap()));

        fetchFolderList();
    }

    //called when the listener is updated with new video list;
    public void fetchFolderList() {
        // Both are needed: a fragment registered through registerListener and at least one update
        // received from the manager.
        if (mFolderListFragment != null && mVideoListInfo != null) {
            mFolderListFragment.bindVideoList(mVideoListInfo);
        }
    }

    /**
     * Returns the view object created in onCreate; it is null before onCreate runs.
     */
    public VideoListingViewImpl getVideoListActivityView() {
        return mVideoListingViewImpl;
    }

    @Override
    public void onVideoSelected(String videoPath, int position) {
        // The position is stored twice, as text in AppPrefs and as an int in Common.videoPosition.
        appPrefs.setFileName(position + "");
        Common.videoPosition = position;

        // The name is the last path segment; for example, /sdcard/Movies/a.mp4 splits into "",
        // sdcard, Movies, a.mp4 and gives a.mp4.
        String[] tempVideoName = videoPath.split("/");
        appPrefs.setSelectedVideoName(tempVideoName[tempVideoName.length - 1]);
        // Pattern for day-month-year with a 12-hour time (hh) and an AM/PM marker (aaa); the
        // result is stored as text in the row.
        String date_time = "dd-MM-yyyy hh:mm:ss aaa";
        String LastPlayDateTime = (String) DateFormat.format(date_time, Calendar.getInstance().getTime());
        // Width and height come from maps keyed by full path; for example, 1920 and 1080 give the
        // resolution text 1920X1080.
        int tempVideoWidth = (int) mVideoListInfo.getVideoWidthHashMap().get(videoPath);
        int tempVideoHeight = (int) mVideoListInfo.getVideoHeightHashMap().get(videoPath);
        String tempVideoResolution = tempVideoWidth + "X" + tempVideoHeight;
        // Duration and size go in as whatever text the map values give when concatenated with "".
        InsertWatchHistory(mVideoListInfo.getVideoDurationHashMap().get(videoPath) + "",
                tempVideoName[tempVideoName.length - 1],
                mVideoListInfo.getVideoSizeHashMap().get(videoPath) + "",
                tempVideoResolution,
                videoPath, LastPlayDateTime
        );

        // "false" leaves this activity open, so going back from the player returns to the list.
        ANAMInterstitialAd.ChangeActivity(VideoActivity.this, VideoPlayerActivity.class, "false");
    }

    /**
     * Inserts one RecentMaster row of six text values with a compiled statement inside a
     * transaction. Any exception is printed and swallowed, so onVideoSelected still goes on to
     * open the player after a failed insert.
     */
    public void InsertWatchHistory(String VideoDurationNew, String VideoTitleNew, String VideoSizeNew, String VideoResolutionNew, String VideoFile, String LastPlayDateTime) {

        try {
            // Uses the same database file name as SettingDatabaseAdapter, whose createDatabase
            // call in onCreate sets up the table.
            myDatabase = openOrCreateDatabase(SettingDatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);
            String insertQuery = "INSERT INTO RecentMaster(VideoDurationNew,VideoTitleNew,VideoSizeNew,VideoResolutionNew,VideoFile,LastPlayDateTime) VALUES (?,?,?,?,?,?);";
            SQLiteStatement insertStatement = myDatabase.compileStatement(insertQuery);
            // Binding and execute run inside the transaction; if setTransactionSuccessful is not
            // reached, endTransaction in the finally block rolls the insert back.
            myDatabase.beginTransaction();
            try {

            // Parameters 1 to 6 are bound in the column order listed in the INSERT.
            insertStatement.clearBindings();
            insertStatement.bindString(1, VideoDurationNew);
            insertStatement.bindString(2, VideoTitleNew);
            insertStatement.bindString(3, VideoSizeNew);
            insertStatement.bindString(4, VideoResolutionNew);
            insertStatement.bindString(5, VideoFile);
            insertStatement.bindString(6, LastPlayDateTime);


            insertStatement.execute();
            myDatabase.setTransactionSuccessful();
            } finally {
                // Ends the transaction and closes the statement even when a bind or execute
                // throws.
                myDatabase.endTransaction();
                insertStatement.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.e("Insert ", "Success");
            myDatabase.close();
        }
    }

    /**
     * Stores the folder fragment that fetchFolderList binds to; a later call replaces the earlier
     * fragment.
     */
    public void registerListener(FolderListFragmentImpl folderListFragment) {
        mFolderListFragment = folderListFragment;
    }

    @Override
    public void onVideoLongPressed(String videoPath, int itemId) {
        // itemId is the id of the chosen long-press menu item; any other id does nothing.
        switch (itemId) {
            case R.id.long_press_menu_delete:
                // Delete and rename both pass the media id looked up by path, together with
                // mVideoListManagerImpl, to LongPressOptions.
                int deleteVideoId = (int) mVideoListInfo.getVideoIdHashMap().get(videoPath);
                LongPressOptions.deleteFile(VideoActivity.this, videoPath, deleteVideoId, mVideoListManagerImpl);
                break;
            case R.id.long_press_menu_rename:

                String selectedVideoTitleWithExtension = mVideoListInfo.getVideoTitleHashMap().get(videoPath);
                String selectedVideoTitleForRename;
                String extensionValue;
                // Split at the last dot: movie.part1.mp4 gives the name movie.part1 and the
                // extension .mp4. Because index must be above 0, a title with no dot or only a
                // leading dot (.hidden) is kept whole with an empty extension.
                int index = selectedVideoTitleWithExtension.lastIndexOf('.');
                if (index > 0) {
                    selectedVideoTitleForRename = selectedVideoTitleWithExtension.substring(0, index);
                    extensionValue = selectedVideoTitleWithExtension.substring(index, selectedVideoTitleWithExtension.length());
                } else {
                    selectedVideoTitleForRename = selectedVideoTitleWithExtension;
                    extensionValue = "";
                }
                int renameVideoId = (int) mVideoListInfo.getVideoIdHashMap().get(videoPath);
                LongPressOptions.renameFile(VideoActivity.this, selectedVideoTitleForRename, videoPath, extensionValue, renameVideoId, mVideoListManagerImpl);
                break;
            case R.id.long_press_menu_share:
                LongPressOptions.shareFile(VideoActivity.this, videoPath);
                break;
        }
    }

}
