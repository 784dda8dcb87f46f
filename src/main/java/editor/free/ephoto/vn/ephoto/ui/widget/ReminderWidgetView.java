package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Timeline reminder pointing at the New tab; tapping it opens that tab. It asks how many effects
 * are newer than the newest one the user has seen and shows up only when there are some.
 */
public class ReminderWidgetView extends FrameLayout {
    private final String tag = ReminderWidgetView.class.getSimpleName();
    private TextView mTextView;
    /**
     * The newest of the new effects (the list comes newest first), seen once the New tab opens.
     */
    private String newestId;

    public ReminderWidgetView(Context context) {
        super(context);
        initView();
    }

    public ReminderWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReminderWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.reminder_widget, this);
        mTextView = (TextView) findViewById(R.id.textView);
        setVisibility(View.GONE);
        AppClient.getClient(getContext())
                .create(GetListEffect.class)
                .numberListNewEffect(PrefUtils.getInstance(getContext()).getNewestEffectSeen())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNewEffects, throwable -> LogUtils.log(tag, "ex: " + throwable.getMessage()));
    }

    private void showNewEffects(EffectData data) {
        EffectItem[] effects = data.getEffect_list();
        if (effects != null && effects.length > 0) {
            newestId = effects[0].getId();
            mTextView.setText(getResources().getQuantityString(R.plurals.new_effects, effects.length, effects.length));
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * The New tab has been opened: the new effects count as seen, and the reminder goes away.
     */
    public void onNewPageSelected() {
        if (newestId != null) {
            PrefUtils.getInstance(getContext()).setNewestEffectSeen(newestId);
        }
        setVisibility(View.GONE);
    }
}
