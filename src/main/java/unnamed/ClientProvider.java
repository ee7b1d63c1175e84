/*
 * Maps a client token to the activity's PaymentClient, creating one when none exists and reusing
 * an existing one only when its customer key equals the token.
 */
package unnamed;

final class ClientProvider implements Mapper {
    private final PaymentMethodFragment fragment;

    @Override
    public final Object apply(Object o) {
        PaymentMethodFragment fragment = this.fragment;
        String token = (String) o;
        PaymentClient client = PaymentClient.find(fragment.getActivity());
        if (client == null) {
            client = PaymentClient.create(fragment.getActivity(), token);
        }
        else if (!StringUtils.areEqual(client.getCustomerKey(), token)) {
            // A client bound to another key is cleared first, so a token change from key A to key
            // B yields a fresh client for B.
            PaymentClient.clear(fragment.getActivity());
            client = PaymentClient.create(fragment.getActivity(), token);
        }
        return client;
    }

    ClientProvider(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
