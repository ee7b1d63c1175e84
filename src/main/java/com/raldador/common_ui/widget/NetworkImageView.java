/*
 * Loads the view's image from a URL with Picasso, sized to the view's own width and height, and
 * publishes the load state. The state runs EMPTY, LOADING, then LOADED or ERROR. setUrl, a layout
 * change and detaching reset it to EMPTY, and loadImage starts a request only from EMPTY with a
 * URL set, so each reset allows one new load, started from onLayout or from setUrl once the view
 * has a size. The placeholder, error drawable, success tint and error scale type come from the
 * styleable, and each state change goes out through a PublishSubject.
 */
package com.raldador.common_ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import com.raldador.common_ui.R;
import rx.subjects.PublishSubject;

@SuppressLint("RestrictedApi")
public class NetworkImageView extends AppCompatImageView {
    private static final String TAG = "NetworkImageView";
    /**
     * UNDEFINED also marks an unset error scale type.
     */
    public static final int UNDEFINED = -1;
    public static final int LOADED = 2;

    private static final int EMPTY = 0;
    private static final int LOADING = 1;
    private static final int ERROR = 3;

    private String url;
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;
    private ScaleType defaultScaleType;

    private int state = EMPTY;
    /**
     * -1 means no tint transformation is added.
     */
    private int successTintColor = -1;
    /**
     * Ordinal into ScaleType.values(), used only for the error image.
     */
    private int errorDrawableScaleType = UNDEFINED;

    private PublishSubject<Integer> stateSubject = PublishSubject.create();

    public NetworkImageView(final Context context) {
        this(context, null);
    }

    public NetworkImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TintTypedArray styledAttributes = TintTypedArray.obtainStyledAttributes(context, attrs,
                R.styleable.NetworkImageView, defStyleAttr, 0);
        if (styledAttributes.hasValue(1)) {
            placeholderDrawable = styledAttributes.getDrawable(1);
        }
        // Checked after the drawable, so a color at index 0 replaces a drawable at index 1.
        if (styledAttributes.hasValue(0)) {
            placeholderDrawable = new ColorDrawable(styledAttributes.getColor(0, 0));
        }
        if (styledAttributes.hasValue(2)) {
            errorDrawable = styledAttributes.getDrawable(2);
        }
        if (styledAttributes.hasValue(3)) {
            successTintColor = styledAttributes.getColor(3, -1);
        }
        if (styledAttributes.hasValue(4)) {
            errorDrawableScaleType = styledAttributes.getInt(4, -1);
        }
        styledAttributes.recycle();

        // Read after super has applied any XML scale type; each load and each success put it back,
        // since onError may have changed it.
        defaultScaleType = getScaleType();
    }

    public void setUrl(final String url) {
        this.url = url;

        setState(EMPTY);

        // Before the first layout the size is zero, so the load waits for onLayout.
        if (getWidth() > 0 && getHeight() > 0) {
            loadImage();
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // New bounds reset the state so the image is fetched again at the new size; otherwise
        // loadImage returns early because the state is no longer EMPTY.
        if (changed) {
            setState(EMPTY);
        }

        // don't load images in the layout editor
        if (isInEditMode()) {
            return;
        }

        loadImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Reset so the next layout after reattaching loads again.
        setState(EMPTY);
    }

    private void loadImage() {
        // This guard keeps one request per EMPTY state.
        if (url == null || state != EMPTY) {
            return;
        }

        setState(LOADING);

        setScaleType(defaultScaleType);

        // The current pixel size is sent as query parameters; a 200 by 100 view adds width=200 and
        // height=100.
        final Uri uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("width", String.valueOf(getWidth()))
                .appendQueryParameter("height", String.valueOf(getHeight()))
                .build();

        final RequestCreator requestCreator = Picasso.with(getContext()).load(uri);

        final Drawable placeholder = placeholderDrawable;
        // The request throws if it already forbids a placeholder or holds a placeholder resource.
        requestCreator.placeholder(placeholder);

        if (errorDrawable != null) {
            final Drawable error = errorDrawable;
            requestCreator.error(error);
        }
        if (successTintColor != -1) {
            requestCreator.transform(new TintTransformation(successTintColor));
        }

        requestCreator.into(this, new Callback() {
            @Override
            public void onSuccess() {
                setScaleType(defaultScaleType);
                setState(LOADED);
            }

            @Override
            public void onError() {
                if (errorDrawableScaleType != UNDEFINED) {
                    // The stored int is used as an ordinal into ScaleType.values().
                    setScaleType(ScaleType.values()[errorDrawableScaleType]);
                }

                setState(ERROR);
            }
        });
    }

    private void setState(final int state) {
        final int currentState = this.state;

        this.state = state;
        // Subscribers see only real changes; setting the current state again emits nothing.
        if (this.state != currentState) {
            stateSubject.onNext(this.state);
        }
    }

    public PublishSubject<Integer> getStateSubject() {
        return stateSubject;
    }

    /**
     * Paints the tint color over the bitmap's visible pixels and keeps its transparency.
     */
    static final class TintTransformation implements Transformation {
        private int tintColor;

        public TintTransformation(final int tintColor) {
            this.tintColor = tintColor;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            // A mutable ARGB_8888 copy is drawn onto itself through a SRC_ATOP color filter, which
            // puts the tint only where the copy already has alpha.
            final Bitmap resultBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
            final Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
            final Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(resultBitmap, 0, 0, paint);
            // Picasso expects the source to be recycled when a different bitmap is returned.
            source.recycle();

            return resultBitmap;
        }

        @Override
        public String key() {
            // The tint is part of the key, so Picasso caches results with different tints apart.
            return "tint" + tintColor;
        }
    }
}
