/*
 * One priced order option with amount, type, offer and text. It is built either from an XML
 * element, where HTML text content is converted to plain text, or through Builder, which fills a
 * missing offer and text with empty strings.
 */
package unnamed;

import android.text.Html;

import java.io.Serializable;

import org.w3c.dom.Element;

public final class OrderOption implements Serializable {
	public String amount;
	public String text;
	String offer;
	String type;

	private OrderOption() {
		super();
	}

	OrderOption(byte unused) {
		this();
	}

	OrderOption(Element element) {
		super();
		this.amount = element.getAttribute("amount");
		this.type = element.getAttribute("type");
		this.offer = element.getAttribute("offer");
		String content = XmlUtils.getTextContent(element);
		// Empty content leaves text null on this path, unlike the Builder path.
		if(StringUtils.isNotEmpty(content)) {
			this.text = Html.fromHtml(content).toString();
		}
	}

	public static Builder builder(String type, String amount) {
		return new Builder(type, amount);
	}

	/**
	 * Matches by StringUtils.areEqual, so the option's type is compared as stored.
	 */
	public final boolean hasType(String expectedType) {
		return StringUtils.areEqual(this.type, expectedType);
	}

	public static final class Builder {
		private OrderOption option = new OrderOption((byte) 0);

		public Builder(String type, String amount) {
			super();
			this.option.type = type;
			this.option.amount = amount;
		}

		public final OrderOption build() {
			if(StringUtils.isEmpty(this.option.offer)) {
				this.option.offer = "";
			}

			if(StringUtils.isEmpty(this.option.text)) {
				this.option.text = "";
			}

			return this.option;
		}
	}

}
