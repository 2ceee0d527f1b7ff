package com.selrivo.xxvideoplayer.stubs;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the device's media store (the host's part, not the app's): a ContentProvider for
 * MediaStore's authority "media". It lists the MP4 video files found under {@link #setVideoFolder}
 * (sub-folders included) as content://media/external/video/media rows, every column computed from
 * the file itself (duration, width and height from the MP4 'moov/mvhd' and 'tkhd' boxes), and it
 * applies delete and rename (update of _data or _display_name) to the files. Ids are handed out
 * the first time a file is seen and follow it through a rename, as on a device.
 * Register it with {@code Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media")};
 * reading needs READ_EXTERNAL_STORAGE, as on a device before scoped storage.
 */
public class MediaStoreStandIn extends ContentProvider {

    private static final String[] COLUMNS = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED};

    private static File videoFolder;

    private final HashMap<String, Long> ids = new HashMap<>();
    private long nextId = 1;
    private SQLiteDatabase table;

    /** The folder whose video files this media store lists (the start and the tests set it). */
    public static void setVideoFolder(File folder) {
        videoFolder = folder;
    }

    @Override
    public boolean onCreate() {
        table = SQLiteDatabase.create(null);
        table.execSQL("CREATE TABLE video(_id INTEGER, _data TEXT, _display_name TEXT, title TEXT, duration INTEGER,"
                + " _size INTEGER, width INTEGER, height INTEGER, mime_type TEXT, bucket_display_name TEXT, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: reading " + uri + " requires READ_EXTERNAL_STORAGE");
        }
        scan();
        Cursor rows = table.query("video", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
        while (rows.moveToNext()) {
            Object[] row = new Object[rows.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
            }
            copy.addRow(row);
        }
        rows.close();
        return copy;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (String path : matching(uri, selection, selectionArgs)) {
            if (new File(path).delete()) {
                ids.remove(path);
                count++;
            }
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        for (String path : matching(uri, selection, selectionArgs)) {
            File from = new File(path);
            String newPath = values.getAsString(MediaStore.Video.Media.DATA);
            File to = newPath != null ? new File(newPath)
                    : new File(from.getParentFile(), values.getAsString(MediaStore.Video.Media.DISPLAY_NAME));
            if (!to.exists() && from.renameTo(to)) {
                ids.put(to.getPath(), ids.remove(path));
                count++;
            }
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    private List<String> matching(Uri uri, String selection, String[] selectionArgs) {
        scan();
        List<String> paths = new ArrayList<>();
        Cursor rows = table.query("video", new String[]{"_data"}, where(uri, selection), selectionArgs, null, null, null);
        while (rows.moveToNext()) {
            paths.add(rows.getString(0));
        }
        rows.close();
        return paths;
    }

    /** An item uri (…/media/12) narrows the selection to that id. */
    private static String where(Uri uri, String selection) {
        String segment = uri.getLastPathSegment();
        if (segment == null || !segment.matches("\\d+")) {
            return selection;
        }
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    /** Refills the table from the files of the folder as they are now. */
    private void scan() {
        table.delete("video", null, null);
        if (videoFolder != null) {
            scan(videoFolder);
        }
    }

    private void scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
                continue;
            }
            long[] header = readMp4Header(file);
            if (header == null) {
                continue;
            }
            String path = file.getPath();
            if (!ids.containsKey(path)) {
                ids.put(path, nextId++);
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            ContentValues row = new ContentValues();
            row.put("_id", ids.get(path));
            row.put("_data", path);
            row.put("_display_name", name);
            row.put("title", dot > 0 ? name.substring(0, dot) : name);
            row.put("duration", header[0]);
            row.put("_size", file.length());
            row.put("width", header[1]);
            row.put("height", header[2]);
            row.put("mime_type", "video/mp4");
            row.put("bucket_display_name", folder.getName());
            row.put("date_modified", file.lastModified() / 1000);
            table.insert("video", null, row);
        }
    }

    /**
     * Reads {duration in ms, width, height} from an MP4 file: 'ftyp' first, then 'moov' with its
     * 'mvhd' (time scale and duration) and the first 'trak/tkhd' that has a picture size.
     * Returns null for a file that is not an MP4.
     */
    static long[] readMp4Header(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            if (in.length() < 8) {
                return null;
            }
            in.seek(4);
            if (in.readInt() != box("ftyp")) {
                return null;
            }
            long[] header = new long[3];
            readBoxes(in, 0, in.length(), header);
            return header;
        } catch (IOException e) {
            return null;
        }
    }

    private static void readBoxes(RandomAccessFile in, long start, long end, long[] header) throws IOException {
        long position = start;
        while (position + 8 <= end) {
            in.seek(position);
            long size = in.readInt() & 0xffffffffL;
            int type = in.readInt();
            long body = position + 8;
            if (size == 1) {
                size = in.readLong();
                body += 8;
            } else if (size == 0) {
                size = end - position;
            }
            if (size < 8) {
                return;
            }
            if (type == box("moov") || type == box("trak")) {
                readBoxes(in, body, position + size, header);
            } else if (type == box("mvhd")) {
                in.seek(body);
                boolean wide = in.readUnsignedByte() == 1;
                in.skipBytes(3 + (wide ? 16 : 8));
                long timeScale = in.readInt() & 0xffffffffL;
                long duration = wide ? in.readLong() : in.readInt() & 0xffffffffL;
                header[0] = timeScale == 0 ? 0 : duration * 1000 / timeScale;
            } else if (type == box("tkhd") && header[1] == 0) {
                in.seek(body);
                boolean wide = in.readUnsignedByte() == 1;
                // version/flags, times, track id, reserved, duration, reserved, layer, group,
                // volume, reserved, matrix: then width and height as 16.16 fixed point.
                in.skipBytes(3 + (wide ? 32 : 20) + 8 + 8 + 36);
                header[1] = (in.readInt() & 0xffffffffL) >> 16;
                header[2] = (in.readInt() & 0xffffffffL) >> 16;
            }
            position += size;
        }
    }

    private static int box(String type) {
        return (type.charAt(0) << 24) | (type.charAt(1) << 16) | (type.charAt(2) << 8) | type.charAt(3);
    }
}
