/*
 * A dialog fragment that explains a restaurant's opening and payment state and offers up to two
 * choices. newInstance stores the restaurant, a mode and optional extras as arguments.
 * onCreateDialog reads them back and builds the title, message, positive button and negative
 * button from the status, the exclusive check and the deal slot for the current UK time. While the
 * buttons are built, primaryService and secondaryService are set. The click listeners later pass
 * the chosen service and any extras to the target fragment through deliverResult.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import java.util.Locale;

public final class RestaurantInfoDialog extends BaseDialogFragment {

    /**
     * Set only in onCreateDialog, so isExclusive and getCurrentTimeSlot need that to have run
     * first.
     */
    private Restaurant restaurant;
    /**
     * Compared here only against 0, 1 and 2; any other value takes the default branches.
     */
    private int mode;
    /**
     * Both service fields are filled while the buttons are built and read by the click listeners
     * at click time. Each stays null when no branch chooses a service.
     */
    ServiceType primaryService;
    ServiceType secondaryService;

    public static RestaurantInfoDialog newInstance(Restaurant r, int m, Bundle extras) {
        Bundle args = new Bundle();
        args.putSerializable("RESTAURANT", r);
        args.putInt("MODE", m);

        // When extras is null the key is left out, so deliverResult's containsKey check fails and
        // no extras are sent.
        if (extras != null) {
            args.putBundle("EXTRAS", extras);
        }

        RestaurantInfoDialog rid = new RestaurantInfoDialog();
        rid.setArguments(args);
        return rid;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedState) {
        Bundle args = getArguments();
        // Values are re-read from the arguments on each dialog creation, so rebuilding the dialog
        // uses the same inputs.
        restaurant = (Restaurant) args.getSerializable("RESTAURANT");
        mode = args.getInt("MODE");

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getContext());

        /* -----------
         * Build title
         * ----------- */

        String title = null;
        OpeningStatus status = restaurant.status;

        // Any status other than OPEN_LATER or OPEN leaves the title null.
        if (OpeningStatus.OPEN_LATER.equals(status)) {
            if (mode == 1) {
                title = getString(R.string.you_re_preordering);
            } else {
                if (isExclusive()) {
                    int payment = (restaurant.isOnlinePayment) ? R.string.paying_online :
                            R.string.paying_in_person;
                    title = getString(
                            R.string.opens_and_service_service,
                            getString(payment).toLowerCase(Locale.UK)
                    );
                } else {
                    title = getString(R.string.you_must_place_pre_order);
                }
            }
        } else if (OpeningStatus.OPEN.equals(status)) {
            // In mode 0 an OPEN restaurant has no title. In other modes, an exclusive OPEN
            // restaurant gets a title only when it pays online.
            if (mode != 0) {
                if (isExclusive()) {
                    title = (restaurant.isOnlinePayment) ? getString(R.string.paying_online) :
                            null;
                } else {
                    BasketItemOption item = getCurrentTimeSlot();
                    // A missing or invalid current slot leaves the title null.
                    if (item != null && item.isValid()) {
                        String paying = (item.onlinePayment) ? getString(R.string.paying_online) :
                                getString(R.string.paying_in_person);
                        title = paying;
                    }
                }
            }
        }
        builder.setTitle(title);

        /* -------------
         * Build message
         * ------------- */

        BasketItemOption timeSlot = getCurrentTimeSlot();

        // Without a current slot both times are empty strings, so the formatted text has blanks
        // where the times go.
        String openingTimeString = (timeSlot != null) ? timeSlot.openingTime : "";
        String closingTimeString = (timeSlot != null) ? timeSlot.closingTime : "";

        // Start time of the second slot, if there is one.
        String closeTime = "";
        OpeningHours deals = restaurant.deals;
        // hasSlots and size > 1 guard get(1). For example, slots 12:00–14:00 and 17:00–22:00 give
        // closeTime "17:00", and a single slot leaves it empty.
        if (deals != null && deals.hasSlots() && deals.slots.size() > 1) {
            closeTime = deals.slots.get(1).openingTime;
        }

        String message;
        // For exclusive restaurants the text comes from the restaurant's own flags and status; the
        // slot supplies only the two times.
        if (isExclusive()) {
            String paymentType = getString((restaurant.isOnlinePayment) ?
                    R.string.paying_online : R.string.paying_in_person).toLowerCase(Locale.UK);
            // Every status other than OPEN, including CLOSED, gets the open-later wording.
            int openMessageId = OpeningStatus.OPEN.equals(restaurant.status) ?
                    R.string.open_so_you_can_and_service : R.string.open_later_so_you_can_and_service;
            String statusMessage = getString(openMessageId, openingTimeString,
                    closingTimeString, paymentType);
            String paymentMethod = getString((restaurant.isOnlinePayment) ?
                    R.string.payment_card : R.string.payment_website);
            message = statusMessage + " " + getString(R.string.only_service, paymentMethod);
        } else {
            // Non-exclusive text needs a valid slot. Without one it falls back to the
            // recently-opened text with an opening time that may be empty.
            if (timeSlot != null && timeSlot.isValid()) {
                String paymentType = getString((timeSlot.onlinePayment) ?
                        R.string.paying_online : R.string.paying_in_person).toLowerCase(Locale.UK);
                int openMessageId = OpeningStatus.OPEN.equals(status) ?
                        R.string.open_so_you_can_and_service : R.string.open_later_so_you_can_and_service;
                String statusMessage = getString(openMessageId, openingTimeString,
                        closingTimeString, paymentType);
                String paymentMethod = getString((timeSlot.onlinePayment) ?
                        R.string.payment_website : R.string.payment_card);
                // closeTime, the second slot's start, fills the pre-order time and is empty when
                // there is only one slot.
                message = statusMessage + " " + getString(R.string.and_preorders_from_service,
                        paymentMethod, closeTime);
            } else {
                message = getString(R.string.recently_opened_message, openingTimeString);
            }
        }
        builder.setMessage(message);

        /* ------------
         * Build action
         * ------------ */

        String positiveAction = null;

        // Each branch that names a service sets primaryService from the same UK-lowercased
        // localized label it shows. What ServiceType.fromName returns therefore depends on those
        // string resources.
        if (OpeningStatus.OPEN_LATER.equals(status)) {
            if (isExclusive()) {
                // Maps as the message does: online payment picks payment_card.
                String paymentMethod = getString((restaurant.isOnlinePayment) ?
                        R.string.payment_card : R.string.payment_website).toLowerCase(Locale.UK);
                primaryService = ServiceType.fromName(paymentMethod);
                positiveAction = getString(R.string.choose_preorders_from_first_service, paymentMethod);
            } else {
                timeSlot = getCurrentTimeSlot();

                if ((mode == 1) && timeSlot != null && timeSlot.isValid()) {
                    String paymentMethod =
                            getString((timeSlot.onlinePayment) ? R.string.payment_card : R.string.payment_website)
                                    .toLowerCase(Locale.UK);
                    primaryService = ServiceType.fromName(paymentMethod);
                    positiveAction = getString(R.string.choose_preorders_from_first_service, paymentMethod);
                } else {
                    // This label sets no primaryService.
                    positiveAction = getString(R.string.choose_different_restaurant);
                }
            }
        } else if (OpeningStatus.OPEN.equals(status)) {
            if (isExclusive()) {
                // An exclusive OPEN restaurant that does not pay online leaves both the label and
                // the service unset.
                if (restaurant.isOnlinePayment) {
                    primaryService = ServiceType.COLLECTION;
                    positiveAction = getString(R.string.order_from_first_service,
                            getString(R.string.payment_card).toLowerCase(Locale.UK));
                }
            } else {
                timeSlot = getCurrentTimeSlot();

                if (timeSlot != null && timeSlot.isValid()) {
                    String paymentMethod =
                            getString((timeSlot.onlinePayment) ? R.string.payment_card : R.string.payment_website)
                                    .toLowerCase(Locale.UK);
                    primaryService = ServiceType.fromName(paymentMethod);
                    positiveAction = getString(R.string.order_from_first_service, paymentMethod);
                }
            }
        }
        // positiveAction is still null for statuses other than OPEN and OPEN_LATER, and in the
        // OPEN branches that set no label.
        builder.setPositiveButton(positiveAction, new PrimaryClickListener(this));

        /* --------------
         * Build dismiss
         * -------------- */

        String negativeAction = null;

        // A CLOSED status gets no negative label.
        if (!OpeningStatus.CLOSED.equals(status)) {
            // Mode 0, or mode 2 when OPEN and collection-only (not open but online payment), takes
            // the fixed label and sets no secondaryService.
            if ((mode == 0) ||
                    (OpeningStatus.OPEN.equals(status) && (mode == 2) && RestaurantChecks.isCollectionOnly(restaurant))) {
                negativeAction = getString(2131296613);
            } else {
                timeSlot = getCurrentTimeSlot();

                if (!isExclusive() && timeSlot != null && timeSlot.isValid()) {
                    // This maps the reverse way to the positive button (online picks
                    // payment_website), so the two buttons name different services.
                    String paymentMethod =
                            getString((timeSlot.onlinePayment) ? R.string.payment_website : R.string.payment_card)
                                    .toLowerCase(Locale.UK);
                    secondaryService = ServiceType.fromName(paymentMethod);
                    negativeAction = getString(R.string.choose_preorders_from_first_service,
                            paymentMethod);
                } else {
                    // The dismiss label leaves secondaryService unset.
                    negativeAction = getString(R.string.dismiss);
                }
            }
        }
        builder.setNegativeButton(negativeAction, new SecondaryClickListener(this));
        return builder.create();
    }

    /**
     * Used by listeners to return service result.
     */
    final void deliverResult(int which, ServiceType service) {
        // Without a target fragment the click has no effect.
        if (getTargetFragment() != null) {
            // The service goes in as an extra and may be null.
            Intent intent = new Intent().putExtra("SELECTED_SERVICE", service);

            Bundle args = getArguments();
            if (args.containsKey("EXTRAS")) {
                intent.putExtra("EXTRAS", args.getBundle("EXTRAS"));
            }

            // which is 1 or 2, depending on the listener, and is passed as the result code so the
            // target can tell the two buttons apart.
            getTargetFragment()
                    .onActivityResult(getTargetRequestCode(), which, intent);
        }
    }

    private boolean isExclusive() {
        // True when exactly one of online payment and open is set. Open without online payment is
        // exclusive; open with online payment is not.
        return (restaurant.isOnlinePayment ^ restaurant.isOpen);
    }

    private BasketItemOption getCurrentTimeSlot() {
        OpeningHours deals = restaurant.deals;
        // Null when the restaurant has no deals. Otherwise it is the slot at the current UK
        // calendar time, which may itself be null.
        return deals != null ? deals.getSlotAt(TimeUtils.ukCalendar()) : null;
    }
}
