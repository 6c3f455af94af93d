/*
 * Shows the image saved at the static ImageEditActivity.imagePath and builds one send intent for
 * it. The share, back and home listeners receive this activity and can use that intent. The file
 * is offered as a content URI from the FileProvider whose authority is the package name plus
 * ".provider", with read permission granted to the receiving app.
 */
package photoeditor.holidpmaker.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import photoeditor.holidpmaker.R;

public class SaveActivity extends AppCompatActivity {

    // Send intent of the saved image, aimed at one app by the share listeners
    Intent shareIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        ImageView savedImage = (ImageView) findViewById(R.id.ivSavedImage);
        // decodeFile returns null for an unreadable file, which leaves the image view empty.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(ImageEditActivity.imagePath));

        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // getUriForFile throws IllegalArgumentException when the path lies outside the paths
        // configured for that provider.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                getPackageName() + ".provider", new File(ImageEditActivity.imagePath)));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        findViewById(R.id.btnWhatsapp).setOnClickListener(new WhatsAppShareListener(this));
        findViewById(R.id.btnFacebook).setOnClickListener(new FacebookShareListener(this));
        findViewById(R.id.btnInstagram).setOnClickListener(new InstagramShareListener(this));
        findViewById(R.id.btnShare).setOnClickListener(new ShareImageListener(this));
        findViewById(R.id.ic_back_save).setOnClickListener(new SaveBackClickListener(this));
        findViewById(R.id.btnHome).setOnClickListener(new SaveBackClickListenerAlt(this));
    }
}
