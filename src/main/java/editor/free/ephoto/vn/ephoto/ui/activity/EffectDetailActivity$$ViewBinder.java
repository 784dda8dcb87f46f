/*
 * Connects EffectDetailActivity's image, title and like button fields to their views by id and
 * routes like button clicks to actionLike. A missing view fails with the quoted description;
 * unbind clears the three fields but leaves the click listener on the view.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import editor.free.effect.ephoto.pro.R;

public class EffectDetailActivity$$ViewBinder<T extends EffectDetailActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void unbind(T target) {
    target.mImageView = null;
    target.mEffectTitle = null;
    target.mActionLike = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.effectTitle, "field 'mEffectTitle'");
    target.mEffectTitle = finder.castView(view, R.id.effectTitle, "field 'mEffectTitle'");
    view = finder.findRequiredView(source, R.id.actionLike, "field 'mActionLike' and method 'actionLike'");
    target.mActionLike = finder.castView(view, R.id.actionLike, "field 'mActionLike'");
    // The debouncing listener drops a second click that arrives before it re-enables itself, so
    // one quick double tap toggles the favorite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.actionLike(clickedView);
      }
    });
  }
}
