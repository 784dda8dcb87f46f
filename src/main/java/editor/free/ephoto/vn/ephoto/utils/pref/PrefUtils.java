package editor.free.ephoto.vn.ephoto.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseModel;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.MessageEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored state, in one SharedPreferences file. Lists and objects are kept as Gson JSON
 * strings.
 */
public class PrefUtils {
    private static final String PREF_NAME = "ephoto_prefs";

    private static final String KEY_SAVED_THEME = "saved_theme";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_ADVERTISE = "advertise";
    private static final String KEY_SEEN_MESSAGES = "seen_messages";
    private static final String KEY_NUMBER_TIME_NEED_TO_SHOW_RATE = "number_time_need_to_show_rate";
    private static final String KEY_NUMBER_IMAGE_CREATED = "number_image_created";
    private static final String KEY_MAN_FACE_URL = "man_face_url";
    private static final String KEY_WOMAN_FACE_URL = "woman_face_url";
    private static final String KEY_SECOND_WOMAN_FACE_URL = "second_woman_face_url";
    private static final String KEY_MAN_BACK_URL = "man_back_url";
    private static final String KEY_BABY_FACE_URL = "baby_face_url";
    private static final String KEY_RECENT_PHOTOS = "recent_photos";
    private static final String KEY_HISTORY = "history";
    private static final String KEY_FAVORITES = "favorites";
    private static final String KEY_TOOL_CLICK_COUNT = "tool_click_count";
    private static final String KEY_NEWEST_EFFECT_SEEN = "newest_effect_seen";

    /**
     * Advertise types: each getter returns the advertising_list entry of its type.
     */
    private static final String AD_TYPE_RECTANGLE = "rectangle";
    private static final String AD_TYPE_BANNER = "banner";
    private static final String AD_TYPE_INTERSTITIAL = "interstitial";
    private static final String AD_TYPE_NATIVE = "native";
    private static final String AD_TYPE_NATIVE_WITHOUT_CARD = "native_without_card";
    private static final String AD_TYPE_NATIVE_EFFECT_DETAIL = "native_effect_detail";

