/*
 * Callbacks for when a cuisine facet set is selected and for when the filters section toggles.
 */
package unnamed;

public interface FiltersListener {
  void onSelected(CuisineFacets facets);

  void onToggle(boolean collapsing);
}
