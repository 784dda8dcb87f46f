/*
 * Collects a feedback message and an email that is not checked, then posts them with device
 * details through a Retrofit FeedbackClient. feedBack checks the input, sendFeedback shows
 * progress and queues the call, and the callback hides progress and reports the outcome in a
 * toast. On success it also clears the message and opens TimelineActivity.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.model.entity.FeedbackEntity;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.FeedbackClient;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.messsage)
    EditText mMessage;
    @Bind(R.id.email)
    EditText mEmail;
    public static void start(Context context){
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.feedback_ephoto;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }
    @OnClick(R.id.feedback)
    public void feedBack(){
        String message = mMessage.getText().toString();
        // Only an exactly empty message is rejected before any request; a message of a single
        // space passes and is sent.
        if(message == null || message.equals("")){
            Toast.makeText(this, getString(R.string.please_check_your_input), Toast.LENGTH_SHORT).show();
            return;
        }
        sendFeedback(message);
    }
    private void sendFeedback(String message){
        showProgress();
        // The version code becomes text by concatenation with "", so a code of 12 is sent as "12";
        // the email is sent as typed and may be empty.
        AppClient.getClient(FeedbackActivity.this).create(FeedbackClient.class).feedback(message,
                "" + AndroidUtils.getVersionCode(FeedbackActivity.this), "Android",
                AndroidUtils.getOsVersion(), AndroidUtils.getDeviceId(FeedbackActivity.this),
                "", mEmail.getText().toString()).enqueue(new Callback<FeedbackEntity>() {
            @Override
            public void onResponse(Call<FeedbackEntity> call, Response<FeedbackEntity> response) {
                hideProgress();
                FeedbackEntity feedbackEntity = response.body();
                // A null entity makes getInfo throw. The catch turns that into an error toast and
                // skips clearing the message and opening the timeline.
                try{
                    Toast.makeText(FeedbackActivity.this, feedbackEntity.getInfo(), Toast.LENGTH_SHORT).show();
                    mMessage.setText("");
                    TimelineActivity.start(FeedbackActivity.this);
                }catch (Exception ex){
                    Toast.makeText(FeedbackActivity.this, getString(R.string.something_wrong) + ", ex: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeedbackEntity> call, Throwable t) {
                hideProgress();
                Toast.makeText(FeedbackActivity.this, getString(R.string.something_wrong) + " ex: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
