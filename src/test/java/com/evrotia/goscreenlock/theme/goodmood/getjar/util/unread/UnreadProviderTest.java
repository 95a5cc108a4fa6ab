/*
 * Checks that UnreadProvider's SMS and missed-call URIs reach the phone's providers. PhoneStore is
 * registered under both the sms and the call_log authorities, and the row count each update
 * returns is compared. An update sent to the theme's own unread URI returns 0.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.util.unread;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.net.Uri;

import com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnreadProviderTest {
	/** Stand-in for the phone's SMS and call-log providers: counts the rows an update marks. */
	public static final class PhoneStore extends TestHost.PhoneProvider {
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Distinct counts show which URI arrived: 4 only for authority sms with path /inbox,
			// so an SMS URI with any other path gives 2.
			return uri.getAuthority().equals("sms") && uri.getPath().equals("/inbox") ? 4 : 2;
		}
	}

	@Test
	public void hostUpdatesReachSmsInboxAndCallLog() {
		// One class serves both authorities, and update tells them apart by the URI alone.
		Robolectric.setupContentProvider(PhoneStore.class, "sms");
		Robolectric.setupContentProvider(PhoneStore.class, "call_log");
		ContentValues read = new ContentValues();
		read.put("read", 1);
		assertEquals(4, RuntimeEnvironment.getApplication().getContentResolver()
				.update(UnreadProvider.unreadSmsUri, read, "read = 0", null));
		assertEquals(2, RuntimeEnvironment.getApplication().getContentResolver()
				.update(UnreadProvider.missedCallUri, read, "type = 3", null));
		// No matching rows here, so 0 rows are reported changed.
		assertEquals(0, RuntimeEnvironment.getApplication().getContentResolver()
				.update(Uri.parse("content://com.evrotia.goscreenlock.theme.goodmood.getjar.unread.provider/unread/2"), read, null, null));
	}
}
