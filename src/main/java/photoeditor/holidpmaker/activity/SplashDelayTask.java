/*
 * Runnable that moves the splash screen on by calling its openNextScreen method.
 */
package photoeditor.holidpmaker.activity;

class SplashDelayTask implements Runnable {

    final SplashScreen screen;

    SplashDelayTask(SplashScreen screen) {
        super();
        this.screen = screen;
    }

    public void run() {
        screen.openNextScreen();
    }
}
