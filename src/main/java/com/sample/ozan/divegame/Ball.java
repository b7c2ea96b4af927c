/*
 * Holds the player's circle: a position, a fixed 30-unit radius and a paint. DiveGame creates it,
 * GameView's touch handling moves it through setLocation, and the draw and hit checks read it.
 */
package com.sample.ozan.divegame;

import android.graphics.Paint;

public class Ball {

    private float radius = 30f;
    private float ballx;
    private float bally;
    private Paint paint;

    public Ball(float ballx, float bally, Paint paint) {
        this.ballx = ballx;
        this.bally = bally;
        this.paint = paint;
    }

    public float getX() {
        return ballx;
    }

    public float getRadius() {
        return radius;
    }
    public float getY() {
        return bally;
    }

    public void setLocation(float x, float y) {
        this.ballx = x;
        this.bally = y;
    }

}
