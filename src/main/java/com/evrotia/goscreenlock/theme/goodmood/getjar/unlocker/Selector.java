package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

/**
 * Dimmed layer over the main panel holding one AppChooserView. Type 0 chooses an audio player,
 * type 1 an image picker. ActionLauncher adds it to the panel and shows it; choosing hides it.
 */
final class Selector extends FrameLayout {
	final int selectorType;
	AppChooserView chooserView;

	public Selector(Context context, ViewGroup container, int type) {
		super(context);
		selectorType = type;
		setBackgroundColor(0x99000000);
		// Takes every touch, so the panel underneath stays still while the chooser is shown.
		setClickable(true);
	}

	public final void init() {
		chooserView = new AppChooserView(this, getContext());
		chooserView.setBackgroundColor(0xee222222);
		addView(chooserView, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
	}

	/**
	 * Sorts ResolveInfos by their label as the package manager shows it.
	 */
	@SuppressWarnings("unchecked")
	public static void sortApps(List list, Context context) {
		Collections.sort(list, new ResolveInfo.DisplayNameComparator(
				context.getPackageManager()));
	}

	/**
	 * With a package, the host is asked to unlock and open it. Either way the chooser hides.
	 */
	final void launchApp(String packageName) {
		if (packageName != null && !packageName.equals("")) {
			ActionLauncher.sendUnlockBroadcast(getContext(), null,
					IntentUtils.getLaunchIntent(getContext(), packageName));
		}
		setVisibility(View.GONE);
	}

	/**
	 * Pages the AppPageViews of one chooser.
	 */
	static final class GridPagerAdapter extends PagerAdapter {
		final Selector selector;
		private final List pageViews;

		GridPagerAdapter(Selector selector, List pageViews) {
			this.selector = selector;
			this.pageViews = pageViews;
		}

		@Override
		public final int getCount() {
			return pageViews.size();
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			View page = (View) pageViews.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Tells the chooser which page is shown, so it marks that dot and reads that page's choice.
	 */
	static final class PageSelectedListener implements ViewPager.OnPageChangeListener {
		final Selector selector;

		PageSelectedListener(Selector selector) {
			this.selector = selector;
		}

		@Override
		public final void onPageSelected(int position) {
			selector.chooserView.setCurrentPage(position);
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public final void onPageScrollStateChanged(int state) {
		}
	}
}
