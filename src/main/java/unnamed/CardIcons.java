/*
 * Picks the drawable shown for a card type: a dedicated icon for VISA, AMEX and MASTERCARD, and a
 * tinted generic icon for everything else.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.zendesk.belvedere.R;

public final class CardIcons {
    public static Drawable cardIcon(Context context, CardType cardType) {
        if(cardType != null) {
            switch(cardType) {
                case VISA: return ContextCompat.getDrawable(context, 2130837901);
                case AMEX: return ContextCompat.getDrawable(context, 2130837594);
                case MASTERCARD: return ContextCompat.getDrawable(context, 2130837823);
            }
        }
        // A null type or any other type falls through to here: the generic drawable is tinted with
        // the theme's colorControlNormal, with black passed as the fallback color.
        return ThemeUtils.tintDrawable(context, 2130837623,
                ThemeUtils.getThemeColorOr(context, R.attr.colorControlNormal, Color.BLACK));
    }
}
