/*
 * Spins a view one full turn about its vertical centre axis with Camera perspective. While
 * spinning, it also shifts the view along z by cos(|angle| − 90°) × half the width. That shift is
 * 0 at 0° and 180° and equals the half-width at 90°.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {


    float fromDegrees = 0;
    float toDegrees = 360;
    float pivotY;
    float pivotX;
    float degreeRange;
    Camera camera;

    public Rotate3dAnimation() {
        // Fixed at 360, so each run of the animation covers exactly one turn.
        degreeRange = toDegrees - fromDegrees;

        camera = new Camera();
    }

    @Override
    public boolean willChangeBounds() {
        return false;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        // The pivot is the view's centre: half its width and half its height.
        pivotX = resolveSize(RELATIVE_TO_SELF, 0.5f, width, parentWidth);
        pivotY = resolveSize(RELATIVE_TO_SELF, 0.5f, height, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix m = t.getMatrix();
        final float degrees = fromDegrees + degreeRange * interpolatedTime;
        final double angle = Math.abs(Math.toRadians(degrees)) - Math.PI / 2;
        // At degrees = 90, angle is 0 and cos gives 1, so z equals pivotX.
        final float z = (float) Math.cos(angle) * pivotX;

        // save and restore keep each frame's translate and rotate from accumulating in the shared
        // Camera.
        camera.save();
        camera.translate(0.0f, 0.0f, z);
        camera.rotateY(degrees);
        camera.getMatrix(m);
        camera.restore();

        // Moving to the pivot before the camera transform and back after it makes the rotation
        // turn about the centre, not the top-left corner.
        m.postTranslate(pivotX, pivotY);
        m.preTranslate(-pivotX, -pivotY);
    }
}
