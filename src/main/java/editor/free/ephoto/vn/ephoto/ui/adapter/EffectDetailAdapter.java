/*
 * Drives an effect-detail screen whose rows come from two flags rather than from a data list. Row
 * 0 always holds the horizontal image list bound to the EffectDetail. The rows after it depend on
 * whether the effect takes picture input and whether saved recent photos exist. Both flags are set
 * in the constructor. The recent-photo flag can later be re-read from preferences or cleared, each
 * time followed by a full refresh. Only row 0 receives data while binding; the other rows' widgets
 * are just constructed.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectInfo;
import editor.free.ephoto.vn.ephoto.ui.model.entity.PictureItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.ui.widget.ADWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeSmallItemWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.ImageHorizontalListWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.RecentUsedPhotoItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.SampleImageLayout;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.util.ArrayList;

public class EffectDetailAdapter extends RecyclerView.Adapter<EffectDetailAdapter.CategoryHolder> {
    private final String simpleName = EffectDetailAdapter.class.getSimpleName();
    private EffectDetail effectDetail;
    private Context context;
    /**
     * True when the preference store returns a non-empty recent-photo list; when picture input
     * exists, it makes row 1 the recent-photos row (type 2) instead of the sample-image row (type
     * 3).
     */
    private boolean hasRecentPhotos = false;
    /**
     * True only when the effect info lists at least one picture input; when false the adapter
     * shows just two rows and no photo row at all.
     */
    private boolean hasPictureInput;

    @Override
    public void onBindViewHolder(EffectDetailAdapter.CategoryHolder holder, int position) {
        bindCategoryHolder(holder, position);
    }

    @Override
    public EffectDetailAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createCategoryHolder(parent, type);
    }

    public EffectDetailAdapter(Context context, EffectDetail effectDetail) {
        this.effectDetail = effectDetail;
        this.context = context;

        // Recent photos are read once here; a null or empty list both count as "no recent photos".
        PrefUtils pref = PrefUtils.getInstance(context);
        ArrayList<RecentPhotoEntity> photos = pref.getRecentPhotos();
        if (photos == null || photos.size() == 0) {
            hasRecentPhotos = false;
        } else {
            hasRecentPhotos = true;
        }

        // If effectDetail is non-null but has no effect info, this flag keeps its default false.
        if (this.effectDetail != null) {
            EffectInfo effectInfo = this.effectDetail.getEffect_info();
            if (effectInfo != null) {
                PictureItem[] pictureInputs = effectInfo.getPicture_input();
                if (pictureInputs == null || pictureInputs.length == 0) {
                    hasPictureInput = false;
                } else {
                    hasPictureInput = true;
                }
            }
        } else {
            hasPictureInput = false;
        }
    }

    /**
     * Forces the no-recent-photos state without reading preferences, then redraws everything so
     * row 1 can switch to the sample-image layout.
     */
    public void resetRecentPhotos() {
        hasRecentPhotos = false;
        notifyDataSetChanged();
    }

    /**
     * Re-reads preferences and refreshes only when the flag actually flips, so repeated calls with
     * unchanged data cause no rebind.
     */
    public void updateRecentPhotoState() {
        PrefUtils pref = PrefUtils.getInstance(context);
        ArrayList<RecentPhotoEntity> photos = pref.getRecentPhotos();
        boolean newState = false;
        if (photos == null || photos.size() == 0) {
            newState = false;
        } else {
            newState = true;
        }

        if (newState != hasRecentPhotos) {
            hasRecentPhotos = newState;
            notifyDataSetChanged();
        }
    }

    /**
     * Maps view-type numbers to widgets: 1 image list, 2 recent photos, 3 sample images, 4 ad
     * widget, 5 small native ad; any other number returns a null holder.
     */
    public CategoryHolder createCategoryHolder(ViewGroup parent, int type) {
        CategoryHolder categoryHolder = null;
        if (type == 1) {
            ImageHorizontalListWidget widget = new ImageHorizontalListWidget(parent.getContext());
            categoryHolder = new CategoryHolder(widget);
        } else if (type == 2) {
            RecentUsedPhotoItemView item = new RecentUsedPhotoItemView(parent.getContext());
            categoryHolder = new CategoryHolder(item);
        } else if (type == 3) {
            SampleImageLayout item = new SampleImageLayout(parent.getContext());
            categoryHolder = new CategoryHolder(item);
        } else if (type == 4) {
            ADWidget item = new ADWidget(parent.getContext());
            categoryHolder = new CategoryHolder(item);
        } else if (type == 5) {
            AdFBNativeSmallItemWidget item = new AdFBNativeSmallItemWidget(parent.getContext());
            categoryHolder = new CategoryHolder(item);
        }
        return categoryHolder;
    }

    /**
     * Only the type 1 row gets the EffectDetail; rows of types 2 to 5 receive nothing from the
     * adapter here.
     */
    public void bindCategoryHolder(EffectDetailAdapter.CategoryHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            ImageHorizontalListWidget widget = (ImageHorizontalListWidget) holder.getView();
            widget.bindEffectDetail(effectDetail);
        }
    }

    /**
     * With picture input and recent photos, the types are 1, 2, 5; with picture input and no
     * recent photos, 1, 3, 5; without picture input, 1, 5. Position 3 falls outside getItemCount,
     * which never exceeds 3.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = 1;
        } else if (position == 1) {
            if (!hasPictureInput) {
                type = 5;
            } else if (hasRecentPhotos) {
                type = 2;
            } else {
                type = 3;
            }
        } else if (position == 2) {
            if (hasRecentPhotos) {
                type = 5;
            } else {
                type = 5;
            }
        } else if (position == 3) {
            type = 5;
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Two rows (image list and ad) when there is no picture input; otherwise three, whether or
        // not recent photos exist.
        if (!hasPictureInput) {
            count = 2;
        } else if (hasRecentPhotos) {
            count = 3;
        } else {
            count = 3;
        }
        return count;
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        private View view;

        public CategoryHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public View getView() {
            return view;
        }
    }
}
