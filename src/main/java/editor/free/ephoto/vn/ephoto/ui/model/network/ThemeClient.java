/*
 * Fetches a ThemeEntity from get-theme/v3 as a Call for the caller to run.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ThemeClient {
    @GET("get-theme/v3")
    Call<ThemeEntity> getTheme();
}
