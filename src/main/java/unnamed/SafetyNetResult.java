/*
 * Holds the attestation payload fields that Gson fills in; any field missing from the payload
 * stays false or null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SafetyNetResult implements Serializable {

	@SerializedName("ctsProfileMatch")
	boolean ctsProfileMatch;

	@SerializedName("basicIntegrity")
	boolean basicIntegrity;

	@SerializedName("advice")
	String advice;

	private SafetyNetResult() {
	}
}
