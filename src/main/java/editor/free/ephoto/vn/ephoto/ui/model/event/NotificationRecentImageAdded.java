/*
 * Event object that carries one RecentPhotoEntity, set through the setter, to whoever receives the
 * notification.
 */
package editor.free.ephoto.vn.ephoto.ui.model.event;

import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;

public class NotificationRecentImageAdded {
    private RecentPhotoEntity entity;

    public RecentPhotoEntity getEntity() {
        return entity;
    }

    public void setEntity(RecentPhotoEntity entity) {
        this.entity = entity;
    }
}
