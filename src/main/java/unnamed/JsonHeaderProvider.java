package unnamed;

import java.util.Map;

/**
 * JSON requests ask for a JSON reply.
 */
final class JsonHeaderProvider implements HeaderProvider {

    @Override
    public final void addHeaders(Map headers) {
        headers.put("Accept", "application/json");
    }
}
