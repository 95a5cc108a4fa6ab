/*
 * Keeps one process-wide map from drawable id to decoded Bitmap. The first getBitmap for an id
 * decodes it, and later calls return that same object until release recycles every bitmap and
 * empties the map.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Cache of decoded drawables, so each bitmap is decoded once; RootView.onDestroy releases it.
 */
public final class ActivityHelper {
	private static ActivityHelper instance;
	private final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

	public static ActivityHelper getInstance() {
		if (instance == null) {
			instance = new ActivityHelper();
		}
		return instance;
	}

	public Bitmap getBitmap(Resources resources, int id) {
		Bitmap bitmap = bitmaps.get(id);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(resources, id);
			bitmaps.put(id, bitmap);
		}
		return bitmap;
	}

	public void release() {
		for (Bitmap bitmap : bitmaps.values()) {
			bitmap.recycle();
		}
		// Clearing after recycling stops getBitmap from returning recycled bitmaps, so the next
		// request decodes again.
		bitmaps.clear();
	}
}
