/*
 * Game loop thread: while running, it locks the surface canvas, updates, draws and checks the
 * score. It then posts the frame and sleeps. setRunning(false) ends the loop after the current
 * frame.
 */
package com.sample.ozan.divegame;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

  //MainThread Class
 public class MainThread extends Thread {

     private SurfaceHolder holder;
     private GameView view;
     /**
      * Volatile so a stop set from the UI thread is seen by the loop.
      */
     private volatile boolean running;
     private static Canvas canvas;
     private int sleepTime;
     private DiveGame game;


     //Constructor
     public MainThread(SurfaceHolder holder,GameView view){
         this.holder=holder;
         this.sleepTime=100;
         this.view=view;
         game = view.getGame();
     }

     @Override
     public void run() {
         while (running) {
             canvas = null;
             try {
                 canvas = holder.lockCanvas();

                 // Order per frame: move the gaps, draw, then score, so scoring sees the positions
                 // just drawn.
                 synchronized (holder) {
                     this.view.update();
                     this.view.draw(canvas);
                     this.game.ScoreChecker();
                 }

             } catch (Exception e) {
                 e.printStackTrace();
             } finally {
                 if (canvas != null) {
                     try {
                         holder.unlockCanvasAndPost(canvas);
                         // Sleeps only after a frame is posted; 100 ms caps the loop at about 10
                         // frames per second.
                         sleep(sleepTime);
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             }
         }
     }

     public void setRunning(boolean running){
         this.running=running;
     }
     public void setSleepTime(int sleepTime){
         this.sleepTime=sleepTime;
     }
}
