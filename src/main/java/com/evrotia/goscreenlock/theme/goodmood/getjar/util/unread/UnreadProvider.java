package com.evrotia.goscreenlock.theme.goodmood.getjar.util.unread;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

public class UnreadProvider extends ContentProvider {
	public static final Uri unreadSmsUri = Uri.parse("content://com.evrotia.goscreenlock.theme.goodmood.getjar.unread.provider/unread/0");//未阅读信息
	public static final Uri missedCallUri = Uri.parse("content://com.evrotia.goscreenlock.theme.goodmood.getjar.unread.provider/unread/1");//未接来电
	private static final Uri smsInboxUri = Uri
			.parse("content://sms/inbox");
	private static final UriMatcher uriMatcher;
	static{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.evrotia.goscreenlock.theme.goodmood.getjar.unread.provider", "unread/0", 100);
		uriMatcher.addURI("com.evrotia.goscreenlock.theme.goodmood.getjar.unread.provider", "unread/1", 101);
	}
	@Override
	public boolean onCreate() {
		return false;
	}
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}
	@Override
	public String getType(Uri uri) {
		return null;
	}
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
	/**
	 * 更新用于已读/未读状态的数据.
	 * 100-更新SMS
	 * 101-更新未接来电
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		if (uri != null && values != null) {
			switch (uriMatcher.match(uri)) {
				case 100: // 更新SMS数据库
					count = getContext().getContentResolver().update(smsInboxUri, values, selection, selectionArgs);
					break;
				case 101: // 更新未接来电数据库
					count = getContext().getContentResolver().update(CallLog.Calls.CONTENT_URI, values, selection, selectionArgs);
					break;
			}
		}
		return count;
	}

}