    /**
     * The rate prompt first shows when this many images have been made.
     */
    private static final int DEFAULT_NUMBER_TIME_NEED_TO_SHOW_RATE = 5;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PrefUtils(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A view of the application's preferences file; every instance reads and writes the same file.
     */
    public static PrefUtils getInstance(Context context) {
        return new PrefUtils(context.getApplicationContext());
    }

    /* Theme */

    /**
     * The theme saved by GetThemeService, or null before one has been saved.
     */
    public ThemeEntity getSavedTheme() {
        return gson.fromJson(preferences.getString(KEY_SAVED_THEME, null), ThemeEntity.class);
    }

    public void saveTheme(ThemeEntity theme) {
        preferences.edit().putString(KEY_SAVED_THEME, gson.toJson(theme)).apply();
    }

    /* Country code of the IP location lookup */

    public String getCountryCode() {
        return preferences.getString(KEY_COUNTRY_CODE, null);
    }

    public void setCountryCode(String countryCode) {
        preferences.edit().putString(KEY_COUNTRY_CODE, countryCode).apply();
    }

    /* Advertising */

    /**
     * Keeps the whole advertise reply; a null one clears it.
     */
    public void setAdvertise(AdvertiseModel advertise) {
        preferences.edit().putString(KEY_ADVERTISE, advertise == null ? null : gson.toJson(advertise)).apply();
    }

    /**
     * The ad unit of the ad rows of the effect detail list.
     */
    public AdvertiseItem getAdvertiseItem() {
        return findAdvertise(AD_TYPE_RECTANGLE);
    }

    public AdvertiseItem getBannerAdvertise() {
        return findAdvertise(AD_TYPE_BANNER);
    }

    public AdvertiseItem getInterstitialAdvertise() {
        return findAdvertise(AD_TYPE_INTERSTITIAL);
    }

    public AdvertiseItem getNativeAdvertise() {
        return findAdvertise(AD_TYPE_NATIVE);
    }

    public AdvertiseItem getNativeWithoutCardAdvertise() {
        return findAdvertise(AD_TYPE_NATIVE_WITHOUT_CARD);
    }

    public AdvertiseItem getNativeEffectDetailAdvertise() {
        return findAdvertise(AD_TYPE_NATIVE_EFFECT_DETAIL);
    }

    /**
     * The first saved advertise entry of this type, or null when none is saved.
     */
    private AdvertiseItem findAdvertise(String type) {
        AdvertiseModel advertise = gson.fromJson(preferences.getString(KEY_ADVERTISE, null), AdvertiseModel.class);
        if (advertise == null || advertise.getAdvertising_list() == null) {
            return null;
        }
        for (AdvertiseItem item : advertise.getAdvertising_list()) {
            if (item != null && type.equals(item.getType())) {
                return item;
            }
        }
        return null;
    }

    /* Messages already shown, known by their text */

    public boolean isMessageSaved(MessageEntity message) {
        return preferences.getStringSet(KEY_SEEN_MESSAGES, new HashSet<String>()).contains(message.getMessage());
    }

    public void saveMessage(MessageEntity message) {
        // The returned set must not be changed in place, so a copy is written back.
        Set<String> seen = new HashSet<>(preferences.getStringSet(KEY_SEEN_MESSAGES, new HashSet<String>()));
        seen.add(message.getMessage());
        preferences.edit().putStringSet(KEY_SEEN_MESSAGES, seen).apply();
    }

    /* Rate prompt: it shows when the count of images made equals the target; -1 means never */

    public int getNumberTimeNeedToShowRate() {
        return preferences.getInt(KEY_NUMBER_TIME_NEED_TO_SHOW_RATE, DEFAULT_NUMBER_TIME_NEED_TO_SHOW_RATE);
    }

    public void setNumberTimeNeedToShowRate(int number) {
        preferences.edit().putInt(KEY_NUMBER_TIME_NEED_TO_SHOW_RATE, number).apply();
    }

    public int getCurrentNumberImageCreated() {
        return preferences.getInt(KEY_NUMBER_IMAGE_CREATED, 0);
    }

    public void increaseNumberImageCreated() {
        preferences.edit().putInt(KEY_NUMBER_IMAGE_CREATED, getCurrentNumberImageCreated() + 1).apply();
    }

    public void resetNumberImageCreated() {
        preferences.edit().putInt(KEY_NUMBER_IMAGE_CREATED, 0).apply();
    }

    /* Sample photos: Uri strings of the copies BaseActivity writes, null until written */

    public String getManFaceUrl() {
        return preferences.getString(KEY_MAN_FACE_URL, null);
    }

    public void setManFaceUrl(String url) {
        preferences.edit().putString(KEY_MAN_FACE_URL, url).apply();
    }

    public String getWomanFaceUrl() {
        return preferences.getString(KEY_WOMAN_FACE_URL, null);
    }

    public void setWomanFaceUrl(String url) {
        preferences.edit().putString(KEY_WOMAN_FACE_URL, url).apply();
    }

    public String getSecondWomanFaceUrl() {
        return preferences.getString(KEY_SECOND_WOMAN_FACE_URL, null);
    }

    public void setSecondWomanFaceUrl(String url) {
        preferences.edit().putString(KEY_SECOND_WOMAN_FACE_URL, url).apply();
    }

    public String getManBackUrl() {
        return preferences.getString(KEY_MAN_BACK_URL, null);
    }

    public void setManBackUrl(String url) {
        preferences.edit().putString(KEY_MAN_BACK_URL, url).apply();
    }

    public String getBabyFaceUrl() {
        return preferences.getString(KEY_BABY_FACE_URL, null);
    }

    public void setBabyFaceUrl(String url) {
        preferences.edit().putString(KEY_BABY_FACE_URL, url).apply();
    }

    /* Recent photos */

    /**
     * Oldest first: the last entry is the newest. Never null.
     */
    public ArrayList<RecentPhotoEntity> getRecentPhotos() {
        ArrayList<RecentPhotoEntity> photos = gson.fromJson(preferences.getString(KEY_RECENT_PHOTOS, null),
                new TypeToken<ArrayList<RecentPhotoEntity>>() {
                }.getType());
        return photos == null ? new ArrayList<RecentPhotoEntity>() : photos;
    }

    /**
     * Appends the photo as the newest; an entry with the same image URL is moved rather than
     * repeated.
     */
    public void addRecentPhoto(RecentPhotoEntity photo) {
        ArrayList<RecentPhotoEntity> photos = getRecentPhotos();
        for (int i = photos.size() - 1; i >= 0; i--) {
            String url = photos.get(i).getImageUrl();
            if (url != null && url.equals(photo.getImageUrl())) {
                photos.remove(i);
            }
        }
        photos.add(photo);
        preferences.edit().putString(KEY_RECENT_PHOTOS, gson.toJson(photos)).apply();
    }

    /* Effects viewed and liked: newest first, one entry per effect id */

    public void addToHistory(EffectItem effect) {
        putEffectFirst(KEY_HISTORY, effect);
    }

    /**
     * The liked effects, newest first. Never null.
     */
    public ArrayList<EffectItem> getFavoriteEffects() {
        return getEffects(KEY_FAVORITES);
    }

    public void addFavorite(EffectItem effect) {
        putEffectFirst(KEY_FAVORITES, effect);
    }

    public void removeFavorite(EffectItem effect) {
        ArrayList<EffectItem> effects = getEffects(KEY_FAVORITES);
        removeEffect(effects, effect.getId());
        saveEffects(KEY_FAVORITES, effects);
    }

    private ArrayList<EffectItem> getEffects(String key) {
        ArrayList<EffectItem> effects = gson.fromJson(preferences.getString(key, null),
                new TypeToken<ArrayList<EffectItem>>() {
                }.getType());
        return effects == null ? new ArrayList<EffectItem>() : effects;
    }

    private void putEffectFirst(String key, EffectItem effect) {
        ArrayList<EffectItem> effects = getEffects(key);
        removeEffect(effects, effect.getId());
        effects.add(0, effect);
        saveEffects(key, effects);
    }

    private static void removeEffect(ArrayList<EffectItem> effects, String id) {
        for (int i = effects.size() - 1; i >= 0; i--) {
            String effectId = effects.get(i).getId();
            if (effectId == null ? id == null : effectId.equals(id)) {
                effects.remove(i);
            }
        }
    }

    private void saveEffects(String key, ArrayList<EffectItem> effects) {
        // Typed as the list type so every entry is written as an EffectItem.
        preferences.edit().putString(key, gson.toJson(effects, new TypeToken<ArrayList<EffectItem>>() {
        }.getType())).apply();
    }

    /* Drawer's tool-editor entry: it is highlighted until it has been used a few times */

    public int getToolClickCount() {
        return preferences.getInt(KEY_TOOL_CLICK_COUNT, 0);
    }

    public void markToolEditorClicked() {
        preferences.edit().putInt(KEY_TOOL_CLICK_COUNT, getToolClickCount() + 1).apply();
    }

    /* New-effects reminder: the id of the newest effect the user has seen, "" before any */

    public String getNewestEffectSeen() {
        return preferences.getString(KEY_NEWEST_EFFECT_SEEN, "");
    }

    public void setNewestEffectSeen(String id) {
        preferences.edit().putString(KEY_NEWEST_EFFECT_SEEN, id).apply();
    }
}
