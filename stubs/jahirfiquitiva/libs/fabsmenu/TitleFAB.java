// Stand-in for FABsMenu (jahirfiquitiva.libs:fabsmenu, not served): a floating action button with a
// title label beside it. The title is the view's android:contentDescription.
package jahirfiquitiva.libs.fabsmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TitleFAB extends FloatingActionButton {
    final TextView label;
    private final GradientDrawable labelBackground = new GradientDrawable();

    public TitleFAB(Context context) {
        this(context, null);
    }

    public TitleFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        CharSequence title = getContentDescription();
        label.setText(title);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad * 2, pad, pad * 2, pad);
        labelBackground.setCornerRadius(pad);
        labelBackground.setColor(0xFFFFFFFF);
        label.setBackground(labelBackground);
        label.setOnClickListener(v -> performClick());
    }

    /** Colours the button itself (its tint), not a flat background. */
    @Override
    public void setBackgroundColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setTitleTextColor(int color) {
        label.setTextColor(color);
    }

    public void setTitleBackgroundColor(int color) {
        labelBackground.setColor(color);
        label.setBackground(labelBackground);
    }
}
