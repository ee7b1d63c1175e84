package unnamed;

/**
 * No-argument action under another name (see Action2).
 */
public interface Action0 extends Action2 {
}
