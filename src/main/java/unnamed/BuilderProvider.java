package unnamed;

import android.support.v4.app.NotificationBuilderWithBuilderAccessor;

/**
 * The support library's accessor of a platform notification builder.
 */
public interface BuilderProvider extends NotificationBuilderWithBuilderAccessor {
}
