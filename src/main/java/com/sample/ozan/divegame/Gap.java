/*
 * A vertical band of one wall's column, from top to bottom. Its left and right are read live from
 * that Wall, and move1 and move2 shift the band 10 units down or up each tick.
 */
package com.sample.ozan.divegame;

public class Gap {

    /**
     * Constants only: the live size comes from top/bottom and the wall.
     */
    public static final int height = 45;
    public static final int width = 60;

    private Wall w;

    private int top;
    private int bottom;

    public Gap(Wall w, int top, int bottom) {
        this.w = w;
        this.top = top;
        this.bottom = bottom;
    }

    public int getLeft() {
        return w.getLeft();
    }

    public int getRigth() {
        return w.getRight();
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getHeight() {
        return height;
    }

    public void move1() {
        top += 10;
        bottom += 10;
    }

    public void move2() {
        top -= 10;
        bottom -= 10;
    }
}
