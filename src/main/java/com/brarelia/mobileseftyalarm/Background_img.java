/*
 * Lets the user choose the image Home shows while armed. Tapping one of the two built-in images
 * stores type "default" plus the drawable id and closes the screen at once. The gallery button
 * checks READ_EXTERNAL_STORAGE, which is taken as granted below Android M, and either opens the
 * system picker or asks for the permission. onRequestPermissionsResult opens the picker after a
 * grant. onActivityResult turns the picked URI into a file path through MediaStore's DATA column,
 * stores it with type "gallery" and closes the screen.
 */
package com.brarelia.mobileseftyalarm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import unnamed.AlarmPrefs;
import unnamed.BaseActivity;

/**
 * Picks the unlock image that Home shows while armed: a built-in image, or a gallery picture
 * stored as image type "gallery" with its file path.
 */
public class Background_img extends BaseActivity {

    /**
     * Request code for the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int PICK_IMAGE = 1;

    /**
     * Type and resource id are written together and the screen closes right after, so one tap is a
     * complete choice with no confirm step.
     */
    private void chooseBuiltIn(int drawable) {
        AlarmPrefs.setImageType(this, "default");
        AlarmPrefs.setImageResource(this, drawable);
        Toast.makeText(this, "Image set successfully", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Opens the system picker over external images; the answer comes back in onActivityResult
     * tagged PICK_IMAGE.
     */
    private void pickFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_img);
        findViewById(R.id.image_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBuiltIn(R.drawable.lock);
            }
        });
        findViewById(R.id.image_shield).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBuiltIn(R.drawable.shield);
            }
        });
        findViewById(R.id.gallery_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 23 is the storage request, as in Sound.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(Background_img.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                } else {
                    ActivityCompat.requestPermissions(Background_img.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 23);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because only one permission was asked for. A denial, an
        // empty array from a cancelled request, or any other request code shows the toast and
        // leaves the picker closed.
        if (requestCode == 23 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickFromGallery();
        } else {
            Toast.makeText(this, "You have to first give permission to access storage.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request's result or missing data leaves the stored image
        // unchanged and the screen open.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri picture = data.getData();
        // Asks for the DATA column of the picked row, which holds the file path;
        // ContentResolver.query may return null.
        Cursor cursor = getContentResolver().query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // If no row comes back, nothing is saved and the screen stays open for another try.
        if (cursor != null && cursor.moveToFirst()) {
            AlarmPrefs.setImageType(this, "gallery");
            AlarmPrefs.setImagePath(this, cursor.getString(0));
            Toast.makeText(this, "Image set successfully", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Closed whether or not a row was read.
        if (cursor != null) {
            cursor.close();
        }
    }
}
