/*
 * Builds specials from the component elements under a parent's first specials child. Each special
 * reads name, sid and a numeric type plus its nested choice elements, and without a specials child
 * the list is empty. copy deep-copies each choice through Choice.copy.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public final class Special implements Serializable {
    public List<Choice> choices = null;
    public String name;
    public String sid;
    public int type;

public Special() {

        }

private Special(final Element specialEl) {
this.name = specialEl.getAttribute("name");
        this.sid = specialEl.getAttribute("sid");
        // 0 is passed as the default type.
        this.type = XmlUtils.getIntAttribute(specialEl, "type", 0);

        choices = new ArrayList<Choice>();
        choices = Choice.parseChoices(specialEl);
        }

public static List<Special> parseSpecials(final Element parentEl) {
final List<Special> specials = new ArrayList<Special>();

final Element specialsEl = XmlUtils.getFirstChildElement(parentEl, "specials");
        if (specialsEl != null) {
        for (final Element currElement : XmlUtils.getChildElements(specialsEl, "component")) {
        specials.add(new Special(currElement));
        }
        }

        return specials;
        }

public final Special copy() {
final Special special = new Special();
        special.name = name;
        special.sid = sid;
        special.type = type;
        special.choices = new ArrayList<Choice>();
        // choices must be assigned here; a Special built by the public constructor has null
        // choices.
        for (final Choice choice : choices) {
        special.choices.add(choice.copy());
        }
        return special;
        }
        }
