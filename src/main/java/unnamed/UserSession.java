/*
 * Holds one user's login state and fetched data, and drives the network calls that fill that data.
 * A login method supplies the sign-in body. signIn and applyServerData store the customer id,
 * email, token and session key, and the session registers itself as the SessionProvider of its own
 * requests. Each fetch parses into a data object created in the constructor and records success or
 * failure as a bit in stateFlags. The refresh methods chain fetches and keep the matching bits
 * pending for the whole chain. A static current session is replaced through setCurrent and logout.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import rx.Observable;

public final class UserSession implements SessionProvider, Serializable {

    /**
     * Account data counts as fresh for 24 hours, or 86,400,000 ms, after the last successful
     * account fetch.
     */
    private static final long SESSION_LIFETIME = TimeUnit.HOURS.toMillis(24);
    /**
     * Process-wide current session. It stays null until setCurrent or logout assigns it, so
     * getCurrent can return null.
     */
    private static UserSession CURRENT = null;

    public static UserSession getCurrent() {
        return CURRENT;
    }

    public static void setCurrent(UserSession current) {
        CURRENT = current;
    }

    /**
     * Reads the customer id before swapping sessions, so the logout event names the account that
     * left. The old login method is cleaned up, and the replacement session starts anonymous with
     * fresh empty data.
     */
    public static void logout() {

        final String customerId = CURRENT.customerId;
        CURRENT.authMethod.cleanup();

        CURRENT = new UserSession(AnonymousAuthMethod.create());

        MainThreadBus.getInstance().post(new LogoutEvent(customerId));
    }

    /**
     * Copies a login reply into this session, and a null reply changes nothing. Unlike signIn, it
     * also sets sessionKey and isNewUser, and it replaces the token even when the reply's token is
     * null.
     */
    public final void applyServerData(
            AccountRequests.LoginResponse response) {
        if (response != null) {
            UserSession.this.customerId = response.custId;
            UserSession.this.accountEmail = response.accountEmail;
            UserSession.this.token = new AuthToken(response.token);
            UserSession.this.sessionKey = response.code;
            UserSession.this.isNewUser = response.isNew;
        }
    }

    /**
     * Sends the login method's JSON body to /auth/signin and updates the customer id, email and
     * token from the reply. The result carries no value, only completion or a SessionException.
     */
    public final Observable<Void> signIn() {
        final ApiRequestBuilder authReqBuilder = ApiRequestBuilder
                .newJsonRequest(1, "/auth/signin");

        authReqBuilder.cachePolicy = BaseRequest.CachePolicy.IMMEDIATE;
        final ApiRequest authReq;
        authReqBuilder.body = authMethod.toJsonToken();

        authReqBuilder.parser =
                new ResponseCallback.ResponseParser<Void, Reader>() {
                    @Override
                    public Void parse(Reader reader) {
                        try {
                            // The reply is read as a loose map of JSON values, so each key can be
                            // checked separately for presence and for JSON null.
                            Type respType =
                                    new TypeToken<Map<String, JsonElement>>() {
                                    }.getType();
                            Gson gson = new Gson();
                            Map<String, JsonElement> respMap =
                                    gson.fromJson(reader, respType);
                            // Both keys together mean the account does not exist yet; this
                            // surfaces as SessionException holding the openid profile.
                            if (respMap.containsKey("needs_to_be_created") &&
                                    respMap.containsKey("openid")) {
                                throw SessionException.fromCredentials(
                                        new UserProfile(respMap.get("openid")));
                            } else {
                                // cust_id and account_email are taken only when present and not
                                // JSON null; for example, {"cust_id": null} leaves customerId as
                                // it was.
                                if (respMap.containsKey("cust_id")) {
                                    JsonElement jsonElement = respMap.get("cust_id");
                                    if (!(jsonElement instanceof JsonNull)) {
                                        UserSession.this.customerId = jsonElement.getAsString();
                                    }
                                }
                                if (respMap.containsKey("account_email")) {
                                    JsonElement jsonElement = respMap.get("account_email");
                                    if (!(jsonElement instanceof JsonNull)) {
                                        UserSession.this.accountEmail = jsonElement.getAsString();
                                    }
                                }
                                // Unlike the two keys above, token is read without a JsonNull
                                // check, and any exception while reading it reaches the catch
                                // below.
                                if (respMap.containsKey("token")) {
                                    UserSession.this.token = new AuthToken(
                                            respMap.get("token").getAsString());
                                }
                            }
                            // The parser works only by side effect on this session's fields, so
                            // the Void result is null.
                            return null;
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                            // Every exception, including the SessionException thrown for an
                            // account that does not exist yet, passes through
                            // SessionException.wrap before leaving the parser.
                            throw SessionException.wrap(e);
                        }
                    }
                };

        authReq = authReqBuilder.build();
        // Registers this session as the request's SessionProvider, the interface whose getToken,
        // getSessionKey and reauthorize this class implements.
        authReq.setSessionProvider(this);

        HttpClient http;
        http = HttpClient.getInstance();
        // Failures go through SessionErrorHandler, which turns them into SessionException and may
        // clean up the login method.
        return http.execute(authReq).onErrorResumeNext(new SessionErrorHandler(this));
    }

    @Override
    public final AuthToken getToken() {
        return this.token;
    }

    @Override
    public final String getSessionKey() {
        return this.sessionKey;
    }

    /**
     * Logs the login method out, then signs in again through SignInChain. On failure,
     * NotifySessionErrorAction may post an AuthTypeEvent, and the error still reaches the
     * subscriber.
     */
    @Override
    public final Observable<Void> reauthorize() {
        return authMethod.logoutAsync()
                .flatMap(new SignInChain(this))
                .doOnError(new NotifySessionErrorAction(this));
    }

    public final String getCustomerId() {
        return customerId;
    }

    /**
     * Uses the fixed "[guest]" label when there is no account or the account has no first name.
     */
    public final String getDisplayName() {
        if (account != null && account.firstName != null) {
            return account.firstName;
        }
        return "[guest]";
    }

    /**
     * Only rank 4 counts as fully authenticated; guest and device sessions do not.
     */
    public final boolean isFullyAuthenticated() {
        return getAuthType() == AUTH_REGISTERED;
    }

    /**
     * Ranks the login method as follows. An anonymous method gives 1, or 2 once a non-empty
     * session key is stored. GuestCredentials gives 3. PrefsCredentials, social and third-party
     * methods give 4. Any other type stays at 1.
     */
    public final int getAuthType() {
        int result = AUTH_DEVICE;
        if (authMethod instanceof AnonymousAuthMethod) {
            if (!StringUtils.isEmpty(sessionKey)) {
                result = AUTH_DEVICE_SIGNED;
            }
        } else if (authMethod instanceof GuestCredentials) {
            result = AUTH_NON_REGISTERED;
        } else if (authMethod instanceof PrefsCredentials || authMethod instanceof SocialAuthMethod ||
                authMethod instanceof ThirdPartyAuthMethod) {
            result = AUTH_REGISTERED;
        }
        return result;
    }

    public final Account2 getAccount() {
        return account;
    }

    /**
     * A value of 0 means never refreshed, which counts as stale. Otherwise data stays fresh while
     * less than 24 hours have passed; for example, a refresh at time T stays fresh until T +
     * 86,400,000 ms.
     */
    public final boolean isRefreshFresh() {
        return lastRefreshMillis > 0L
                ? lastRefreshMillis + SESSION_LIFETIME > System.currentTimeMillis()
                : false;
    }

    public final ContactLookup getLocation() {
        return location;
    }

    /**
     * Bits in use: fetchAccount sets 1 and 16, fetchAccountInfo sets 16, fetchLocation sets 2,
     * fetchOrderHistory sets 4 and fetchPayment sets 8. The refresh methods mark groups of these
     * bits pending.
     */
    public StateFlags stateFlags;

    /**
     * The data objects start empty and are handed to the fetch parsers, so getAccount and
     * getLocation return non-null until those public fields are reassigned.
     */
    public UserSession(AuthMethod authMethod) {
        this.stateFlags = new StateFlags();
        this.account = new Account2();
        this.location = new ContactLookup();
        this.orderHistory = new OrderHistory();
        this.payment = new PaymentMethods();
        this.authMethod = authMethod;
    }

    public String customerId;
    public String accountEmail;
    /**
     * Set only by applyServerData. getAuthType uses its presence to tell a signed device session
     * from an unsigned one.
     */
    private String sessionKey;
    public AuthToken token;
    public AuthMethod authMethod;
    public Account2 account;
    public ContactLookup location;
    public OrderHistory orderHistory;
    public PaymentMethods payment;
    public boolean isNewUser;
    /**
     * Set by RecordRefreshAction after each successful account fetch; 0 means the account has
     * never been fetched.
     */
    long lastRefreshMillis;

    /**
     * Fetches the account, then the location, then order history and payment together, and emits
     * the session once. Each stage starts only after the previous one emits, so an account failure
     * skips the rest. All five bits (31) stay pending from subscribe until the chain ends.
     */
    public final Observable<UserSession> refreshAccount() {
        return fetchAccount()
                .flatMap(new FetchLocationFn(this))
                .flatMap(new FetchOrdersAndPaymentFn(this))
                .doOnSubscribe(new SetPending31Action(this))
                .doOnTerminate(new ClearPending31Action(this));
    }

    /**
     * Fetches the account, then the location, and emits the session. Bits 16, 2 and 1 (19) stay
     * pending, matching the bits those two fetches set.
     */
    public final Observable<UserSession> refreshProfile() {
        return fetchAccount()
                .flatMap(new RefetchLocationFn(this))
                .flatMap(new WrapSessionFn(this))
                .doOnSubscribe(new SetPending19Action(this))
                .doOnTerminate(new ClearPending19Action(this));
    }

    /**
     * Runs the order history and payment fetches at once and emits the session when both have
     * delivered. Bits 8 and 4 (12) stay pending meanwhile.
     */
    public final Observable<UserSession> refreshAll() {
        return Observable.zip(Arrays.asList(fetchOrderHistory(), fetchPayment()),
                new SessionResultCollector(this))
                .doOnSubscribe(new SetPending12Action(this))
                .doOnTerminate(new ClearPending12Action(this));
    }

    /**
     * Reads /account/info and emits whatever the account's parseBalance returns. Bit 16 is pending
     * while the request runs, marked on success and cleared on failure.
     */
    public final Observable<Account2> fetchAccountInfo() {
        // Held in a local, so the parser uses the account present when the request was built, even
        // if the field is reassigned before the reply arrives.
        final Account2 account = this.account;

        ApiRequestBuilder requestBuilder = ApiRequestBuilder.newJsonRequest(
                0, "/account/info");
        requestBuilder.parser = new ResponseCallback.ResponseParser<Account2, Reader>() {
            @Override
            public Account2 parse(Reader reader) {
                return account.parseBalance(reader);
            }
        };
        ApiRequest request = requestBuilder.build();

        HttpClient client = HttpClient.getInstance();
        return client.execute(request)
                .doOnNext(new MarkDone16Action(this))
                .doOnError(new ClearDone16Action(this))
                .doOnSubscribe(new SetPending16Action(this))
                .doOnTerminate(new ClearPending16Action(this));
    }

    /**
     * Adds the pending mark for bit 2 around fetchLocation. Chained callers use fetchLocation
     * directly, so their own wider pending marks cover it.
     */
    public final Observable<ContactLookup> refreshLocation() {
        return fetchLocation()
                .doOnSubscribe(new SetPending2Action(this))
                .doOnTerminate(new ClearPending2Action(this));
    }

    /**
     * Parses into the existing ContactLookup; bit 2 done on success, cleared on failure.
     */
    final Observable<ContactLookup> fetchLocation() {
        final ContactLookup location = this.location;

        ApiRequestBuilder requestBuilder = ApiRequestBuilder
                .newJsonRequest(0, "/account/location/");
        requestBuilder.parser = new LocationListCallback(location);
        ApiRequest request = requestBuilder.build();
        request.setSessionProvider(this);

        HttpClient client = HttpClient.getInstance();
        return client.execute(request)
                .doOnError(new ClearDone2Action(this))
                .doOnNext(new MarkDone2Action(this));
    }

    /**
     * Reads /order/history as XML through OrderHistoryLoader, which receives both the order
     * history and the current location data. Bit 4 is marked on success and cleared on failure.
     */
    public final Observable<OrderHistory> fetchOrderHistory() {
        final OrderHistory orderHistory = this.orderHistory;
        // The location object is passed along as well; in refreshAccount, this fetch starts only
        // after the location fetch has emitted.
        final ContactLookup locations = this.location;

        ApiRequestBuilder requestBuilder = ApiRequestBuilder
                .newXmlRequest(0, "/order/history");
        requestBuilder.parser = new OrderHistoryLoader(orderHistory, locations);

        final ApiRequest request = requestBuilder.build();
        request.setSessionProvider(this);
        HttpClient client = HttpClient.getInstance();

        return client.execute(request)
                .doOnError(new ClearDone4Action(this))
                .doOnNext(new MarkDone4Action(this));
    }

    /**
     * Adds the pending mark for bit 8 around fetchPayment.
     */
    public final Observable<PaymentMethods> refreshPayment() {
        return fetchPayment()
                .doOnSubscribe(new SetPending8Action(this))
                .doOnTerminate(new ClearPending8Action(this));
    }

    /**
     * Parses /account/payment into the existing PaymentMethods through its parse method. Bit 8 is
     * marked on success and cleared on failure; callers add their own pending marks.
     */
    final Observable<PaymentMethods> fetchPayment() {
        final PaymentMethods payment = this.payment;
        ApiRequestBuilder requestBuilder = ApiRequestBuilder.newJsonRequest(
                0, "/account/payment");

        requestBuilder.parser = new ResponseCallback.ResponseParser<PaymentMethods, Reader>() {
            @Override
            public PaymentMethods parse(Reader reader) {
                return payment.parse(reader);
            }
        };
        final ApiRequest request = requestBuilder.build();
        request.setSessionProvider(this);
        HttpClient client = HttpClient.getInstance();
        return client.execute(request)
                .doOnError(new ClearDone8Action(this))
                .doOnNext(new MarkDone8Action(this));
    }

    /**
     * Parses /account/user into the existing account through AccountUpdateBody. Success records
     * the refresh time and marks bits 1 and 16; failure clears both. Callers add their own pending
     * marks.
     */
    private Observable<Account2> fetchAccount() {
        final Account2 account = this.account;

        final ApiRequestBuilder requestBuilder = ApiRequestBuilder
                .newJsonRequest(0, "/account/user");

        requestBuilder.parser = new AccountUpdateBody(account);
        final ApiRequest request = requestBuilder.build();
        request.setSessionProvider(this);
        final HttpClient client = HttpClient.getInstance();
        return client.execute(request)
                .doOnNext(new RecordRefreshAction(this))
                .doOnError(new ClearDone1And16Action(this));
    }

    /**
     * Ranks returned by getAuthType, from an unsigned device session (1) up to a registered
     * account (4).
     */
    private static final int AUTH_DEVICE = 1;
    private static final int AUTH_DEVICE_SIGNED = 2;
    private static final int AUTH_NON_REGISTERED = 3;
    private static final int AUTH_REGISTERED = 4;
}
