// Stand-in for FABsMenu (jahirfiquitiva.libs:fabsmenu, not served): told when the menu opens or closes.
package jahirfiquitiva.libs.fabsmenu;

public interface FABsMenuListener {
    void onMenuExpanded(FABsMenu fabsMenu);

    void onMenuCollapsed(FABsMenu fabsMenu);
}
