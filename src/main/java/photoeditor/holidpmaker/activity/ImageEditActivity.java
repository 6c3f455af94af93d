/*
 * Main editing screen: it shows sourceBitmap with a chosen frame drawn over it, lets the user
 * switch between frame, effect, brightness and overlay tabs, and lets them pick a new image.
 * onCreate wires the views in a fixed order, then onClick routes each tap: it clears sticker
 * selection, hides every list and shows only the chosen control. Static fields carry state between
 * screens. A picked image goes through onActivityResult to CropImageActivity and returns in
 * onResume, and the save tab captures editFrame into snapshotBitmap before opening
 * SecondEditActivity.
 */
package photoeditor.holidpmaker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import na_wala_nay_med_pade.EffectAdapter;
import na_wala_nay_med_pade.FrameAdapter;
import na_wala_nay_med_pade.ImageTouchListener;
import na_wala_nay_med_pade.OptionAdapter;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.StickerView.ImageStickerView;
import photoeditor.holidpmaker.StickerView.TextStickerView;
import photoeditor.holidpmaker.globals.AppConstants;
import photoeditor.holidpmaker.globals.HorizontalListView;
import photoeditor.holidpmaker.globals.ImageFilters;

/**
 * Passes itself to EffectAdapter and FrameAdapter, so a selection in either list arrives in
 * onEffectSelected or onFrameSelected.
 */
