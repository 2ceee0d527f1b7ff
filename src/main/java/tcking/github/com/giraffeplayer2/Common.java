/*
 * Static mutable globals, shared by every caller in the process.
 */
package tcking.github.com.giraffeplayer2;

import java.util.List;

public final class Common {
    public static int videoPosition = 0;
    public static String videoName;
    /**
     * Starts null, so readers must check it before use.
     */
    public static List<String> videoList = null;
}
