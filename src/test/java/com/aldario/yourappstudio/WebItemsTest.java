/*
 * Exercises the items MainActivity shows in its details pages (web page, text, PDF) and the link
 * and video handling of WebViewActivity, with content served under the backend's /files/ path.
 * Tests open MainActivity with MainDrawer.start, pick a drawer item by its title, then find the
 * shown page with visibleDetails. Link handling is checked by feeding the page's WebViewClient
 * taps built by request, and install registers handler apps so that implicit intents can resolve.
 * pdfOpened reads the log for native-load errors, because the PDF renderer cannot run here.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;

import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.activities.WebViewActivity;
import com.aldario.yourappstudio.wearebrave.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebItemsTest {
    /**
     * Path prefix under the backend's base URL where item files are served.
     */
    private static final String FILES = "/files/";

    @Test
    public void websiteItemShowsItsPageInTheWebView_pausedWhileHidden() {
        MainActivity main = MainDrawer.start();
        MainDrawer.select(main, "About Us");
        View page = visibleDetails(main);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The About Us item loads about.html from the backend into the WebView.
        assertEquals(AppHost.backend().baseUrl() + FILES + "about.html", shadowOf(web).getLastLoadedUrl());
        // The shown page's WebView is resumed and not paused; choosing another item pauses it.
        assertTrue(shadowOf(web).wasOnResumeCalled());
        assertFalse(shadowOf(web).wasOnPauseCalled());

        MainDrawer.select(main, "Info");
        assertTrue(shadowOf(web).wasOnPauseCalled());
    }

    @Test
    public void textItemIsDownloadedAndShown_reloadFetchesItAgain() {
        MainActivity main = MainDrawer.start();
        MainDrawer.select(main, "Weekly Notes");
        TextView text = visibleDetails(main).findViewById(R.id.txtInfo);
        // The text arrives by download, so this waits until it starts with its first word or until
        // 5000 ms have passed.
        AppHost.settle(() -> text.getText().toString().startsWith("Weekly"), 5000);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Weekly Notes (placeholder)\n\nThis plain text file is served by the backend stand-in in stubs/.\n", text.getText().toString());

        // Counting requests before the reload lets the check below require exactly one new
        // download.
        int loads = count("GET /files/notes.txt");
        shadowOf(main).clickMenuItem(R.id.action_reload);
        assertTrue(AppHost.settle(() -> count("GET /files/notes.txt") == loads + 1, 5000));
    }

    @Test
    public void pdfItemIsDownloadedAndHandedToThePdfView() throws Exception {
        MainActivity main = MainDrawer.start();
        MainDrawer.select(main, "Event Guide");
        View page = visibleDetails(main);
        PDFView pdf = MainDrawer.find(page, PDFView.class);
        assertEquals(View.VISIBLE, pdf.getVisibility());
        // The PDF view got a file source, which pdfOpened detects from the native-load error its
        // renderer logs.
        assertTrue(AppHost.settle(() -> pdfOpened("FileSource"), 10000));
        File downloaded = new File(main.getFilesDir(), "shared_pdf/temp.pdf");
        // The downloaded temp.pdf must match the served file byte for byte; the path is relative
        // to the test's working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("../stubs/files/guide.pdf")), Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void linkOpensInWebViewActivity_videoKeepsItsPlaceAcrossPause() {
        String url = AppHost.backend().baseUrl() + FILES + "media_1.mp4";
        Application app = RuntimeEnvironment.getApplication();
        // The link ends in .mp4, and the activity plays it in its VideoView, already started.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("key_link_url", url)).setup();
        WebViewActivity activity = controller.get();
        VideoView video = activity.findViewById(R.id.videoPlayerMenuItem);
        assertEquals(View.VISIBLE, video.getVisibility());
        ShadowVideoView player = shadowOf(video);
        assertEquals(url, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // The up arrow is enabled in the action bar; it is tapped further down.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Seeking to 5000 before the pause and to 0 while paused shows that resume restores the
        // position saved at pause, not the current one.
        video.seekTo(5000);
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        video.seekTo(0);
        controller.resume();
        assertEquals(5000, video.getCurrentPosition());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Once the user has paused the video, a pause and resume of the activity leaves it paused.
        video.pause();
        controller.pause().resume();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        // Without the key_link_url extra, the activity shows its error text and finishes during
        // create.
        WebViewActivity none = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)).create().get();
        assertTrue(none.isFinishing());
        assertEquals(app.getString(R.string.whoops_something_went_wrong), ((TextView) none.findViewById(R.id.txtInfo)).getText().toString());

        // A web page whose address holds ".ts" elsewhere than at its end is a web page.
        String page = "https://www.example.org/results.ts/today";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("key_link_url", page)).setup().get();
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void backGoesThroughHistoryThenToTheTopThenToTheActivity() {
        MainActivity main = MainDrawer.start();
        MainDrawer.select(main, "About Us");
        WebView web = visibleDetails(main).findViewById(R.id.webView);
        ShadowWebView browser = shadowOf(web);
        String about = browser.getLastLoadedUrl();
        // The shadow keeps no history on its own, so each loaded page is pushed by hand to give
        // the back press something to go back to.
        browser.pushEntryToHistory(about);
        // Following a link through the client loads newsletter.html in the same view, as a tap
        // would.
        browser.getWebViewClient().shouldOverrideUrlLoading(web, request(AppHost.backend().baseUrl() + FILES + "newsletter.html"));
        browser.pushEntryToHistory(browser.getLastLoadedUrl());
        // The page is scrolled so the second back press has a scroll to undo.
        web.scrollTo(0, 500);

        // The first back press goes back in history and leaves the scroll as it was.
        main.onBackPressed();
        assertEquals(about, web.getUrl());
        assertEquals(500, web.getScrollY());
        // With no history left, back scrolls the page to the top and shows no toast.
        main.onBackPressed();
        assertEquals(0, web.getScrollY());
        assertNull(ShadowToast.getTextOfLatestToast());
        // At the top with no history left, back asks for a second press to exit.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksToMailSmsAndPhoneGoToTheirApps_otherLinksStayInTheWebView() {
        MainActivity main = MainDrawer.start();
        MainDrawer.select(main, "About Us");
        WebView web = visibleDetails(main).findViewById(R.id.webView);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        // A tel: link with no dialer installed is still consumed, but nothing is started.
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:555-0101")));
        assertNull(AppHost.nextStarted());

        // Handler apps for each scheme let the implicit intents resolve, so they are started.
        install(Intent.ACTION_SENDTO, "mailto");
        install(Intent.ACTION_SENDTO, "smsto");
        install(Intent.ACTION_DIAL, "tel");
        client.shouldOverrideUrlLoading(web, request("mailto:dana.reyes@example.org"));
        Intent mail = AppHost.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:dana.reyes@example.org", mail.getDataString());
        // An sms: link becomes an smsto: intent; its body query is decoded, with both %20 and +
        // turning into spaces, and is passed as sms_body.
        client.shouldOverrideUrlLoading(web, request("sms:555-0102?body=See%20you+there"));
        Intent sms = AppHost.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:555-0102", sms.getDataString());
        assertEquals("See you there", sms.getStringExtra("sms_body"));
        client.shouldOverrideUrlLoading(web, request("tel:555-0101"));
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0101", dial.getDataString());

        String newsletter = AppHost.backend().baseUrl() + FILES + "newsletter.html";
        // Ordinary web links are consumed too, but they load in the same WebView and start no
        // activity.
        assertTrue(client.shouldOverrideUrlLoading(web, request(newsletter)));
        assertEquals(newsletter, shadowOf(web).getLastLoadedUrl());
        assertNull(AppHost.nextStarted());
    }

    /**
     * Whether a PDF view handed a document of this source (FileSource, AssetSource) to its renderer.
     * The renderer's native part (pdfium) can't load here, so the view reports each document it
     * opens as a load error thrown from that source.
     */
    static boolean pdfOpened(String source) {
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("PDFView")) {
            // Only native link failures count; other PDFView log entries are skipped.
            if (!(log.throwable instanceof UnsatisfiedLinkError)) continue;
            for (StackTraceElement call : log.throwable.getStackTrace()) {
                // Matches the exact class in the library's source package, so FileSource and
                // AssetSource are told apart.
                if (call.getClassName().equals("com.github.barteksc.pdfviewer.source." + source)) return true;
            }
        }
        return false;
    }

    /** The details page that MainActivity shows. */
    private static View visibleDetails(MainActivity main) {
        android.view.ViewGroup pages = main.findViewById(R.id.fragPlaceholder);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // The first VISIBLE child wins, and null comes back if no child is visible.
            if (page.getVisibility() == View.VISIBLE) return page;
        }
        return null;
    }

    /** An app on the device that takes this action for links of this scheme. */
    private static void install(String action, String scheme) {
        // A made-up component for each scheme, added to the package manager once.
        ComponentName app = new ComponentName("com.example." + scheme, "com.example." + scheme + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // startActivity resolves implicit intents only against filters that carry
        // CATEGORY_DEFAULT, so without it the handler would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** A tap on a link as WebView reports it to its client. */
    private static WebResourceRequest request(String url) {
        // A main-frame GET with a user gesture, no redirect and no headers; only the URL varies.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    /**
     * Counts recorded request lines that are exactly equal to the given one, so a line with a
     * query string added would not match.
     */
    private static int count(String request) {
        int n = 0;
        for (String line : AppHost.backend().requests()) if (line.equals(request)) n++;
        return n;
    }
}
