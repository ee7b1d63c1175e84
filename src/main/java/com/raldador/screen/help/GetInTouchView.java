/*
 * Provides a compound help-screen panel with title, description text, progress bar and four
 * contact buttons, and drives which of them are shown from a ViewState value. The constructor
 * inflates the layout into this LinearLayout and wires each button to a GetInTouchListener. The
 * listener is read at click time, so it can be set or swapped after construction. setState hides
 * the progress bar, then uses the state's concrete subclass to set title, description and button
 * visibility. All child lookups go through findCachedView, which memoizes findViewById per id.
 */
package com.raldador.screen.help;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

import com.raldador.R;
import unnamed.LinkText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetInTouchView extends LinearLayout {

    /**
     * Lazily created in findCachedView; maps a view id to the child found for it, so repeated
     * setState calls skip the view-tree search.
     */
    private HashMap<Integer, View> viewCache;

    private GetInTouchListener listener;

    /**
     * Last value passed to setState; null until the first call.
     */
    private ViewState state;

    public final ViewState getState() {
        return state;
    }

    public final GetInTouchListener getListener() {
        return listener;
    }

    public final void setListener(GetInTouchListener getInTouchListener) {
        listener = getInTouchListener;
    }

    public GetInTouchView(Context context) {
        // Mask 6 sets both bits 2 and 4, so this resolves to (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public GetInTouchView(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so attrs is kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    // Bits in the mask pick the default for attributeSet (2) and defStyleAttr (4).
    public GetInTouchView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
                          DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public GetInTouchView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Fails fast with an exception on a null context; attributeSet may be null.
        Intrinsics.checkParameterIsNotNull(context, "context");

        // Inflates the layout with this view as parent, so its children become children of this
        // LinearLayout; it must run before the lookups below, which would otherwise find nothing.
        View.inflate(context, 2130968786, this);

        ((AppCompatButton) findCachedView(R.id.getInTouchLiveChat)).setOnClickListener(new View.OnClickListener() {

            // The listener is read when the click happens, not when it is wired, and a null
            // listener makes the click a no-op; the three handlers below follow the same rule.
            public final void onClick(View it) {
                GetInTouchListener listener = getListener();
                if (listener != null)
                    listener.onLiveChatClicked();
            }
        });

        ((AppCompatButton) findCachedView(R.id.getInTouchEmailUs)).setOnClickListener(
                new View.OnClickListener() {

                    public final void onClick(View it) {
                        GetInTouchListener listener = getListener();
                        if (listener != null)
                            listener.onEmailUsButtonClicked();
                    }
                });
        ((AppCompatButton) findCachedView(R.id.getInTouchCallUs)).setOnClickListener(
                new View.OnClickListener() {

                    public final void onClick(View it) {
                        GetInTouchListener listener = getListener();
                        if (listener != null)
                            listener.onCallUsButtonClicked();
                    }
                });

        ((AppCompatButton) findCachedView(R.id.callRestaurant)).setOnClickListener(
                new View.OnClickListener() {

                    public final void onClick(View it) {
                        GetInTouchListener listener = getListener();
                        if (listener != null)
                            listener.onCallRestaurant();
                    }
                });
    }

    /**
     * Stores the state, then applies it. Each known subclass sets title, description, the call-us,
     * email-us and live-chat buttons, and the restaurant button. An instance of any other subclass
     * only gets stored and has the progress bar hidden.
     */
    public final void setState(ViewState viewState) {
        Intrinsics.checkParameterIsNotNull(viewState, "viewState");
        state = viewState;

        final ProgressBar getInTouchProgress =
                (ProgressBar) findCachedView(R.id.getInTouchProgress);
        Intrinsics.checkExpressionValueIsNotNull(getInTouchProgress, "getInTouchProgress");
        // The progress bar is hidden for every state, before the branch runs.
        getInTouchProgress.setVisibility(GONE);

        // Unavailable: no title, only the message as description, and every button hidden,
        // including the restaurant one.
        if (viewState instanceof ViewState.UnavailableState) {
            final TextView getInTouchTitle =
                    (TextView) findCachedView(R.id.getInTouchTitle);
            Intrinsics.checkExpressionValueIsNotNull(getInTouchTitle, "getInTouchTitle");
            getInTouchTitle.setVisibility(GONE);

            setDescription(((ViewState.UnavailableState) viewState).messageRes, 0);
            final AppCompatButton getInTouchCallUs =
                    (AppCompatButton) findCachedView(R.id.getInTouchCallUs);
            Intrinsics.checkExpressionValueIsNotNull(getInTouchCallUs, "getInTouchCallUs");
            getInTouchCallUs.setVisibility(GONE);
            setButtonVisibilities(GONE, GONE, GONE);

            final AppCompatButton callRestaurant =
                    (AppCompatButton) findCachedView(R.id.callRestaurant);
            Intrinsics.checkExpressionValueIsNotNull(callRestaurant, "callRestaurant");
            callRestaurant.setVisibility(GONE);
        } else if (viewState instanceof ViewState.ButtonsState) {
            final TextView getInTouchTitle =
                    (TextView) findCachedView(R.id.getInTouchTitle);
            Intrinsics.checkExpressionValueIsNotNull(getInTouchTitle, "getInTouchTitle");
            getInTouchTitle.setVisibility(VISIBLE);

            setDescription(0, 0);
            setChatButtonsVisible(((ViewState.ButtonsState) viewState).showButtons);

            final AppCompatButton callRestaurant =
                    (AppCompatButton) findCachedView(R.id.callRestaurant);
            Intrinsics.checkExpressionValueIsNotNull(callRestaurant, "callRestaurant");
            callRestaurant.setVisibility(GONE);
        } else if (viewState instanceof ViewState.DescriptionState) {
            final TextView getInTouchTitle =
                    (TextView) findCachedView(R.id.getInTouchTitle);
            Intrinsics.checkExpressionValueIsNotNull(getInTouchTitle, "getInTouchTitle");
            getInTouchTitle.setVisibility(VISIBLE);

            // Plain text, because a zero link resource skips the clickable-link path.
            setDescription(((ViewState.DescriptionState) viewState).descriptionRes, 0);
            setChatButtonsVisible(((ViewState.DescriptionState) viewState).showButtons);

            final AppCompatButton callRestaurant =
                    (AppCompatButton) findCachedView(R.id.callRestaurant);
            Intrinsics.checkExpressionValueIsNotNull(callRestaurant, "callRestaurant");
            callRestaurant.setVisibility(GONE);
        } else if (viewState instanceof ViewState.RestaurantOnlyState) {
            final TextView getInTouchTitle =
                    (TextView) findCachedView(R.id.getInTouchTitle);
            Intrinsics.checkExpressionValueIsNotNull(getInTouchTitle, "getInTouchTitle");
            getInTouchTitle.setVisibility(VISIBLE);

            setDescription(((ViewState.RestaurantOnlyState) viewState).descriptionRes, 0);
            setButtonVisibilities(GONE, GONE, GONE);

            final AppCompatButton callRestaurant =
                    (AppCompatButton) findCachedView(R.id.callRestaurant);
            Intrinsics.checkExpressionValueIsNotNull(callRestaurant, "callRestaurant");
            callRestaurant.setVisibility(VISIBLE);
        } else if (viewState instanceof ViewState.AnimatedDescriptionState) {
            final TextView getInTouchTitle =
                    (TextView) findCachedView(R.id.getInTouchTitle);
            Intrinsics.checkExpressionValueIsNotNull(getInTouchTitle, "getInTouchTitle");
            getInTouchTitle.setVisibility(VISIBLE);

            // The title resource is the description text and the description resource is the link,
            // so this state takes the clickable-link path in setDescription.
            setDescription(((ViewState.AnimatedDescriptionState) viewState).titleRes,
                           ((ViewState.AnimatedDescriptionState) viewState).descriptionRes);
            setChatButtonsVisible(((ViewState.AnimatedDescriptionState) viewState).showButtons);

            final AppCompatButton callRestaurant =
                    (AppCompatButton) findCachedView(R.id.callRestaurant);
            Intrinsics.checkExpressionValueIsNotNull(callRestaurant, "callRestaurant");
            callRestaurant.setVisibility(GONE);
        }
    }

    /**
     * Arguments are View visibility constants, in the order call-us, email-us, live-chat.
     */
    private final void setButtonVisibilities(int callUsVisibility, int emailUsVisibility,
                                             int liveChatVisibility) {
        final AppCompatButton getInTouchCallUs =
                (AppCompatButton) findCachedView(R.id.getInTouchCallUs);
        Intrinsics.checkExpressionValueIsNotNull(getInTouchCallUs, "getInTouchCallUs");
        getInTouchCallUs.setVisibility(callUsVisibility);

        final AppCompatButton getInTouchEmailUs =
                (AppCompatButton) findCachedView(R.id.getInTouchEmailUs);
        Intrinsics.checkExpressionValueIsNotNull(getInTouchEmailUs, "getInTouchEmailUs");
        getInTouchEmailUs.setVisibility(emailUsVisibility);

        final AppCompatButton getInTouchLiveChat =
                (AppCompatButton) findCachedView(R.id.getInTouchLiveChat);
        Intrinsics.checkExpressionValueIsNotNull(getInTouchLiveChat, "getInTouchLiveChat");
        getInTouchLiveChat.setVisibility(liveChatVisibility);
    }

    /**
     * Picks one of two button sets. true gives (GONE, GONE, VISIBLE), so only live chat shows;
     * false gives (VISIBLE, VISIBLE, GONE), so call-us and email-us show instead.
     */
    private final void setChatButtonsVisible(boolean showButtons) {
        if (showButtons)
            setButtonVisibilities(GONE, GONE, VISIBLE);
        else
            setButtonVisibilities(VISIBLE, VISIBLE, GONE);
    }

    /**
     * A zero textRes hides the description. A nonzero textRes with a zero linkRes shows plain
     * text. With both nonzero, LinkText.setClickableLink builds the text together with a fixed
     * extra resource. Example: (0, 0) hides the view; (R, 0) shows getString(R).
     */
    private final void setDescription(@StringRes int textRes, @StringRes int linkRes) {
        final TextView textView = (TextView) findCachedView(R.id.getInTouchDescription);
        if (textRes != 0) {
            if (linkRes != 0)
                LinkText.setClickableLink(textView.getContext(), textView, textRes, linkRes,
                                          2131296784);
            else
                textView.setText(textView.getContext().getString(textRes));
            // Visibility is set after the text, so an earlier hidden description reappears with
            // its new content.
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * Callbacks for the four buttons; each runs on the click of its button.
     */
    static public abstract interface GetInTouchListener {
        public abstract void onLiveChatClicked();

        public abstract void onEmailUsButtonClicked();

        public abstract void onCallUsButtonClicked();

        public abstract void onCallRestaurant();
    }

    /**
     * Closed set of display states read by setState; only the nested subclasses below can reach
     * the private constructor.
     */
    static public abstract class ViewState {
        private ViewState() {

        }

        /**
         * Public constructor that only delegates to the private one; the byte argument is not
         * used.
         */
        public ViewState(byte marker) {
            this();
        }

        static public final class DescriptionState extends ViewState {

            /**
             * Fixed resource set in the constructor; callers choose only showButtons.
             */
            final int descriptionRes;
            /**
             * Passed to setChatButtonsVisible: true shows live chat only, false shows call-us and
             * email-us.
             */
            final boolean showButtons;

            public DescriptionState(boolean showButtons) {
                descriptionRes = 2131296779;
                this.showButtons = showButtons;
            }
        }


        static public final class RestaurantOnlyState extends ViewState {

            /**
             * Caller-supplied description resource; zero makes setDescription hide the
             * description.
             */
            final int descriptionRes;

            public RestaurantOnlyState(int descriptionRes) {
                this.descriptionRes = descriptionRes;
            }
        }

        static public final class ButtonsState extends ViewState {
            final boolean showButtons;

            public ButtonsState(boolean showButtons) {
                super();
                this.showButtons = showButtons;
            }
        }

        static public final class AnimatedDescriptionState extends ViewState {

            /**
             * Both resources are fixed; setState passes them to setDescription as text and link.
             */
            final int titleRes;
            final int descriptionRes;
            final boolean showButtons;

            public AnimatedDescriptionState(boolean showButtons) {
                super();
                titleRes = 2131296782;
                descriptionRes = 2131296783;
                this.showButtons = showButtons;
            }
        }

        static public final class UnavailableState extends ViewState {

            /**
             * Caller-supplied message resource shown as the only content; zero leaves the panel
             * with no visible text.
             */
            final int messageRes;

            public UnavailableState(int messageRes) {
                this.messageRes = messageRes;
            }
        }
    }

    /**
     * Returns the child with this id and caches it on first use, creating the map if needed.
     */
    private View findCachedView(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View value = (View) viewCache.get(id);
        // A null lookup is stored too, but get returns null again next time, so a missing id is
        // searched for on every call rather than remembered.
        if (value == null) {
            value = findViewById(id);
            viewCache.put(id, value);
        }
        return value;
    }
}
