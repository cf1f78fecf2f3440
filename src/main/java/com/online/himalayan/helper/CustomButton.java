/*
 * Button whose three constructors each end by loading a light font from the app's assets and
 * applying it.
 */
package com.online.himalayan.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

	public CustomButton(Context context) {
		super(context);
		init(context);
	}

	public CustomButton(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	public CustomButton(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init(context);
	}

	/**
	 * Creates a new Typeface from the asset file each time a button is built.
	 */
	void init(Context context) {
		setTypeface(Typeface.createFromAsset(getContext().getAssets(),
				"fonts/Aller_Lt.ttf"));
	}

}
