/*
 * Adds a start-side navigation drawer with a vertical menu list to the base screen. The list
 * layout manager and the drawer button wiring are set in bindBackButton, so they are applied again
 * on every onResume after the back view is wired. toggleDrawer reports each open or close to
 * analytics before moving the drawer.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import com.google.android.gms.analytics.HitBuilders;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.MainApplication;

public abstract class BaseDrawerActivity extends BaseActivity {
    private final String logTag = BaseDrawerActivity.class.getSimpleName();
    /**
     * Package-private so the view binder can assign them during BaseActivity.onCreate.
     */
    @Bind(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mMenuLayout;
    View drawerButton;

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // A new vertical layout manager is built and set on the menu list at each resume.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        View dismissButton = findViewById(R.id.buttonDrawer);
        if (dismissButton != null)
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleDrawer();
                }
            });
        mMenuLayout.setLayoutManager(layoutManager);
        drawerButton = findViewById(R.id.buttonDrawer);
        if (drawerButton != null)
            drawerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleDrawer();
                }
            });
    }

    /**
     * Does nothing when the drawer view is missing; otherwise closes an open drawer or opens a
     * closed one, sending the matching analytics event first.
     */
    public void toggleDrawer() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                MainApplication.getTracker().send(
                        new HitBuilders.EventBuilder("action", "close drawer")
                                .build());
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                MainApplication.getTracker().send(
                        new HitBuilders.EventBuilder("action", "open drawer")
                                .build());
                mDrawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(Gravity.LEFT);
    }
}
