/*
 * Uploads one image sent as a single string form field named image, returning an UploadImageEntity
 * through an RxJava Observable.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.UploadImageEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UploadImageToServer {
    @FormUrlEncoded
    @POST("upload-image/v3")
    Observable<UploadImageEntity> uploadImageV2(
            @Field("image") String img);
}
