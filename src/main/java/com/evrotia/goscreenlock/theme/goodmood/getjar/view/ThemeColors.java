/*
 * Holds a four-entry colour table for each themed element, all indexed by the shared colorIndex,
 * and the one MainPanel told about colour changes.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

public final class ThemeColors {
	/**
	 * Must stay in 0 to 3, since every table has exactly four entries.
	 */
	public static int colorIndex = 0;
	public static int clockColors [] = { -8936704, -3980432, -16741752, -15760069};
	public static int titleColors [] = { -3176448, -5752132, -3176448, -8936704};
	public static int topLeftBarColors [] = { -1728010086, -1713289915, -1727425376, -1727360964};
	public static int topRightBarColors [] = { -1718746968, -1713555657, -1728039000, -1723227392};
	public static int bottomLeftBarColors [] = { -1713396992, -1715002022, -1728030055, -1717845504};
	public static int bottomRightBarColors [] = { -1728033880, -1717887054, -1728014475, -1728010086};
	public static int calendarColors [] = {-1080614366, -1078906530, -1078899968, -1084260346};

	private static MainPanel listener;

	/**
	 * Replaces any earlier listener, and passing null clears it. The return value says whether a
	 * listener is now set.
	 */
	public static boolean setThemeListener(MainPanel themepanel) {
		listener = themepanel;
		return themepanel != null;
	}

	/**
	 * Does nothing when no panel is registered.
	 */
	public static void notifyThemeChanged() {
		if (listener != null) {
			listener.onStop();
		}
	}
}
