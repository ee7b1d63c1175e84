/*
 * Maps a numeric spice level to a drawable icon resource.
 */
package unnamed;

public enum SpiceLevel {
    LIGHT(1, 2130837882),
    MEDIUM(2, 2130837883),
    HOT(3, 2130837884);

    private int level;
    private int iconRes;

    SpiceLevel(final int level, final int iconRes) {
        this.level = level;
        this.iconRes = iconRes;
    }

    public static int iconForLevel(
            final int level) {

        // Levels above HOT's 3 use HOT's icon, 2 returns MEDIUM's icon, and levels below 1 return
        // 0.
        if (level > HOT.level) {
            return HOT.iconRes;
        }

        for (final SpiceLevel spiceLevel : values()) {
            if (spiceLevel.level == level) {
                return spiceLevel.iconRes;
            }
        }

        return 0;
    }
}
