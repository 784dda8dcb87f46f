package editor.free.ephoto.vn.ephoto.ui.model.event;

/**
 * Posted when the recent-photo strip has nothing to show.
 */
public class NoRecentFileExist {
}
