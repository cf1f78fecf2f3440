/*
 * An EditText that switches to the Aller light font from the app's assets when it is built from a
 * layout. The constructor that takes only a context skips init and keeps the default typeface.
 */
package com.online.himalayan.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditTextMedium extends EditText {

	public CustomEditTextMedium(Context context) {
		super(context);
	}

	public CustomEditTextMedium(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public CustomEditTextMedium(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init();
	}

	private void init() {
		// In the layout editor's preview the asset font is not loaded.
		if (!isInEditMode()) {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Aller_Lt.ttf"));
		}
	}
}
