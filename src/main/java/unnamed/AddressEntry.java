package unnamed;

/**
 * Marks a delivery screen where a new address is typed in (the add/edit location screen); the
 * service chooser then shows its own title and top submit button for it.
 */
public interface AddressEntry {
}
