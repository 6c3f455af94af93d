/*
 * Runnable that advances the splash screen through openNextScreen, taking the same action as
 * SplashDelayTask.
 */
package photoeditor.holidpmaker.activity;

class SplashTimerTask implements Runnable {

    final SplashScreen screen;

    SplashTimerTask(SplashScreen screen) {
        super();
        this.screen = screen;
    }

    public void run() {
        screen.openNextScreen();
    }
}
