/*
 * Draws editable text in several passes over one canvas: a shadow pass, a fill pass with an
 * optional three-color vertical gradient, a stroke outline drawn line by line, and a glow made in
 * an offscreen bitmap. Styles come from XML attributes through applyAttributes or from the
 * setters. onDraw changes text color and compound drawables between passes. While it does,
 * savePaddings freezes the compound paddings and blocks invalidate, postInvalidate and
 * requestLayout, so those mid-draw setter calls neither shift the text inset nor schedule new
 * layouts or redraws. restorePaddings lifts the block at the end of the draw.
 */
package photoeditor.holidpmaker.StickerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.WeakHashMap;

import photoeditor.holidpmaker.R;

public class OutlineEditText extends EditText {
    /**
     * Static, so every constructor overwrites it and it holds the context of the most recently
     * built instance.
     */
    static Context appContext;
    // Offscreen canvas/bitmap pairs reused per view size ("WIDTHxHEIGHT")
    private WeakHashMap<String, Pair<Canvas, Bitmap>> canvasCache;
    /**
     * Point at the bitmap pair for the current view size; ensureCacheCanvas sets them before the
     * glow pass uses them.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;

    /**
     * Stored in the order left, right, top, bottom, which is the index order the four
     * getCompoundPadding overrides read.
     */
    private int[] paddings;
    // While set, paddings are frozen and invalidate/layout requests are ignored
    private boolean paddingsSaved = false;
    /**
     * applyAttributes creates this list empty on each call, and its size decides whether a
     * software layer is requested.
     */
    private ArrayList<ShadowStyle> shadowList;
    /**
     * Used by the outline pass with 5 added, so a width of 4 strokes at 9 px.
     */
    private float strokeWidth;
    private Integer strokeColor;
    GlowStyle glow;
    StrokeStyle stroke;
    ShadowStyle shadow;
    /**
     * When all three are zero the fill pass uses the plain text color; any non-zero value turns
     * the gradient on.
     */
    int gradientStartColor = 0;
    int gradientMiddleColor = 0;
    int gradientEndColor = 0;
    private Drawable foreground;

