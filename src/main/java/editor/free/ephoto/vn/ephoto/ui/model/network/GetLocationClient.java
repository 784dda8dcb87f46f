/*
 * Reads location data from the json path of whatever base URL the Retrofit instance was built
 * with.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.LocationItem;

import retrofit2.http.GET;

import rx.Observable;

public interface GetLocationClient {
    @GET("json")
    Observable<LocationItem> getLocation();
}
