// Stand-in for the Adjust SDK's log level (Adjust is not served).
package unnamed;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS
}
