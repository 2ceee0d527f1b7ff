package com.jallevio.moreapp.Beans;

/**
 * One TagMaster row: the tag id that AllApps.TId lists refer to, and its name.
 */
public class TagsBeans {

    String TagId, TagName;

    public TagsBeans(String tagId, String tagName) {
        TagId = tagId;
        TagName = tagName;
    }

    public String getTagId() {
        return TagId;
    }

    public String getTagName() {
        return TagName;
    }
}
