/*
 * Puts a Facebook native ad template of the menu-bar type inside a RelativeLayout. Every
 * constructor builds the template view with the attributes from getCustomizedAttributes and adds
 * it as a child, so the ad template needs no further calls from outside.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.audiencenetwork.ads.audience_network_support.NativeAdTemplateView;

import editor.free.effect.ephoto.pro.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a Facebook native ad in the menu bar template.
 */
public class AdFBNativeMenuBar extends RelativeLayout {

    public AdFBNativeMenuBar(Context context) {
        super(context);
        init();
    }

    public AdFBNativeMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdFBNativeMenuBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {
        // The template view is created with the context, a placement string, the FB_MENU_BAR type
        // and the attribute object, and this layout only adds it.
        NativeAdTemplateView nativeAdTemplateView = new NativeAdTemplateView(getContext(), "YOUR_FB_PLACEMENT_ID_3", NativeAdTemplateView.Type.FB_MENU_BAR, getCustomizedAttributes());
        addView(nativeAdTemplateView);
    }
    /**
     * Protected, so a subclass can supply other attributes. If put throws, the trace is printed
     * and the object is returned holding only the keys set before the failure.
     */
    protected JSONObject getCustomizedAttributes() {
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("stock_image", true);
            attributes.put("stock_resource", R.drawable.ic_app_of_the_day);
            attributes.put("icon_width", 30);
            attributes.put("icon_height", 22);
            attributes.put("icon_x_offset", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attributes;
    }
}
