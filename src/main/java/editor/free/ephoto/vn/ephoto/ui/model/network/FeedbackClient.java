/*
 * Sends user feedback together with app and device details as a form-encoded POST, returning a
 * Call.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.FeedbackEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackClient {

    @FormUrlEncoded
    @POST("feedback/v3")
    Call<FeedbackEntity> feedback(
            @Field("content") String content,
            @Field("app_version") String app_version,
            @Field("device_os") String device_os,
            @Field("device_os_version") String device_os_version,
            @Field("device_name") String device_name,
            @Field("device_brand") String device_brand,
            @Field("email") String email
    );

}
