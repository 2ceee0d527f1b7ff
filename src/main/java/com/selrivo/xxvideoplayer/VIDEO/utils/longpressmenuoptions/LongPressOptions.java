/*
 * Deletes, renames or shares one video. Delete and rename only act when the dialog's positive
 * button is pressed, and they address the video by its media store row id through a content uri.
 * When the resolver reports at least one changed row they tell the manager with FROM_FOLDER_LIST;
 * when it reports none they show a toast. Share finds the row id by matching the file path, since
 * it is given no id.
 */
package com.selrivo.xxvideoplayer.VIDEO.utils.longpressmenuoptions;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.VideoListUpdateManager;

import java.io.File;

/**
 * The long-press menu's actions on one video: delete and rename go through the media store (which
 * applies them to the file) and then refresh the lists through the manager; share hands the
 * video's media store uri to a chooser.
 */
public class LongPressOptions {

    // the long-press menu belongs to the folder list
    private static final int FROM_FOLDER_LIST = 0;

    /**
     * videoPath is used only to name the file in the message; the deletion itself goes by mediaId.
     */
    public static void deleteFile(final Context context, String videoPath, final int mediaId, final VideoListUpdateManager manager) {
        new AlertDialog.Builder(context)
                .setTitle("Delete video")
                .setMessage("Delete " + new File(videoPath).getName() + "?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
                        // The resolver returns the number of rows it deleted, so 0 means nothing
                        // was removed and the lists are left as they were.
                        if (context.getContentResolver().delete(uri, null, null) > 0) {
                            manager.updateForDeleteVideo(FROM_FOLDER_LIST);
                        } else {
                            Toast.makeText(context, "Could not delete the video", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * @param title     the file name without its extension, shown for editing
     * @param extension the extension with its dot (".mp4"), or "" when the name has none
     */
    public static void renameFile(final Context context, String title, final String videoPath, final String extension,
                                  final int mediaId, final VideoListUpdateManager manager) {
        // The field is single-line and prefilled with the current title, fully selected, so typing
        // replaces the whole name.
        final EditText nameInput = new EditText(context);
        nameInput.setSingleLine(true);
        nameInput.setText(title);
        nameInput.selectAll();
        new AlertDialog.Builder(context)
                .setTitle("Rename video")
                .setView(nameInput)
                .setPositiveButton("Rename", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A name that is blank after trimming returns without changes, and the
                        // dialog still closes.
                        String newName = nameInput.getText().toString().trim();
                        if (newName.length() == 0) {
                            return;
                        }
                        // The renamed file stays in the same folder with its extension added back.
                        // For example, typing "holiday" for "/dir/clip.mp4" with ".mp4" gives
                        // "/dir/holiday.mp4". DATA takes the full path, DISPLAY_NAME the file
                        // name, and TITLE the name without its extension.
                        File renamed = new File(new File(videoPath).getParentFile(), newName + extension);
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Video.Media.DATA, renamed.getPath());
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, renamed.getName());
                        values.put(MediaStore.Video.Media.TITLE, newName);
                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
                        if (context.getContentResolver().update(uri, values, null, null) > 0) {
                            // The manager gets the new file name together with the old path.
                            manager.updateForRenameVideo(FROM_FOLDER_LIST, renamed.getName(), videoPath);
                        } else {
                            Toast.makeText(context, "Could not rename the video", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void shareFile(Context context, String videoPath) {
        // Looks up the row id of the entry whose DATA column equals the path, passing the path as
        // a bound argument.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + " = ?", new String[]{videoPath}, null);
        // When the resolver returns no cursor, nothing is shared.
        if (cursor == null) {
            return;
        }
        // With no matching row the chooser is not started, but the cursor is still closed below.
        if (cursor.moveToFirst()) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/*");
            // The stream is a content uri, not a file path; the read grant lets the receiving app
            // open it.
            share.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(share, "Share video"));
        }
        cursor.close();
    }
}
