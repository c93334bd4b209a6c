package com.beldario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.ui.activity.agree.AgreementActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.ui.fragment.home.HomeFragment;
import com.beldario.app.ui.fragment.order.OrderListFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start as a phone runs it: the splash, then the agreement (fresh install) or Main (logged in). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @After
    public void stopServices() {
        TestApp.shutdown();
    }

    @Test
    public void freshInstallShowsTheAgreement() throws Exception {
        TestApp app = new TestApp();
        Activity shown = app.launch();
        assertTrue(shown.getClass().getName(), shown instanceof AgreementActivity);
        RecyclerView permissions = shown.findViewById(R.id.recyclerView);
        assertEquals(2, permissions.getAdapter().getItemCount());

        // The first 《》 link asks the backend for the privacy policy and opens it.
        TextView content = shown.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        WebActivity web = app.until(WebActivity.class, 3000);
        assertTrue(String.valueOf(web.getIntent().getExtras()), web.getIntent().getExtras().toString().contains("隐私政策"));
    }

    @Test
    public void loggedInDriverGoesToMain() throws Exception {
        TestApp.login("13800000001", "10001");
        TestApp app = new TestApp();
        Activity shown = app.launch();
        assertTrue(shown.getClass().getName(), shown instanceof MainActivity);
        TabLayout tabs = shown.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Each tab shows its page: home, the order list, the carpool order list.
        FragmentManager fm = ((MainActivity) shown).getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("f0") instanceof HomeFragment);
        for (int i = 1; i < 3; i++) {
            // A tap on the tab (a tab takes it in performClick, with no click listener to find).
            View tab = tabs.getTabAt(i).view;
            assertTrue(tab.isShown());
            tab.performClick();
            app.run(1000);
            Fragment page = fm.findFragmentByTag("f" + i);
            assertTrue(String.valueOf(page), page instanceof OrderListFragment && page.isResumed());
            assertEquals(i == 2, ((OrderListFragment) page).carPool);
        }
    }
}
