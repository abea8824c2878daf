package adams.beautiful.nails;

/**
 * A pinch listener for using {@link PinchDetector}.
 */
public interface PinchListener {
    /**
     * Receives the detector so the current span and focus can be read.
     */
    boolean onPinch(PinchDetector detector);
}
