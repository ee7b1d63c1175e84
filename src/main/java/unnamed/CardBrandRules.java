/*
 * Builds a fixed list of six card rules. Each rule pairs some bin strings with a type text and a
 * label text read from string resources. A caller passes a list of ResultCode to a rule's
 * replaceMatches. That method removes every code equal to one of the rule's bins, appends one
 * merged code, and maps the type text back to a ValidationError through the same Context.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class CardBrandRules {
    Context context;
    public List<CardRule> rules;

    /**
     * Rules are added in this order. Each rule uses two consecutive resource ids: the first for
     * the type and the second for the label.
     */
    public CardBrandRules(Context context) {
        this.context = context;
        this.rules = new ArrayList<>();
        String[] listaBins;
        listaBins = new String[1]; listaBins[0] = "2004"; this.rules.add(new CardRule(listaBins, this.getStringSafely(2131296594), this.getStringSafely(2131296595)));
        listaBins = new String[1]; listaBins[0] = "2005"; this.rules.add(new CardRule(listaBins, this.getStringSafely(2131296604), this.getStringSafely(2131296605)));
        listaBins = new String[9]; listaBins[0] = "81737"; listaBins[1] = "81715"; listaBins[2] = "2006"; listaBins[3] = "2007"; listaBins[4] = "2008"; listaBins[5] = "2009"; listaBins[6] = "2010"; listaBins[7] = "2051"; listaBins[8] = "2060"; this.rules.add(new CardRule(listaBins, this.getStringSafely(2131296606), this.getStringSafely(2131296607)));
        listaBins = new String[1]; listaBins[0] = "2001"; this.rules.add(new CardRule(listaBins, this.getStringSafely(2131296602), this.getStringSafely(2131296603)));
        listaBins = new String[10]; listaBins[0] = "2038"; listaBins[1] = "2002"; listaBins[2] = "2012"; listaBins[3] = "2013"; listaBins[4] = "2014"; listaBins[5] = "2011"; listaBins[6] = "2041"; listaBins[7] = "2046"; listaBins[8] = "2047"; listaBins[9] = "2053"; this.rules.add(new CardRule(listaBins, this.getStringSafely(2131296592), this.getStringSafely(2131296593)));
        listaBins = new String[1]; listaBins[0] = "81724"; this.rules.add(new CardRule(listaBins, this.getStringSafely(2131296600), this.getStringSafely(2131296601)));
    }

    /**
     * Any exception from the lookup, including a missing resource or a null context, is caught and
     * gives an empty string, so one bad id cannot abort the constructor.
     */
    private String getStringSafely(int stringId) {
        String ret;
        try {
            ret = this.context.getString(stringId);
        } catch (Exception unused) {
            ret = "";
        }
        return ret;
    }

    public final class CardRule {
        List<String> bins;
        String cardType;
        String label;

        CardRule(String[] bins, String cardType, String label) {
            this.bins = Arrays.asList(bins);
            this.cardType = cardType;
            // Example: type "X" and label "Y" give "X Y". If the label lookup failed, the result
            // is "X" followed by a trailing space.
            this.label = String.format("%s %s", cardType, label);
        }

        /**
         * Each bin is compared with every remaining code, and all equal entries are removed in
         * place through the iterator, so the caller's list must be mutable. If at least one was
         * removed, a single ResultCode built from the type and label is appended at the end.
         * Example: codes [2006, 2010, 999] on the third rule become [999, merged]. With no match
         * the list is untouched and null is returned.
         */
        public final ValidationError replaceMatches(List<ResultCode> codes) {
            boolean found = false;
            ValidationError error = null;
            for (String bin: bins) {
                Iterator<ResultCode> iter = codes.iterator();
                while (iter.hasNext()) {
                    if(bin.equals(iter.next().code)) {
                        if(!found) {
                            found = true;
                        }
                        iter.remove();
                    }
                }
            }
            if(found) {
                codes.add(new ResultCode(this.cardType, this.label));
                // The error comes from the type text, so it is null unless that text equals one of
                // the enum's message strings.
                error = ValidationError.fromMessage(CardBrandRules.this.context, this.cardType);
            }
            return error;
        }
    }

    /**
     * These message ids reuse the type ids of the rules for bins 2001 and 81724. That shared id is
     * how those rules' type text maps to a constant.
     */
    enum ValidationError {
        INSUFFICIENT_FOUNDS(2131296602),
        DUPLICATE_CARD(2131296600);

        private int messageResId;

        ValidationError(int messageResId) {
            this.messageResId = messageResId;
        }

        /**
         * Compares by exact string equality in declaration order and returns the first match; an
         * unmatched message gives null.
         */
        public static ValidationError fromMessage(Context context, String message) {
            ValidationError[] errors = values();
            for(ValidationError error : errors) {
                if (context.getString(error.messageResId).equals(message)) {
                    return error;
                }
            }
            return null;
        }

    }
}
