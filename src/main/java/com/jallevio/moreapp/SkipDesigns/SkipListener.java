package com.jallevio.moreapp.SkipDesigns;

/**
 * Callbacks of the skip designs.
 */
public class SkipListener {

    /**
     * Called when the design's skip control is tapped.
     */
    public interface OnSkipListener {
        void onClick();
    }
}
