/*
 * A TextView that uses the Aller light asset font when it is inflated from a layout. The
 * constructor that takes only a context skips init and keeps the default typeface.
 */
package com.online.himalayan.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextMedium extends TextView {

	public CustomTextMedium(Context context) {
		super(context);
	}

	public CustomTextMedium(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public CustomTextMedium(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init();
	}

	private void init() {
		if (!isInEditMode()) {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Aller_Lt.ttf"));
		}
	}
}
