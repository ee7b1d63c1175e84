/*
 * Stateless singleton mapper that casts its input to Offer2 and returns that offer's name field.
 */
package unnamed;

final class OfferNameMapper implements Mapper {
    static final Mapper INSTANCE = new OfferNameMapper();

    @Override
    public final Object apply(Object param1Object) {
        Offer2 offer = (Offer2) param1Object;
        return offer.name;
    }

    private OfferNameMapper() {
    }
}
