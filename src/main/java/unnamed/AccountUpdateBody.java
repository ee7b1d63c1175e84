/*
 * Parses an account response and copies its values into an existing Account2 instead of returning
 * the freshly parsed object, so every holder of that instance sees the update.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;

final class AccountUpdateBody implements ResponseCallback.ResponseParser {
    private final Account2 account;

    AccountUpdateBody(Account2 account) {
        this.account = account;
    }

    @Override
    public final Object parse(Object obj) {
        Account2 account = this.account;
        Reader reader = (Reader) obj;
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // The Expose-filtering Gson skips member id and password here, since both are marked
        // deserialize = false.
        Account2 parsed = (Account2) gson.fromJson(reader, Account2.class);
        account.firstName = parsed.firstName;
        account.lastName = parsed.lastName;
        account.mobile = parsed.mobile;
        account.email = parsed.email;
        account.postcode = parsed.postcode;
        account.balance = parsed.balance;
        ReviewCollection reviewCollection = account.reviews;
        // Review ids are replaced by the server's orders-to-rate list and the review map is
        // emptied, so no entry from the previous ids remains.
        reviewCollection.ids = parsed.ordersToRate;
        reviewCollection.getReviewMap().clear();
        return account;
    }
}
