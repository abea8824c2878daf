package adams.beautiful.nails;

/**
 * A listener that accepts every pinch event.
 */
public class SimplePinchListener implements PinchListener {
    /**
     * Always returns true, accepting the pinch without reading the detector.
     */
    @Override
    public boolean onPinch(PinchDetector detector) {
        return true;
    }
}
