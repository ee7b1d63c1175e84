/*
 * A dialog fragment that shows swipeable benefit pages with a dot indicator and, in mode 1, a
 * one-time confetti burst. newInstance stores a mode and a name in the arguments, and onSetup
 * reads the mode and whether confetti already ran. onCreateView inflates and binds the views, then
 * onViewCreated builds the page list and hands it to the pager and indicator. onStart adds a
 * full-size overlay to the dialog window and registers this as its pre-draw listener, so onPreDraw
 * can start the confetti once the overlay has a size. The shown flag is saved across state
 * restores.
 */
package com.raldador.screen.order.upselling;

import com.raldador.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;

import me.relex.circleindicator.CircleIndicator;

import unnamed.BaseDialogFragment;
import unnamed.InfoPagerAdapter;
import unnamed.InfoRowHolder;
import android.support.v4.content.res.ResourcesCompat;

public final class UpsellingDialog extends
        BaseDialogFragment
        implements ViewTreeObserver.OnPreDrawListener {

    @BindView(R.id.pager_view)
    ViewPager pagerView;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;

    /**
     * Generated once per process so that onPreDraw can find, by this id, the overlay added in
     * onStart.
     */
    private static final int containerId = View.generateViewId();

    /** Confetti falls for this long, at this many pieces a second. */
    private static final long CONFETTI_EMISSION_MS = 1500L;
    private static final float CONFETTI_PER_SECOND = 60.0f;

    private Unbinder unbinder;

    /**
     * Chooses the page set: 1 adds a first page titled with the user name and enables confetti, 0
     * adds a different first page, and other values add neither.
     */
    private int mode;

    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Keeps the confetti to at most one run, even after the dialog is recreated from saved state.
     */
    private boolean confettiShown;

    /**
     * The arguments are read back under these same keys in onSetup and onViewCreated.
     */
    public static UpsellingDialog newInstance(int mode, String roomOwner) {
        Bundle args = new Bundle();
        args.putInt("MODE_KEY", mode);
        args.putString("USER_NAME", roomOwner);

        UpsellingDialog dialog = new UpsellingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        mode = getArguments().getInt("MODE_KEY");

        // A fresh dialog starts with false; a restored one keeps the saved value.
        confettiShown = savedInstanceState != null
                && savedInstanceState.getBoolean("CONFETTI_SHOWN");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button has a null listener, so clicking it only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setPositiveButton(2131296790, null)
                .create();

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is bound at once, so pagerView and circleIndicator are set before
        // onViewCreated uses them.
        final View view = inflater.inflate(2130968719, container);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ViewPager pagerView = this.pagerView;
        List<InfoRowHolder> items = new ArrayList<>();

        // In mode 1 the first page's text formats the stored user name with the UK locale, using
        // an empty name when none was stored.
        if (1 == mode){
            String fullTitle = String.format(Locale.UK,
                    getString(2131296580),
                    getArguments().getString("USER_NAME", ""));
            items.add(new InfoRowHolder(
                    createItemView(),
                    2130837808,
                    getString(2131296581),
                    fullTitle
            ));
        }else if (0 == mode){
            items.add(new InfoRowHolder(
                    createItemView(),
                    2130837806,
                    getString(2131296579),
                    getString(2131296578)
            ));
        }
        // These four pages follow in every mode, so the pager holds five pages in modes 0 and 1
        // and four otherwise.
        items.add(new InfoRowHolder(
                createItemView(),
                2130837807,
                getString(2131296587),
                getString(2131296586)
        ));

        items.add(new InfoRowHolder(
                createItemView(),
                2130837811,
                getString(2131296589),
                getString(2131296588)
        ));

        items.add(new InfoRowHolder(
                createItemView(),
                2130837809,
                getString(2131296585),
                getString(2131296584)
        ));

        items.add(new InfoRowHolder(
                createItemView(),
                2130837810,
                getString(2131296583),
                getString(2131296582)
        ));

        pagerView.setAdapter(new InfoPagerAdapter(items));
        circleIndicator.setViewPager(pagerView);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields before the view goes away; a second unbind on the same
        // binding throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Confetti runs only in mode 1 and only if it has not yet run. The overlay is added here
        // because the dialog's window exists by onStart.
        if (1 == mode && !confettiShown) {
            Dialog dialog = getDialog();
            Window window = dialog.getWindow();

            if (window != null) {
                LinearLayout container = new LinearLayout(dialog.getContext());
                container.setId(containerId);
                window.addContentView(container, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                ViewTreeObserver vto = container.getViewTreeObserver();
                // The new container has no size yet, so the burst waits for the pre-draw callback
                // that comes after layout.
                vto.addOnPreDrawListener(this);
            }
        }
    }

    @Override
    public boolean onPreDraw() {
        // Finds the overlay by its generated id. If it is absent, the listener stays registered
        // and returning true lets drawing go on.
        LinearLayout container = (LinearLayout) getDialog().findViewById(containerId);
        if (container != null) {

            ViewTreeObserver obs = container.getViewTreeObserver();
            // The listener is removed first, so each added overlay starts the burst only once.
            obs.removeOnPreDrawListener(this);

            final int width = container.getWidth();
            final int height = container.getHeight();

            // pin the container to its current measured size
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = width;
            params.height = height;

            // Pieces are kept inside this rectangle, which is the overlay's own area.
            Rect confettiRect = new Rect(0, 0, width, height);

            int[] colors = {
                    getColor(2131624057),
                    getColor(2131624058),
                    getColor(2131624059),
                    getColor(2131624060),
                    getColor(2131624061),
            };

            // The confetti library's own sizes: one piece, and its normal and slow speeds.
            Resources res = container.getResources();
            int sourceOffset = res.getDimensionPixelSize(com.github.jinatonic.confetti.R.dimen.default_confetti_size);
            int speedBase = res.getDimensionPixelOffset(com.github.jinatonic.confetti.R.dimen.default_velocity_normal);
            int speedRange = res.getDimensionPixelOffset(com.github.jinatonic.confetti.R.dimen.default_velocity_slow);
            // A line just above the top edge, as wide as the container.
            ConfettiSource source = new ConfettiSource(
                    0,
                    -sourceOffset,
                    container.getWidth(),
                    -sourceOffset
            );

            Context context = container.getContext();
            final List<Bitmap> bitmaps = Utils.generateConfettiBitmaps(
                    colors,
                    sourceOffset
            );
            // Each new piece picks one of these bitmaps at random, and bitmapCount is the bound
            // for nextInt.
            final int bitmapCount = bitmaps.size();

            ConfettiManager system = new ConfettiManager(
                    context,
                    random -> new BitmapConfetto(bitmaps.get(random.nextInt(bitmapCount))),
                    source,
                    container
            );
            // At 60 pieces a second over 1500 ms, about 90 pieces are emitted.
            system.setEmissionDuration(CONFETTI_EMISSION_MS);
            system.setEmissionRate(CONFETTI_PER_SECOND);
            system.setVelocityX(0.0f);
            // Pieces fall straight down with no sideways speed, with the slow velocity as the
            // spread around the normal one.
            system.setVelocityY(speedBase, speedRange);
            // Equal min and max angles give every piece the same rotation.
            system.setInitialRotation(180);
            // Pieces speed up as they fall and keep spinning.
            system.setAccelerationY(360.0f);
            system.setRotationalVelocity(360.0f);
            system.setBound(confettiRect);
            system.animate();

            // The flag is set only once the animation starts, so a state saved before the first
            // draw still allows the burst later.
            confettiShown = true;
        }

        // Returning true lets the current frame draw.
        return true;
    }

    /**
     * Resolves the colour with no theme.
     */
    private int getColor(int res) {
        return ResourcesCompat.getColor(getResources(), res, null);
    }

    /**
     * Each page gets its own inflated view with no parent; BenefitViewPager measures these same
     * views through the adapter's items.
     */
    private View createItemView() {
        return View.inflate(getContext(), 2130968621, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that a recreated dialog does not repeat the confetti.
        outState.putBoolean("CONFETTI_SHOWN", confettiShown);
        super.onSaveInstanceState(outState);
    }
}
