/*
 * Fetches the effect category list as CategoryData in a single request with no paging parameters.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetListCategory {
    @GET("get-effect-category-list/v3")
    Call<CategoryData> getCategoryList();
}
