// Stand-in for the ad SDK's banner (com.google.ads): a plain view that shows nothing, as there is
// no ad network here.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner placeholder that a layout can hold.
 */
public class AdView extends View implements Ad {
	/**
	 * Ad attributes in the layout are ignored here; the SDK's banner reads them.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Nothing was loaded, so there is nothing to free. */
	public void destroy() {
	}
}
