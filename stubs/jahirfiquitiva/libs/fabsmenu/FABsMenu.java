// Stand-in for FABsMenu (jahirfiquitiva.libs:fabsmenu, not served): a menu button that shows and
// hides the TitleFABs declared inside it, each with its title label on its left.
package jahirfiquitiva.libs.fabsmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FABsMenu extends LinearLayout {
    private final TitleFAB menuButton;
    private final List<View> rows = new ArrayList<>();
    private FABsMenuListener menuListener;
    private long animationDuration = 300;
    private boolean expanded;

    public FABsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        menuButton = new TitleFAB(context);
        // The menu button's icon is fixed here, whereas the library takes it from a layout
        // attribute.
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(v -> {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
        });
    }

    /** Puts each declared TitleFAB in a row with its label, hidden, and the menu button last. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            children.add(getChildAt(i));
        }
        removeAllViews();
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (View child : children) {
            if (child instanceof TitleFAB) {
                LinearLayout row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = margin;
                row.addView(((TitleFAB) child).label, lp);
                row.addView(child);
                row.setVisibility(GONE);
                rows.add(row);
                addView(row);
            } else {
                addView(child);
            }
        }
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = margin;
        addView(menuButton, lp);
    }

    public TitleFAB getMenuButton() {
        return menuButton;
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setMenuListener(FABsMenuListener listener) {
        menuListener = listener;
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        for (View row : rows) {
            row.setVisibility(VISIBLE);
            row.setAlpha(0f);
            row.animate().alpha(1f).setDuration(animationDuration).start();
        }
        menuButton.animate().rotation(45f).setDuration(animationDuration).start();
        if (menuListener != null) {
            menuListener.onMenuExpanded(this);
        }
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        for (View row : rows) {
            row.animate().cancel();
            // Rows vanish at once here, with no fade, whereas the library animates them out on
            // collapse as it does on expand.
            row.setVisibility(GONE);
        }
        menuButton.animate().rotation(0f).setDuration(animationDuration).start();
        if (menuListener != null) {
            menuListener.onMenuCollapsed(this);
        }
    }
}
