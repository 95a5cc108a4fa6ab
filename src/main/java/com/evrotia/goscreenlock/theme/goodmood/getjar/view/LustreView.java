/*
 * Draws a glow that grows in layers as a frame counter steps through 0..4. Frame 0 draws nothing,
 * frame 1 draws the small centred bitmap, and frame 2 adds the medium one. Frames 3 and 4 also add
 * the full-size bitmap. nextFrame advances and redraws the view, so an external timer drives the
 * cycle.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.ActivityHelper;

public final class LustreView extends View 
{
	private Bitmap bitmap1;
	private Bitmap bitmap2;
	private Bitmap bitmap3;
	private int frame = 0;
	/**
	 * At 720 px wide the view is 110×38. The bitmaps scale to 60×10, 86×24 and 110×38 from the
	 * same reference.
	 */
	private int width = ThemeConfig.screenWidth*110/720;
	private int height = ThemeConfig.screenWidth*38/720;
	
	public LustreView(Context context) {
		super(context);
		bitmap1 = scaleBitmap(ActivityHelper.getInstance().getBitmap(getResources(), R.drawable.lustre_gui_bg_1), ThemeConfig.screenWidth*60/720,ThemeConfig.screenWidth*10/720);
		bitmap2 = scaleBitmap(ActivityHelper.getInstance().getBitmap(getResources(), R.drawable.lustre_gui_bg_2), ThemeConfig.screenWidth*86/720,ThemeConfig.screenWidth*24/720);
		bitmap3 = scaleBitmap(ActivityHelper.getInstance().getBitmap(getResources(), R.drawable.lustre_gui_bg_3), ThemeConfig.screenWidth*110/720,ThemeConfig.screenWidth*38/720);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draws into an offscreen layer bounded to the glow size, which restoreToCount then
		// composites back.
		int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		// Centres by half-size offsets. At 720 px wide, bitmap1 lands at (55−30, 19−5) = (25, 14).
		if (frame > 0) canvas.drawBitmap(bitmap1, width/2-bitmap1.getWidth()/2, height/2-bitmap1.getHeight()/2,null);
		if (frame > 1) canvas.drawBitmap(bitmap2, width/2-bitmap2.getWidth()/2, height/2-bitmap2.getHeight()/2,null);
		if (frame > 2) canvas.drawBitmap(bitmap3, 0, 0,null);
		canvas.restoreToCount(saveCount);
	}
	
	/**
	 * Stretches the source to the exact target size using independent x and y factors. For
	 * example, a 200 px wide source scaled to 60 gets an x factor of 0.3.
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(width/w,height/h);
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	}
	
    public final int getLustreWidth() {
        return width;
    }
    
    public final int getLustreHeight() {
        return height;
    }
    
    public final void nextFrame() {
        frame++;
        // Wraps after 4, giving a five-step cycle (0,1,2,3,4) in which the full glow holds for two
        // steps.
        if (frame > 4) frame = 0;
        invalidate();        
    }

}
