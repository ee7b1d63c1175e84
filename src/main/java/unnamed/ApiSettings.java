package unnamed;

/**
 * How orders are written for the API.
 */
final class ApiSettings {

    /**
     * An order sent to be placed is not a validation request.
     */
    static final boolean VERBOSE = false;
    /**
     * Validation requests ask for the full check.
     */
    static boolean detailed = true;

    private ApiSettings() {
    }
}
