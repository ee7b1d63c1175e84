/*
 * Index entry for the takeaways in a searched postcode. search must be set before use, and an
 * invalid postcode gives a null title, so AppIndexable reports nothing.
 */
package unnamed;

public final class TakeawaysIndexable extends AppIndexable {

    public Postcode search;

    @Override
    protected String getTitle() {
        return search.isValid() ? String.format("All takeaways in %s", search.format()) : null;
    }

    @Override
    protected String getUrl() {
        return AppLinks.screenUriWithParam("takeaways", "postcode", search.value).toString();
    }
}
