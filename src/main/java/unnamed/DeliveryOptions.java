/*
 * Parses a delivery-options XML element into an ASAP time, marked fixed, plus slot times in
 * document order. Because DOM getAttribute returns an empty string for a missing attribute, absent
 * slot text or time leaves that field empty, so DeliveryTime.hasValue reports the slot as unset.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Element;

public final class DeliveryOptions implements Serializable {
	public DeliveryTime asap;
	public ArrayList<DeliveryTime> slots;
	String type;

	public DeliveryOptions(Element element) {
		super();
		this.asap = new DeliveryTime();
		this.slots = new ArrayList<DeliveryTime>();
		this.type = element.getAttribute("type");
		Element asapElement = XmlUtils.getFirstChildElement(element, "asap");
		this.asap.fixed = true;
		// The ASAP label and time are copied as read, even when empty.
		this.asap.label = XmlUtils.getTextContent(asapElement);
		this.asap.time = asapElement.getAttribute("time");
		for(Element slotElement : XmlUtils.getChildElements(element, "slot")) {
			DeliveryTime slot = new DeliveryTime();
			String text = XmlUtils.getTextContent(slotElement);
			String time = slotElement.getAttribute("time");
			if(text.length() > 0) {
				slot.label = text;
			}
			else {
				slot.label = "";
			}

			if(time.length() > 0) {
				slot.time = time;
			}
			else {
				slot.time = "";
			}

			this.slots.add(slot);
		}

	}
}
