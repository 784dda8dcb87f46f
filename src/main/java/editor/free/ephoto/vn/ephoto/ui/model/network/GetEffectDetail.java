/*
 * Fetches one effect's details, sending the given id as the effect_id query parameter.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetEffectDetail {
    @GET("get-effect-detail/v3")
    Call<EffectDetail> getEffectDetail(
            @Query("effect_id") String id
    );
}
