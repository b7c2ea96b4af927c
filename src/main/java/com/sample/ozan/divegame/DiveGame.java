/*
 * Builds the playfield: four vertical walls, hundreds of random gaps cut into them, and the ball.
 * It then advances the gaps each tick and decides whether the ball scored or crashed. The walls,
 * gaps, ball and score are static, so each new instance replaces what every other class reads
 * through the static getters. The constructor has to call Walls before Gaps, because Walls creates
 * the lists and wall references that Gaps fills. setMode must run before Gaps, because Gaps reads
 * the mode flags. GameView draws from this state, and MainThread calls moveOneStep and
 * ScoreChecker once per frame.
 */
package com.sample.ozan.divegame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

public class DiveGame {
    /**
     * Static and recreated by Walls, so a reset swaps in fresh lists for every reader.
     */
    private static ArrayList<Wall> WallList;
    private static ArrayList<Gap> GapList;

    private Boolean mode1 = false;
    private Boolean mode2 = false;
    private Boolean mode3 = false;
    private Boolean mode4 = false;

    private Random random;
    /**
     * Horizontal spacing between walls, in pixels.
     */
    private static final int distance = 165;
    private static Ball ball;
    private Paint paint1 = new Paint();
    private Paint paint2;
    private Paint paint3;
    private Paint paint4;
    private static int score;
    private Canvas canvas;
    private Wall wall1;
    private Wall wall2;
    private Wall wall3;
    private Wall wall4;

    protected DiveGame() {
        paint1.setColor(Color.WHITE);
        paint2 = new Paint();
        paint2.setColor(Color.BLACK);
        paint3 = new Paint();
        paint4 = new Paint();
        paint4.setColor(Color.BLUE);
        paint3.setColor(Color.rgb(255, 0, 0));

        random = new Random();
        // Starts at x 550, y 60 * 25 = 1500.
        ball = new Ball(550f, GameView.CELL_SIZE * 25, paint1);

        Walls();
        setMode(1);
        Gaps();


    }


    //walls
    public void Walls() {
        WallList = new ArrayList<>();
        GapList = new ArrayList<>();
        // Each wall is 60 wide and spaced 165 from the previous right edge: wall1 spans x
        // 165..225, wall2 390..450, wall3 615..675 and wall4 840..900.
        WallList.add(wall1 = new Wall(distance, 20, distance + 60, 2000));
        WallList.add(wall2 = new Wall(wall1.getRight() + distance, 20, wall1.getRight() + distance + 60, 2000));
        WallList.add(wall3 = new Wall(wall2.getRight() + distance, 20, wall2.getRight() + distance + 60, 2000));
        WallList.add(wall4 = new Wall(wall3.getRight() + distance, 20, wall3.getRight() + distance + 60, 2000));

    }

    //Create Gaps
    public void Gaps() {
        int k = 0;
        int p = 0;
        if (mode1) {
            for (int i = 0; i < 200; i++) {
                // In mode 1 each wall gets 200 gaps. The top is a random 0..1799 shifted up by i *
                // 500, so at i = 199 it can reach -99500. The height is 120..179, and move1 later
                // slides them down into view.
                k = random.nextInt(1800) - i * 500;
                int l = k + random.nextInt(60) + 120;
                addGap(wall1, k, l);
            }
            for (int i = 0; i < 200; i++) {
                k = random.nextInt(1800) - i * 500;
                int l = k + random.nextInt(60) + 120;
                addGap(wall2, k, l);
            }
            for (int i = 0; i < 200; i++) {
                k = random.nextInt(1800) - i * 500;
                int l = k + random.nextInt(60) + 120;
                addGap(wall3, k, l);
            }
            for (int i = 0; i < 200; i++) {
                k = random.nextInt(1800) - i * 500;
                int l = k + random.nextInt(60) + 120;
                addGap(wall4, k, l);
            }
        }
        if (mode2) {
            for (int b = 0; b < 75; b++) {
                // In mode 2 each wall gets 75 gaps stacked downward, with tops up to 1799 + 74 *
                // 500 = 38799; move2 slides them up.
                p = random.nextInt(1800) + b * 500;
                int l = p + random.nextInt(60) + 120;
                addGap(wall1, p, l);
            }
            for (int b = 0; b < 75; b++) {

                p = random.nextInt(1800) + b * 500;
                int l = p + random.nextInt(60) + 120;
                addGap(wall2, p, l);
            }
            for (int b = 0; b < 75; b++) {

                p = random.nextInt(1800) + b * 500;
                int l = p + random.nextInt(60) + 120;
                addGap(wall3, p, l);
            }
            for (int b = 0; b < 75; b++) {
                p = random.nextInt(1800) + b * 500;
                int l = p + random.nextInt(60) + 120;
                addGap(wall4, p, l);
            }
        }
    }




// gaps moving
    public void moveOneStep(){
        // Mode 1 is checked first, so it wins if both flags are set.
        if (mode1) {
            for (Gap gap : GapList) {
                gap.move1();
            }
        } else if (mode2) {
            for (Gap gap : GapList){
                gap.move2();
            }
        }

    }

// Paints
    public Paint getPaint1() {
        return paint1;
    }

