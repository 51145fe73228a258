/*
 * Starts the app as Android would, with SplashActivity started, its finished state checked, and
 * its started intent used to build MainActivity, against the stub's business. The tests check the
 * drawer built from server data, theme colours, back handling, pushes while off the Info screen,
 * reloading on return to the foreground, and the low-memory dialog. Each controller a test starts
 * goes into started, and closeApp runs after every test to stop and destroy them, so no activity
 * carries over into the next test. The static helpers start, closeApp, tap, shown and frame take
 * the activity or the list as a parameter, so they hold no state of this class and can serve other
 * tests.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldario.yourappstudio.activities.InfoDetailActivity;
import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.activities.SplashActivity;
import com.aldario.yourappstudio.application.YAApplication;
import com.aldario.yourappstudio.firebase.services.YAFirebaseMessagingService;
import com.aldario.yourappstudio.fragments.InfoListFragment;
import com.aldario.yourappstudio.fragments.MenuItemDetailsFragment;
import com.aldario.yourappstudio.models.DrawerItemModel;
import com.aldario.yourappstudio.models.InfoModel;
import com.aldario.yourappstudio.models.YACustomPreference;
import com.aldario.yourappstudio.utils.YASharedPreferenceKt;
import com.aldario.yourappstudio.wearebrave.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendStub;

/**
 * Main screen: MainActivity as SplashActivity starts it, against the stub's business 117
 * (server drawer items About Us, Weekly Notes, Event Guide ranked 1-3; podcasts on; icons).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Every controller started in the current test, so closeApp can tear them all down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set by the instance start(); leaveAndReturn drives this controller.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeApp() {
        // Runs after each test, including tests that fail.
        closeApp(started);
    }

    /** The user leaves; a fed process lifecycle reports the background within the test. */
    static void closeApp(List<ActivityController<?>> started) {
        // All activities are paused and stopped before any is destroyed, and the main looper is
        // advanced by a second in between so work posted while stopping runs first.
        for (ActivityController<?> c : started) c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (ActivityController<?> c : started) c.destroy();
    }

    /** Splash runs until it starts Main, which is launched with that intent; Splash, finished, stops. */
    static ActivityController<MainActivity> start(List<ActivityController<?>> started) {
        AppHost.backend();
        // A new process: the sandbox keeps these statics from earlier tests.
        YAApplication.Companion.setInBackground(false);
        // The push-registration flag is reset as well, so each test registers as though for the
        // first time.
        YAApplication.Companion.setHasRegisteredPushAtLeastOnce(false);
        // setup() takes Splash through create, start and resume.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppHost.settle(AppHost::hasStarted, 60000));
        Intent intent = AppHost.nextStarted();
        // Splash finishes itself once it has started Main.
        assertTrue(splash.get().isFinishing());
        // The order follows Android: Splash is paused, Main is created and resumed, and only then
        // is Splash stopped and destroyed.
        splash.pause();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        splash.stop().destroy();
        // Recorded so closeApp tears it down after the test.
        started.add(controller);
        MainActivity main = controller.get();
        // Seven items make up the full drawer, built-in and server items together, which means the
        // server data has arrived.
        assertTrue(AppHost.settle(() -> main.getDrawerItemList().size() == 7, 30000));
        return controller;
    }

    private MainActivity start() {
        controller = start(started);
        return controller.get();
    }

    /** Draws the window, as the display would, so that the drawer's slide runs. */
    static boolean frame(Activity activity) {
        // The whole decor view is drawn into a bitmap the size of the window.
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // Returns true so it can sit in a settle condition joined with &&, drawing a frame each
        // time the condition is checked.
        return true;
    }

    private static DrawerLayout drawer(MainActivity main) {
        return main.findViewById(R.id.drawerLayout);
    }

    private static void settleDrawer(MainActivity main, boolean open) {
        // Each check draws a frame and then reads the drawer state, so the slide advances while
        // the test waits.
        assertTrue(AppHost.settle(() -> frame(main) && drawer(main).isDrawerOpen(GravityCompat.START) == open, 5000));
    }

    private static RecyclerView.ViewHolder row(MainActivity main, String label) {
        drawer(main).openDrawer(GravityCompat.START);
        settleDrawer(main, true);
        // Child 1 of the drawer is the navigation panel, and that panel's child 1 is the list of
        // rows.
        RecyclerView rows = (RecyclerView) ((ViewGroup) drawer(main).getChildAt(1)).getChildAt(1);
        int position = labels(main).indexOf(label);
        rows.scrollToPosition(position);
        // Not asserted; a missing holder shows up as a null return.
        AppHost.settle(() -> rows.findViewHolderForAdapterPosition(position) != null, 5000);
        return rows.findViewHolderForAdapterPosition(position);
    }

    /** Opens the drawer and taps the row, which closes the drawer again. */
    static RecyclerView.ViewHolder tap(MainActivity main, String label) {
        RecyclerView.ViewHolder row = row(main, label);
        row.itemView.performClick();
        settleDrawer(main, false);
        return row;
    }

    private static List<String> labels(MainActivity main) {
        List<String> labels = new ArrayList<>();
        // Labels come back in drawer order.
        for (DrawerItemModel item : main.getDrawerItemList()) labels.add(item.getLabel());
        return labels;
    }

    static List<Fragment> shown(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        // isVisible excludes hidden fragments, such as the preloaded website items.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown.add(f);
        return shown;
    }

    private static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void drawerIsBuiltFromBusinessDataAndAnItemSwapsInItsFragment() {
        MainActivity main = start();
        String base = AppHost.backend().baseUrl();

        // Info and Media come first, the three server items follow in rank order, and Preferences
        // and Legal come last.
        assertEquals(Arrays.asList("Info", "Media", "About Us", "Weekly Notes", "Event Guide", "Preferences", "Legal"), labels(main));
        DrawerItemModel info = main.getDrawerItemList().get(0);
        // Info starts out selected.
        assertTrue(info.getIsSelected());
        // The icon path is resolved against the backend's base URL.
        assertEquals(base + "/files/icon_info_on.png", info.getIconSelected());
        assertEquals("Info", title(main));
        assertTrue(shown(main).get(0) instanceof InfoListFragment);
        // The stub's primary colour, expected on the status bar and on the toolbar.
        int primary = Color.parseColor("#1E3A8A");
        assertEquals(primary, main.getWindow().getStatusBarColor());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(primary, ((ColorDrawable) toolbar.getBackground()).getColor());

        // Website items are preloaded hidden with their links.
        List<String> preloaded = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Website items are added as hidden MenuItemDetailsFragments that carry their link in
            // the key_website_url argument, in drawer order.
            if (f instanceof MenuItemDetailsFragment && f.isHidden()) preloaded.add(f.getArguments().getString("key_website_url"));
        }
        assertEquals(Arrays.asList(base + "/files/about.html", base + "/files/notes.txt", base + "/files/guide.pdf"), preloaded);

        RecyclerView.ViewHolder row = tap(main, "About Us");
        // Index 2 is About Us, matching the label order checked above.
        DrawerItemModel about = main.getDrawerItemList().get(2);
        assertTrue(about.getIsSelected());
        assertFalse(info.getIsSelected());
        assertEquals("About Us", title(main));
        Fragment page = shown(main).get(0);
        // Only one fragment is visible, so Info was hidden when About Us was shown.
        assertEquals(1, shown(main).size());
        // The shown page is the same fragment object that was preloaded for the item, not a new
        // one.
        assertSame(about.getNavigationFragment(), page);
        assertEquals(base + "/files/about.html", page.getArguments().getString("key_website_url"));
        ViewGroup rowView = (ViewGroup) row.itemView;
        // The selected row gets the primary colour as its background and white label text.
        assertEquals(primary, ((ColorDrawable) rowView.getChildAt(0).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) rowView.findViewById(R.id.txtMenuName)).getCurrentTextColor());

        tap(main, "Preferences");
        // The Preferences title comes from a string resource, not from the drawer label.
        assertEquals(main.getString(R.string.title_fragment_notifications), title(main));
    }

    @Test
    public void drawerHeaderFollowsColourChangesThePreferenceReports() {
        MainActivity main = start();
        View header = main.findViewById(R.id.navHeaderDrawer);
        TextView text = main.findViewById(R.id.txtNavHeader);
        assertEquals(Color.parseColor("#1E3A8A"), ((ColorDrawable) header.getBackground()).getColor());

        // The stored hex changes, and only the primaryColorHex property is announced; the header
        // follows that one property.
        YASharedPreferenceKt.setSPPrimaryColorHex("#AA0000");
        YACustomPreference.getInstance().notifyPropertyChanged(BR.primaryColorHex);
        assertTrue(AppHost.settle(() -> ((ColorDrawable) header.getBackground()).getColor() == Color.parseColor("#AA0000"), 2000));
        // A change of every field at once.
        YASharedPreferenceKt.setSPPrimaryTextColorHex("#00AA00");
        // notifyChange announces every property, and the header text takes the new primary text
        // colour from it.
        YACustomPreference.getInstance().notifyChange();
        assertTrue(AppHost.settle(() -> text.getCurrentTextColor() == Color.parseColor("#00AA00"), 2000));
    }

    @Test
    public void backClosesTheDrawerThenGoesToTheFragmentThenNeedsASecondPressWithinTwoSeconds() {
        MainActivity main = start();

        // A tap beneath the menu is a back press: the open drawer closes, nothing else happens.
        row(main, "Info");
        // Child 2 of the navigation panel is the area beneath the menu.
        View beneath = ((ViewGroup) drawer(main).getChildAt(1)).getChildAt(2);
        beneath.performClick();
        settleDrawer(main, false);
        // Closing the drawer uses up the press, so no exit toast appears.
        assertEquals(0, ShadowToast.shownToastCount());

        // The shown fragment takes the press first: Info collapses its open search.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Search is expanded straight from the menu item, without a tap.
        toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        main.onBackPressed();
        assertTrue(search.isIconified());
        assertEquals(0, ShadowToast.shownToastCount());

        // With nothing left to close, the first press shows the exit toast but does not finish the
        // activity.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Moving the clock 2.1 s ahead takes it past the two-second window, so the next press
        // starts over: it shows a second toast and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // A second press inside the window finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushOffInfoRaisesTheInfoBadgeAndASnackbarThatOpensTheItem() {
        MainActivity main = start();
        // Robolectric builds and creates the messaging service so the test can deliver messages to
        // it.
        YAFirebaseMessagingService service = Robolectric.setupService(YAFirebaseMessagingService.class);
        DrawerItemModel info = main.getDrawerItemList().get(0);

        // While Info shows, the list gets the item over the bus: no badge, no snackbar.
        service.onMessageReceived(new RemoteMessage.Builder("to").addData("infoId", "502").build());
        // The list's reload shows up at the stub as a detail request for item 502.
        assertTrue(AppHost.settle(() -> AppHost.backend().requests().stream().anyMatch(r -> r.contains("/info/detail/502")), 10000));
        // The condition is never true, so this is a plain one-second wait for any late badge or
        // snackbar to appear.
        AppHost.settle(() -> false, 1000);
        assertEquals(0, info.getNotificationCount());
        // findViewById returns null here, meaning no snackbar was shown.
        assertTrue(main.findViewById(com.google.android.material.R.id.snackbar_text) == null);

        // Moving to another screen makes the next push count against Info.
        tap(main, "Weekly Notes");
        service.onMessageReceived(new RemoteMessage.Builder("to").addData("infoId", "501").build());
        assertTrue(AppHost.settle(() -> info.getNotificationCount() == 1, 10000));
        // row() opens the drawer; the badge is part of the Info row.
        TextView badge = row(main, "Info").itemView.findViewById(R.id.txtNotificationCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // The drawer is closed and allowed to settle before the snackbar is read.
        drawer(main).closeDrawer(GravityCompat.START);
        settleDrawer(main, false);

        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.notification_message_title), text.getText().toString());
        TextView action = main.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(main.getString(R.string.notification_action_text), action.getText().toString());
        // The snackbar's action opens the detail screen for the pushed item, 501.
        action.performClick();
        Intent detail = AppHost.nextStarted();
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, ((InfoModel) detail.getSerializableExtra("key_selected_info_model")).getId());

        // Opening Info clears the badge.
        tap(main, "Info");
        // Selecting Info resets its count to 0.
        assertEquals(0, info.getNotificationCount());
    }

    /** The user leaves the app and comes back. */
    private void leaveAndReturn() {
        // Pausing and stopping the only started activity has to be reported as going to the
        // background; this test starts the process lifecycle first for that.
        controller.pause().stop();
        assertTrue(AppHost.settle(YAApplication.Companion::getInBackground, 5000));
        // Restart and resume clear the flag by the time resume returns, with no wait needed.
        controller.restart().resume();
        assertFalse(YAApplication.Companion.getInBackground());
    }

    private static void awaitDrawerReload(BackendStub backend, int requestsBefore) {
        // Only requests made after requestsBefore are counted, so an earlier drawer load cannot
        // satisfy the wait.
        assertTrue(AppHost.settle(() -> backend.requests().subList(requestsBefore, backend.requests().size())
                .contains("GET /v1/business/drawer/117"), 10000));
        // A plain one-second wait, so the reloaded drawer has been applied before the test reads
        // it.
        AppHost.settle(() -> false, 1000);
    }

    /** The activity a dialog belongs to. */
    private static Context owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    @Test
    public void returnToForegroundReloadsTheDrawerRebuildingItOnlyWhenItsItemCountChanged() throws Exception {
        // The process lifecycle is started so that leaving reports the background, which
        // leaveAndReturn waits for.
        AppHost.startProcessLifecycle();
        MainActivity main = start();
        tap(main, "About Us");
        // A copy, so that later changes to the drawer list do not alter what it is compared
        // against.
        List<DrawerItemModel> before = new ArrayList<>(main.getDrawerItemList());

        // Same number of server items: the drawer and the shown screen stay as they are.
        BackendStub backend = AppHost.backend();
        // Request count before the return, so only the reload caused by returning is looked for.
        int requests = backend.requests().size();
        leaveAndReturn();
        awaitDrawerReload(backend, requests);
        // Lists compare item by item, so the same items in the same order mean the drawer was not
        // rebuilt.
        assertEquals(before, main.getDrawerItemList());
        assertEquals("About Us", title(main));

        // Offline on return: the internet-required dialog.
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // The shadow reports the active network as disconnected while the app returns.
        shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        leaveAndReturn();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog belongs to MainActivity, the screen in front.
        assertSame(main, owner(dialog));
        assertEquals(main.getString(R.string.error_no_internet_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        // Reconnected so the next return can reach the backend.
        shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.CONNECTED);

        // The server now lists one item fewer: the drawer is rebuilt and lands on Info.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("../stubs/data/backend.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("businesses").getAsJsonObject("117").getAsJsonObject("drawer").getAsJsonArray("drawerItems").remove(0);
        // filesDir points at the stub's files folder by absolute path, so it holds wherever the
        // changed copy is written.
        data.addProperty("filesDir", new File("../stubs/files").getAbsolutePath());
        File changed = File.createTempFile("backend", ".json");
        Files.write(changed.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The port is the text after the last colon of the base URL; a URL ending in :8080, for
        // example, gives 8080.
        int port = Integer.parseInt(backend.baseUrl().substring(backend.baseUrl().lastIndexOf(':') + 1));
        // The second stub starts on the same port while the usual one is down, so the app reaches
        // it at the address it already uses.
        AppHost.withBackendDown(() -> {
            BackendStub other = null;
            try {
                other = BackendStub.start(port, changed.getPath());
                leaveAndReturn();
                // From 0, because the new stub's request log starts empty.
                awaitDrawerReload(other, 0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            } finally {
                // The second stub is stopped even if the return or the wait fails.
                if (other != null) other.stop();
            }
        });
        // Event Guide is gone and the items after it have moved up.
        assertEquals(Arrays.asList("Info", "Media", "About Us", "Weekly Notes", "Preferences", "Legal"), labels(main));
        // The drawer was rebuilt: the item at index 2 is a new object.
        assertNotSame(before.get(2), main.getDrawerItemList().get(2));
        // After the rebuild Info is selected again and its list is the screen shown.
        assertTrue(main.getDrawerItemList().get(0).getIsSelected());
        assertEquals("Info", title(main));
        assertTrue(shown(main).get(0) instanceof InfoListFragment);
    }

    @Test
    public void lowMemoryWarningShowsOnTheScreenInFront() {
        MainActivity main = start();
        // The application receives the low-memory call, and the warning dialog opens on
        // MainActivity, the screen in front.
        main.getApplication().onLowMemory();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(main, owner(dialog));
        assertEquals("MEMORY WARNING", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Your device memory is very low, application must close",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
