/*
 * Holds process-wide mutable chat session state in two static fields, which reset restores to null
 * and zero. It also holds the integer mode constants that ChatHelper compares against a chat
 * fragment's providerMode.
 */
package unnamed;

public final class ChatSessionState
{
    public static String sessionKey;
    public static int sessionCount;

    public static void reset()
    {
        sessionKey = null;
        sessionCount = 0;
    }

    public static final class ChatMode
    {
        private static final int[] MODES = { ChatMode.MODE_PRIMARY, ChatMode.MODE_SECONDARY };
        public static final int MODE_PRIMARY = 1;
        public static final int MODE_SECONDARY = 2;

        protected ChatMode()
        {
        }


    }
}
