package unnamed;

/**
 * No-argument action under another name (see Action2).
 */
public interface Callback extends Action2 {
}
