/*
 * Lays out the service, time and payment tiles as equal squares across a row, optionally capped to
 * a maximum width, and binds their views after inflation. When placed directly in an AppBarLayout,
 * it shrinks each card as the bar scrolls and passes a collapse fraction to each tile view. Going
 * from GONE to VISIBLE makes the tile containers invisible and posts a HideTilesRunnable.
 * setOrderDetails fills the tiles from an Order.
 */
package com.raldador.screen.checkout.basket;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldador.common_ui.widget.OrderTileView;

import com.raldador.R;
import unnamed.DeviceConfig;
import unnamed.HideTilesRunnable;
import unnamed.Order;
import unnamed.OrderTileBinder;

public class TilesLayout extends LinearLayout {
    /**
     * Width cap read in the constructor; it is -1 when the attribute is missing, and onMeasure
     * only applies a positive cap.
     */
    private int maxWidth;
    /**
     * Created on the first attach inside an AppBarLayout and reused on later attaches; removed
     * from the bar on detach.
     */
    private ScrollOffsetListener offsetListener;
    private Runnable delayedHide;

    @BindView(R.id.serviceTileContainer)
    public View serviceTileContainer;
    @BindView(R.id.timeTileContainer)
    public View timeTileContainer;
    @BindView(R.id.paymentTileContainer)
    public View paymentTileContainer;
    @BindView(R.id.serviceTileCard)
    CardView serviceTileCard;
    @BindView(R.id.paymentTileCard)
    CardView paymentTileCard;
    @BindView(R.id.timeTileCard)
    CardView timeTileCard;
    @BindView(R.id.serviceTileView)
    OrderTileView serviceTileView;
    @BindView(R.id.paymentTileView)
    OrderTileView paymentTileView;
    @BindView(R.id.timeTileView)
    OrderTileView timeTileView;

    public TilesLayout(Context context) {
        this(context, null, 0);
    }

    public TilesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TilesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TilesLayout);
        maxWidth = array.getDimensionPixelSize(0, -1);
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            if (offsetListener == null) {
                offsetListener = new ScrollOffsetListener();
            }
            AppBarLayout barLayout = (AppBarLayout) parent;
            barLayout.addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(delayedHide);
        ViewParent parent = getParent();
        if (offsetListener != null && parent instanceof AppBarLayout) {
            AppBarLayout barLayout = (AppBarLayout) parent;
            barLayout.removeOnOffsetChangedListener(offsetListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resolveWidth = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = maxWidth > 0 && maxWidth < resolveWidth ? maxWidth : resolveWidth;
        int totalSpacing = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
                totalSpacing += layoutParams.leftMargin + layoutParams.rightMargin;
            }
        }
        int usableWidth = totalWidth - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            // Example: spec width 1080 with maxWidth 900 gives totalWidth 900, and padding of 20
            // on each side leaves 860. Three children with 8 px side margins make totalSpacing 48.
            // (860 - 48) / 3 is 270 in integer division, so each child is set to 270 by 270.
            int columnWidth = Math.round((usableWidth - totalSpacing) / getChildCount());
            ViewGroup.LayoutParams layoutParams = getChildAt(i).getLayoutParams();
            layoutParams.width = columnWidth;
            layoutParams.height = columnWidth;
        }

        // The children's params are changed before the superclass measures, so LinearLayout
        // measures with the square sizes while the incoming spec is passed on unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // On tablets, keep the laid-out height as the minimum height.
        if (DeviceConfig.isTablet(getContext())) {
            setMinimumHeight(bottom - top);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a change from GONE to VISIBLE starts hideTiles, and it runs before the superclass
        // applies the new visibility; going visible from INVISIBLE leaves the tiles alone.
        if (visibility == VISIBLE && getVisibility() == GONE) {
            hideTiles();
        }
        super.setVisibility(visibility);
    }

    public void setServiceTileOnClickListener(View.OnClickListener listener) {
        // The listener goes on the card's first child rather than on the card itself, so each card
        // must hold at least one child.
        serviceTileCard.getChildAt(0).setOnClickListener(listener);
    }

    public void setTimeTileOnClickListener(View.OnClickListener listener) {
        timeTileCard.getChildAt(0).setOnClickListener(listener);
    }

    public void setPaymentTileOnClickListener(View.OnClickListener listener) {
        paymentTileCard.getChildAt(0).setOnClickListener(listener);
    }

    public final void hideTiles() {
        serviceTileContainer.setVisibility(INVISIBLE);
        timeTileContainer.setVisibility(INVISIBLE);
        paymentTileContainer.setVisibility(INVISIBLE);
        // Each call posts a new runnable to run 500 ms later, and only the newest one is kept in
        // delayedHide.
        delayedHide = new HideTilesRunnable(this);
        postDelayed(delayedHide, 500);
    }

    public void setOrderDetails(Order order) {
        OrderTileBinder.bindTime(timeTileView, order, true);
        OrderTileBinder.bindAddress(serviceTileView, order, true);
        OrderTileBinder.bindPayment(paymentTileView, order, true);
    }

    final class ScrollOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Read from the bar on the first offset change and cached; while it is still 0, no card is
         * scaled.
         */
        private float totalScrollRange;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            if (totalScrollRange == 0) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
                if (totalScrollRange == 0) {
                    return;
                }
            }

            scaleView(serviceTileCard, Math.abs(offset));
            scaleView(timeTileCard, Math.abs(offset));
            scaleView(paymentTileCard, Math.abs(offset));

            // offset is an int and totalScrollRange a float, so this is float division: an offset
            // of -60 with a range of 120 gives a collapse of 0.5.
            float collapse = Math.abs(offset / totalScrollRange);
            serviceTileView.setCollapsed(collapse);
            timeTileView.setCollapsed(collapse);
            paymentTileView.setCollapsed(collapse);
        }

        /**
         * Shrinks the card vertically by the scroll offset and shifts it down by the offset minus
         * half the lost height; getHeight ignores scaleY, so startHeight stays the laid-out
         * height. Example: height 100 and offset 20 give scale 0.8 and a translation of 20 - (100
         * - 80) / 2 = 10.
         */
        private void scaleView(View view, int scrollOffset) {
            int startHeight = view.getHeight();
            int currentHeight = startHeight - scrollOffset;
            float scale = (float) currentHeight / startHeight;
            view.setScaleY(scale);
            view.setTranslationY(scrollOffset - ((startHeight - (startHeight * scale)) / 2));
        }
    }
}
