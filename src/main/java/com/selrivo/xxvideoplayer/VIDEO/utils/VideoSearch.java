/*
 * Filters paths by a case-insensitive substring match on the file name only, so folder names never
 * match; the map overload runs the list filter on each folder.
 */
package com.selrivo.xxvideoplayer.VIDEO.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the videos whose file name contains the query, ignoring case.
 */
public class VideoSearch {

    public static ArrayList<String> SearchResult(String query, ArrayList<String> videoPaths) {
        ArrayList<String> found = new ArrayList<>();
        // Locale.ROOT keeps the lowercasing the same on any device locale. An empty query is
        // contained in every name, so every path is kept.
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        for (String path : videoPaths) {
            if (new File(path).getName().toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                found.add(path);
            }
        }
        return found;
    }

    /** Folders without a matching video are left out. */
    public static HashMap<String, List<String>> SearchResult(String query, HashMap<String, List<String>> folderHashMap) {
        HashMap<String, List<String>> found = new HashMap<>();
        for (String folder : folderHashMap.keySet()) {
            // Each folder's list is copied into an ArrayList because the list overload takes that
            // type. The folder keys are kept as they were.
            ArrayList<String> videos = SearchResult(query, new ArrayList<>(folderHashMap.get(folder)));
            if (!videos.isEmpty()) {
                found.put(folder, videos);
            }
        }
        return found;
    }
}
