package photoeditor.holidpmaker.StickerView;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.HashMap;

// Shrinks its text from the size set with setTextSize until the text fits the view
public class AutoResizeTextView extends OutlineEditText {

    // The text is not shrunk below this size, in pixels
    private static final float MIN_TEXT_SIZE = 20f;
    // Sizes closer than this are the same to the fitting search
    private static final float SIZE_PRECISION = 0.5f;
    private static final int MAX_CACHED_SIZES = 100;

    // Size set with setTextSize, in pixels: the largest size that resizeText applies
    private float maxTextSize;
    private boolean enableSizeCache;
    // Fitted sizes by text, box and largest size
    private HashMap<String, Float> sizeCache;

    public AutoResizeTextView(Context context) {
        super(context);
        this.init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        this.maxTextSize = getTextSize();
        this.sizeCache = new HashMap<>();
    }

    public void setEnableSizeCache(boolean enable) {
        this.enableSizeCache = enable;
        this.sizeCache.clear();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        this.maxTextSize = getTextSize();
        this.resizeText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            this.resizeText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        this.resizeText();
    }

    // Applies the largest size, up to the one set with setTextSize, at which the text fits
    public void resizeText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Not laid out yet (this also covers calls from the super constructor)
        if (width <= 0 || height <= 0 || this.maxTextSize <= 0) {
            return;
        }
        CharSequence text = getText();
        String key = text + "\n" + width + "x" + height + "@" + this.maxTextSize;
        Float cached = this.enableSizeCache ? this.sizeCache.get(key) : null;
        float size;
        if (cached != null) {
            size = cached;
        } else {
            size = this.fitTextSize(text, width, height);
            if (this.enableSizeCache) {
                if (this.sizeCache.size() >= MAX_CACHED_SIZES) {
                    this.sizeCache.clear();
                }
                this.sizeCache.put(key, size);
            }
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private float fitTextSize(CharSequence text, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        float low = Math.min(MIN_TEXT_SIZE, this.maxTextSize);
        float high = this.maxTextSize;
        if (this.fits(paint, text, high, width, height)) {
            return high;
        }
        // Binary search: low always fits (or is the smallest allowed), high doesn't
        while (high - low > SIZE_PRECISION) {
            float middle = (low + high) / 2;
            if (this.fits(paint, text, middle, width, height)) {
                low = middle;
            } else {
                high = middle;
            }
        }
        return low;
    }

    private boolean fits(TextPaint paint, CharSequence text, float size, int width, int height) {
        paint.setTextSize(size);
        // A word wider than the box would be broken inside
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        return layout.getHeight() <= height;
    }
}
