/*
 * Builds each NativeAdTemplateView type on the timeline and checks it gets one child showing its
 * own ad. Impressions must be logged for every type except the two that open a dialog. It then
 * clicks the drawer's ad item and a menu-bar widget and checks that each shows a NativeAdDialog
 * with the expected body text. The texts helper comes from AdWidgetsTest.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import static editor.free.ephoto.vn.ephoto.Views.first;
import static editor.free.ephoto.vn.ephoto.ui.widget.AdWidgetsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.ImpressionListener;
import com.facebook.audiencenetwork.ads.audience_network_support.NativeAdDialog;
import com.facebook.audiencenetwork.ads.audience_network_support.NativeAdTemplateView;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The audience-network templates, and the NativeAdDialog that the menu's ad item and the menu bar open. */
@RunWith(RobolectricTestRunner.class)
public class AdTemplatesTest {

    @Test
    public void eachTypeBuildsItsTemplateAndTheMenuAdOpensTheDialog() {
        AppHost host = new AppHost(true);
        TimelineActivity timeline = host.follow(host.launch(), 30);

        for (NativeAdTemplateView.Type type : NativeAdTemplateView.Type.values()) {
            // The p-TYPE placement comes back in the view's text as "Ad p-TYPE", tying each view
            // to its own request.
            NativeAdTemplateView view = new NativeAdTemplateView(timeline, "p-" + type, type, null);
            List<Ad> shown = new ArrayList<>();
            view.setImpressionListener(new ImpressionListener() {
                @Override
                public void onLoggingImpression(Ad ad) {
                    shown.add(ad);
                }
            });
            AppHost.idleUntil(() -> view.getChildCount() > 0, 10);
            // Once inflated, each template has exactly one child.
            assertEquals(type.name(), 1, view.getChildCount());
            assertTrue(type.name(), texts(view).contains("Ad p-" + type));
            // the menu bar and big circle templates register the ad only in the dialog they open
            boolean opensDialog = type == NativeAdTemplateView.Type.FB_MENU_BAR || type == NativeAdTemplateView.Type.FB_BIG_CIRCLE;
            // shown.isEmpty() must equal opensDialog: the dialog types log nothing here, and the
            // others log at least one impression.
            assertEquals(type.name(), opensDialog, shown.isEmpty());
            if (!opensDialog) assertTrue(type.name(), texts(view).contains("Learn more"));
        }

        // the drawer's ad item (once the categories reply fills the menu), then the menu bar widget,
        // open the ad in a NativeAdDialog
        timeline.findViewById(R.id.buttonDrawer).performClick();
        // Also waits for a click listener, since the item can exist before it is clickable.
        AppHost.idleUntil(() -> first(timeline, MenuFBAdItemView.class) != null
                && first(timeline, MenuFBAdItemView.class).hasOnClickListeners(), 10);
        View menuAd = first(timeline, MenuFBAdItemView.class);
        AdFBNativeMenuBar bar = new AdFBNativeMenuBar(timeline);
        // The bar's first child is the template, and the template's first child, once loaded, is
        // the clickable ad.
        ViewGroup template = (ViewGroup) bar.getChildAt(0);
        AppHost.idleUntil(() -> template.getChildCount() > 0, 10);
        for (View item : new View[]{menuAd, template.getChildAt(0)}) {
            item.performClick();
            AppHost.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof NativeAdDialog && dialog.isShowing());
            // Reads every text in the dialog's window to check the ad's content.
            List<String> texts = texts(dialog.getWindow().getDecorView());
            // Each source asks for its own placement, so the expected body text differs between
            // the menu item and the bar.
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Learn more", "Body of ad " + (item == template.getChildAt(0)
                    ? "YOUR_FB_PLACEMENT_ID_3" : "YOUR_FB_NATIVE_AD_PLACEMENT_ID"))));
            // Dismissed before the next click, so only one ad dialog is open at a time.
            dialog.dismiss();
        }
    }
}
