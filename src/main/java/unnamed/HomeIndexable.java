/*
 * Supplies a fixed title and the link of the home screen to the indexing base class.
 */
package unnamed;

public final class HomeIndexable extends AppIndexable {

    @Override
    protected String getTitle() {
        return "FoodOrder - Love Takeaway.";
    }

    @Override
    protected String getUrl() {
        return AppLinks.screenUri("home").toString();
    }
}
