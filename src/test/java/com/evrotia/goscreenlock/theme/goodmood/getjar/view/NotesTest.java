/*
 * Checks the note flow on the lock screen under Robolectric. A tap on a note in the settings panel
 * sends an unlock broadcast that wraps a notepad intent. MoodActivity is launched from that
 * intent, and its text box edits the note. A fresh lock screen is then started to read back what
 * it shows. tapNote supplies the notepad intent that edit and the tests reuse.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import static com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost.find;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost;
import com.evrotia.goscreenlock.theme.goodmood.getjar.ThemeSettingProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
	/**
	 * Action of the broadcast that edit counts. Each tap on save or cancel must add exactly one.
	 */
	private static final String LOCK = "com.evrotia.intent.action.LAUNCHER_LOCK";
	private final Context app = RuntimeEnvironment.getApplication();

	/** Taps a note text in the settings panel and returns the notepad intent the host is sent. */
	private static Intent tapNote(RootView root, int child) {
		// child is a position inside NotePanel, not the note's index. The tests map child 1 to
		// note_index 1 and child 4 to note_index 2.
		find(root, NotePanel.class).getChildAt(child).performClick();
		// get(0) takes the first unlock broadcast recorded, so each test calls tapNote only once
		// and before any other unlock.
		Intent unlock = TestHost.sent(TestHost.UNLOCK).get(0);
		// A missing extra falls back to -1 and fails here, as does any type other than 3.
		assertEquals(3, unlock.getIntExtra("type", -1));
		return TestHost.shareIntent(unlock);
	}

	/** Runs MoodActivity from the notepad intent, types text and taps a button. */
	private static MoodActivity edit(Intent notepad, String text, int button) {
		MoodActivity activity = Robolectric.buildActivity(MoodActivity.class, notepad).setup().get();
		EditText box = (EditText) activity.findViewById(R.id.edit_view);
		box.setText(text);
		// The counter shows the typed length out of 40, e.g. "Sunny" gives "(5/40)".
		assertEquals("(" + text.length() + "/40)",
				((TextView) activity.findViewById(R.id.text_number_view)).getText().toString());
		// Counted before the click so the assertion below proves this button sent exactly one more
		// broadcast.
		int locks = TestHost.sent(LOCK).size();
		activity.findViewById(button).performClick();
		assertEquals(locks + 1, TestHost.sent(LOCK).size());
		return activity;
	}

	@Test
	public void moodNoteIsEditedAndShown() {
		Intent notepad = tapNote(TestHost.start(TestHost.startBundle()), 1);
		assertEquals("com.evrotia.goscreenlock.theme.goodmood.getjar.notepad", notepad.getAction());
		assertEquals(1, notepad.getIntExtra("note_index", 0));
		// A separate activity, built only to read the prefilled text. Note 1 starts as "Good Mood"
		// before any edit.
		MoodActivity activity = Robolectric.buildActivity(MoodActivity.class, notepad).setup().get();
		assertEquals("Good Mood", ((EditText) activity.findViewById(R.id.edit_view)).getText().toString());

		edit(notepad, "Sunny", R.id.save_btn);
		// A new lock screen after the save shows the stored text in two places: the title item and
		// panel child 1.
		RootView root = TestHost.start(TestHost.startBundle());
		assertEquals("Sunny", find(find(root, TitleItemView.class), TextView.class).getText().toString());
		assertEquals("Sunny", ((TextView) find(root, NotePanel.class).getChildAt(1)).getText().toString());
	}

	@Test
	public void eventNoteShowsOnlyOnItsDayAndCancelKeepsIt() {
		Intent notepad = tapNote(TestHost.start(TestHost.startBundle()), 4);
		assertEquals(2, notepad.getIntExtra("note_index", 0));
		edit(notepad, "Dentist", R.id.save_btn);
		RootView root = TestHost.start(TestHost.startBundle());
		assertEquals("Dentist", ((TextView) find(root, NotePanel.class).getChildAt(4)).getText().toString());

		// Cancel still sends the broadcast but leaves "Dentist" stored.
		edit(notepad, "Party", R.id.cancel_btn);
		assertEquals("Dentist", ThemeConfig.getEventText(app));

		// Storing a different day under setting 3 makes getEventText fall back to the default
		// event string, because the note belongs to its own day only.
		ThemeSettingProvider.saveSetting(app, 3, "01/02/2001");
		assertEquals(app.getString(R.string.good_event_content), ThemeConfig.getEventText(app));
	}
}
