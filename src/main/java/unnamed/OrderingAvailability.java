package unnamed;

public final class OrderingAvailability {

    public static final OrderingAvailability INSTANCE = new OrderingAvailability();

    private OrderingAvailability() {
    }

    /**
     * Emits the server's "ordering-available" flag as parsed by BooleanParser.
     */
    public static fbh<Boolean> fetchOrderingAvailable() {
        ApiRequest call = ApiRequestBuilder.newJsonRequest(0, "/ordering-available")
                .withCachePolicy(ve.a.IMMEDIATE)
                .withParser((ResponseCallback.ResponseParser) BooleanParser.INSTANCE)
                .build();
        fbh<Boolean> observable = HttpClient.getInstance().execute(call);
        ewg.a(observable, "VolleyManager.getInstance().execute(call)");
        return observable;
    }

}
