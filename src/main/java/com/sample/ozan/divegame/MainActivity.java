/*
 * Hosts the game: the activity fills the screen with one GameView and offers a single options
 * item, Boost, whose picks toggle that view's boost flag.
 */
package com.sample.ozan.divegame;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends Activity {

    private GameView gameView;

    // The game's start: the GameView's surface callbacks start and stop its render thread.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new GameView(this);
        setContentView(gameView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added by title with no id, and onOptionsItemSelected never checks which item
        // came in, so any pick toggles boost.
        menu.add("Boost");
        return true;
    }

    // Each pick of Boost flips it: while on, a drag moves the ball.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        gameView.boost = !gameView.boost;
        return true;
    }
}
