/*
 * Shows the images saved in the app's creation folder as a grid of thumbnails, newest first.
 * onCreate loads their paths into the static creationPaths list, shows the create-new layout when
 * it is empty, and wires the grid. A tap hands the path to SaveActivity through
 * ImageEditActivity.imagePath; a long press asks first and passes the item's position to
 * MyCreationDeleteListener. Each thumbnail is decoded shrunk to about its cell height, and a
 * Facebook native banner ad is loaded into the ad container.
 */
package photoeditor.holidpmaker.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.globals.AppConstants;

public class MyCreationActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Static and indexed by grid position, so positions are valid only for the list as of the last
     * loadCreations.
     */
    static ArrayList<String> creationPaths = new ArrayList<>();
    BaseAdapter creationAdapter;
    View createNewLayout;
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout adLayout;
    LinearLayout adContainer;

    /**
     * A subfolder named after the app inside the app's own external pictures directory;
     * SecondEditActivity saves into the same folder.
     */
    static File getCreationFolder(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), AppConstants.appName);
    }

    private void loadCreations() {
        // Cleared first, so a reload never doubles the entries.
        creationPaths.clear();
        File[] files = getCreationFolder(this).listFiles();
        // listFiles gives null when the folder does not exist yet, as before the first save; the
        // list then stays empty.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // b before a: a newer lastModified sorts first.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // Subfolders are skipped, so positions count only files.
                if (file.isFile()) {
                    creationPaths.add(file.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes creationPaths directly, as the adapter serves that same list in
        // order.
        ImageEditActivity.imagePath = creationPaths.get(position);
        startActivity(new Intent(this, SaveActivity.class));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to delete this image?")
                .setPositiveButton("Delete", new MyCreationDeleteListener(this, position))
                .setNegativeButton("Cancel", new MyCreationCancelListener(this))
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);

        adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        nativeBannerAd = new NativeBannerAd(this, AppConstants.facebookBannerAdId);
        nativeBannerAd.setAdListener(new NativeBannerAdListener(this, this, adContainer));
        nativeBannerAd.loadAd();

        createNewLayout = findViewById(R.id.ll_create_new);
        loadCreations();
        if (creationPaths.size() == 0) {
            Toast.makeText(this, "No Image Found..", Toast.LENGTH_SHORT).show();
            createNewLayout.setVisibility(View.VISIBLE);
        } else {
            createNewLayout.setVisibility(View.GONE);
        }

        GridView gridView = (GridView) findViewById(R.id.gridCreation);
        // Cell height is a third of the screen width in pixels: a 1080-pixel-wide screen gives
        // 360.
        creationAdapter = new CreationAdapter(getResources().getDisplayMetrics().widthPixels / 3);
        gridView.setAdapter(creationAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
    }

    // One square thumbnail per saved image, decoded small.
    private class CreationAdapter extends BaseAdapter {

        private final int size;

        CreationAdapter(int size) {
            this.size = size;
        }

        @Override
        public int getCount() {
            return creationPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return creationPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A reused convertView keeps the params, crop scaling and padding set when it was made;
         * only the bitmap changes.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(MyCreationActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(4, 4, 4, 4);
            }
            String path = creationPaths.get(position);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the bounds, with no pixels allocated, to choose a sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles the sample while one more halving still leaves both sides at least size;
            // with size 360 and a 3000x2000 image, 2 gives 1500x1000, 4 gives 750x500, and 8 fails
            // as 250 < 360, so 4 is used.
            while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            // The second pass decodes at 1/sample of each side.
            options.inSampleSize = sample;
            imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
            return imageView;
        }
    }
}
