/*
 * Hosts the main timeline screen inside the drawer base class and handles app-wide tasks around
 * it. On creation it cancels pending reminder alarms, starts the theme service and installs a
 * TimelineFragment if none is present. It then chains two server checks: an update check that may
 * show a required or an optional update dialog, and, only when no update is due, a one-time
 * announcement. Three reminder alarms are set when the activity is destroyed and cancelled when it
 * is created again. Back presses first close an open drawer; otherwise a second press within four
 * seconds is needed to exit.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.service.GetThemeService;
import editor.free.ephoto.vn.ephoto.service.reminder.NotificationPublisher;
import editor.free.ephoto.vn.ephoto.service.reminder.NotificationPublisherSecond;
import editor.free.ephoto.vn.ephoto.service.reminder.NotificationPublisherThird;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListMenuIAdapter;
import editor.free.ephoto.vn.ephoto.ui.fragment.TimelineFragment;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.MessageEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.UpdateInfoEntity;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.CheckVersionClient;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class TimelineActivity extends BaseDrawerActivity {
    private final String tag = TimelineActivity.class.getSimpleName();
    /**
     * True when a back press should show the exit hint instead of leaving; it is set on resume and
     * four seconds after a hint, and cleared when the hint shows.
     */
    private boolean exitArmed = false;

    /**
     * Starts the timeline as the root of a fresh task, clearing the activities already in it; the
     * slide transition applies only when the caller is an Activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TimelineActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timeline_view;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes alarms set by scheduleReminders in an earlier onDestroy; the PendingIntents
        // match them because they are built with the same receiver class and request code.
        cancelReminders();
        startService(new Intent(this, GetThemeService.class));
        Fabric.with(this, new Crashlytics());
        // Installs a new TimelineFragment only when the stack holds none, leaving an existing one
        // in place.
        if (fragmentStack.getFragment() == null) {
            fragmentStack.setFragment(new TimelineFragment());
        }
        addDefaultRecentPhotos();
        // The update and message dialogs appear later, when the responses arrive.
        checkVersion();
    }

    private void checkVersion() {

        AppClient.getClient(this).create(CheckVersionClient.class)
                .getUpdateInfo()
                .enqueue(new retrofit2.Callback<UpdateInfoEntity>() {

                    @Override
                    public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                        // A null body, a package lookup failure or a dialog error ends the chain
                        // silently, and so does a network failure in onFailure.
                        try {
                            UpdateInfoEntity updateInfo = response.body();
                            // Compares the installed versionCode with the server values. For
                            // example, installed 5 with min 6 gives the required dialog; min 4 and
                            // current 7 gives the optional one; min 4 and current 5 goes on to the
                            // announcement check, so a message is fetched only when no update
                            // dialog is shown.
                            int currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                            int minVersion = updateInfo.getMin_version();
                            int newVersion = updateInfo.getCurrent_version();
                            if (minVersion > currentVersion) {
                                showRequiredUpdateDialog(updateInfo);
                            } else if (newVersion > currentVersion) {
                                showNewVersionDialog(updateInfo);
                            } else {
                                checkMessage();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {

                    }
                });
    }


    private void checkMessage() {

        AppClient.getClient(this).create(CheckVersionClient.class)
                .getMessageInfo().enqueue(new retrofit2.Callback<MessageEntity>() {

            @Override
            public void onResponse(Call<MessageEntity> call, Response<MessageEntity> response) {
                try {
                    MessageEntity messageEntity = response.body();
                    // Shows a message only when the server flags success and isMessageSaved
                    // reports it as new; saving it before showing means a later check finds it
                    // saved and skips it.
                    if (messageEntity.isSuccess()) {
                        if (!PrefUtils.getInstance(TimelineActivity.this).isMessageSaved(messageEntity)) {
                            PrefUtils.getInstance(TimelineActivity.this).saveMessage(messageEntity);
                            showMessage(messageEntity);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MessageEntity> call, Throwable t) {

            }
        });
    }

    private void showMessage(MessageEntity msg) {
        String link = msg.getLink();
        // A non-empty link adds an access button that opens it with ACTION_VIEW, and a failure to
        // start, such as no app for the URI, is ignored; otherwise the dialog has only an OK
        // button.
        if (link != null && !link.equals("")) {
            new MaterialDialog.Builder(this)
                    .title(R.string.announce)
                    .content(msg.getMessage())
                    .positiveText(R.string.access)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                            } catch (Exception e) {

                            }
                        }
                    }).canceledOnTouchOutside(true).show();
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.announce)
                    .content(msg.getMessage())
                    .positiveText(R.string.ok)
                    .canceledOnTouchOutside(true).show();
        }
    }

    private void showRequiredUpdateDialog(final UpdateInfoEntity info) {
        // Back and outside touches cannot dismiss this dialog, and its only button opens the
        // update link.
        new MaterialDialog.Builder(this)
                .title(R.string.announce)
                .content(info.getRequired_update_message())
                .positiveText(R.string.agree)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLink_update())));
                    }
                }).show();
    }

    private void showNewVersionDialog(final UpdateInfoEntity info) {
        // Cancel only dismisses the dialog, and the announcement check is skipped for this launch
        // because checkMessage is not reached.
        new MaterialDialog.Builder(this)
                .title(R.string.announce)
                .content(info.getNew_version_message())
                .positiveText(R.string.agree)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLink_update())));
                    }
                }).show();

    }

    public void setMenuItems(ArrayList<CategoryItem> source) {
        // Replaces the drawer menu's adapter with a new one built from the given categories.
        ListMenuIAdapter adapter = new ListMenuIAdapter(source);
        mMenuLayout.setAdapter(adapter);
    }

    @OnClick(R.id.actionSearch)
    public void onSearch() {
        SearchActivity.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the exit hint each time the screen returns, so after leaving and coming back the
        // first back press warns again.
        exitArmed = true;
    }

    @Override
    protected void onDestroy() {
        // Alarms are set before the base teardown, each time this activity is destroyed.
        scheduleReminders();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, the press only closes it and goes no further.
        if (isDrawerOpen()) {
            toggleDrawer();
        } else if (exitArmed) {
            exitArmed = false;
            Toast.makeText(this, getString(R.string.one_more_back_to_close_app), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitArmed = true;
                }
            }, 4000);
        } else {
            super.onBackPressed();
        }
    }

    // First reminder at 20:00 three days from now (four if that is less than three days away),
    // the next ones three and six days after it.
    private void scheduleReminders() {
        // cal is moved three days ahead with the time of day set to 20:00:00; the milliseconds
        // keep their current value.
        Calendar cal = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 3);
        cal.set(Calendar.HOUR_OF_DAY, 20);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long firstReminder = cal.getTimeInMillis();
        long currentMillis = now.getTimeInMillis();
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 4);
        cal.set(Calendar.HOUR_OF_DAY, 20);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long secondReminder = cal.getTimeInMillis();
        // Three days is 259,200,000 ms. At 21:00 on day D, D+3 at 20:00 is 71 hours away, under
        // 72, so the first reminder moves to D+4 at 20:00; at 19:00 it is 73 hours away and stays
        // on D+3.
        if (((long)3 * 24 * 60 * 60 * 1000) > firstReminder - currentMillis) {
            firstReminder = secondReminder;
        }
        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        // Request codes 112, 113 and 114 keep the three reminders as separate PendingIntents, and
        // FLAG_UPDATE_CURRENT reuses a matching one, so rescheduling replaces the earlier alarm
        // instead of adding a second. RTC uses wall-clock time and does not wake the device.
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 112, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // From API 19 a plain set may be deferred, so setExact keeps the 20:00 time there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //only works for API version 19+
            alarmManager.setExact(AlarmManager.RTC, firstReminder, broadcast);
        } else {
            alarmManager.set(AlarmManager.RTC, firstReminder, broadcast);
        }


        Intent notificationIntentSecond = new Intent(this, NotificationPublisherSecond.class);
        PendingIntent broadcastSecond = PendingIntent.getBroadcast(this, 113, notificationIntentSecond, PendingIntent.FLAG_UPDATE_CURRENT);
        // 259,200,000 ms is three days, so this reminder falls three days after the first one, at
        // the same clock time unless a daylight-saving change lies between them.
        long secondReminderSecond = 259200000l + firstReminder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //only works for API version 19+
            alarmManager.setExact(AlarmManager.RTC, secondReminderSecond, broadcastSecond);
        } else {
            alarmManager.set(AlarmManager.RTC, secondReminderSecond, broadcastSecond);
        }

        Intent notificationIntentThird = new Intent(this, NotificationPublisherThird.class);
        PendingIntent broadcastThird = PendingIntent.getBroadcast(this, 114, notificationIntentThird, PendingIntent.FLAG_UPDATE_CURRENT);
        // 518,400,000 ms is six days after the first reminder, which is three days after the
        // second.
        long secondReminderThird = firstReminder + 518400000l;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //only works for API version 19+
            alarmManager.setExact(AlarmManager.RTC, secondReminderThird, broadcastThird);
        } else {
            alarmManager.set(AlarmManager.RTC, secondReminderThird, broadcastThird);
        }
    }

    /**
     * Rebuilds the same three PendingIntents as scheduleReminders; a receiver class or request
     * code changed in one place but not the other leaves old alarms uncancelled.
     */
    private void cancelReminders() {
        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 112, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(broadcast);

        Intent notificationIntentSecond = new Intent(this, NotificationPublisherSecond.class);
        PendingIntent broadcastSecond = PendingIntent.getBroadcast(this, 113, notificationIntentSecond, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(broadcastSecond);

        Intent notificationIntentThird = new Intent(this, NotificationPublisherThird.class);
        PendingIntent broadcastThird = PendingIntent.getBroadcast(this, 114, notificationIntentThird, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(broadcastThird);
    }
}
