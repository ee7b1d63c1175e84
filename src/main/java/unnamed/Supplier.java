/*
 * Zero-argument value source; BindSupplierFunction calls it once per apply.
 */
package unnamed;

public interface Supplier<T> {
    public T get();
}
