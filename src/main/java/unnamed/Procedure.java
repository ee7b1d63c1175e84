package unnamed;

/**
 * No-argument action under another name (see Action2).
 */
public interface Procedure extends Action2 {
}
