/*
 * Overrides the three permission checks of BaseFeatureHandler to return false and reports a
 * default mode of 0, so this handler refuses the feature outright, for any view and any group.
 */
package adams.beautiful.nails;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * This class represents a FeatureHandler for a disabled feature.
 */
public final class DisabledFeatureHandler extends BaseFeatureHandler {
	@Override
	protected final boolean isAllowed() {
	    return false;
    }

	@Override
	protected final boolean isAllowedForView(Activity activity, View view) {
		return false;
	}

	@Override
	public final boolean isAllowedForGroup(Activity activity, ViewGroup viewGroup, PageState pageState) {
		return false;
	}

	@Override
	protected final int getDefaultMode() {
	    return 0;
    }
}
