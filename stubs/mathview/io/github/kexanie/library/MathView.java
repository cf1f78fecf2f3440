/*
 * Stand-in for the kexanie MathView library view (not served by any package registry): a TextView
 * that shows the given text as simple HTML through Html.fromHtml. It does no TeX typesetting.
 */
package io.github.kexanie.library;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {

    public MathView(Context context) {
        super(context);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        setText(Html.fromHtml(text == null ? "" : text));
    }
}
