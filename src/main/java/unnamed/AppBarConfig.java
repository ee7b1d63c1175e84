/*
 * Holds the app bar's settings as public fields, and notifies java.util.Observable observers when
 * the title changes through setTitle. The nested builder fills a fresh config with defaults: back
 * arrow shown, a colour resource as tint, and the theme's colorPrimary as background. build hands
 * back that same instance, so builder calls made after build still change a config already in use.
 * The static accessors let other code read or write fields, and the two static setters return the
 * value they store.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.zendesk.belvedere.R;

import java.util.Observable;

public final class AppBarConfig extends Observable {
    public String title;
    public Drawable background;
    public ColorStateList tint;
    public boolean hasToolbar;
    public boolean usesDefaultToolbar;
    public Toolbar toolbar;
    public boolean showBackArrow;
    // Set by the signed-out home; AppBar draws no logo and leaves the title's colour to the theme.
    public boolean showLogo;
    public int textColor;

    public static Toolbar getToolbar(AppBarConfig config) {
        return config.toolbar;
    }

    public static String getTitle(AppBarConfig config) {
        return config.title;
    }

    public static boolean setShowLogo(AppBarConfig config, boolean value) {
        config.showLogo = value;
        return value;
    }

    public static boolean setHasToolbar(AppBarConfig config, boolean value) {
        config.hasToolbar = value;
        return value;
    }

    public static AppBarConfigBuilder builder(Context context) {
        return new AppBarConfigBuilder(context);
    }

    /**
     * Observers hear only real changes. TextUtils.equals treats two nulls as equal, so setting
     * null over null, or "Menu" over "Menu", neither marks the object changed nor calls
     * notifyObservers.
     */
    public final void setTitle(String newTitle) {
        if (!TextUtils.equals(title, newTitle)) {
            title = newTitle;
            setChanged();
            notifyObservers();
        }
    }

    public static final class AppBarConfigBuilder {
        Context context;
        public AppBarConfig config;

        public AppBarConfigBuilder(Context context) {
            this.context = context;
            config = new AppBarConfig();
            config.showBackArrow = true;
            // These two calls must come after config is created, since setTint and
            // setBackgroundColor write into it.
            setTint(ContextCompat.getColor(context, 2131624142));
            setBackgroundColor(ThemeUtils.getThemeColorOr(context, R.attr.colorPrimary, 0));
        }

        public final AppBarConfigBuilder setToolbar(Toolbar toolbar) {
            config.toolbar = toolbar;
            // hasToolbar follows whether a toolbar was given, so passing null sets it false.
            AppBarConfig.setHasToolbar(config, toolbar != null);
            return this;
        }

        /**
         * With no toolbar set, both hasToolbar and usesDefaultToolbar become true; if setToolbar
         * already gave one, both become false. Order matters: calling setToolbar afterwards resets
         * hasToolbar but leaves usesDefaultToolbar as it was.
         */
        public final AppBarConfigBuilder useDefaultToolbar() {
            AppBarConfig.setHasToolbar(config, AppBarConfig.getToolbar(config) == null);
            config.usesDefaultToolbar = AppBarConfig.getToolbar(config) == null;
            return this;
        }

        /**
         * Writes the field directly without notifying observers, unlike AppBarConfig.setTitle.
         */
        public final AppBarConfigBuilder setTitle(String value) {
            config.title = value;
            return this;
        }

        public final AppBarConfigBuilder setTitleRes(int resId) {
            config.title = context.getString(resId);
            return this;
        }

        /**
         * Wraps one colour into a ColorStateList, so every state gets that colour; setTintList
         * replaces it with a full list.
         */
        public final AppBarConfigBuilder setTint(int color) {
            config.tint = ColorStateList.valueOf(color);
            return this;
        }

        public final AppBarConfigBuilder setTextColor(int color) {
            config.textColor = color;
            return this;
        }

        public final AppBarConfigBuilder setTintList(ColorStateList tintList) {
            config.tint = tintList;
            return this;
        }

        public final AppBarConfigBuilder setBackgroundColor(int color) {
            config.background = new ColorDrawable(color);
            return this;
        }

        public final AppBarConfigBuilder setShowBackArrow(boolean value) {
            config.showBackArrow = value;
            return this;
        }

        public final AppBarConfig build() {
            return config;
        }
    }
}
