/*
 * Parses a menu XML document into sections of items plus a recommended block, and fetches menus
 * over HTTP as observables. Building a Menu2 from a document also replaces the static shared
 * dictionary that getDictionary returns, so the most recently parsed menu decides what dictionary
 * lookups see. fetch first requests the menu's info path to learn the current hash, then requests
 * the full menu with caching on. If the full menu's hash differs, the cached response is removed
 * and the menu is fetched once more. The last menu produced this way is kept statically and served
 * directly when the same menu id is asked for again.
 */
package unnamed;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import rx.Observable;

public final class Menu2 implements Serializable {
    /**
     * Static, so it is shared by every menu and overwritten each time a document is parsed past
     * the dictionary step.
     */
    private static Dictionary sharedDictionary = null;
    /**
     * Set by fetchWithHashCheck; fetch returns it without any request while its menuId matches the
     * one asked for.
     */
    private static Menu2 cachedMenu = null;
    public Recommended recommended;

    public List<Section> sections = null;

    private String menuId;
    private String hash;

    public Menu2() {}

    public Menu2(final Document doc) {
        try {
            final Element menuElement = XmlUtils.getFirstChildElement(doc, "menu");
            menuId = menuElement.getAttribute("id");
            hash = menuElement.getAttribute("hash");

            final Element dictElement = XmlUtils.getFirstChildElement(menuElement, "dictionary");
            sharedDictionary = new Dictionary(dictElement);
            sharedDictionary.loadEntries();

            sections = new ArrayList<>();
            for (final Element element : XmlUtils.getChildElements(menuElement, "section")) {
                final Section section = new Section(element);
                sections.add(section);
            }

            final Element recommendedElement = XmlUtils.getFirstChildElement(menuElement, "recommended");
            recommended = new Recommended(recommendedElement);
        } catch (final Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static Observable<Menu2> fetch(final String vid, final String menuId) {
        if (cachedMenu != null && cachedMenu.menuId.equals(menuId)) {
            return Observable.just(cachedMenu);
        }

        final ApiRequestBuilder builder =
            ApiRequestBuilder.newXmlRequest(0, String.format("/menu/%s/%s?info", menuId, vid));
        // The info response is parsed into a full Menu2, but only its hash is passed on to the
        // second request.
        builder.parser = (ResponseCallback.ResponseParser<Menu2, Document>) Menu2::new;
        final ApiRequest<Menu2> rq = builder.build();

        return HttpClient.getInstance().execute(rq).flatMap(menu -> fetchWithHashCheck(vid, menuId, menu.hash, true));
    }

    /**
     * cache is true on the first call and false on the retry, so at most one eviction and refetch
     * happens; the retry's result is accepted whatever its hash.
     */
    private static Observable<Menu2> fetchWithHashCheck(final String vid, final String menuId, final String hash,
        final boolean cache) {
        final String path = String.format("/menu/%s/%s", menuId, vid);
        final ApiRequestBuilder menuRequest = ApiRequestBuilder.newXmlRequest(0, path);
        menuRequest.parser = (ResponseCallback.ResponseParser<Menu2, Document>) Menu2::new;
        menuRequest.shouldCache = true;
        final ApiRequest<Menu2> rq = menuRequest.build();

        return HttpClient.getInstance().execute(rq).flatMap(menu -> {
            // A stale cached menu is evicted and fetched once more.
            if (!StringUtils.safeEquals(hash, menu.hash) && cache) {
                HttpClient.getInstance().cache.remove(path);
                return fetchWithHashCheck(vid, menuId, hash, false);
            }

            cachedMenu = menu;
            return Observable.just(menu);
        });
    }

    static Dictionary getDictionary() {
        return sharedDictionary;
    }

    /**
     * Searches sections and their items in order and returns the first item whose id matches, or
     * null if none does.
     */
    public final MenuItem4 findItem(final String itemId) {
        for (final Section section : sections) {
            for (final MenuItem4 item : section.items) {
                if (itemId.equals(item.itemId)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Sections are copied through Section.copy, which copies each item, so edits to the copy's
     * sections do not reach this menu's sections.
     */
    public final Menu2 copy() {
        final Menu2 obj = new Menu2();
        obj.hash = this.hash;
        obj.menuId = this.menuId;

        obj.sections = new ArrayList<>();
        for (final Section section : sections) {
            obj.sections.add(section.copy());
        }

        obj.recommended = this.recommended.copy();

        return obj;
    }
}
