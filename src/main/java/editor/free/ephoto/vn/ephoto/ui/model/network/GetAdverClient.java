/*
 * Fetches the advertising list as an AdvertiseModel, returned as a Call for the caller to run.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetAdverClient {
    @GET("get-advertising-list/v3")
    Call<AdvertiseModel> getAdvertise();
}
