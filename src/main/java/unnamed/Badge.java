/*
 * Builds badges from a restaurant's XML element. parseBadges reads the first badges child and
 * turns each badge element under it into one Badge with its name, time and timestamp attributes;
 * without a badges child the list stays empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Element;

public final class Badge implements Serializable {
    String name;
    String time;
long timestamp;

Badge() {
        }

private Badge(final Element badgeEl) {
        this.name = badgeEl.getAttribute("name");
        this.time = badgeEl.getAttribute("time");
        // The attribute is read as seconds and stored in milliseconds, so the -1 default passed
        // here becomes -1000.
        this.timestamp = TimeUnit.SECONDS.toMillis(MathUtils.parseLongOrDefault(badgeEl.getAttribute("timestamp"), -1L));
        }

static List<Badge> parseBadges(final Element restaurantEl) {
final List<Badge> badges = new ArrayList<>();
final Element badgesEl = XmlUtils.getFirstChildElement(restaurantEl, "badges");
        if (badgesEl != null) {
        for (final Element currBadgeEl : XmlUtils.getChildElements(badgesEl, "badge")) {
        badges.add(new Badge(currBadgeEl));
        }
        }
        return badges;
        }
        }
