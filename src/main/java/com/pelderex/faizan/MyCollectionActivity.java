/*
 * Builds a scrolling gallery once, at creation: each .jpg directly inside the app's external files
 * folder is decoded at reduced size and stacked top to bottom, one ImageView per file, in path
 * order. Nothing reloads later, so a photo saved after the screen opens shows only when the screen
 * is created again.
 */
package com.pelderex.faizan;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The collection: every image saved by the camera screens, in a scrolling list.
 */
public class MyCollectionActivity extends AppCompatActivity {
    public LinearLayout images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = new LinearLayout(this);
        images.setOrientation(LinearLayout.VERTICAL);
        // listFiles gives null when the folder can't be listed, and the check below then leaves
        // the list empty.
        File[] saved = getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".jpg"));
        if (saved != null) {
            // Files sort by path text, so Image_10.jpg comes before Image_9.jpg.
            Arrays.sort(saved);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A quarter of each side is enough for a list entry.
            options.inSampleSize = 4;
            for (File file : saved) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setPadding(0, 0, 0, 8);
                image.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
                image.setContentDescription(file.getName());
                images.addView(image);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(images);
        setContentView(scroll);
    }
}
