/*
 * Text view that loads an italic font from the app's assets and applies it from each of its three
 * constructors.
 */
package com.online.himalayan.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextItalic extends TextView {

	public CustomTextItalic(Context context) {
		super(context);
		init();
	}

	public CustomTextItalic(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public CustomTextItalic(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init();
	}

	private void init() {
		// Skipped in the layout editor preview, so the view still renders there without loading
		// the asset font.
		if (!isInEditMode()) {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(),
					"fonts/LATO-ITALIC_2.TTF"));
		}
	}
}
