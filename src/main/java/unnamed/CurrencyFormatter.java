/*
 * Formats amounts as UK currency text through one DecimalFormat, built lazily and kept in a static
 * field. A string is first parsed to a float by MathUtils. For example, 3.5 gives £3.50.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class CurrencyFormatter {
   private static DecimalFormat currencyFormat;

   public static String formatCurrency(float amount) {
      return getCurrencyFormat().format(amount);
   }

   public static String formatCurrencyString(String amountText) {
      float amount = MathUtils.parseAmount(amountText);
      return getCurrencyFormat().format(amount);
   }

   private static NumberFormat getCurrencyFormat() {
      // Built only on the first call. Later calls reuse the same instance.
      if(currencyFormat == null) {
         NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.UK);
         // Any result other than a DecimalFormat fails at once with an error instead of
         // formatting.
         if(!(currencyInstance instanceof DecimalFormat)) {
            throw new UnsupportedClassVersionError("NumberFormat.getCurrencyInstance() should return DecimalFormat instance");
         }

         currencyFormat = (DecimalFormat)currencyInstance;
         // The integer part is not capped, so every integer digit is kept and
         // 12345.5 gives £12,345.50.
         currencyFormat.setMaximumIntegerDigits(Integer.MAX_VALUE);
         currencyFormat.setMaximumFractionDigits(2);
      }

      // Applied on every call, not only at creation, so whole amounts always show two decimals: 7
      // gives £7.00.
      currencyFormat.setMinimumFractionDigits(2);
      return currencyFormat;
   }
}
