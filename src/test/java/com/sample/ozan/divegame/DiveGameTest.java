/*
 * Exercises the game end to end under Robolectric: each test launches the manifest's launcher
 * activity, drives its GameView with synthetic touches and menu picks, and runs the real
 * MainThread loop for a set number of frames on a mocked SurfaceHolder whose canvas draws into a
 * bitmap. Assertions read pixels and drawn texts from that canvas, and the static state reached
 * through DiveGame. Because that state is shared between tests, the score is reset after each one,
 * and several tests clear the gap list before adding their own gap.
 */
package com.sample.ozan.divegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class DiveGameTest {

    /** A canvas over a bitmap that also keeps the texts drawn on it. */
    static class FrameCanvas extends Canvas {
        final Bitmap bitmap;
        final List<String> texts = new ArrayList<>();

        FrameCanvas(Bitmap bitmap) {
            super(bitmap);
            this.bitmap = bitmap;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    /**
     * One portrait-sized bitmap is shared by every frame of a test, so later frames draw over
     * earlier ones and texts pile up until cleared.
     */
    private final FrameCanvas canvas = new FrameCanvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
    // Display stand-in: the device's surface, here a holder whose canvas draws into the bitmap.
    private final SurfaceHolder display = mock(SurfaceHolder.class);
    private Activity activity;

    // The score is static: it outlives a test's game as it outlives an activity on a device.
    @After
    public void zeroScore() {
        // The instance exists only to reach setScore; zero matters because later tests assert on
        // the "Score    0" text.
        new DiveGame().setScore(0);
    }

    /** Starts the activity that the manifest declares as launcher, as Android does. */
    private GameView launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sample.ozan.divegame");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // setContentView put the GameView as the only child of the content frame, so child 0 is
        // the game's view.
        return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the real MainThread on the display stand-in for the given number of frames. */
    private void frames(GameView view, int count) {
        MainThread thread = new MainThread(display, view);
        AtomicInteger left = new AtomicInteger(count);
        when(display.lockCanvas()).thenAnswer(call -> {
            // Each lockCanvas counts one frame down, and the call that reaches zero clears the
            // running flag so the loop ends after that frame; for count 3 the counter goes 2, 1,
            // 0.
            thread.setRunning(left.decrementAndGet() > 0);
            return canvas;
        });
        thread.setRunning(true);
        // run is called directly, not start, so the frames execute on the test thread and finish
        // before the assertions.
        thread.run();
    }

    private static void touch(GameView view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the point matter to
        // the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void launchDrawsTheField() throws Exception {
        GameView view = launch();
        frames(view, 1);

        Bitmap frame = canvas.bitmap;
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(Color.BLACK, frame.getPixel(300, 1000));
        assertTrue(IntStream.range(100, 1900).anyMatch(y -> frame.getPixel(195, y) == Color.WHITE));
        // The ball starts at (550, 1500), as the restart test also expects; 40 pixels to its right
        // the background is already black.
        assertEquals(Color.WHITE, frame.getPixel(550, 1500));
        assertEquals(Color.BLACK, frame.getPixel(590, 1500));
        assertEquals(Color.RED, frame.getPixel(10, 10));
        assertTrue(canvas.texts.contains("Score    0"));
    }

    @Test
    public void eachFrameMovesTheGapsDownAndIsPosted() throws Exception {
        GameView view = launch();
        Gap gap = DiveGame.getGapList().get(0);
        int top = gap.getTop();

        frames(view, 3);

        // Three frames moved the gap down 30 pixels, so each frame moves it by 10.
        assertEquals(top + 30, gap.getTop());
        verify(display, times(3)).unlockCanvasAndPost(canvas);
    }

    @Test
    public void pressMovesTheBallAndDragDoesNot() throws Exception {
        GameView view = launch();

        touch(view, MotionEvent.ACTION_DOWN, 300, 900);
        touch(view, MotionEvent.ACTION_MOVE, 700, 400);

        // Only the press placed the ball; without boost the drag to (700, 400) left it where it
        // was.
        assertEquals(300, DiveGame.getBall().getX(), 0);
        assertEquals(900, DiveGame.getBall().getY(), 0);
    }

    @Test
    public void boostMenuItemLetsADragMoveTheBallUntilPickedAgain() throws Exception {
        GameView view = launch();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem boost = menu.getItem(0);

        activity.onOptionsItemSelected(boost);
        // With boost on, a move event alone places the ball, no press needed.
        touch(view, MotionEvent.ACTION_MOVE, 300, 900);
        frames(view, 1);
        assertEquals(300, DiveGame.getBall().getX(), 0);
        assertTrue(canvas.texts.contains("BOOSTED"));

        // A second pick turns boost off again, so the next drag is ignored and x stays at 300.
        activity.onOptionsItemSelected(boost);
        touch(view, MotionEvent.ACTION_MOVE, 700, 400);
        assertEquals(300, DiveGame.getBall().getX(), 0);
    }

    @Test
    public void ballInsideAGapOnItsWallScoresEachFrame() throws Exception {
        GameView view = launch();
        // Clearing the shared gap list leaves only the gap added below, so any score comes from
        // it.
        DiveGame.getGapList().clear();
        Wall wall = DiveGame.getWallList().get(0);
        view.getGame().addGap(wall, 1400, 1600);
        // The ball sits 30 pixels left of the wall's left edge at y 1500, within the gap's 1400 to
        // 1600 span.
        touch(view, MotionEvent.ACTION_DOWN, wall.getLeft() - 30, 1500);

        frames(view, 2);

        // Texts of both frames are kept, and one of them must read a score of 1.
        assertTrue(canvas.texts.contains("Score    1"));
    }

    @Test
    public void ballOnAWallEndsAndRestartsTheGame() throws Exception {
        GameView view = launch();
        DiveGame game = view.getGame();
        DiveGame.getGapList().clear();
        DiveGame.scoreUp(5);
        // With no gaps left, a ball 30 pixels right of the second wall's right edge at y 1000
        // touches bare wall.
        touch(view, MotionEvent.ACTION_DOWN, DiveGame.getWallList().get(1).getRight() + 30, 1000);

        frames(view, 1);

        assertTrue(canvas.texts.containsAll(List.of("GAME OVER", "Game will restart in a second")));
        // The game over replaced the DiveGame with a new one, refilled with 800 gaps and the ball
        // back at its start.
        assertNotSame(game, view.getGame());
        assertEquals(800, DiveGame.getGapList().size());
        assertEquals(550, DiveGame.getBall().getX(), 0);
        assertEquals(1500, DiveGame.getBall().getY(), 0);
        // Clearing the texts lets the next frame alone show the score, which the restart brought
        // back from 5 to 0.
        canvas.texts.clear();
        frames(view, 1);
        assertTrue(canvas.texts.contains("Score    0"));
    }

    @Test
    public void leavingStopsTheRenderThreadAndReturningStartsANewOne() throws Exception {
        GameView view = launch();

        // The surface callbacks are called by hand; each surfaceCreated is expected to start a
        // fresh MainThread.
        view.surfaceCreated(view.getHolder());
        Thread first = renderThread();
        view.surfaceDestroyed(view.getHolder());
        assertFalse(first.isAlive());

        view.surfaceCreated(view.getHolder());
        Thread second = renderThread();
        view.surfaceDestroyed(view.getHolder());
        assertNotSame(first, second);

        view.surfaceCreated(view.getHolder());
        Thread paused = renderThread();
        view.pause();
        assertFalse(paused.isAlive());
        view.resume();
        Thread resumed = renderThread();
        // Waiting up to 200 ms and finding the thread still alive shows the resumed loop keeps
        // running instead of ending at once.
        resumed.join(200);
        assertTrue(resumed.isAlive());
        view.surfaceDestroyed(view.getHolder());
        assertFalse(resumed.isAlive());
    }

    private static Thread renderThread() {
        // Finds any live MainThread; orElseThrow fails the test when none is running.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof MainThread && thread.isAlive())
                .findFirst().orElseThrow();
    }

    @Test
    public void onlyAnEdgeOnAWallOutsideEveryGapEndsTheGame() {
        DiveGame game = new DiveGame();
        DiveGame.getGapList().clear();
        Wall wall = DiveGame.getWallList().get(0);
        game.addGap(wall, 1400, 1600);
        Ball ball = DiveGame.getBall();

        ball.setLocation(300, 1500);
        // At x 300 the ball touches no wall, so it neither scores nor ends the game.
        assertFalse(game.scorer());
        assertFalse(game.isGameOver());

        ball.setLocation(wall.getLeft() - 30, 1500);
        assertTrue(game.scorer());
        assertFalse(game.isGameOver());
        ball.setLocation(wall.getRight() + 30, 1500);
        assertTrue(game.scorer());
        assertFalse(game.isGameOver());

        // At y 1590 the ball reaches past the gap's lower end at 1600, so its edge meets wall
        // outside every gap and the game is over.
        ball.setLocation(wall.getLeft() - 30, 1590);
        assertFalse(game.scorer());
        assertTrue(game.isGameOver());
    }
}
