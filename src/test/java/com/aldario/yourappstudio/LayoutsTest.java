/*
 * Inflates every data-binding layout into the generated class named for it in LAYOUTS, and binds
 * sample models into the list-row layouts. The sample models are built from JSON with Gson, so
 * only the fields named in the JSON are set and the rest keep their defaults. The screen
 * orientation comes from resource qualifiers, and a fresh host activity is built whenever the
 * folder changes from one entry to the next, so the themed inflater matches that configuration. In
 * the current order that happens three times: at the start, for layout-land, and back to layout.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.models.CategoryModel;
import com.aldario.yourappstudio.models.DrawerItemModel;
import com.aldario.yourappstudio.models.InfoModel;
import com.aldario.yourappstudio.models.MediaModel;
import com.aldario.yourappstudio.wearebrave.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test builds its own host activity, so no state carries from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /** Folder, layout and the binding class that DataBinderMapperImpl maps it to. */
    private static final String[][] LAYOUTS = {
        {"layout", "activity_info_detail", "ActivityInfoDetailBindingImpl"},
        {"layout", "activity_main", "ActivityMainBindingImpl"},
        {"layout", "activity_play_media", "ActivityPlayMediaBindingImpl"},
        {"layout-land", "activity_play_media", "ActivityPlayMediaBindingLandImpl"},
        {"layout", "activity_splash", "ActivitySplashBindingImpl"},
        {"layout", "activity_webview", "ActivityWebviewBindingImpl"},
        {"layout", "card_info", "CardInfoBindingImpl"},
        {"layout", "card_notification_preference", "CardNotificationPreferenceBindingImpl"},
        {"layout", "card_play_media", "CardPlayMediaBindingImpl"},
        {"layout", "dialog_fragment_rsvp", "DialogFragmentRsvpBindingImpl"},
        {"layout", "fragment_info_list", "FragmentInfoListBindingImpl"},
        {"layout", "fragment_legal_pager_view", "FragmentLegalPagerViewBindingImpl"},
        {"layout", "fragment_media_list", "FragmentMediaListBindingImpl"},
        {"layout", "fragment_menu_item_details", "FragmentMenuItemDetailsBindingImpl"},
        {"layout", "fragment_notifications", "FragmentNotificationsBindingImpl"},
        {"layout", "fragment_open_source", "FragmentOpenSourceBindingImpl"},
        {"layout", "fragment_privacy_policy", "FragmentPrivacyPolicyBindingImpl"},
        {"layout", "fragment_toolbar", "FragmentToolbarBindingImpl"},
        {"layout", "nav_drawer_header", "NavDrawerHeaderBindingImpl"},
        {"layout", "row_nav_drawer_item", "RowNavDrawerItemBindingImpl"},
        {"layout", "toolbar_main", "ToolbarMainBindingImpl"},
    };

    @Test
    public void aCardWhoseModelHasNoImageUrlBinds() {
        // setup() runs create, start and resume, which gives the activity a window and an inflater
        // under the app's theme.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The parent FrameLayout supplies layout parameters, while attachToParent is false, so the
        // view stays unattached.
        ViewDataBinding binding = DataBindingUtil.inflate(host.getLayoutInflater(), R.layout.card_info, new FrameLayout(host), false);
        // Gson leaves categoryImageUrl null; the test passes only if binding copes with a null
        // image URL and still shows the title.
        binding.setVariable(BR.infoModel, new Gson().fromJson("{\"id\":502,\"title\":\"Talk\",\"categoryImageUrl\":null}", InfoModel.class));
        binding.executePendingBindings();
        // The title is the first TextView found depth first in the card.
        assertEquals("Talk", MainDrawer.find(binding.getRoot(), android.widget.TextView.class).getText().toString());
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        Gson gson = new Gson();
        // Stored as pairs, a variable id followed by its value, and read two at a time below.
        Object[] variables = {
                BR.infoModel, gson.fromJson("{\"id\":501,\"title\":\"Picnic\",\"enableRSVP\":1,\"startDateTime\":1812816000}", InfoModel.class),
                BR.mediaModel, gson.fromJson("{\"title\":\"Talk\",\"videoUrl\":\"http://127.0.0.1/v.mp4\"}", MediaModel.class),
                BR.categoryModel, gson.fromJson("{\"id\":1,\"name\":\"Community\"}", CategoryModel.class),
                BR.drawerItemModel, gson.fromJson("{\"label\":\"About Us\",\"iconSelectedUrl\":\"\",\"iconUnselectedUrl\":\"\"}", DrawerItemModel.class),
                BR.searchTerm, new ObservableField<>("pic"),
        };
        // These track the current qualifier group and the activity that serves it.
        String folder = null;
        AppCompatActivity host = null;
        for (String[] layout : LAYOUTS) {
            if (!layout[0].equals(folder)) {
                folder = layout[0];
                // layout-land entries are inflated in landscape, and everything else in portrait,
                // so the matching folder's variant is picked.
                RuntimeEnvironment.setQualifiers(folder.equals("layout-land") ? "land" : "port");
                // An activity under the app's theme, whose inflater also takes the <fragment> tag.
                host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            }
            // The layout id is read by reflection from the static R.layout field with the layout's
            // name.
            int id = R.layout.class.getField(layout[1]).getInt(null);
            ViewDataBinding binding = DataBindingUtil.inflate(host.getLayoutInflater(), id, new FrameLayout(host), false);
            // The message is the layout name. The class name shows which variant was inflated;
            // ActivityPlayMediaBindingLandImpl, for example, appears only in landscape.
            assertEquals(layout[1], layout[2], binding.getClass().getSimpleName());
            // The list rows bind their models here; the screens' layouts get their activity,
            // fragment and view model in the screens' own tests.
            boolean bound = false;
            for (int i = 0; i < variables.length; i += 2) {
                // setVariable returns true only when the binding declares that variable, so bound
                // records whether any model was accepted; every pair is still tried.
                bound |= binding.setVariable((Integer) variables[i], variables[i + 1]);
            }
            // Bindings are run only for card_ and row_ layouts that accepted a model.
            if (bound && (layout[1].startsWith("card_") || layout[1].startsWith("row_"))) {
                binding.executePendingBindings();
            }
        }
    }
}
