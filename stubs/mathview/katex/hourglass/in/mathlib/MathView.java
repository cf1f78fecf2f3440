/*
 * Stand-in for the KaTeX MathView library view (not served by any package registry): a TextView
 * that shows the given text as simple HTML through Html.fromHtml. It does no TeX typesetting.
 */
package katex.hourglass.in.mathlib;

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

    public void setDisplayText(String text) {
        setText(Html.fromHtml(text == null ? "" : text));
    }
}
