/*
 * Retrofit endpoints that fetch update information and a message, each returned as a Call for the
 * caller to execute or enqueue.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.MessageEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.UpdateInfoEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CheckVersionClient {
    @GET("check-app-version/v3")
    Call<UpdateInfoEntity> getUpdateInfo();

    @GET("get-message/v3")
    Call<MessageEntity> getMessageInfo();
}