    public Paint getPaint2() {
        return paint2;
    }
    public Paint getPaint3() {
        return paint3;
    }
    public Paint getPaint4() {
        return paint4;
    }


// Checks is scored or gameover
    public void ScoreChecker() {
        // A false result from isGameOver is discarded here; game over is handled by the view's draw.
        if (scorer()) {
            scoreUp(1);
        } else {
            isGameOver();
        }
    }


// Gap score checker
    public boolean scorer() {

        // Scores when the ball lies wholly inside a gap vertically and one of its edges exactly
        // equals a whole-number offset 0..60 into that gap's column. For example, ball x 150 with
        // radius 30 gives a right edge of 180, which equals wall1 left 165 plus 15.
        for (Gap gap : GapList) {
            if ((ball.getY() - ball.getRadius() >= gap.getTop())
                    && (ball.getY() + ball.getRadius() <= gap.getBottom())) {
                for (int i = 0; i <= 60; i++) {
                    if ((ball.getX() + ball.getRadius() == gap.getLeft() + i)
                            || (gap.getRigth() - i == ball.getX() - ball.getRadius()))
                        return true;
                }
            }
        }
        return false;

    }

// Game over checker
    public boolean isGameOver() {
        // A gap hit rules out game over. Otherwise the same edge test with offsets 0..59 against
        // each wall means a crash.
        if (scorer()) {
            return false;
        }
        for (Wall wall : WallList) {
            for (int i = 0; i < 60; i++) {
                if ((ball.getX() + ball.getRadius() == wall.getLeft() + i)
                        || (wall.getRight() - i == ball.getX() - ball.getRadius()))
                    return true;
            }
        }
        return false;
    }


// Canvas
    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

// Score up
    public static void scoreUp(int s) {

        // Static, so the score survives a new DiveGame until setScore(0) clears it.
        score += s;
    }


// Modes 1-2-3-4
    public void setMode(int mode) {
        // Flags are only ever set to true. Since the constructor calls setMode(1), a later call
        // can leave two modes on.
        if (mode == 1) {
            mode1 = true;
        }
        if (mode == 2) {
            mode2 = true;
        }
        if (mode == 3) {
            mode3 = true;
        }
        if (mode == 4) {
            mode4 = true;
        }
    }


// Draw score TOP BAR
    public void scoreBar() {
        // Needs setCanvas first. The bar is 60 * 75 / 60 = 75 tall, with text drawn at x 75, y 55.
        canvas.drawRect(0, 0, 2560, GameView.CELL_SIZE * 75 / 60, paint3);
        paint1.setTextSize(GameView.CELL_SIZE);
        canvas.drawText("Score    " + score, GameView.CELL_SIZE * 75 / 60, GameView.CELL_SIZE * 55 / 60, paint1);
    }

// Add gap
    public void addGap(Wall w, int top, int bottom) {

        GapList.add(new Gap(w, top, bottom));

    }


// get ball
    public static Ball getBall() {
        // Static, so it returns the ball of the most recently built game.
        return ball;
    }

// get walllist
    public static ArrayList<Wall> getWallList() {
        return WallList;
    }

// get gaplist
    public static ArrayList<Gap> getGapList() {
        return GapList;
    }

// set score
    public void setScore(int x) {
        score = x;
    }
}
