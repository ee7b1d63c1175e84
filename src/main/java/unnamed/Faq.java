/*
 * Top-level FAQ response: Gson maps its "faq" array into a list of FaqGroup. Equality, hash and
 * text form delegate to that list, so two Faq objects are equal when their groups are equal
 * pairwise in the same order.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Faq implements Serializable {
    
    @Expose
    @SerializedName("faq")
    public List<FaqGroup> groups;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof Faq) {
                Faq faq = (Faq) o;
                if (Intrinsics.areEqual(groups, faq.groups)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Null groups hash to 0, consistent with equals, which treats two null lists as equal.
        List<FaqGroup> groups = this.groups;
        return groups != null ? groups.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "Faq(groups=" + groups + ")";
    }

}
