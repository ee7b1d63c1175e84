package unnamed;

import android.support.v4.util.Pair;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

import java.util.List;

import rx.Observable;

/**
 * Takes out of the basket the items that the changed menu no longer has, and tells the user which
 * they were.
 */
public final class RemovedItemsMapper implements Func1<Pair<List<MenuItem2>, String>, Observable<List<MenuItem2>>> {

    private final OrderBasketFragment fragment;

    @Override
    public final Observable<List<MenuItem2>> call(Pair<List<MenuItem2>, String> removed) {
        for (MenuItem2 item : removed.first) {
            Order.getCurrent().items.remove(item);
        }
        // The message is null when nothing was removed.
        if (removed.second != null) {
            fragment.showItemErrorDialog(removed.second, null);
        }
        return Observable.just(removed.first);
    }

    public RemovedItemsMapper(OrderBasketFragment fragment) {
        this.fragment = fragment;
    }
}
