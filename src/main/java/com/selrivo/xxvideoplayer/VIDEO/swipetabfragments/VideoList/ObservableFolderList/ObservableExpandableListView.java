package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoList.ObservableFolderList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The folder list's ExpandableListView. The observable scroll library has no expandable list and
 * nothing here follows its scrolling, so it is a plain ExpandableListView under this name.
 */
public class ObservableExpandableListView extends ExpandableListView {

    public ObservableExpandableListView(Context context) {
        super(context);
    }

    public ObservableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
