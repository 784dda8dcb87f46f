/*
 * Queries for effect lists by category, popularity, event, relation, search text, newness and a
 * notification count, each returning EffectData. Most take a page number as a string.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GetListEffect {

    @GET("get-effect-list/v3?line_per_page=20")
    Observable<EffectData> getListEffect(
            @Query("category_id") String category_id,
            @Query("page") String page
    );


    @GET("get-popular-effect-list/v3?line_per_page=20")
    Call<EffectData> getListPopularEffect(
            @Query("page") String page
    );

    @GET("get-event-effect-list/v3?line_per_page=20")
    Observable<EffectData> getListEventEffect(
            @Query("page") String page
    );

    @GET("get-related-effect-list/v3?line_per_page=20")
    Call<EffectData> relationEffect(
            @Query("page") String page,
            @Query("effect_id") String effect_id
    );

    /**
     * Search results come 40 per page instead of 20.
     */
    @GET("search-effect/v3?line_per_page=40")
    Call<EffectData> searchEffect(
            @Query("page") String page,
            @Query("search") String keyWord
    );

    @GET("get-new-effect-list/v3?line_per_page=20")
    Observable<EffectData> listNewEffect(
            @Query("id") String id,
            @Query("page") String page
    );


    /**
     * Unlike the others, this carries no page or page size, only the id.
     */
    @GET("get-notification-effect-list/v3")
    Observable<EffectData> numberListNewEffect(
            @Query("id") String id
    );

}
