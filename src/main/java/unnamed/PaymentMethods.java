/*
 * Holds a user's saved cards and PayPal accounts and refills them from JSON. parse builds a Gson
 * instance that reads only @Expose fields, skips static fields and hands each typed list to a
 * PaymentMethodListDeserializer for its element class. The parsed lists are then copied into this
 * object's own lists, replacing what they held before.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Holds all of the user's payment methods, e.g. cards, paypal accounts.
 */
public final class PaymentMethods implements Serializable {

    @Expose(serialize = false)
    @SerializedName("cards")
    public PaymentMethodList<CreditCard> cards = new PaymentMethodList<>();

    @Expose(serialize = false)
    @SerializedName("paypalAccounts")
    public PaymentMethodList<PaypalAccount> paypalAccounts = new PaymentMethodList<>();

    final PaymentMethods parse(Reader reader) {
        // The anonymous TypeToken subclasses capture the full generic types, so each adapter
        // applies to exactly one parameterised list type rather than to the raw list.
        Type cardType = new TypeToken<PaymentMethodList<CreditCard>>(){}.getType();
        Type paypalAccountType = new TypeToken<PaymentMethodList<PaypalAccount>>(){}.getType();

        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .excludeFieldsWithModifiers(Modifier.STATIC)
                .registerTypeAdapter(cardType, new PaymentMethodList.PaymentMethodListDeserializer<>(CreditCard.class))
                .registerTypeAdapter(paypalAccountType, new PaymentMethodList.PaymentMethodListDeserializer<>(PaypalAccount.class))
                .create();

        try {
            PaymentMethods paymentMethods = gson.fromJson(reader, PaymentMethods.class);
            // fromJson gives null when the reader holds no document, and in that case the current
            // lists are left unchanged.
            if (paymentMethods != null) {
                // The existing lists are cleared and refilled rather than replaced, so code that
                // holds references to them sees the new contents.
                cards.clear();
                paypalAccounts.clear();
                if (isNonEmpty(paymentMethods.cards))
                    cards.addAll(paymentMethods.cards.items);
                if (isNonEmpty(paymentMethods.paypalAccounts))
                    paypalAccounts.addAll(paymentMethods.paypalAccounts.items);
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON leaves both lists empty rather than keeping stale entries; only
            // JsonSyntaxException is caught here.
            cards.clear();
            paypalAccounts.clear();
        }

        return this;
    }

    private static <T extends PaymentMethod> boolean isNonEmpty(PaymentMethodList<T> list) {
        return list != null && !list.isEmpty();
    }
}
