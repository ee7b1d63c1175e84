/*
 * Wraps a Google MapView so that multi-finger touches are handled by its own scale detector
 * instead of by the map. dispatchTouchEvent tracks how many pointers are down. With two or more,
 * it turns off all map gestures and feeds the events to scaleDetector, whose ScaleListener turns
 * pinch span ratios into zoomBy steps. When every finger lifts, it posts MapGesturesEnabler after
 * 50 ms. The map, scaleDetector and gestureDetector fields are public and are expected to be
 * assigned by the caller; until gestureDetector is set, every touch is refused. DoubleTapListener
 * disables the map gestures and runs its own zoomIn animation.
 */
package com.raldador.common_ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

import unnamed.MapGesturesEnabler;

public class CustomMapView extends MapView {
    public GoogleMap map;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Updated only in dispatchTouchEvent from the masked action; it drives both the gesture
     * toggling and the choice of where each event is routed.
     */
    private int pointerCount;
    private TouchListener extraTouchListener;
    /**
     * Event time of the last zoom step that was applied; ScaleListener reads it to throttle steps
     * to one per 50 ms.
     */
    private long lastZoomTime;
    /**
     * Holds the delayed re-enable post, so that disableGestures can cancel it with
     * removeCallbacksAndMessages.
     */
    private Handler handler = new Handler();

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, GoogleMapOptions googleMapOptions) {
        super(context, googleMapOptions);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (gestureDetector == null) {
            // Without a gesture detector the view rejects every event, so the map receives
            // nothing.
            return false;
        }

        gestureDetector.onTouchEvent(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount++;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                break;
            case MotionEvent.ACTION_UP:
                pointerCount = 0;
                break;
        }

        // Example: a second finger goes down, so the count is 2 and gestures turn off. Lifting one
        // finger gives 1, so neither branch runs and gestures stay off. Lifting the last finger
        // gives 0, and a re-enable is posted for 50 ms later.
        if (pointerCount > 1) {
            disableGestures();
        } else if (pointerCount <= 0) {
            if (map != null) {
                // The scroll flag stands for all gestures here, because disableGestures turns them
                // all off together.
                if (!map.getUiSettings().isScrollGesturesEnabled()) {
                    handler.postDelayed(new MapGesturesEnabler(this), 50);
                }
            }
        }

        if (extraTouchListener != null) {
            // Called for every event, including those that are then handed to the scale detector.
            extraTouchListener.onTouched();
        }

        // Multi-touch events go only to the scale detector and never reach MapView; single-touch
        // events reach the map as usual.
        return pointerCount > 1 ? scaleDetector.onTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }

    private void disableGestures() {
        // Cancels a re-enable that is still pending from a previous lift, so a quick new pinch is
        // not undone 50 ms later.
        handler.removeCallbacksAndMessages(null);
        if (map != null && map.getUiSettings().isScrollGesturesEnabled()) {
            map.getUiSettings().setAllGesturesEnabled(false);
        }
    }

    public void setExtraTouchListener(TouchListener extraTouchListener) {
        this.extraTouchListener = extraTouchListener;
    }

    public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * A value of -1 marks that no reference span has been taken yet in the current pinch.
         */
        private float lastSpan = -1;

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            lastSpan = -1;
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            if (lastSpan == -1) {
                // The first onScale of a pinch only records the span; zooming starts from the next
                // callback.
                lastSpan = detector.getCurrentSpan();
            } else if (detector.getEventTime() - lastZoomTime >= 50) {
                lastZoomTime = detector.getEventTime();
                double delta = (detector.getCurrentSpan() / lastSpan);
                // The zoom step is the log base 1.55 of the span ratio. Spreading from 200 to 310
                // px gives a ratio of 1.55 and zoomBy(1). Pinching from 310 to 200 gives
                // zoomBy(-1).
                delta = Math.log(delta) / Math.log(1.55);
                map.animateCamera(CameraUpdateFactory.zoomBy((float) delta), 50, null);
                lastSpan = detector.getCurrentSpan();
            }
            // The detector's own scale factor is not used, because lastSpan supplies the reference
            // span.
            return false;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            lastSpan = -1;
        }
    }

    public final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDoubleTapEvent(MotionEvent e) {
            // onDoubleTapEvent also receives the move and up events of the second tap, so the zoom
            // runs only on its DOWN event; gestures are switched off first so that the map does
            // not react as well.
            disableGestures();
            if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                map.animateCamera(CameraUpdateFactory.zoomIn(), 400, null);
            }
            return true;
        }
    }

    public interface TouchListener {
        void onTouched();
    }
}
