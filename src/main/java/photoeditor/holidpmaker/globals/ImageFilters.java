/*
 * Applies preset colour effects to an ImageView by building a 4x5 ColorMatrix and installing it as
 * the view's colour filter; every public method follows this pattern and returns the view it was
 * given. Each matrix row computes one output channel from R, G, B, A weights plus an offset in
 * 0–255 units, and results are clamped to 0–255. Because setColorFilter replaces the view's
 * current filter, presets do not stack: the last call wins, and applyIdentity restores unaltered
 * output. Only the warm grayscale preset is built by composing matrices, through a private helper.
 */
package photoeditor.holidpmaker.globals;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ImageFilters {
    /**
     * setSaturation(0) makes every RGB output the same luminance mix, and postConcat applies the
     * scale after it, so blue ends at 0.8 of that gray: white becomes (255,255,204) and gray 100
     * becomes (100,100,80).
     */
    private static ColorMatrix createWarmMatrix(){
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f); // First desaturate
        ColorMatrix scaleMatrix = new ColorMatrix();
        scaleMatrix.setScale(1f, 1f, 0.8f, 1f); // Blue -> 0.8f
        matrix.postConcat(scaleMatrix);
        return matrix;
    }

    /**
     * All colour rows share luminance weights that sum to 1.0, so white stays white and pure red
     * 255 becomes gray 54.3 in each channel; alpha passes through.
     */
    public static ImageView applyGrayscale(ImageView imgv){
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B   A     Offset
                0.213f, 0.715f, 0.072f, 0, 0.0f,  // Red
                0.213f, 0.715f, 0.072f, 0, 0.0f,  // Green
                0.213f, 0.715f, 0.072f, 0, 0.0f,  // Blue
                0,      0,      0,      1, 0.0f   // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * RGB drop by 60, 60 and 90 before clamping, so (100,100,100) becomes (40,40,10). The alpha
     * row adds 255 to a nonnegative luminance, so alpha always clamps to 255 and the result is
     * fully opaque.
     */
    public static ImageView applyDarkenLuminance(ImageView imgv){
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B   A     Offset
                1,    0,  0,  0, -60.0f,
                0,    1,  0,  0, -60.0f,
                0,    0,  1,  0, -90.0f,
                0.213f, 0.715f, 0.072f, 0, 255.0f
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Same RGB drop as the darkened preset, but alpha becomes 255 minus luminance: white turns
     * fully transparent, black stays opaque, and gray 128 keeps alpha 127.
     */
    public static ImageView applyInvertedGrayscale(ImageView imgv){
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B   A     Offset
                1,    0,  0,  0, -60.0f,
                0,    1,  0,  0, -60.0f,
                0,    0,  1,  0, -90.0f,
                -0.213f, -0.715f, -0.072f, 0, 255.0f
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Red and green pass through and blue gains 90, so (100,100,100) becomes (100,100,190); alpha
     * clamps to 255 as in the darkened preset.
     */
    public static ImageView applyBrightLuminance(ImageView imgv){
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B   A     Offset
                1,    0,  0,  0, +0.0f,
                0,    1,  0,  0, +0.0f,
                0,    0,  1,  0, +90.0f,
                0.213f, 0.715f, 0.072f, 0, 255.0f
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Colour channels all become 0 and alpha is copied from input red, so a pixel with red 200
     * turns black at alpha 200, and one with no red vanishes.
     */
    public static ImageView applyBlackout(ImageView imgv){
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B   A     Offset
                0,    0,  0,  0, +0.0f,
                0,    0,  0,  0, +0.0f,
                0,    0,  0,  0, +0.0f,
                1,    0,  0,  0, +0.0f   // Alpha taken from red
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Per-channel gains with no offsets: red 200 gives 275 and clamps to 255, and with alpha
     * scaled by about 1.68, any input alpha of 152 or more ends fully opaque.
     */
    public static ImageView applyBoostAll(ImageView imgv){
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B   A     Offset
                1.375f,    0,  0,  0, +0.0f,
                0,    1.390625f,  0,  0, +0.0f,
                0,    0,  1.1640625f,  0, +0.0f,
                0,    0,  0,  1.6796875f, +0.0f
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Gains fall from red to blue, so gray 150 becomes about (229,180,152), a warm cast; alpha is
     * scaled by about 1.28.
     */
    public static ImageView applyWarmGlow(ImageView imgv) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R        G          B       A     Offset
                1.5234375f,    0,          0,      0,    0,     // Red
                0,    1.203125f,    0,      0,    0,     // Green
                0,    0,          1.015625f,  0,    0,     // Blue
                0,    0,          0,      1.28125f,  0      // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Blue gets the largest gain and red almost none, so gray 100 becomes about (104,137,150);
     * alpha is scaled by about 1.49.
     */
    public static ImageView applyCoolFade(ImageView imgv) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R       G        B      A     Offset
                1.0390625f,  0,       0,      0,     0,  // Red
                0,  1.3671875f,  0,      0,     0,  // Green
                0,  0,        1.5f,     0,     0,  // Blue
                0,  0,        0,      1.4921875f, 0   // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Red and green rise by about 1.56 while blue is unchanged, so gray 160 becomes about
     * (250,250,160), a yellow cast.
     */
    public static ImageView applyGoldenGlow(ImageView imgv) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                 // R       G        B      A     Offset
                1.5625f,    0,      0,      0,     0,  // Red
                0,     1.565625f,     0,      0,     0,  // Green
                0,      0,       1.0f,     0,     0,  // Blue
                0,      0,         0,      1.5234375f, 0    // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Green and blue are boosted and red slightly cut, and the alpha gain is below 1, so even a
     * fully opaque pixel drops to alpha about 205.
     */
    public static ImageView applyGreenFade(ImageView imgv) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                 // R       G        B      A     Offset
                0.9609375f,   0,        0,     0,     0, // Red
                0,      1.6171875f,     0,   0,     0, // Green
                0,      0, 1.40625f,   0,     0, // Blue
                0,      0,        0,     0.8046875f,     0  // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Red is cut to about 0.71 while green and blue rise by about 1.35; the alpha gain of nearly 2
     * makes any alpha of 128 or more fully opaque.
     */
    public static ImageView applyTealPop(ImageView imgv) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R        G        B         A     Offset
                0.7109375f,   0,        0,        0,     0,   // Red
                0,    1.34375f,   0,        0,     0,   // Green
                0,    0,        1.35625f,     0,     0,   // Blue
                0,    0,        0,        1.9921875f,     0    // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * A fresh matrix is built from the helper on every call.
     */
    public static ImageView applyWarmGrayscale(ImageView imgv) {
        ColorMatrix matrix = createWarmMatrix();
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Mild gains on all channels, strongest on green: gray 100 becomes about (107,125,114), and
     * alpha is scaled by about 1.41.
     */
    public static ImageView applySoftBoost(ImageView imgv) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R        G        B       A     Offset
                1.0703125f,   0,       0,      0,     0,   // Red
                0,    1.25f,  0,      0,     0,   // Green
                0,    0,       1.140625f,  0,     0,   // Blue
                0,    0,       0,      1.4140625f,     0     // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Red rises while green and blue fall sharply, so gray 200 becomes about (239,134,80); the
     * alpha gain below 1 takes an opaque pixel to about 185.
     */
    public static ImageView applyRetro(ImageView imgv) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R        G        B       A     Offset
                1.1953125f,   0,       0,      0,     0,     // Red
                0,    0.671875f,  0,      0,     0,     // Green
                0,    0,       0.3984375f,  0,     0,     // Blue
                0,    0,       0,      0.7265625f, 0       // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Shares the retro colour rows but uses a large alpha gain, so any alpha of 137 or more ends
     * fully opaque instead of faded.
     */
    public static ImageView applyRetroBright(ImageView imgv) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R        G        B       A     Offset
                1.1953125f,   0,       0,      0,     0,     // Red
                0,    0.671875f,  0,      0,     0,     // Green
                0,    0,       0.3984375f,  0,     0,     // Blue
                0,    0,         0f,      1.8671875f,     0     // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Blue is scaled by a negative factor with no offset, so it always clamps to 0, and alpha
     * becomes input alpha minus input red. Opaque (200,100,50) becomes (100,20,0) at alpha 55, and
     * pure red turns transparent.
     */
    public static ImageView applyInvertBlue(ImageView imgv) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R        G        B       A     Offset
                0.5f,     0f,      0f,      0f,     0f,     // Red
                0f,     0.2f,    0f,      0f,     0f,     // Green
                0f,     0f,     -1.8f,   0f,     0f,     // Blue
                -1f,     0f,      0f,      1f,     0f      // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    public static ImageView applyOverexpose(ImageView imgv) {
        float contrast = 3.2f;
        // Equals 127.5 × (1 − 3.2) = −280.5, which keeps 127.5 fixed while stretching around it:
        // inputs below about 88 go to 0, and inputs above about 167 go to 255.
        float translation = -0.5f * 255f * contrast + 0.5f * 255f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R       G       B      A     Offset
                contrast,  0f,      0f,    0f,    translation, // Red
                0f,      contrast,  0f,    0f,    translation, // Green
                0f,      0f,      contrast,0f,    translation, // Blue
                0f,      0f,      0f,   1f,    0f            // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    public static ImageView applyBrightnessBoost(ImageView imgv) {
        // A gain of 1.5 with −63.75 keeps 127.5 fixed rather than darkening overall: inputs of
        // 42.5 or less become 0, and inputs of 212.5 or more become 255.
        float offset = 255f * 0.25f; // Shift down by 25% of max brightness
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B     A     Offset
                1.5f,  0f,    0f,   0f,   -offset,   // Red
                0f,   1.5f,  0f,   0f,    -offset,   // Green
                0f,   0f,   1.5f,  0f,    -offset,   // Blue
                0f,   0f,   0f,   1f,      0f         // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Colours double, so any channel of 128 or more saturates at 255, while alpha is halved and an
     * opaque pixel ends near 128.
     */
    public static ImageView applyDoubleIntensity(ImageView imgv) {
        float intensity = 2.0f; // Double the intensity of colors
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B     A     Offset
                intensity,  0f,    0f,   0f,   0f,     // Red
                0f,   intensity, 0f,   0f,   0f,     // Green
                0f,   0f,   intensity, 0f,   0f,     // Blue
                0f,   0f,   0f,   0.5f,   0f          // Alpha
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * The effective matrix doubles RGB with no offset and leaves alpha unchanged, since the
     * translation values never reach it: 100 becomes 200, and anything from 128 up becomes 255.
     */
    public static ImageView applyContrastDip(ImageView imgv) {
        float contrast = 2.0f; // Increase contrast
        float translation = -0.1f; // Slight dip
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R       G       B      A     Offset
                contrast, 0f,      0f,    0f,    0f,   // Red
                0f,      contrast, 0f,    0f,    0f,   // Green
                0f,      0f,      contrast,0f,   0f,   // Blue
                0f,      0f,      0f,   1f,   0f,     // Alpha
                translation, translation, translation, 0f, 1f // Not used: only the first 20 values are read
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Colour rows ignore the input and yield the constant (60,60,90), while alpha is 255 minus
     * luminance, so the image becomes a flat dark tint that is opaque over black areas and clear
     * over white ones.
     */
    public static ImageView applyNegative(ImageView imgv){
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B   A     Offset
                0,    0,  0,  0, +60.0f,
                0,    0,  0,  0, +60.0f,
                0,    0,  0,  0, +90.0f,
                -0.213f, -0.715f, -0.072f, 0, 255.0f
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Subtracts 60, 60 and 90 from RGB with alpha untouched; (50,100,200) becomes (0,40,110)
     * because negative results clamp to 0.
     */
    public static ImageView applyDimmed(ImageView imgv){
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B   A     Offset
                1,    0,  0,  0, -60.0f,
                0,    1,  0,  0, -60.0f,
                0,    0,  1,  0, -90.0f,
                0,    0,  0,  1, 0.0f
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }

    /**
     * Installing the identity matrix replaces any earlier preset with a filter that leaves every
     * pixel as it was.
     */
    public static ImageView applyIdentity(ImageView imgv){
        ColorMatrix matrix = new ColorMatrix(new float[]{
                // R     G     B   A     Offset
                1,    0,  0,  0, 0.0f,
                0,    1,  0,  0, 0.0f,
                0,    0,  1,  0, 0.0f,
                0,    0,  0,  1, 0.0f
        });
        imgv.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imgv;
    }
}
