/*
 * Function that ignores its argument and always returns null; shared singleton instance.
 */
package unnamed;

final class NullResultFunction implements Func1 {
	
	private NullResultFunction() { }
	
    static final Func1 INSTANCE = new NullResultFunction();

	@Override
	public final Object call(Object param1) {
		return null;
	}
}
