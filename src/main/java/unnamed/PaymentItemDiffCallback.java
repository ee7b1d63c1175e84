/*
 * DiffUtil callback comparing two payment method lists. Rows are matched by token, and their
 * contents are compared with the element type's equals.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

public final class PaymentItemDiffCallback<B extends PaymentMethod> extends DiffUtil.Callback
{
    private final List<B> oldList;
    private final List<B> newList;
    
    public PaymentItemDiffCallback(final List<B> oldList, final List<B> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }
    
    public int getOldListSize() {
        // A null list counts as size 0, so no item comparison is ever requested for it.
        return (this.oldList == null) ? 0 : this.oldList.size();
    }
    
    public int getNewListSize() {
        return (this.newList == null) ? 0 : this.newList.size();
    }
    
    public boolean areItemsTheSame(final int n, final int n2) {
        final String token = this.oldList.get(n).getToken();
        final String token2 = this.newList.get(n2).getToken();
        // A null token never matches, not even another null, so tokenless methods always count as
        // different items.
        return token != null && token.equals(token2);
    }
    
    public boolean areContentsTheSame(final int n, final int n2) {
        // Contents comparison depends entirely on how the method type defines equals.
        return this.oldList.get(n).equals(this.newList.get(n2));
    }
}
