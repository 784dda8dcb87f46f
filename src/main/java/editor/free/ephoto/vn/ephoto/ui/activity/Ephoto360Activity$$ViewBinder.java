/*
 * Wires three views of the screen, about, privacy and feedback, to the matching Ephoto360Activity
 * methods. Each view is required, so a layout lacking one makes bind throw with the quoted method
 * name in the message. Clicks go through DebouncingOnClickListener, which drops a click that
 * follows another too quickly.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import editor.free.effect.ephoto.pro.R;

public class Ephoto360Activity$$ViewBinder<T extends Ephoto360Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.about, "method 'aboutActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.aboutActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.privacy, "method 'privacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.privacy();
            }
        });
        view = finder.findRequiredView(source, R.id.feedback, "method 'feedBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.feedBack();
            }
        });
    }

    /**
     * Empty because bind assigned no fields and only attached listeners.
     */
    public void unbind(T target) {
    }
}
