/*
 * Second editing screen: shows the snapshot bitmap from ImageEditActivity, lays a chosen overlay
 * drawable over it and lets the user add text stickers on a sticker layer. The text editor dialog
 * changes whichever sticker was last added or clicked, held in currentSticker. Saving hides
 * sticker controls and drops empty stickers, draws the whole edit frame into a bitmap, writes it
 * as JPEG into the creation folder and opens SaveActivity with its path. An AdMob interstitial
 * loads on each resume and is shown after a save.
 */
package photoeditor.holidpmaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import na_wala_nay_med_pade.OptionAdapter;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.StickerView.TextStickerView;
import photoeditor.holidpmaker.globals.AppConstants;
import photoeditor.holidpmaker.globals.HorizontalListView;

public class SecondEditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Drawable ids in the order the overlay list shows them; applyOverlay maps an id back to its
     * list position through this array.
     */
    private final int[] overlayIds = {
            R.drawable.overlay_pic1,
            R.drawable.overlay_pic2,
            R.drawable.overlay_pic3,
            R.drawable.overlay_pic4,
            R.drawable.overlay_pic5,
            R.drawable.overlay_pic6,
            R.drawable.overlay_pic8,
            R.drawable.overlay_pic9,
            R.drawable.overlay_pic10,
            R.drawable.overlay_pic11,
            R.drawable.overlay_pic12,
            R.drawable.overlay_pic13,
            R.drawable.overlay_pic14,
            R.drawable.overlay_pic15,
            R.drawable.overlay_pic16,
            R.drawable.overlay_pic17,
            R.drawable.overlay_pic18,
            R.drawable.overlay_pic19,
            R.drawable.overlay_pic20
    };

    private FrameLayout editFrame;
    private FrameLayout stickerLayer;
    private ImageView overlayImage;
    private OptionAdapter overlayAdapter;
    // Text sticker touched last: the one the text editor changes
    TextStickerView currentSticker;
    private InterstitialAd interstitialAd;

    private void initViews() {
        editFrame = (FrameLayout) findViewById(R.id.flEdit2);
        stickerLayer = (FrameLayout) findViewById(R.id.flStickers2);
        overlayImage = (ImageView) findViewById(R.id.ivOverlay2);
        ImageView imageView = (ImageView) findViewById(R.id.ivImage2);
        imageView.setImageBitmap(ImageEditActivity.snapshotBitmap);

        // A tap on the frame outside any sticker clears the sticker selection through onClick.
        editFrame.setOnClickListener(this);
        findViewById(R.id.ic_back2).setOnClickListener(this);
        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnSave2).setOnClickListener(this);

        HorizontalListView overlayList = (HorizontalListView) findViewById(R.id.hlv_overlay2);
        overlayAdapter = new OptionAdapter(this, overlayIds);
        overlayList.setAdapter(overlayAdapter);
        // The item listener gets the same array, so list positions and overlay ids stay aligned.
        overlayList.setOnItemClickListener(new EffectItemClickListener(this, overlayIds));
    }

    void applyOverlay(int drawableId) {
        overlayImage.setImageResource(drawableId);
        overlayImage.setVisibility(View.VISIBLE);
        // Marks the chosen overlay's list item; an id not in the array leaves the marked item as
        // it was.
        for (int i = 0; i < overlayIds.length; i++) {
            if (overlayIds[i] == drawableId) {
                overlayAdapter.setSelectedPosition(i);
                overlayAdapter.notifyDataSetChanged();
            }
        }
    }

    public void openTextEditor() {
        // Nothing to edit until a sticker has been added or clicked.
        if (currentSticker == null) {
            return;
        }
        EditText editText = new EditText(this);
        editText.setText(currentSticker.getText());
        // OK hands the field to TextEditorOkListener; Cancel has no listener and only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("Edit Text")
                .setView(editText)
                .setPositiveButton("OK", new TextEditorOkListener(this, editText))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void addTextSticker() {
        // Clearing first also removes earlier stickers still without text, so empty ones do not
        // pile up.
        clearStickerSelection();
        TextStickerView stickerView = new TextStickerView(this);
        stickerView.setId(View.generateViewId());
        // Sticker clicks reach onClick, which makes the clicked sticker current.
        stickerView.setOnClickListener(this);
        // Like the stickers whose controls were hidden: a double tap opens the editor, not the keyboard
        stickerView.textView.setFocusable(false);
        // 400 by 400 pixels, placed at the layer's top-left since no gravity is given.
        stickerLayer.addView(stickerView, new FrameLayout.LayoutParams(400, 400));
        currentSticker = stickerView;
    }

    // Hides the sticker controls and drops the stickers left without text
    private void clearStickerSelection() {
        // Walks backwards, because removing a child shifts the indexes of those after it.
        for (int i = stickerLayer.getChildCount() - 1; i >= 0; i--) {
            if (stickerLayer.getChildAt(i) instanceof TextStickerView) {
                TextStickerView stickerView = (TextStickerView) stickerLayer.getChildAt(i);
                stickerView.hideControls();
                if (stickerView.getText().isEmpty()) {
                    stickerLayer.removeView(stickerView);
                }
            }
        }
        ImageEditActivity.hideKeyboard(this);
    }

    private void saveImage() {
        // Done before drawing, so sticker controls and empty stickers stay out of the saved image.
        clearStickerSelection();
        // The bitmap takes the frame's laid-out size; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(editFrame.getWidth(), editFrame.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editFrame.draw(canvas);

        File folder = MyCreationActivity.getCreationFolder(this);
        folder.mkdirs();
        File file = new File(folder, "Image_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes the stream on both paths; on failure a toast shows and the
        // screen stays, with no save screen or ad.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The saved path goes through the same static field MyCreationActivity sets before opening
        // SaveActivity.
        ImageEditActivity.imagePath = file.getAbsolutePath();
        startActivity(new Intent(this, SaveActivity.class));
        showInterstitialAd();
    }

    /**
     * Each call makes a new interstitial, replacing the last; since onResume calls it, every
     * return to this screen starts a fresh load.
     */
    public void loadAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConstants.admobInterstitialAdId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new SecondEditAdListener(this));
    }

    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void onClick(View v) {
        // Stickers carry generated ids the switch cannot match, so they are recognised by type
        // first.
        if (v instanceof TextStickerView) {
            currentSticker = (TextStickerView) v;
            return;
        }
        switch (v.getId()) {
            case R.id.ic_back2:
                onBackPressed();
                break;
            case R.id.btnText:
                addTextSticker();
                break;
            case R.id.btnSave2:
                saveImage();
                break;
            case R.id.flEdit2:
                clearStickerSelection();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second_edit);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAd();
    }
}
