package unnamed;

/**
 * Each call overwrites the cached Faq; the previous value is dropped.
 */
final class FaqCacher<T> implements fcb {

    public static final FaqCacher INSTANCE = new FaqCacher<>();

    FaqCacher() {
    }

    @Override
    public final void a(Object obj) {
        FaqRepository faqRepository = FaqRepository.INSTANCE;
        FaqRepository.cacheFaq((Faq) obj);
    }

}