public class ImageEditActivity extends AppCompatActivity implements View.OnClickListener,
        EffectAdapter.EffectSelectionListener, FrameAdapter.FrameSelectionListener {

    // Frame overlay shown above the edited image
    public static ImageView frameView;
    // Bitmap shown in this editor
    public static Bitmap sourceBitmap;
    // Bitmap passed to second edit screen
    public static Bitmap snapshotBitmap;
    // Selected frame resource and saved image path
    public static int frameResId;
    /**
     * Path of the saved image file. ShareImageListener turns it into a content URI, so it must
     * hold a path before the user shares.
     */
    public static String imagePath;
    // Set while a newly picked image is being cropped
    public static boolean pendingCrop;
    // Currently selected effect index
    public static int filterIndex;
    int brightness;

    // Layout pieces
    private LinearLayout optionsLayout;
    private FrameLayout mainLayout;
    private FrameLayout editFrame;
    private FrameLayout stickerLayer;

    // Top toolbar views
    ImageView backButton;
    private TextView titleView;
    private TextView doneButton;

    // Bottom tab views
    private ImageView frameButton;
    private ImageView picButton;
    private ImageView effectsButton;
    private ImageView brightnessButton;
    private ImageView saveButton;
    private ImageView overlayButton;

    // RecyclerViews for selectable options
    private RecyclerView frameList;
    private RecyclerView effectList;
    private RecyclerView stickerList;

    // Option lists and adapters
    private ArrayList<Integer> frameIds;
    private EffectAdapter effectAdapter;
    private FrameAdapter frameAdapter;
    private LinearLayoutManager frameLayoutManager;
    private LinearLayoutManager effectLayoutManager;

    ImageView imageView;

    // Effect and overlay controls
    private SeekBar brightnessSeekBar;
    ImageView overlayImage;
    SeekBar opacitySeekBar;
    HorizontalListView overlayList;
    /**
     * Labels handed to EffectAdapter. A row's position is the index onEffectSelected branches on,
     * so these 23 names cover positions 0 to 22.
     */
    String[] effectNames = {
            "None",
            "Flea",
            "HueFilter1",
            "SaturationFilter2",
            "ShadingFilter",
            "Snow",
            "Contrast1",
            "SepiaToningEffect1",
            "SepiaToningEffect2",
            "SepiaToningEffect3",
            "SepiaToningEffect4",
            "ColorDepth1",
            "ColorDepth3",
            "ColorFilter5",
            "Gama2",
            "Grey",
            "Invert",
            "emboss",
            "engrave",
            "MeanRemoval",
            "effect1",
            "effect2",
            "effect3"
    };
    boolean awaitingSecondTap;
    Bitmap tempBitmap;

    Handler handler = new Handler();
    private InterstitialAd interstitialAd;

    /**
     * Hides the soft keyboard for the focused view. If no view has focus, getCurrentFocus returns
     * null, and the resulting exception is caught and ignored, so the call does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    // Shows only the given list and restores default tab colors
    private void selectTab(View activeList) {
        frameList.setVisibility(View.GONE);
        effectList.setVisibility(View.GONE);
        overlayList.setVisibility(View.GONE);
        // A null argument leaves all three lists hidden; the save, brightness and done actions use
        // this.
        if (activeList != null) {
            activeList.setVisibility(View.VISIBLE);
        }
        // Every tab button goes back to the unselected tint here. Callers tint the active button
        // after this call, so this call must come first.
        frameButton.setColorFilter(getResources().getColor(R.color.dselectcolor));
        effectsButton.setColorFilter(getResources().getColor(R.color.dselectcolor));
        brightnessButton.setColorFilter(getResources().getColor(R.color.dselectcolor));
        picButton.setColorFilter(getResources().getColor(R.color.dselectcolor));
        overlayButton.setColorFilter(getResources().getColor(R.color.dselectcolor));
        saveButton.setColorFilter(getResources().getColor(R.color.dselectcolor));
    }

    // Resolves shared option controls used by tabs
    private void bindOptionViews() {
        optionsLayout = findViewById(R.id.llOptions2);
        frameButton = findViewById(R.id.ivFrame);
        picButton = findViewById(R.id.ivPic);
        effectsButton = findViewById(R.id.ivEffects);
        brightnessButton = findViewById(R.id.ivBrightness);
        overlayButton = findViewById(R.id.ivOverlay);
        overlayImage = findViewById(R.id.overimg);
        saveButton = findViewById(R.id.ivSave);

        // All six buttons report to this activity's onClick, which tells them apart by view id.
        frameButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
        effectsButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        overlayButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    private void openSecondEdit() {
        // Save current frame canvas and pass to second screen.
        editFrame.setDrawingCacheEnabled(true);
        // The drawing cache must be enabled before getDrawingCache returns what editFrame
        // currently draws. The bitmap is made from it before the cache is switched off again.
        snapshotBitmap = Bitmap.createBitmap(editFrame.getDrawingCache());
        editFrame.setDrawingCacheEnabled(false);
        startActivity(new Intent(this, SecondEditActivity.class));
        // The ad appears only if the one requested in onResume has finished loading; otherwise
        // this only logs.
        showInterstitialAd();
    }

    // Hides all overlay sub-lists and controls
    private void hideAllLists() {
        // Also hides stickerList and the brightness bar, which selectTab never touches. The
        // opacity bar is hidden separately at the start of onClick.
        effectList.setVisibility(View.GONE);
        frameList.setVisibility(View.GONE);
        stickerList.setVisibility(View.GONE);
        brightnessSeekBar.setVisibility(View.GONE);
        overlayList.setVisibility(View.GONE);
    }

    // Initializes image editing area and touch behaviors
    @SuppressLint("ClickableViewAccessibility")
    private void initEditArea() {
        mainLayout = findViewById(R.id.rlMain);
        mainLayout.setOnClickListener(this);

        editFrame = findViewById(R.id.flEdit);
        stickerLayer = findViewById(R.id.flStickers);
        imageView = findViewById(R.id.ivImage);
        frameView = findViewById(R.id.ivFrameSelected);
        overlayList = findViewById(R.id.hlv_overlay);

        // Show the currently selected frame resource
        frameView.setImageResource(frameResId);

        // Touches on the image go to ImageTouchListener, while editFrame gets its own touch
        // listener below.
        imageView.setOnTouchListener(new ImageTouchListener());

        // A null sourceBitmap only shows a toast; the view keeps its layout content and the screen
        // stays usable.
        if (sourceBitmap != null) {
            imageView.setImageBitmap(sourceBitmap);
        } else {
            Toast.makeText(this, "Something Want Wrong Please Select Another Image....", Toast.LENGTH_SHORT).show();
        }

        imageView.setOnClickListener(new ImageEditClickListener(this));
        editFrame.setOnTouchListener(new ImageEditTouchListener(this));
    }

    // Initializes toolbar and effect/frame recycler lists
    private void initToolbarAndLists() {
        backButton = findViewById(R.id.ic_back);
        titleView = findViewById(R.id.txtTitle);
        doneButton = findViewById(R.id.iv_done);

        frameList = findViewById(R.id.rvFrameList);
        effectList = findViewById(R.id.rvEffectList);
        stickerList = findViewById(R.id.rvStickerList);
        brightnessSeekBar = findViewById(R.id.sbBrightness);

        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        effectLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        effectList.setLayoutManager(effectLayoutManager);
        effectAdapter = new EffectAdapter(effectNames, this);
        effectList.setAdapter(effectAdapter);

        // Load frame thumbnails for horizontal selector.
        loadFrameIds();

        frameLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        frameList.setLayoutManager(frameLayoutManager);
        // Needs the frameIds list built by loadFrameIds just above. The adapter gets whatever
        // sourceBitmap holds at this moment.
        frameAdapter = new FrameAdapter(this, frameIds, this, 1, sourceBitmap);
        frameList.setAdapter(frameAdapter);

        // Brightness changes are handled by ImageEditFilterListener, which is given this activity.
        brightnessSeekBar.setOnSeekBarChangeListener(new ImageEditFilterListener(this));
    }

    /**
     * Builds the frame thumbnails in list order, so this order is the row order of frameList, and
     * the first row is f1.
     */
    private void loadFrameIds() {
        frameIds = new ArrayList<>();
        frameIds.add(R.drawable.f1);
        frameIds.add(R.drawable.f2);
        frameIds.add(R.drawable.f3);
        frameIds.add(R.drawable.f4);
        frameIds.add(R.drawable.f5);
        frameIds.add(R.drawable.f6);
        frameIds.add(R.drawable.f7);
        frameIds.add(R.drawable.f8);
        frameIds.add(R.drawable.f9);
        frameIds.add(R.drawable.f10);
        frameIds.add(R.drawable.f11);
        frameIds.add(R.drawable.f12);
        frameIds.add(R.drawable.f13);
        frameIds.add(R.drawable.f14);
        frameIds.add(R.drawable.f15);
        frameIds.add(R.drawable.f16);
        frameIds.add(R.drawable.f17);
        frameIds.add(R.drawable.f19);
        frameIds.add(R.drawable.f20);
        frameIds.add(R.drawable.f21);
        frameIds.add(R.drawable.f22);
        frameIds.add(R.drawable.f23);
        frameIds.add(R.drawable.f24);
        frameIds.add(R.drawable.f25);
        frameIds.add(R.drawable.f26);
        frameIds.add(R.drawable.f27);
    }

    /**
     * Each row position from 0 to 22 picks one ImageFilters call on imageView. Any other position
     * applies nothing but is still stored. The selected flag is not read. Example: tapping the
     * third row gives position 2, so applyWarmGrayscale runs and filterIndex becomes 2.
     */
    @Override
    public void onEffectSelected(int position, boolean selected) {
        // Apply selected image effect to the image view.
        if (position == 0) {
            ImageFilters.applyIdentity(imageView);
        } else if (position == 1) {
            ImageFilters.applyGrayscale(imageView);
        } else if (position == 2) {
            ImageFilters.applyWarmGrayscale(imageView);
        } else if (position == 3) {
            ImageFilters.applyInvertBlue(imageView);
        } else if (position == 4) {
            ImageFilters.applyOverexpose(imageView);
        } else if (position == 5) {
            ImageFilters.applyBrightnessBoost(imageView);
        } else if (position == 6) {
            ImageFilters.applyDoubleIntensity(imageView);
        } else if (position == 7) {
            ImageFilters.applyContrastDip(imageView);
        } else if (position == 8) {
            ImageFilters.applyNegative(imageView);
        } else if (position == 9) {
            ImageFilters.applyDimmed(imageView);
        } else if (position == 10) {
            ImageFilters.applyDarkenLuminance(imageView);
        } else if (position == 11) {
            ImageFilters.applyInvertedGrayscale(imageView);
        } else if (position == 12) {
            ImageFilters.applyBrightLuminance(imageView);
        } else if (position == 13) {
            ImageFilters.applyBlackout(imageView);
        } else if (position == 14) {
            ImageFilters.applyBoostAll(imageView);
        } else if (position == 15) {
            ImageFilters.applyWarmGlow(imageView);
        } else if (position == 16) {
            ImageFilters.applyCoolFade(imageView);
        } else if (position == 17) {
            ImageFilters.applyGoldenGlow(imageView);
        } else if (position == 18) {
            ImageFilters.applyGreenFade(imageView);
        } else if (position == 19) {
            ImageFilters.applyTealPop(imageView);
        } else if (position == 20) {
            ImageFilters.applySoftBoost(imageView);
        } else if (position == 21) {
            ImageFilters.applyRetro(imageView);
        } else if (position == 22) {
            ImageFilters.applyRetroBright(imageView);
        }
        // Stored before refreshSelection is called, so the adapter refresh runs with the new
        // position already in place.
        filterIndex = position;
        effectAdapter.refreshSelection();
    }

    @Override
    public void onFrameSelected(int selectedFrameResId) {
        // Update the displayed image frame overlay.
        frameResId = selectedFrameResId;
        // Because frameResId is static, a later initEditArea shows the same frame again.
        frameView.setImageResource(frameResId);
    }

    // Deselects active stickers/text editors
    public void clearStickerSelection() {
        // Walks stickerLayer's children by index. Image stickers are deselected. Text stickers
        // hide their controls, are removed if their text is empty, and trigger a keyboard hide.
        // Each child is fetched again through findViewById with its own id, so children need ids
        // that resolve in this layout.
        for (int i = 0; i < stickerLayer.getChildCount(); i++) {
            if (stickerLayer.getChildAt(i) instanceof ImageStickerView) {
                ImageStickerView stickerView = findViewById(stickerLayer.getChildAt(i).getId());
                stickerView.deselect();
            } else if (stickerLayer.getChildAt(i) instanceof TextStickerView) {
                TextStickerView stickerView = findViewById(stickerLayer.getChildAt(i).getId());
                stickerView.hideControls();
                // Remove empty sticker text views
                if (stickerView.textView.getText().toString().isEmpty()) {
                    stickerLayer.removeView(stickerView);
                }

                hideKeyboard(this);
            }
        }
    }

    /**
     * Creates a new InterstitialAd on each call. onResume calls this every time, so the previous
     * ad object is replaced on each resume.
     */
    public void loadAd() {
        // Load interstitial ad before user navigates to second edit screen.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConstants.admobInterstitialAdId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new ImageEditAdListener(this));
    }

    // Initializes overlay picker options for contrast/highlight effects
    public void initOverlays() {
        // Preview list entries are mapped directly to listed drawable resources.
        final int[] overlayIds = {
                R.drawable.noeefec,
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
        // Looks up the same view that initEditArea already stored in overlayList.
        overlayList = findViewById(R.id.hlv_overlay);
        // The adapter and the click listener get the same array, so row n shows and applies
        // overlayIds[n].
        final OptionAdapter customOptionAdapter = new OptionAdapter(this, overlayIds);
        overlayList.setAdapter(customOptionAdapter);

        // Initialize the Seek bar
        opacitySeekBar = findViewById(R.id.seek_opacity);
        // opacitySeekBar is only assigned here, and onClick hides it on every tap, so initOverlays
        // must run before any click is handled.
        opacitySeekBar.setOnSeekBarChangeListener(new ImageEditAlphaListener(this));

        overlayList.setOnItemClickListener(new ImageEditItemClickListener(this,overlayIds, customOptionAdapter));
    }

    public void showInterstitialAd() {
        // The null check covers a call made before loadAd has run. isLoaded stays false while the
        // request is still pending.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1020 is the request code the ivPic tab uses with ACTION_PICK. Other requests, cancelled
        // picks and results without data are ignored.
        if (resultCode == RESULT_OK && requestCode == 1020 && data != null) {
            Uri selectedImage = data.getData();
            // Resolves the picked content URI to a file path through the MediaStore DATA column.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // An empty cursor, or a provider without that column, ends the flow quietly after the
            // cursor is closed.
            if (!cursor.moveToFirst() || columnIndex < 0) {
                cursor.close();
                return;
            }
            MainActivity.selectedImagePath = cursor.getString(columnIndex);
            cursor.close();
            // pendingCrop marks a crop in progress; onResume clears it once
            // CropImageActivity.cropDone is true.
            ImageEditActivity.pendingCrop = true;
            Intent cropIntent = new Intent(this, CropImageActivity.class);
            startActivity(cropIntent);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Every tap first clears sticker selection and hides the opacity bar, whatever view was
        // tapped.
        clearStickerSelection();
        opacitySeekBar.setVisibility(View.GONE);

        switch (view.getId()) {
            case R.id.ivFrame:
                // hideAllLists runs after selectTab and hides every list, so the chosen list is
                // made visible again at the end of the case. The effects and overlay tabs follow
                // the same pattern.
                selectTab(frameList);
                frameButton.setColorFilter(getResources().getColor(R.color.transcolor));
                hideAllLists();
                titleView.setText("Frames");
                frameList.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPic:
                // Accepts any image type. The result comes back through onActivityResult with
                // request code 1020.
                Intent i = new Intent(Intent.ACTION_PICK);

                i.setType("image/*");
                startActivityForResult(i, 1020);
                break;
            case R.id.ivEffects:
                selectTab(effectList);
                effectsButton.setColorFilter(getResources().getColor(R.color.transcolor));
                hideAllLists();
                titleView.setText("Effects");
                effectList.setVisibility(View.VISIBLE);
                break;
            case R.id.ivSave:
                selectTab(null);
                saveButton.setColorFilter(getResources().getColor(R.color.transcolor));
                hideAllLists();
                // Selection is cleared again just before openSecondEdit captures editFrame.
                clearStickerSelection();
                openSecondEdit();
                break;
            case R.id.ivBrightness:
                selectTab(null);
                brightnessButton.setColorFilter(getResources().getColor(R.color.transcolor));
                hideAllLists();
                titleView.setText("Brightness");
                brightnessSeekBar.setVisibility(View.VISIBLE);
                break;
            case R.id.ivOverlay:
                selectTab(overlayList);
                overlayButton.setColorFilter(getResources().getColor(R.color.transcolor));
                hideAllLists();
                titleView.setText("Contrast");
                overlayList.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_done:
                // Hides every list and untints all tabs but leaves the title text unchanged.
                hideAllLists();
                selectTab(null);
                break;
            case R.id.ic_back:
                onBackPressed();
                break;

            case R.id.rlMain:
                // A tap on the background only clears selection, which the top of onClick has
                // already done.
                clearStickerSelection();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen mode is set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_edit);

        // The order matters. hideAllLists needs the lists and the seek bar from
        // initToolbarAndLists, and selectTab needs the buttons from bindOptionViews, so both of
        // those calls come last.
        initEditArea();
        bindOptionViews();
        initToolbarAndLists();
        initOverlays();
        hideAllLists();
        selectTab(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a fresh interstitial each time the screen resumes, including the return from
        // the crop screen.
        loadAd();
        // A true cropDone is consumed once: both flags are reset, and the view shows whatever
        // sourceBitmap holds now.
        if (CropImageActivity.cropDone) {
            CropImageActivity.cropDone = false;
            ImageEditActivity.pendingCrop = false;
            imageView.setImageBitmap(sourceBitmap);
        }
    }
}
