package unnamed;

/**
 * No-argument action; the project's name for rx's Action0.
 */
public interface Action2 extends rx.functions.Action0 {
}
