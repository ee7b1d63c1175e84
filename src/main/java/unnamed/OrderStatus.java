/*
 * Models a server-reported order status: a State parsed from the status element text, its label,
 * the last HH:mm time found in that label, dispatch time, reason and an updated-target-time flag.
 * fetchStatus and fetchGuestStatus issue XML requests and parse the returned order element. Only
 * the signed-in variant checks that the order id matches. Equality and hashing use status,
 * dispatched, reason and the flag, ignoring label and time, so two statuses differing only in
 * label are equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import rx.Observable;

public final class OrderStatus implements Serializable {
	public State status;
	public String label;
	public String time;
	public Long dispatched;
	public String reason;
	public boolean updatedTargetTime = false;

	public OrderStatus() {
	}

	/**
	 * A null element or a missing status child leaves every field unset and the flag false.
	 */
	OrderStatus(Element element) {
		if(element != null) {
			Element statusElement = XmlUtils.getFirstChildElement(element, "status");
			if(statusElement != null) {
				this.status = State.fromLabel(XmlUtils.getTextContent(statusElement));
				this.label = statusElement.getAttribute("label");
				// label must already be assigned, because extractTime reads it.
				this.time = this.extractTime();
				this.dispatched = XmlUtils.getLongAttribute(statusElement, "dispatched");
				this.reason = statusElement.getAttribute("reason");
				String updated = statusElement.getAttribute("isUpdatedTargetTime");
				// An absent attribute keeps the flag false; Boolean.parseBoolean gives true only
				// for "true", ignoring case.
				if(StringUtils.isNotEmpty(updated)) {
					this.updatedTargetTime = Boolean.parseBoolean(updated);
				}
			}
		}
	}

	public OrderStatus(String statusLabel) {
		this.status = State.fromLabel(statusLabel);
	}

	@Override
	public final int hashCode() {
		return new ChainedValueWriter().append(this.status).append(this.dispatched).append(this.reason).append(this.updatedTargetTime).hash;
	}

	// Returns the last HH:mm time found in the label, or null.
	private String extractTime() {
		String found = null;
		if(!StringUtils.isEmpty(this.label)) {
			// The loop keeps the last match, so "between 18:30 and 19:15" gives "19:15".
			Matcher matcher = Pattern.compile("(1?[0-9]|2[0-3]):[0-5][0-9]").matcher(this.label);
			while(matcher.find()) {
				found = matcher.group();
			}
		}

		return found;
	}

	/**
	 * Confirmed counts as terminal only once a dispatch time is known; declined and both cancelled
	 * states always do; a null status and every other state do not.
	 */
	public final boolean isTerminal() {
		boolean terminal = false;
		if(this.status != null) {
			switch(this.status) {
				case CONFIRMED: {
					if(this.dispatched != null) {
						terminal = true;
					}

					break;
				}
				case DECLINED:
				case CANCELLED:
				case CANCELLED_BY_USER: {
					terminal = true;
					break;
				}
				default: {
					break;
				}
			}
		}

		return terminal;
	}

	public final String getTime() {
		return this.time;
	}

	public final boolean isUpdatedTargetTime() {
		return this.updatedTargetTime;
	}

	public final State getStatus() {
		return this.status;
	}

	public final Long getDispatchedTime() {
		return this.dispatched;
	}

	@Override
	public final boolean equals(Object other) {
		boolean equal = true;
		if(this != other) {
			if(!(other instanceof OrderStatus)) {
				equal = false;
			}
			else {
				OrderStatus that = (OrderStatus) other;
				if((this.status != that.status) || ((this.dispatched != null) ? !this.dispatched.equals(that.dispatched) : that.dispatched != null) || ((this.reason != null) ? !this.reason.equals(that.reason) : that.reason != null) || this.updatedTargetTime != that.updatedTargetTime) {
					equal = false;
				}
			}
		}

		return equal;
	}

	public final boolean isCancelledOrDeclined() {
		return this.status == State.CANCELLED || this.status == State.CANCELLED_BY_USER || this.status == State.DECLINED;
	}

	@Override
	public final String toString() {
		return this.label;
	}

	/**
	 * Throws on a null argument; a null reason with a non-null argument gives false.
	 */
	public final boolean hasReason(String expectedReason) {
		return expectedReason.equals(this.reason);
	}

	public final boolean hasStatus(State expectedStatus) {
		return expectedStatus == this.status;
	}

	public static Observable<OrderStatus> fetchStatus(String orderId) {
		ApiRequestBuilder builder = ApiRequestBuilder.newXmlRequest(0, String.format("/order/status/%s", orderId));
		builder.parser = (ResponseCallback.ResponseParser<OrderStatus, Document>) document -> {
			Element order = XmlUtils.getFirstChildElement(document, "order");
			// A missing order element or a different id yields a blank status with null fields
			// rather than an error.
			return order != null && orderId.equals(order.getAttribute("id")) ? new OrderStatus(order) : new OrderStatus();
		};
		ApiRequest request = builder.build();
		return HttpClient.getInstance().execute(request);
	}

	public static Observable<OrderStatus> fetchGuestStatus(String orderId) {
		ApiRequestBuilder builder = ApiRequestBuilder.newXmlRequest(0, String.format("/order/statusguest/%s", orderId));
		// The guest variant skips the id check; a missing order element goes through the
		// null-element branch and gives a blank status.
		builder.parser = (ResponseCallback.ResponseParser<OrderStatus, Document>) document -> new OrderStatus(XmlUtils.getFirstChildElement(document, "order"));
		ApiRequest request = builder.build();
		return HttpClient.getInstance().execute(request);
	}

	public enum State {
		SENDING("Sending"),
		PENDING("Pending"),
		CONFIRMING("Confirming"),
		CONFIRMED("Confirmed"),
		DECLINED("Declined"),
		CANCELLED("Cancelled"),
		SUBMITTED("Submitted"),
		SAVED("Saved"),
		SENT("Sent"),
		CANCELLED_BY_USER("Cancelled by user");

		public String label;

		/**
		 * Case-sensitive exact match on the label, so "Cancelled by user" gives CANCELLED_BY_USER;
		 * an unknown or null label gives null.
		 */
		static State fromLabel(String label) {
			for(State state : values()) {
				if(state.label.equals(label)) {
					return state;
				}
			}

			return null;
		}

		private State(String label) {
			this.label = label;
		}

		public final String getLabel() {
			return this.label;
		}
	}

}
