/*
 * A SurfaceView that owns the current DiveGame and a MainThread that drives it. The thread starts
 * when the surface is created and is stopped and joined when the surface is destroyed. Each frame
 * calls update to move the gaps, then draw to render the walls, gaps, ball and score bar. Touches
 * move the ball directly. When draw detects game over, it shows a message, blocks for a second and
 * starts a new game.
 */
package com.sample.ozan.divegame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {


    public static final int CELL_SIZE = 60;
    /**
     * When true, the ball follows drags (ACTION_MOVE); otherwise it jumps only on a press
     * (ACTION_DOWN).
     */
    public boolean boost;
    private MainThread thread;
    private DiveGame game;
    private boolean pause, resume, gameover;

    public static Context context;


    //  constructor()
    // Game Created States
    public GameView(Context context) {
        super(context);
        GameView.context = context;
        getHolder().addCallback(this);
        game = new DiveGame();
        setFocusable(true);
        boost = false;
        pause = false;
        resume = false;
        gameover = false;

    }

    // Surface State -> BEGINNING

    // Reset Function
    public void reset() {
        // MainThread keeps the DiveGame it read when it was built, so after a reset it still calls
        // ScoreChecker on the earlier instance. It still works on the new ball and lists, because
        // those are static.
        this.game = new DiveGame();
        game.setScore(0);
    }

    public void update() {
        game.moveOneStep();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread is started each time the surface appears; it uses this view's current game.
        thread = new MainThread(getHolder(), this);
        thread.setRunning(true);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {


    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Stops the loop and waits for the thread to finish before the surface goes away; the loop
        // exits after one pass either way.
        boolean retry = true;
        while (retry) {
            try {
                thread.setRunning(false);
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            retry = false;
        }


    }

    //Surface State - > End

    //For Touch Event

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (boost) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Coordinates are cast to int, so the ball sits on whole pixels, which the
                // exact-equality edge tests in DiveGame rely on.
                DiveGame.getBall().setLocation((int) event.getX(), (int) event.getY());
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                DiveGame.getBall().setLocation((int) event.getX(), (int) event.getY());
            }
        }
        return true;
    }

    public void pause() {
        thread.setRunning(false);
        try {
            thread.join();
        } catch (InterruptedException e) {
        }
    }

    public void resume() {
        // A finished Thread cannot be restarted, so a fresh MainThread is created and started.
        thread.setRunning(true);
        synchronized (thread) {
            thread.notifyAll();
        }
        thread = new MainThread(getHolder(), this);
        thread.setRunning(true);
        thread.start();

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // lockCanvas can return null, for example when the surface is not ready.
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            game.setCanvas(canvas);


            for (Wall wall : DiveGame.getWallList()) {
                canvas.drawRect(wall.getLeft(), wall.getTop(),
                        wall.getRight(), wall.getBottom(), game.getPaint1());
            }

            // Each gap is shown as a black rectangle over its white wall, with white lines marking
            // its top and bottom.
            for (Gap gap : DiveGame.getGapList()) {
                canvas.drawLine(gap.getLeft(), gap.getTop(),
                        gap.getRigth(), gap.getTop(), game.getPaint1());
                canvas.drawLine(gap.getLeft(), gap.getBottom(),
                        gap.getRigth(), gap.getBottom(), game.getPaint1());
                canvas.drawRect(gap.getLeft(), gap.getTop(),
                        gap.getRigth(), gap.getBottom(), game.getPaint2());
            }

                canvas.drawCircle(game.getBall().getX(), game.getBall().getY(),
                        game.getBall().getRadius(), game.getPaint1());
                game.scoreBar();

                if (boost) {
                    canvas.drawText("BOOSTED", canvas.getWidth() / 2, CELL_SIZE * 50 / 60, game.getPaint1());
                }

                // Runs on the render thread while the canvas is locked, so the one-second sleep
                // freezes frames. reset then rebuilds the game before the next frame.
                if (game.isGameOver()) {
                    game.getPaint3().setTextSize(CELL_SIZE * 100 / 60);
                    canvas.drawText("GAME OVER", (int) (game.getBall().getX() / 2), (int) (game.getBall().getY() + CELL_SIZE * 50 / 60), game.getPaint3());
                    game.getPaint3().setTextSize(CELL_SIZE * 50 / 60);
                    canvas.drawText("Game will restart in a second", (canvas.getWidth() / 3), (canvas.getHeight() * 2 / 3), game.getPaint3());
                    gameover = true;
                    SystemClock.sleep(1000);
                    reset();

                }

            }

        }



    public DiveGame getGame() {
        return game;
    }

}
