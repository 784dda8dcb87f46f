/*
 * Binds the feedback form: the messsage and email views go into mMessage and mEmail, and clicks on
 * the feedback view call feedBack through a debounced listener, so a second click arriving too
 * quickly is dropped. Missing views make bind throw; unbind clears both fields but leaves the
 * click listener on the view.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import editor.free.effect.ephoto.pro.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.messsage, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.messsage, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
        target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
        view = finder.findRequiredView(source, R.id.feedback, "method 'feedBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.feedBack();
            }
        });
    }

    public void unbind(T target) {
        target.mMessage = null;
        target.mEmail = null;
    }
}
