/*
 * A small round page-indicator dot, drawn opaque white when selected and half-transparent white
 * otherwise, with its size scaled from screen width. On a 720 px screen the dot is 12 px inside a
 * 24 x 24 view.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.goodmood.getjar.view.ThemeConfig;

// 圆点页码指示符视图
final class DotView extends View {
    final Selector selector;

    public DotView(Selector selector, Context context) {
        super(context);
        this.selector = selector;
        // dotWidth and dotHeight are already set here, because field initialisers run before the
        // constructor body whatever their position in the source.
        setLayoutParams(new FrameLayout.LayoutParams(dotWidth * 2, dotHeight * 2));
        setPadding(dotWidth / 2, dotWidth / 2, dotWidth / 2, dotWidth / 2);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // The layer covers only the dot's square and is restored after drawing, so the canvas
        // state is left unchanged.
        int saveCount = canvas.saveLayer(0, 0, dotWidth, dotHeight, null, Canvas.ALL_SAVE_FLAG);
        if (selected) {
            paint.setColor(0xffffffff);
        } else {
            // Alpha 0x7f gives roughly half-transparent white for unselected pages.
            paint.setColor(0x7fffffff);
        }
        // The circle is centred at half the dot size in the view's own coordinates, with radius
        // half the dot width.
        canvas.drawCircle(dotWidth / 2, dotHeight / 2, dotWidth / 2, paint);
        canvas.restoreToCount(saveCount);
    }

    private boolean selected = false;
    private int             dotWidth = ThemeConfig.screenWidth * 12 / 720,
            dotHeight = ThemeConfig.screenWidth * 12 / 720;
    private Paint           paint;

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        // invalidate schedules onDraw so the colour change shows.
        invalidate();
    }
}
