/*
 * Connects BaseDrawerActivity's drawer and menu list fields to their views: bind finds each view
 * by id and casts it to the field's type, failing with the quoted field name when the view is
 * absent, and unbind clears both fields.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class BaseDrawerActivity$$ViewBinder<T extends BaseDrawerActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void unbind(T target) {
    target.mMenuLayout = null;
    target.mDrawerLayout = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mMenuLayout'");
    target.mMenuLayout = finder.castView(view, R.id.recyclerView, "field 'mMenuLayout'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawerLayout, "field 'mDrawerLayout'");
  }
}
