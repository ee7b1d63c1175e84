/*
 * Consumer that stores each Faq it receives in FaqRepository's static cache; FaqRepository.getFaq
 * attaches it with doOnNext after a network fetch.
 */
package unnamed;

final class FaqCacher<T> implements Consumer {

    public static final FaqCacher INSTANCE = new FaqCacher<>();

    FaqCacher() {
    }

    @Override
    public final void accept(Object obj) {
        FaqRepository faqRepository = FaqRepository.INSTANCE;
        FaqRepository.cacheFaq((Faq) obj);
    }

}