    public OutlineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.appContext = context;
        this.applyAttributes(attrs);
    }

    public OutlineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.appContext = context;
        this.applyAttributes(attrs);
    }

    public OutlineEditText(Context context) {
        super(context);
        this.appContext = context;
        this.applyAttributes(null);
    }

    /**
     * Looks up the bitmap pair by size key. For example, a 300 by 120 view uses "300x120", so
     * every redraw at that size reuses one bitmap. Bitmap.createBitmap throws for a zero width or
     * height, so this may only run once the view has been laid out.
     */
    private void ensureCacheCanvas() {
        String key = String.format("%dx%d", this.getWidth(), this.getHeight());
        Pair<Canvas, Bitmap> result = this.canvasCache.get(key);
        if (result != null) {
            this.cacheCanvas = result.first;
            this.cacheBitmap = result.second;
        } else {
            this.cacheCanvas = new Canvas();
            this.cacheBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            this.cacheCanvas.setBitmap(this.cacheBitmap);
            this.canvasCache.put(key, new Pair<>(this.cacheCanvas, this.cacheBitmap));
        }

    }

    /**
     * Captures the insets while the compound drawables are still attached. onDraw then removes the
     * drawables, and the text keeps its original position through every pass.
     */
    public void savePaddings() {
        this.paddings = new int[]{this.getCompoundPaddingLeft(), this.getCompoundPaddingRight(), this.getCompoundPaddingTop(), this.getCompoundPaddingBottom()};
        this.paddingsSaved = true;
    }

    /**
     * Stores the glow for the last pass of onDraw and asks for a redraw.
     */
    public void setGlow(float radius, float dx, float dy, int color) {
        this.glow = new GlowStyle(5.0F, dx, dy, color);
        this.invalidate();
    }

    /**
     * Any call creates a StrokeStyle, and that alone enables the outline pass in onDraw;
     * strokeColor records null when the color is 0.
     */
    public void setStroke(float width, int color, Paint.Join join, float miter) {
        this.strokeWidth = width;
        this.strokeColor = color == 0 ? null : color;
        this.stroke = new StrokeStyle();
        this.stroke.color = color;
        Log.i("sticker_text"," "+this.strokeColor);
    }

    /**
     * Style presence is keyed by attribute index. Index 0 (glow color) enables glow, 4 (shadow
     * color) enables shadow and 13 (stroke color) enables stroke. Their radius, offset, width and
     * miter values are read from the neighbouring indexes.
     */
    public void applyAttributes(AttributeSet attrs) {
        this.shadowList = new ArrayList<>();
        if (this.canvasCache == null) {
            this.canvasCache = new WeakHashMap<>();
        }

        if (attrs != null) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.textfont);
            float radius;
            float dx;
            float dy;
            if (a.hasValue(0)) {
                radius = a.getDimensionPixelSize(1, 0);
                dx = a.getDimensionPixelOffset(2, 0);
                dy = a.getDimensionPixelOffset(3, 0);
                this.setGlow(radius, dx, dy, a.getColor(0, Color.BLACK));
            }

            if (a.hasValue(4)) {
                radius = a.getDimensionPixelSize(5, 0);
                dx = a.getDimensionPixelOffset(6, 0);
                dy = a.getDimensionPixelOffset(7, 0);
                this.setShadow(radius, dx, dy, a.getColor(4, Color.BLACK));
            }

            float strokeWidth;
            int color;
            if (a.hasValue(13)) {
                // Without an explicit stroke width this defaults to 1 px, and the miter defaults
                // to 10.
                strokeWidth = a.getDimensionPixelSize(11, 1);
                color = a.getColor(13, Color.BLACK);
                float miter = a.getDimensionPixelSize(12, 10);
                Log.i("sticker_text"," "+miter);
                Paint.Join join = null;
                // Maps 0, 1 and 2 to MITER, BEVEL and ROUND; any other value leaves join null.
                int joinType = a.getInt(14, 0);
                switch(joinType) {
                    case 0:
                        join = Paint.Join.MITER;
                        break;
                    case 1:
                        join = Paint.Join.BEVEL;
                        break;
                    case 2:
                        join = Paint.Join.ROUND;
                }

                this.setStroke(strokeWidth, color, join, miter);
            }
        }

        // Software rendering is requested only when shadows are listed or a foreground drawable is
        // set.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (this.shadowList.size() > 0 || this.foreground != null) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

    }

    /**
     * Lets the padding getters and the invalidate and layout calls pass through to TextView again.
     */
    public void restorePaddings() {
        this.paddingsSaved = false;
    }

    /**
     * Stores the shadow that onDraw applies with setShadowLayer during its shadow pass.
     */
    public void setShadow(float radius, float dx, float dy, int color) {
        this.shadow = new ShadowStyle(10.0F, dx, dy, color);
        this.invalidate();
    }

    /**
     * Returns the padding frozen by savePaddings while a draw is in progress, and the live value
     * otherwise; the other three getters follow the same rule.
     */
    public int getCompoundPaddingBottom() {
        return !this.paddingsSaved ? super.getCompoundPaddingBottom() : this.paddings[3];
    }

    public int getCompoundPaddingLeft() {
        return !this.paddingsSaved ? super.getCompoundPaddingLeft() : this.paddings[0];
    }

    public int getCompoundPaddingRight() {
        return !this.paddingsSaved ? super.getCompoundPaddingRight() : this.paddings[1];
    }

    public int getCompoundPaddingTop() {
        return !this.paddingsSaved ? super.getCompoundPaddingTop() : this.paddings[2];
    }

    public Drawable getForeground() {
        return this.foreground == null ? this.foreground : new ColorDrawable(this.getCurrentTextColor());
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * Dropped while paddingsSaved is true, so the setTextColor and setCompoundDrawables calls
     * inside onDraw do not queue another frame.
     */
    public void invalidate() {
        if (!this.paddingsSaved) {
            super.invalidate();
        }

    }

    public void invalidate(int l, int t, int r, int b) {
        if (!this.paddingsSaved) {
            super.invalidate(l, t, r, b);
        }

    }

    public void invalidate(Rect dirty) {
        if (!this.paddingsSaved) {
            super.invalidate(dirty);
        }

    }

    @SuppressLint({"NewApi"})
    public void onDraw(Canvas canvas) {
        // Draws the text once with the paint as it stands, before any pass-specific changes.
        super.onDraw(canvas);
        this.savePaddings();
        Drawable background = this.getBackground();
        Drawable[] compoundDrawables = this.getCompoundDrawables();
        int currentColor = this.getCurrentTextColor();
        // The drawables are removed so the later passes draw only text; they are reattached at the
        // end of onDraw.
        this.setCompoundDrawables(null, null, null, null);
        if (this.shadow != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                super.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            this.setShadowLayer(this.shadow.radius, this.shadow.dx, this.shadow.dy, this.shadow.color);
            // Clears any gradient left from the previous frame so the shadow is cast from
            // flat-colored text.
            this.getPaint().setShader(null);
        } else {
            this.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
        }

        super.onDraw(canvas);

        if(gradientStartColor==0 && gradientMiddleColor==0 && gradientEndColor==0)
        {
            this.setPaintFlags(Paint.DITHER_FLAG);
            getPaint().setShader(null);
            setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            // The setTextColor override also clears the paint's shadow layer, so this fill pass
            // has no shadow.
            setTextColor(currentColor);
        }
        else {
            this.setPaintFlags(Paint.DITHER_FLAG);
            float lineHeight = getLineHeight();
            // The gradient spans one line height and repeats for each line. With a line height of
            // 60, y from 0 to 24 takes the start color, y 24 to 36 blends to the middle color and
            // y 36 to 60 blends to the end color.
            LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, lineHeight, new int[]{gradientStartColor, gradientMiddleColor,gradientEndColor}, new float[]{0.4F,0.6F,1f}, Shader.TileMode.REPEAT);
            setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            getPaint().clearShadowLayer();
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
        // Draws the outline straight onto the view canvas with a separate STROKE paint that
        // matches the typeface and size, one layout line at a time.
        if (this.stroke != null) {
            Canvas canvas1 = new Canvas();
            Paint paint = new Paint();
            paint.setColor(this.stroke.color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.strokeWidth + 5.0F);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(this.getTypeface());
            paint.setTextSize(this.getTextSize());

            for(int i=0;i<getLineCount();i++)
            {
                // Cuts each line's characters out of the full text using the layout's start and
                // end offsets.
                String lineText = getText().toString().substring(getLayout().getLineStart(i), getLayout().getLineEnd(i) );
                Rect lineBounds = new Rect();
                getLineBounds(i, lineBounds);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // The baseline is the line bottom plus leading minus the descent. For the last
                // line, metrics.bottom is subtracted instead of the descent.
                if(i!=getLineCount()-1) {
                    canvas.drawText(lineText,
                            getLayout().getLineLeft(i),
                            lineBounds.bottom+metrics.leading-metrics.descent,
                            paint
                    );
                }
                else {
                    canvas.drawText(lineText,
                            getLayout().getLineLeft(i),
                            lineBounds.bottom+metrics.leading-metrics.bottom,
                            paint
                    );
                }
                super.onDraw(canvas1);
            }
        }
        // Draws the text in the glow color into the offscreen bitmap. It then draws the text
        // again, blurred and shifted by dx and dy, with DST_OUT, which erases the glow layer
        // wherever the blurred copy has alpha. The remainder is composited onto the view canvas.
        if (this.glow != null) {
            this.ensureCacheCanvas();
            final TextPaint paint = this.getPaint();
            this.setTextColor(this.glow.color);
            super.onDraw(this.cacheCanvas);
            // DST_OUT uses only the source alpha, so any opaque color works for the erasing copy.
            this.setTextColor(Color.BLACK);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setMaskFilter(new BlurMaskFilter(this.glow.radius, BlurMaskFilter.Blur.NORMAL));
            this.cacheCanvas.save();
            this.cacheCanvas.translate(this.glow.dx, this.glow.dy);
            super.onDraw(this.cacheCanvas);
            this.cacheCanvas.restore();
            canvas.drawBitmap(this.cacheBitmap, 0.0F, 0.0F, null);
            // Clears the cached bitmap so the next frame's glow starts from a transparent layer.
            this.cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            // The TextPaint is shared with every later draw, so the xfermode and blur must be
            // removed here.
            paint.setXfermode(null);
            paint.setMaskFilter(null);
            this.setTextColor(currentColor);
            this.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
        }

        // Reattaches the drawables saved at the start; the WithIntrinsicBounds variant resets
        // their bounds to intrinsic sizes.
        if (compoundDrawables != null) {
            this.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }

        this.restorePaddings();
    }

    public void postInvalidate() {
        if (!this.paddingsSaved) {
            super.postInvalidate();
        }

    }

    public void postInvalidate(int l, int t, int r, int b) {
        if (!this.paddingsSaved) {
            super.postInvalidate(l, t, r, b);
        }

    }

    public void requestLayout() {
        if (!this.paddingsSaved) {
            super.requestLayout();
        }

    }

    public void setForegroundDrawable(Drawable foreground) {
        this.foreground = foreground;
    }

    /**
     * Every color change, including those inside onDraw, drops the paint's shadow layer; only
     * onDraw's shadow pass sets it again.
     */
    public void setTextColor(int color) {
        this.getPaint().clearShadowLayer();
        super.setTextColor(color);
    }

    /**
     * Holds only the color; the stroke width lives in strokeWidth on the view.
     */
    public static class StrokeStyle {
        int color;
    }

    /**
     * Values passed unchanged to setShadowLayer in onDraw.
     */
    public static class ShadowStyle {
        float radius;
        float dx;
        float dy;
        int color;

        public ShadowStyle(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    /**
     * radius is the blur radius of the erasing copy, and dx and dy shift that copy relative to the
     * glow-colored text.
     */
    public static class GlowStyle {
        float radius;
        float dx;
        float dy;
        int color;

        public GlowStyle(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}
