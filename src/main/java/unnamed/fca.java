package unnamed;

/**
 * No-argument action under another name (see Action2).
 */
public interface fca extends Action2 {
}
