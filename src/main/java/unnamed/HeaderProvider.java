package unnamed;

import java.util.Map;

/**
 * Adds headers to a request after its fixed ones.
 */
public interface HeaderProvider {
    void addHeaders(Map headers);
}
