/*
 * Asks the server to produce an image for an effect from its id, texts, image references and
 * screen width. The same request is offered as a Call and as an RxJava Observable.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.UploadImageEntity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CreateImage {

    /**
     * All values travel in the query string even though this is a POST. Each list entry becomes a
     * repeated parameter, so two texts give text[]=a&text[]=b.
     */
    @POST("create-image/v3")
    Call<UploadImageEntity> uploadImage(
            @Query("effect_id") String effect_id,
            @Query("text[]") ArrayList<String> texts,
            @Query("image[]") ArrayList<String> images,
            @Query("screen_width") String width
    );

    @POST("create-image/v3")
    Observable<UploadImageEntity> uploadImageV2(
            @Query("effect_id") String effect_id,
            @Query("text[]") ArrayList<String> texts,
            @Query("image[]") ArrayList<String> images,
            @Query("screen_width") String width
    );

}
