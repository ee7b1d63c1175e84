/*
 * Chooses a chat session timeout. It uses the remote config value, read in minutes and converted
 * to milliseconds, or the chat SDK default when that value is zero. For example, 30 gives
 * 1,800,000 ms, and 0 means the session is treated as inactive.
 */
package unnamed;

import com.zopim.android.sdk.api.ZopimChatApi;

import java.util.concurrent.TimeUnit;

final class SessionTimeoutPolicy {
   private final ContainerManager remoteConfig = ContainerManager.getInstance();

   final long getEffectiveTimeoutMillis() {
      long timeout;
      if(this.isSessionActive()) {
         timeout = this.getSessionTimeoutMillis();
      } else {
         timeout = ZopimChatApi.DEFAULT_CHAT_SESSION_TIMEOUT;
      }

      return timeout;
   }

   private long getSessionTimeoutMillis() {
      return TimeUnit.MINUTES.toMillis(this.remoteConfig.getLong("chatSessionTimeout"));
   }

   final boolean isSessionActive() {
      return this.getSessionTimeoutMillis() != 0L;
   }
}
