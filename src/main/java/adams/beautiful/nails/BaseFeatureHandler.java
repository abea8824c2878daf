/*
 * Abstract contract a subclass fills in to allow a feature overall, per view, or per view group
 * with page state; only the group check is public.
 */
package adams.beautiful.nails;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Decides whether a feature is allowed, overall, for a view and for a group.
 */
public abstract class BaseFeatureHandler {
	protected abstract boolean isAllowed();

	protected abstract boolean isAllowedForView(Activity activity, View view);

	public abstract boolean isAllowedForGroup(Activity activity, ViewGroup viewGroup, PageState pageState);

	protected abstract int getDefaultMode();
}
