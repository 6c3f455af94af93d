package photoeditor.holidpmaker.StickerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// An image sticker on the sticker layer of the editor
public class ImageStickerView extends ImageView {

    public ImageStickerView(Context context) {
        super(context);
    }

    public ImageStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Takes the selection mark off this sticker
    public void deselect() {
        setSelected(false);
    }
}
