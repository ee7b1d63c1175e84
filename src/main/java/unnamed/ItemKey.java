/*
 * Value key made of an index and a label, which can be copied and is compared by both fields.
 */
package unnamed;

import java.io.Serializable;

public final class ItemKey implements Serializable {

    private int index;
    private String label;

    /**
     * Copies both fields from another key; a null argument throws NullPointerException.
     */
    public ItemKey( ItemKey itemKey ) {
        this.index = itemKey.index;
        this.label = itemKey.label;
    }

    @Override
    public final boolean equals( Object obj ) {
        boolean result;
        if ( this == obj ) {
            result = true;
        } else if ( obj != null && getClass() == obj.getClass() ) {
            ItemKey other = (ItemKey) obj;
            result = new ComparisonBuilder().append(this.index, other.index).append(this.label, other.label).isEquals();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Hashes index and then label, the same fields equals compares, so equal keys hash alike.
        return new ChainedValueWriter().append(this.index).append(this.label).hash;
    }
}
