package com.sample.ozan.divegame;

import android.graphics.Paint;

public class Ball {

    /**
     * Used as the circle's radius, both when drawing and in hit tests that add or subtract it from
     * the centre.
     */
    private float width = 30f;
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

    public float getWidth() {
        return width;
    }
    public float getY() {
        return bally;
    }

    public void setLocation(float x, float y) {
        this.ballx = x;
        this.bally = y;
    }

}
