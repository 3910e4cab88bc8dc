/*
 * Wires MainActivity's drawer, navigation panel, toolbar images, select checkbox, floating action
 * menu and its backdrop, both file lists and the refresh layout to fields, looking each up by
 * resource id under a root view. unbind nulls all eleven fields, releasing the views, and may be
 * called only once per instance.
 */
package com.quarerio.zxwknight.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

import jahirfiquitiva.libs.fabsmenu.FABsMenu;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the activity's decor view, which needs the layout already
    // inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mMenuImg = Utils.findRequiredViewAsType(source, R.id.menu_img, "field 'mMenuImg'", ImageView.class);
    target.mMoreImg = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'mMoreImg'", ImageView.class);
    target.mSelectCbx = Utils.findRequiredViewAsType(source, R.id.select_cbx, "field 'mSelectCbx'", CheckBox.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fabs_menu, "field 'floatingActionButton'", FABsMenu.class);
    // This is an untyped lookup: any View class is accepted for the backdrop, so no cast check
    // applies.
    target.fabBgView = Utils.findRequiredView(source, R.id.fab_bg, "field 'fabBgView'");
    // The horizontal menu is a RecyclerView while the vertical file list is a plain ListView. The
    // layout must match each class or binding fails.
    target.mHorizontalMenuList = Utils.findRequiredViewAsType(source, R.id.horizontal_list_view, "field 'mHorizontalMenuList'", RecyclerView.class);
    target.mVerticalFileList = Utils.findRequiredViewAsType(source, R.id.vertical_list_view, "field 'mVerticalFileList'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'mSearchImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Thrown on a second call, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mMenuImg = null;
    target.mMoreImg = null;
    target.mSelectCbx = null;
    target.floatingActionButton = null;
    target.fabBgView = null;
    target.mHorizontalMenuList = null;
    target.mVerticalFileList = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchImg = null;
  }
}
