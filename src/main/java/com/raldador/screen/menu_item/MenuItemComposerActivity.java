/*
 * Hosts the screens for adding or editing one menu item. It reads the launch arguments and
 * registers a MenuItemComposerHelper in ADD or EDIT mode. It then stacks MenuItemFragment,
 * ChoiceItemFragment and ToppingItemFragment as the child fragments ask for them. Callers build
 * the launch Intent through Builder, which on tablets records where the tapped view sits on
 * screen. With those extras, onPreDraw grows the content from that strip to full size, and finish
 * plays the reverse before closing. The pivot, scale and duration it uses are kept across
 * recreation in the saved state.
 */
package com.raldador.screen.menu_item;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import unnamed.BaseNavigationActivity;
import unnamed.Choice;
import unnamed.DeviceConfig;
import unnamed.ItemSet;
import unnamed.MenuItem4;
import unnamed.MenuItemArguments;
import unnamed.MenuItemComposerHelper;
import unnamed.OptionGroup;
import unnamed.MenuItem2;
import unnamed.Special;
import unnamed.ActivityOptionsCompat;

public class MenuItemComposerActivity extends BaseNavigationActivity
        implements  ViewTreeObserver.OnPreDrawListener,
                    ChoiceItemFragment.ChoiceListener,
                    MenuItemFragment.MenuItemListener {
    /**
     * Launch arguments read in onCreate and cleared in onDestroy; once null, hasAnimationExtras
     * returns false.
     */
    private MenuItemArguments params;
    private Unbinder unbinder;

    @BindView(2131755283) ViewGroup rootLayout;
    @BindView(android.R.id.content) View androidContainer;

    /**
     * Pivot, starting vertical scale and duration are computed once in onPreDraw or restored from
     * saved state, and finish reuses them to shrink back to the same strip.
     */
    private int pivotX;
    private int pivotY;
    float scaleY;
    long animationDuration;

    /**
     * exitAnimationRunning blocks re-entry into finish while the exit plays; exitAnimationDone
     * lets the second finish call, made from the animation's end, go on to super.finish.
     */
    boolean exitAnimationRunning;
    boolean exitAnimationDone;

    public static Builder builder(MenuItem4 item){
        return new Builder(item);
    }

    /**
     * Returns false for a null context, so Builder.start can pass a fragment's context without
     * checking it first.
     */
    private static boolean isTabletLayout(Context context) {
        return context != null && DeviceConfig.isTablet(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        params = new MenuItemArguments(getIntent().getExtras());
        // The helper's mode follows the editing flag; in edit mode the item passed under
        // ORDER_ITEM becomes the helper's editingItem.
        MenuItemComposerHelper helper = MenuItemComposerHelper.getOrAdd(this,
                params.isEditing() ? MenuItemComposerHelper.OrderItemAction.EDIT
                                    : MenuItemComposerHelper.OrderItemAction.ADD);
        if (params.isEditing())
            helper.editingItem = (MenuItem2)
                    params.bundle.getSerializable("ORDER_ITEM");

        // Pushes the first MenuItemFragment only when the back stack is empty, so a recreated
        // activity keeps its restored fragments instead of stacking a duplicate.
        if (getBackStackDepth() <= 0) {
            pushFragmentWithOptions(MenuItemFragment.newInstance(
                            params), "MenuItemFragment", false);
            navigator.commit();
        }


        if (isTabletLayout(this)) {
            androidContainer.setBackgroundColor(
                    ContextCompat.getColor(this, 2131624173));
            if (hasAnimationExtras()) {
                // On first creation the enter animation waits for the first pre-draw, when the
                // root layout has its measured size. After recreation the saved values are
                // restored so finish can still animate out, and the enter animation is not
                // replayed.
                if (savedInstanceState == null)
                    rootLayout.getViewTreeObserver().addOnPreDrawListener(this);
                else {
                    pivotX = savedInstanceState.getInt(KEY_PIVOT_X);
                    pivotY = savedInstanceState.getInt(KEY_PIVOT_Y);
                    scaleY = savedInstanceState.getFloat(KEY_SCALE_Y);
                    animationDuration = savedInstanceState.getLong(KEY_DURATION);
                }
            }
        }
    }

    private static final String KEY_PIVOT_X = "KEY_PIVOT_X ";
    private static final String KEY_PIVOT_Y = "KEY_PIVOT_Y ";
    private static final String KEY_SCALE_Y = "KEY_SCALE_Y";
    private static final String KEY_DURATION = "KEY_DURATION";
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same condition onCreate uses to read them back, so both sides agree on
        // which keys exist.
        if (hasAnimationExtras()) {
            outState.putInt(KEY_PIVOT_X, pivotX);
            outState.putInt(KEY_PIVOT_Y, pivotY);
            outState.putFloat(KEY_SCALE_Y, scaleY);
            outState.putLong(KEY_DURATION, animationDuration);
        }
        super.onSaveInstanceState(outState);
    }

    // Finishes the activity instead when only the first fragment is on the back stack.
    @Override
    public final void show(String message, int id) {
        if (getBackStackDepth() > 1)
            super.show(message, id);
        else
            finish();
    }

    /**
     * All three ANIMATION_ keys must be present; Builder.start writes them together, only on
     * tablets and only when a shared view is given.
     */
    private boolean hasAnimationExtras() {
        return isTabletLayout(this) && params != null
                && params.bundle.containsKey("ANIMATION_Y")
                && params.bundle.containsKey("ANIMATION_HEIGHT")
                && params.bundle.containsKey("ANIMATION_SCREEN_HEIGHT");
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancelling, so a cancelled exit animation cannot reach its
        // end callback and call finish after the views are unbound.
        androidContainer.animate().setListener(null).cancel();
        rootLayout.animate().setListener(null).cancel();

        params = null;
        unbinder.unbind();
        super.onDestroy();
    }

    public static final class Builder {
        public MenuItemArguments params = new MenuItemArguments();

        public Builder(MenuItem4 menuItem) {
            params.setMenuItem(menuItem);
        }

        /**
         * Marks the arguments as special and stores the given value as the single-special flag.
         */
        final Builder setEditing(boolean editing) {
            params.setSpecial(true);
            params.setSingleSpecial(editing);
            return this;
        }

        final Builder setOrderItem(Special orderItem) {
            params.setComponentItem(orderItem);
            return this;
        }

        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context,
                    MenuItemComposerActivity.class);
            intent.putExtras(params.bundle);
            return intent;
        }

        /**
         * On a tablet with a shared view, stores that view's screen top, its height and the window
         * height, and passes no options. Otherwise it uses the custom transition pair. If starting
         * with options throws, it retries without them. Example: a row at y=600, 120 px tall, in a
         * 1600 px window stores 600, 120 and 1600.
         */
        public final void start(Fragment from, View shareView) {

            Bundle options = null;
            if (shareView != null && isTabletLayout(from.getContext())) {
                int[] pos = new int[2];
                shareView.getLocationOnScreen(pos);

                int screenHeight = from
                        .getActivity()
                        .getWindow()
                        .getDecorView()
                        .getHeight();
                int height = shareView.getHeight();

                params.bundle.putInt("ANIMATION_Y", pos[1]);
                params.bundle.putInt("ANIMATION_HEIGHT", height);
                params.bundle.putInt("ANIMATION_SCREEN_HEIGHT", screenHeight);
            } else {
                options = ActivityOptionsCompat.makeCustomAnimation(from.getContext(),
                                            2131034136,
                                            2131034137).toBundle();
            }

            Intent intent = createIntent(from.getContext());

            try {
                from.startActivity(intent, options);
            } catch (Exception ignored) {
                from.startActivity(intent);
            }

            // When the animation extras were written, the system transition is turned off so only
            // the scale animation in onPreDraw is seen.
            if (options == null && isTabletLayout(from.getContext()))
                from.getActivity().overridePendingTransition(0, 0);
        }
    }


    // region Item Listener.
    @Override
    public final void onChoiceChanged(Special special, MenuItem4 menuItem, boolean showSelectedIndex) {
        // Each choice change pushes a new MenuItemFragment for the chosen item on top of the
        // current screen.
        pushFragment(MenuItemFragment.newInstance(
                MenuItemComposerActivity.builder(menuItem)
                        .setEditing(showSelectedIndex)
                        .setOrderItem(special)
                        .params));
    }

    @Override
    public final void showToppingItems(OptionGroup options) {
        pushFragment(ToppingItemFragment.newInstance(options));
    }
    // endregion


    @Override
    public final void showChoiceItems(Special special, Choice choice) {
        // A choice with exactly one item set opens the first item of that set directly; any other
        // count, including zero, shows the choice list.
        List<ItemSet> items = choice.items;
        if (items.size() == 1) {
            pushFragment(MenuItemFragment.newInstance(
                    builder(items.get(0).items.get(0))
                            .setEditing(true)
                            .setOrderItem(special)
                            .params));
        } else {
            pushFragment(ChoiceItemFragment.newInstance(special, choice));
        }
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the set-up below runs for one frame only.
        rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);

        int screenHeight = params.bundle.getInt(
                "ANIMATION_SCREEN_HEIGHT", 0);

        int w = rootLayout.getWidth();
        int h = rootLayout.getHeight();

        // The root layout is taken as vertically centred in the window, so top converts the tapped
        // view's screen y into container coordinates.
        int top = (screenHeight - h) / 2;

        int y = params.bundle.getInt(
                "ANIMATION_Y", 0);
        int height = params.bundle.getInt(
                "ANIMATION_HEIGHT", 0);

        // Example: screenHeight 1600, h 1000, y 600, height 120 gives top 300, pivotY
        // 600-300+60=360 and scaleY 0.12, so the container starts as a 120 px strip where the row
        // was.
        pivotX = w / 2;
        pivotY = y - top + height / 2;
        scaleY = (float)height / h;

        animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        androidContainer.setPivotX(pivotX);
        androidContainer.setPivotY(pivotY);
        androidContainer.setScaleY(scaleY);
        androidContainer.setAlpha(0f);

        // The root layout stays hidden until the container has reached full size, then fades in on
        // its own.
        rootLayout.setAlpha(0f);
        androidContainer.animate()
                .setDuration(animationDuration)
                .scaleY(1f)
                .alpha(1f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rootLayout.animate().alpha(1f).setDuration(animationDuration);
                    }
                });

        // Returning true lets this frame draw, already scaled down and transparent.
        return true;
    }

    @Override
    public void finish() {
        // On the animated path finish runs twice: the first call starts the exit animation, and
        // the end listener calls it again with exitAnimationDone set, which reaches super.finish.
        if (!isFinishing() && !exitAnimationRunning) {
            if (!exitAnimationDone && hasAnimationExtras()) {

                final SimpleAnimatorListener listener = new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        exitAnimationRunning = false;
                        exitAnimationDone = true;
                        MenuItemComposerActivity.this.finish();
                    }
                };

                // If the views are already unbound, it goes straight to the end listener so the
                // activity still closes.
                if (androidContainer != null && rootLayout != null) {
                    androidContainer.setPivotX(pivotX);
                    androidContainer.setPivotY(pivotY);
                    // The exit reverses the enter: the root layout fades out first, then the
                    // container shrinks back to scaleY around the same pivot while fading.
                    rootLayout.animate().alpha(0f).setDuration(animationDuration)
                            .setListener(new SimpleAnimatorListener() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    androidContainer.animate()
                                            .scaleY(scaleY)
                                            .alpha(0f)
                                            .setInterpolator(new AccelerateDecelerateInterpolator())
                                            .setDuration(animationDuration)
                                            .setListener(listener);
                                }
                            });
                    exitAnimationRunning = true;
                } else {
                    listener.onAnimationEnd(null);
                }
            } else {
                super.finish();

                // No system transition when the scale animation played; otherwise the same custom
                // pair that Builder.start uses.
                if (hasAnimationExtras()) {
                    overridePendingTransition(0, 0);
                } else {
                    overridePendingTransition(2131034136, 2131034137);
                }
            }
        }
    }

    /**
     * Empty start, cancel and repeat callbacks, so subclasses only implement onAnimationEnd.
     */
    abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {}

        @Override
        public void onAnimationCancel(Animator animation) {}

        @Override
        public void onAnimationRepeat(Animator animation) {}
    }
}
