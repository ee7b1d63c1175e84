package unnamed;

public final class BuildFlags {

    /**
     * Set at application start; beta builds offer the feedback prompts.
     */
    public static boolean isBeta;

    private BuildFlags() {
    }
}
