/*
 * Makes a location name unique among the session's other saved locations by appending " [ n ]".
 * Any existing suffix is stripped first. If the bare name is free it is returned unchanged;
 * otherwise the smallest n from 2 not already used with that base is chosen. Comparison ignores
 * case and skips the entry whose id equals existingLocationId, so renaming an entry doesn't
 * collide with itself.
 */
package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NameDeduplicator {

    private static final Pattern SUFFIXED_NAME_PATTERN = Pattern.compile("^(.*)\\[ (\\d*) \\]$");

    public static String withUniqueSuffix(String name, String existingLocationId) {
        name = name.trim();
        Matcher matcher = SUFFIXED_NAME_PATTERN.matcher(name);
        if (matcher.matches()) {
            name = matcher.group(1).trim();
        }

        // E.g. "Home [ 4 ]" with others "home" and "Home [ 2 ]" becomes "Home [ 3 ]"; with no
        // other "Home" it becomes just "Home".
        if (isNameTaken(name, existingLocationId, 0)) {
            int suffix = 2;
            while (isNameTaken(name, existingLocationId, suffix)) {
                suffix = suffix + 1;
            }
            name = String.format(Locale.US, "%s [ %d ]", name, suffix);
        }
        return name;
    }

    private static boolean isNameTaken(String name, String existingLocationId, int suffix) {
        // Suffix 0 compares whole names; a positive suffix compares only suffixed names, by base
        // and number.
        boolean suffixCheck = suffix > 0;
        List<Location2> addresses = UserSession.getCurrent().location.locations;
        for (Location2 contact : addresses) {
            // skip same contact
            String nonce = contact.locationId;
            if (StringUtils.equalsNullSafe(existingLocationId, nonce)) {
                continue;
            }

            String existingName = contact.name.trim();
            if (suffixCheck) {
                Matcher matcher = SUFFIXED_NAME_PATTERN.matcher(existingName);
                if (!matcher.matches()) {
                    continue;
                }
                String basename = matcher.group(1).trim();
                int existingSuffix = MathUtils.parseNumber(matcher.group(2));
                if (StringUtils.equalsIgnoreCase(name, basename)
                        && suffix == existingSuffix) {
                    return true;
                }
            } else if (StringUtils.equalsIgnoreCase(name, existingName)) {
                return true;
            }
        }
        return false;
    }
}
