/*
 * Keeps the cuisine facet counts and the selected cuisine for the search filter.
 * setAvailableCuisines rebuilds the count map from a result's cuisine list and keeps the selection
 * only while it is still offered. Filtering code then zeroes the counts and calls incrementCount
 * for each matching restaurant, and getSelectedCount reads the selected entry. "All cuisines"
 * serves both as the no-filter selection and as the total-count key.
 */
package unnamed;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Encode current filter criteria. Facet counts and currently selected cuisine
 */
public final class CuisineFacets implements Serializable {
    public String selectedCuisine = "All cuisines";
/**
 * Insertion-ordered, so "All cuisines" comes first after each rebuild; getCuisineCounts creates it
 * on first use.
 */
private Map<String, Integer> cuisineCounts;

public final Map<String, Integer> getCuisineCounts() {
        if (cuisineCounts == null) {
        cuisineCounts = new LinkedHashMap<>();
        }

        return cuisineCounts;
        }

public final void setAvailableCuisines(final List<String> availableCuisines) {
String backup = this.selectedCuisine;

// Clear and reset map
        getCuisineCounts().clear();
        getCuisineCounts().put("All cuisines", 0);

        boolean cuisineFound = false;
        if (!CollectionUtils2.isEmpty(availableCuisines)) {
        for (final String cuisine : availableCuisines) {
        getCuisineCounts().put(cuisine, 0);

        // Matching ignores case, and the list's spelling replaces the stored one: a selection of
        // "thai" with ["Thai"] becomes "Thai". Clearing backup stops later duplicates from
        // matching again.
        if (!StringUtils.isEmpty(backup) && StringUtils.equalsIgnoreCase(cuisine, backup)) {

        setSelectedCuisine(cuisine);
        backup = null;
        cuisineFound = true;
        }
        }
        }

        // Covers a null or empty list as well as a selection that is no longer offered.
        if (!cuisineFound) {
        setSelectedCuisine("All cuisines");
        }
        }

public final boolean isAllCuisinesSelected() {
        return StringUtils.equals("All cuisines", selectedCuisine);
        }

public final void setSelectedCuisine(final String selectedCuisine) {
        if (selectedCuisine == null) {
        this.selectedCuisine = "All cuisines";
        } else {
        this.selectedCuisine = selectedCuisine;
        }
        }

public final int getSelectedCount() {
final Integer value = getCuisineCounts().get(selectedCuisine);
        return value == null ? 0 : value;
        }

/**
 * Counts each key found in the cuisines list, ignoring case, as the cuisine filter matches. "All
 * cuisines" always gets one, and that key must already exist or unboxing its null value throws.
 */
public final void incrementCount(final String cuisines) {
for (final Map.Entry<String, Integer> entry : getCuisineCounts().entrySet()) {
        if (cuisines.toLowerCase(Locale.ENGLISH).contains(entry.getKey().toLowerCase(Locale.ENGLISH))) {
        entry.setValue(entry.getValue() + 1);
        }
        }
        getCuisineCounts().put("All cuisines", (getCuisineCounts().get("All cuisines") + 1));
        }

public final CuisineFacets copy() {
final CuisineFacets state = new CuisineFacets();

        // An empty or null map isn't copied, so the copy rebuilds it lazily. Otherwise the copy
        // gets its own map, so its counts change independently of this one.
        if (!CollectionUtils2.isEmpty(cuisineCounts)) {
        state.cuisineCounts = new LinkedHashMap<>(cuisineCounts);
        }
        state.selectedCuisine = selectedCuisine;

        return state;
        }
        }
