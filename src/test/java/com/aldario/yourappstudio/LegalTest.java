/*
 * Opens Legal from the drawer of a MainActivity started through MainDrawer, then checks its
 * two-page pager: the page titles, the tab colours taken from YACustomPreference, the open-source
 * PDF opened from assets, and a privacy policy web view that loads only once its page is selected.
 * It also rebuilds the fragment's view and checks that the new view gets its pages again.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.models.YACustomPreference;
import com.aldario.yourappstudio.wearebrave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegalTest {
    @Test
    public void legalShowsTheOpenSourcePdfAndThePrivacyPolicyInTintedTabs() {
        MainActivity main = MainDrawer.start();
        MainDrawer.select(main, "Legal");
        assertEquals("Legal", main.getSupportActionBar().getTitle());
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Open Source", pager.getAdapter().getPageTitle(0));
        assertEquals("Privacy Policy", pager.getAdapter().getPageTitle(1));

        PagerTabStrip tabs = main.findViewById(R.id.pagerTabStrip);
        // Colours are parsed from the preference's hex strings, so the test follows whatever the
        // preference currently holds.
        int text = Color.parseColor(YACustomPreference.getInstance().getPrimaryTextColorHex());
        assertEquals(text, tabs.getTabIndicatorColor());
        // Child 1 of the strip is read as a tab title's text view.
        assertEquals(text, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.parseColor(YACustomPreference.getInstance().getPrimaryColorHex()), ((ColorDrawable) tabs.getBackground()).getColor());

        assertTrue(AppHost.settle(() -> WebItemsTest.pdfOpened("AssetSource"), 10000));
        WebView policy = MainDrawer.find(pager, WebView.class);
        // Nothing loads while the first page is showing; the policy loads only after its page is
        // selected.
        assertNull(shadowOf(policy).getLastLoadedUrl());
        pager.setCurrentItem(1);
        // The wait is not asserted, and the assertion below fails instead if nothing loads.
        AppHost.settle(() -> shadowOf(policy).getLastLoadedUrl() != null, 5000);
        assertEquals("http://appmaker.example/privacy-policy/", shadowOf(policy).getLastLoadedUrl());

        // The fragment outlives its view (detached, then attached again): the new view gets the pages.
        Fragment legal = MainScreenTest.shown(main).get(0);
        // commitNow applies each step at once; detach destroys the view but keeps the fragment.
        main.getSupportFragmentManager().beginTransaction().detach(legal).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(legal).commitNow();
        ViewPager again = legal.getView().findViewById(R.id.viewPager);
        // Not asserted; a missing adapter makes the next line throw.
        AppHost.settle(() -> again.getAdapter() != null, 2000);
        assertEquals("Privacy Policy", again.getAdapter().getPageTitle(1));
    }
}
