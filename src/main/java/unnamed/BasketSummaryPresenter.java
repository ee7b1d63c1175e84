/*
 * Fills a MergerAdapter with the sections of an order summary and keeps the shown total in step
 * with the order. Callers set useAccountBalance and infoClickListener before populate, because
 * populate reads them once. populate appends the item overview, subtotals and offers adapters, a
 * total row and, when the order has instructions, a note row, in that order. refresh then
 * re-notifies the three adapters and recomputes the total. Before populate runs, the adapter
 * fields and totalView are all null, so refresh changes nothing on screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.screen.checkout.basket.BasketOffersAdapter;
import com.raldador.screen.checkout.basket.BasketSubtotalsAdapter;
import com.raldador.screen.order.BasketOverviewAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BasketSummaryPresenter {
    private final Context context;
    private final Order order;
    /**
     * When true, populate adds the stored account balance to the totals list, and updateTotal
     * subtracts it through DataStore.applyBalance.
     */
    public boolean useAccountBalance;
    public BasketOverviewAdapter overviewAdapter;
    public BasketSubtotalsAdapter subtotalsAdapter;
    public BasketOffersAdapter offersAdapter;
    public BasketSubtotalsAdapter.InfoClickListener infoClickListener;
    /**
     * Value cell of the total row; it stays null until populate inflates the row, and updateTotal
     * writes nothing while it is null.
     */
    public TextView totalView;

    public BasketSummaryPresenter(
            final Context context,
            final Order order) {

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(order, "order");
        this.context = context;
        this.order = order;
    }

    public final void populate(
            final ViewGroup recyclerView,
            final LayoutInflater inflater,
            final MergerAdapter adapter) {

        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        this.overviewAdapter = new BasketOverviewAdapter(this.context, this.order.getItems());
        adapter.addAdapter(this.overviewAdapter);
        OptionList totals = this.order.getTotals();
        // The balance line is added only when it is requested and totals has no account_balance
        // entry yet; a null or empty stored value adds nothing.
        if (this.useAccountBalance && totals.findByType("account_balance") == null) {
            String balanceUsed = OrderRatingStore.getAccountBalanceUsed(this.context);
            CharSequence balanceText = (CharSequence) balanceUsed;
            if (!(balanceText == null || balanceText.length() == 0)) {
                // The options are copied, the balance option is appended, and the new list goes
                // back through updateOptions on the same OptionList that the subtotals adapter
                // gets below.
                ArrayList optionsCopy = new ArrayList<OrderOption>((Collection)totals.getOptions());
                List options = (List)optionsCopy;
                options.add(OrderOption.builder("account_balance", balanceUsed).build());
                totals.updateOptions(options);
            }
        }

        this.subtotalsAdapter = new BasketSubtotalsAdapter(this.context, totals);
        BasketSubtotalsAdapter subtotals = this.subtotalsAdapter;
        // The adapter gets whatever infoClickListener holds at this moment, so setting the field
        // after populate does not reach it.
        if (subtotals != null) {
            subtotals.setInfoClickListener(this.infoClickListener);
        }

        adapter.addAdapter(this.subtotalsAdapter);

        this.offersAdapter = new BasketOffersAdapter(this.context, this.order.getDiscounts());
        adapter.addAdapter(this.offersAdapter);

        // The row is inflated with attachToRoot false because the MergerAdapter places it, not the
        // parent; its value cell is kept for updateTotal, which fills it right after.
        View totalView = inflater.inflate(2130968905, recyclerView, false);
        ((TextView) totalView.findViewById(R.id.line1_name)).setText(context.getString(2131297160));

        this.totalView = (TextView) totalView.findViewById(R.id.line1_value);
        adapter.addView(totalView);
        updateTotal();

        String instructions = this.order.getInstructions();
        CharSequence instructionsText = (CharSequence) instructions;
        // The note row is added only for non-empty instructions, so when present it is the last
        // section.
        if (!(instructionsText == null || instructionsText.length() == 0)) {
            View restaurantNoteView = inflater.inflate(2130968907, recyclerView, false);
            TextView noteView = (TextView) restaurantNoteView.findViewById(R.id.restaurant_note);
            Intrinsics.checkExpressionValueIsNotNull(noteView, "restaurantNoteView.findV…ew>(R.id.restaurant_note)");
            noteView.setText(instructions);
            adapter.addView(restaurantNoteView);
        }
    }

    public final void refresh() {
        BasketOverviewAdapter overview = this.overviewAdapter;
        if (overview != null) {
            overview.notifyDataSetChanged();
        }

        BasketSubtotalsAdapter subtotals = this.subtotalsAdapter;
        if (subtotals != null) {
            subtotals.notifyDataSetChanged();
        }

        BasketOffersAdapter offers = this.offersAdapter;
        if (offers != null) {
            offers.notifyDataSetChanged();
        }

        this.updateTotal();
    }

    /**
     * Starts from order.getAmount(). When useAccountBalance is set and a balance string is stored,
     * it replaces that with DataStore.applyBalance over the payment method, the same amount and
     * the balance's absolute value, so a stored "-5.00" is passed as 5.0. A non-numeric stored
     * string makes Float.parseFloat throw NumberFormatException.
     */
    private final void updateTotal() {
        float amount;
        amount = order.getAmount();
        if (useAccountBalance) {
            String balanceUsed = OrderRatingStore.getAccountBalanceUsed(this.context);
            CharSequence balanceText = (CharSequence) balanceUsed;
            if (!(balanceText == null || balanceText.length() == 0)) {
                PaymentMethods2 payment = this.order.getPayment();
                float subTotal = order.getAmount();
                Intrinsics.checkExpressionValueIsNotNull(balanceUsed, "balanceUsed");
                amount = DataStore.applyBalance(payment, subTotal, Math.abs(Float.parseFloat(balanceUsed)));
            }
        }

        if (this.totalView != null) {
            TextView total = this.totalView;
            total.setText(CurrencyFormatter.formatCurrency(amount));
        }

    }
}
