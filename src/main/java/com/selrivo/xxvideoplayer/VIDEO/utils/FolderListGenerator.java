package com.selrivo.xxvideoplayer.VIDEO.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Orders the folder map for display: folders by name, each with its videos in the order given.
 */
public class FolderListGenerator {

    /** The folder keys (folder paths) sorted by folder name. */
    public static List<String> getSortedFolderList(HashMap<String, List<String>> folderHashMap) {
        List<String> folders = new ArrayList<>(folderHashMap.keySet());
        Collections.sort(folders, new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                int byName = new File(first).getName().compareToIgnoreCase(new File(second).getName());
                return byName != 0 ? byName : first.compareTo(second);
            }
        });
        return folders;
    }

    /** The videos of every folder, folder after folder in the order of getSortedFolderList. */
    public static List<String> getSavedVideoListFromFolderHashMap(HashMap<String, List<String>> folderHashMap) {
        List<String> videos = new ArrayList<>();
        for (String folder : getSortedFolderList(folderHashMap)) {
            videos.addAll(folderHashMap.get(folder));
        }
        return videos;
    }
}
