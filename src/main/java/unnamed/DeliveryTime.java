/*
 * Holds one delivery choice: a label, a time string in epoch seconds and a fixed flag. getMillis
 * parses the time with 0 as the fallback, so "90" gives 90000 ms, and getDate turns 0 into null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class DeliveryTime implements Serializable {
	public String label;
	String time;
	public boolean fixed;

	public DeliveryTime() {
		super();
		this.fixed = false;
		this.time = "";
		this.label = "";
	}

	// The time attribute holds epoch seconds.
	public final long getMillis() {
		return TimeUnit.SECONDS.toMillis(MathUtils.parseLong(this.time, 0L));
	}

	public final Date getDate() {
		long millis = this.getMillis();
		return millis != 0L ? new Date(millis) : null;
	}

	/**
	 * Both label and time must be non-empty for a usable choice.
	 */
	public final boolean hasValue() {
		return !"".equals(this.label) && !"".equals(this.time);
	}

	public final DeliveryTime copy() {
		DeliveryTime copy = new DeliveryTime();
		copy.time = this.time;
		copy.fixed = this.fixed;
		copy.label = this.label;
		return copy;
	}
}
