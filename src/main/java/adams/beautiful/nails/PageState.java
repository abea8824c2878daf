package adams.beautiful.nails;

/**
 * The state of a page, as a feature handler's group check takes it.
 */
public final class PageState {
}
