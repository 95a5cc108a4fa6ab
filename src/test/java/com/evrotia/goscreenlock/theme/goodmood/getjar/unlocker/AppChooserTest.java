/*
 * Drives the app chooser that ActionLauncher shows in the main panel for MUSIC and GALLERY.
 * Packages are installed with matching intent filters, the lock screen is started through
 * TestHost, and taps are clicks on the TextView carrying a label. The tests check sorting, paging
 * and the dots. Both Just once and Always launch the picked app through an unlock broadcast; only
 * Always stores it in ThemeSettingProvider, and a stored app opens next time without the chooser.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost;
import com.evrotia.goscreenlock.theme.goodmood.getjar.ThemeSettingProvider;
import com.evrotia.goscreenlock.theme.goodmood.getjar.view.MainPanel;
import com.evrotia.goscreenlock.theme.goodmood.getjar.view.RootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppChooserTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private MainPanel panel;

	private void start() {
		RootView root = TestHost.start(TestHost.startBundle());
		panel = TestHost.find(root, MainPanel.class);
		// The panel must have registered itself as the container that choosers are added to.
		assertSame(panel, ActionLauncher.container);
	}

	/** The selector shown in the panel, checked to be visible. */
	private Selector shown() {
		// Lets the posted work that builds and shows the selector run before it is looked up.
		TestHost.idle();
		Selector selector = TestHost.find(panel, Selector.class);
		assertEquals(View.VISIBLE, selector.getVisibility());
		return selector;
	}

	private static void tap(View root, String text) {
		for (TextView view : TestHost.findAll(root, TextView.class)) {
			if (text.contentEquals(view.getText())) {
				// An app label sits in its cell; a button is tapped itself.
				(view.isClickable() ? view : (View) view.getParent()).performClick();
				return;
			}
		}
		// Missing text fails the test, so a button whose label changed can't be passed over
		// silently.
		throw new AssertionError("no " + text);
	}

	private static List<String> labels(View page) {
		List<String> out = new ArrayList<String>();
		for (TextView view : TestHost.findAll(page, TextView.class)) {
			// The order follows findAll's drawing order, which the sorted-label assertions depend
			// on.
			out.add(view.getText().toString());
		}
		return out;
	}

	/** The app launched by the last unlock broadcast, after checking count broadcasts in all. */
	private static String launched(int count) {
		List<Intent> sent = TestHost.sent(TestHost.UNLOCK);
		assertEquals(count, sent.size());
		// count - 1 is the newest broadcast; the component of its shared intent names the launched
		// package.
		return TestHost.shareIntent(sent.get(count - 1)).getComponent().getPackageName();
	}

	@Test
	public void musicChooserPagesSortedPlayersAndAlwaysSavesTheChoice() throws Exception {
		// Installed out of order so the assertions show the chooser sorting by label.
		String[] names = { "Golf", "Charlie", "Alpha", "Echo", "Bravo", "Foxtrot", "Delta" };
		for (String name : names) {
			Apps.install("org.player." + name.toLowerCase(), name,
					Apps.filter(Intent.ACTION_VIEW, "audio/*"));
		}
		start();

		ActionLauncher.launch(context, Action.MUSIC);
		Selector selector = shown();
		List<AppPageView> pages = TestHost.findAll(selector, AppPageView.class);
		// Seven players make two pages, six on the first and Golf alone on the second, so a page
		// holds six.
		assertEquals(2, pages.size());
		assertEquals(List.of("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot"),
				labels(pages.get(0)));
		assertEquals(List.of("Golf"), labels(pages.get(1)));
		List<DotView> dots = TestHost.findAll(selector, DotView.class);
		assertEquals(2, dots.size());
		// The first page's dot starts selected.
		assertTrue(dots.get(0).isSelected());

		// "Once" opens the app, saves nothing and hides the chooser.
		tap(pages.get(0), "Bravo");
		tap(selector, "Just once");
		assertEquals("org.player.bravo", launched(1));
		assertEquals(View.GONE, selector.getVisibility());
		// An empty string means no music app is saved.
		assertEquals("", ThemeSettingProvider.getMusicApp(context));

		// With nothing saved the chooser comes back; the choice is read from the page shown.
		ActionLauncher.launch(context, Action.MUSIC);
		// Moving to page 1 without animation moves the selection to the second dot, and the pick
		// is read from that page.
		TestHost.find(shown(), ViewPager.class).setCurrentItem(1, false);
		assertTrue(dots.get(1).isSelected() && !dots.get(0).isSelected());
		tap(pages.get(1), "Golf");
		tap(selector, "Always");
		assertEquals("org.player.golf", launched(2));
		assertEquals("org.player.golf", ThemeSettingProvider.getMusicApp(context));
		assertEquals(View.GONE, selector.getVisibility());

		ActionLauncher.launch(context, Action.MUSIC);
		// A third broadcast with the chooser still hidden shows the saved app was opened directly.
		assertEquals("org.player.golf", launched(3));
		assertEquals(View.GONE, selector.getVisibility());
	}

	@Test
	public void emptyChooserTapSendsNothing() {
		start();
		ActionLauncher.launch(context, Action.MUSIC);
		Selector selector = shown();
		// No audio players are installed, so there are no pages and Just once has nothing to
		// launch.
		assertTrue(TestHost.findAll(selector, AppPageView.class).isEmpty());
		tap(selector, "Just once");
		assertEquals(View.GONE, selector.getVisibility());
		assertEquals(0, TestHost.sent(TestHost.UNLOCK).size());
	}

	@Test
	public void galleryChooserSavesOnlyAPickedApp() throws Exception {
		Apps.install("org.pics.beta", "Beta", Apps.filter(Intent.ACTION_GET_CONTENT, "image/*"));
		Apps.install("org.pics.alpha", "Alpha", Apps.filter(Intent.ACTION_GET_CONTENT, "image/*"));
		// An audio app labelled Aaa would sort first if it leaked into the gallery list, so its
		// absence shows that only image apps are listed.
		Apps.install("org.player.alpha", "Aaa", Apps.filter(Intent.ACTION_VIEW, "audio/*"));
		start();

		ActionLauncher.launch(context, Action.GALLERY);
		Selector selector = shown();
		assertEquals(List.of("Alpha", "Beta"), labels(TestHost.find(selector, AppPageView.class)));
		// "Always" with no app picked only closes the chooser.
		tap(selector, "Always");
		assertEquals(View.GONE, selector.getVisibility());
		assertEquals(0, TestHost.sent(TestHost.UNLOCK).size());
		assertEquals("", ThemeSettingProvider.getGalleryApp(context));

		ActionLauncher.launch(context, Action.GALLERY);
		tap(shown(), "Beta");
		tap(selector, "Always");
		assertEquals("org.pics.beta", launched(1));
		assertEquals("org.pics.beta", ThemeSettingProvider.getGalleryApp(context));
		// Saving the gallery pick leaves the music setting untouched.
		assertEquals("", ThemeSettingProvider.getMusicApp(context));
	}
}
