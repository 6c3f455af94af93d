package photoeditor.holidpmaker.StickerView;

import android.content.Context;
import android.widget.ImageView;

// An image sticker on the sticker layer of the editor
public class ImageStickerView extends ImageView {

    public ImageStickerView(Context context) {
        super(context);
    }

    // Takes the selection mark off this sticker
    public void deselect() {
        setSelected(false);
    }
}
