package unnamed;

/**
 * Told when a list goes from no selection to some, or back.
 */
public interface SelectionListener {
    void onSelectionChanged(boolean hasSelection);
}
