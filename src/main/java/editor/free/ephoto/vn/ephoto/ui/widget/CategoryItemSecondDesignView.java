/*
 * Inflates the second-design category item layout into a FrameLayout and binds its header image,
 * text and root view. Every constructor runs the same initView.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class CategoryItemSecondDesignView extends FrameLayout {

    @Bind(R.id.headerImage)
    ImageView mHeaderView;
    @Bind(R.id.textView)
    TextView mTextView;
    @Bind(R.id.rootView)
    View mRootView;

    public CategoryItemSecondDesignView(Context context) {
        super(context);

        initView();
    }

    public CategoryItemSecondDesignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryItemSecondDesignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Binding must follow the inflate, since the fields are looked up in the views it adds.
     * Nothing in this class sets their content.
     */
    private void initView() {
        inflate(getContext(), R.layout.category_second_design_layout,this);
        ButterKnife.bind(this);
    }
}
