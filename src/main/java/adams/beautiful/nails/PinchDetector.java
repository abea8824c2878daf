package adams.beautiful.nails;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks the span, focus point and pressure of a two-finger gesture.
 */
public final class PinchDetector {
    private float spanX;
    private float spanY;
    private float prevSpanX;
    private float prevSpanY;
    /**
     * A value of -1 marks a span not yet computed for the current event.
     */
    private float currentSpan;
    private float previousSpan;
    float startFocusX;
    float startFocusY;
    float spanRatio;
    float focusX;
    float focusY;
    float pressureSum;
    float prevPressureSum;
    /**
     * Must hold an event with at least two pointers before updateStateByEvent runs.
     */
    MotionEvent prevEvent;
    private MotionEvent lastEvent;
    boolean inProgress;
    long timeDelta;
    boolean dirty;
    Context context;
    PinchListener listener;
    float edgeSlop;

    public PinchDetector(Context context, PinchListener listener) {
        ViewConfiguration config = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        this.edgeSlop = config.getScaledEdgeSlop();
    }

    /**
     * The second pointer's X on the screen: its X in the view plus the view's offset on the screen.
     */
    static final float getSecondPointerRawX(MotionEvent event) {
        return event.getRawX() - event.getX() + event.getX(1);
    }

    /**
     * The second pointer's Y on the screen: its Y in the view plus the view's offset on the screen.
     */
    static final float getSecondPointerRawY(MotionEvent event) {
        return event.getRawY() - event.getY() + event.getY(1);
    }

    /**
     * Null fields are skipped, so calling this repeatedly only ends the gesture.
     */
    final void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
        dirty = false;
        inProgress = false;
    }

    /**
     * Feeds a touch event to the gesture: a second finger down starts it, each move with two
     * fingers reports it to the listener, and a finger up or a cancel ends it.
     *
     * @return whether a pinch is in progress after this event
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!inProgress && event.getPointerCount() == 2) {
                    reset();
                    prevEvent = MotionEvent.obtain(event);
                    inProgress = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    updateStateByEvent(event);
                    listener.onPinch(this);
                    prevEvent.recycle();
                    prevEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        return inProgress;
    }

    /**
     * Get the span of current pinch gesture by the primary and secondary finger position.
     */
    public float getCurrentSpan() {
        // Computed once per event. For example, a span of (3, 4) gives 5.
        if (currentSpan == -1) {
            currentSpan = (float) Math.sqrt(spanX * spanX + spanY * spanY);
        }
        return currentSpan;
    }

    /**
     * Get the span of previous pinch gesture by the primary and secondary finger position.
     */
    public float getPreviousSpan() {
        if (previousSpan == -1) {
            previousSpan = (float) Math.sqrt(prevSpanX * prevSpanX + prevSpanY * prevSpanY);
        }
        return previousSpan;
    }

    /**
     * Both prevEvent and curr must have two pointers, or reading index 1 fails. Keeps its own copy
     * of curr and recycles the earlier copy.
     */
    final void updateStateByEvent(MotionEvent curr) {
        final MotionEvent prev = prevEvent;

        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(curr);

        // Invalidates the cached values so the getters recompute them for this event.
        currentSpan = -1;
        previousSpan = -1;
        spanRatio = -1;

        float prevX = prev.getX(0);
        float prevY = prev.getY(0);
        float prevX1 = prev.getX(1);
        float prevY1 = prev.getY(1);

        final float currX = curr.getX(0);
        final float currY = curr.getY(0);
        final float currX1 = curr.getX(1);
        final float currY1 = curr.getY(1);

        final float px = prevX1 - prevX;
        final float py = prevY1 - prevY;
        final float cx = currX1 - currX;
        final float cy = currY1 - currY;

        prevSpanX = px;
        prevSpanY = py;

        spanX = cx;
        spanY = cy;

        // The focus is the midpoint of the two pointers. For example, x=100 and x=300 give a span
        // of 200 and a focus of 200.
        focusX = currX + spanX * 0.5f;
        focusY = currY + spanY * 0.5f;

        timeDelta = curr.getEventTime() - prev.getEventTime();
        pressureSum = curr.getPressure(0) + curr.getPressure(1);
        // Holds the summed pressure of the previous event.
        prevPressureSum = prev.getPressure(0) + prev.getPressure(1);
    }
}
