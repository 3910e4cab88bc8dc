// Stand-in for FABsMenu (jahirfiquitiva.libs:fabsmenu, not served): the frame that holds a FABsMenu.
package jahirfiquitiva.libs.fabsmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FABsMenuLayout extends FrameLayout {
    public FABsMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
