/*
 * Builds each row from one RecentPlayedVideoBeans item, inflating its own row layout and passing
 * duration and size through format.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.RecentPlayed.RecentPlayedVideoBeans;

import java.util.ArrayList;

/**
 * One row per RecentMaster row: title, duration, size, resolution and last played time. Duration
 * and size are stored as text; when that text is a number of milliseconds or bytes it is shown
 * formatted, otherwise as stored.
 */
public class RecentPlayVideoListAdapter extends ArrayAdapter<RecentPlayedVideoBeans> {
    /**
     * The same layout id also goes to the superclass, but getView inflates it itself.
     */
    private final int rowLayout;

    public RecentPlayVideoListAdapter(Context context, int rowLayout, ArrayList<RecentPlayedVideoBeans> list) {
        super(context, rowLayout, list);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled; a new row is inflated only when none is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        }
        RecentPlayedVideoBeans bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.txtVideoTitle)).setText(bean.getVideoTitleNew());
        ((TextView) convertView.findViewById(R.id.txtVideoDuration)).setText(format(bean.getVideoDurationNew(), false));
        ((TextView) convertView.findViewById(R.id.txtVideoSize)).setText(format(bean.getVideoSizeNew(), true));
        ((TextView) convertView.findViewById(R.id.txtVideoResolution)).setText(bean.getVideoResolutionNew());
        ((TextView) convertView.findViewById(R.id.txtLastPlayed)).setText(bean.getLastPlayDateTime());
        return convertView;
    }

    /**
     * Parses the text as a long. A size goes to formatShortFileSize, and a duration is divided by
     * 1000, so "95000" shows as "01:35". Any text that does not parse, such as "1:35", or null is
     * returned as given, because Long.parseLong throws NumberFormatException for it.
     */
    private String format(String value, boolean size) {
        try {
            long number = Long.parseLong(value);
            return size ? Formatter.formatShortFileSize(getContext(), number) : DateUtils.formatElapsedTime(number / 1000);
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
