package com.sample.ozan.divegame;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    // The game's start: the GameView's surface callbacks start and stop its render thread.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new GameView(this));
    }
}
