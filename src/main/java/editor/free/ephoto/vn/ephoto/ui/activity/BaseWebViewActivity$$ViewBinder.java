/*
 * Connects BaseWebViewActivity's title, web view and progress bar fields to views found by id,
 * casting each to its field type; a missing view fails with the quoted field name. unbind sets all
 * three fields back to null.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class BaseWebViewActivity$$ViewBinder<T extends BaseWebViewActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void unbind(T target) {
    target.mTitleName = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleName, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.titleName, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }
}
