/*
 * Axis-aligned rectangle for one wall, in pixel coordinates. Gaps read its left and right edges,
 * and the hit tests in DiveGame compare the ball's edges against them.
 */
package com.sample.ozan.divegame;

public class Wall {
    /**
     * Fixed values, independent of the coordinates; DiveGame builds walls 60 wide spanning y
     * 20..2000, which matches them.
     */
    private int heigth = 2000;
    private int width = 60;
    private int left;
    private int top;
    private int rigth;
    private int bottom;

    public  Wall(int left, int top, int rigth, int bottom) {
        this.left = left;
        this.top = top;
        this.rigth = rigth;
        this.bottom = bottom;
    }


    public int getLeft() {
        return left;
    }

    public int getRight() {
        return rigth;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRigth(int rigth) {
        this.rigth = rigth;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getWidth() {
        return width;
    }

    public int getHeigth() {
        return heigth;
    }
}
