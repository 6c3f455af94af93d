/*
 * Closes the double-tap window by clearing the activity's awaitingSecondTap flag, which it reaches
 * through the click listener that posted it.
 */
package photoeditor.holidpmaker.activity;

class ImageEditPickDelayTask implements Runnable {

    final ImageEditClickListener clickListener;

    ImageEditPickDelayTask(ImageEditClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.awaitingSecondTap = false;
    }
}
