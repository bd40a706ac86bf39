/*
 * Checks that the image picked on Background_img is stored in AlarmPrefs and is the one that a
 * Home created while armed shows on unlockview. Both the built-in shield and a gallery picture are
 * covered. The gallery path goes through the storage permission, the pick intent, and a media row
 * that maps a content URI to a file on external storage. When that file is deleted, the armed Home
 * falls back to the lock drawable and toasts.
 */
package com.brarelia.mobileseftyalarm;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlarmPrefs;

/** Background_img, the unlock image that the armed Home shows. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundImgTest {

    /**
     * The one permission the screen asks for, reused for the results fed back by hand.
     */
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() {
        LockSetupTest.newRun();
    }

    /**
     * Reaches Background_img the way a user does, through the bckimgButton of Home's settings.
     */
    private static Background_img open() {
        return SoundTest.openFromHome(Background_img.class, R.id.bckimgButton);
    }

    /** The unlock image of a Home created while the alarm is armed. */
    private Drawable armedHomeImage() {
        // Only running is set here. Each call builds a fresh Home, which reads the current image
        // prefs when it is created.
        AlarmPrefs.setRunning(app, "true");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        return ((ImageView) home.findViewById(R.id.unlockview)).getDrawable();
    }

    @Test
    public void builtInImageShowsOnTheArmedScreen() {
        Background_img screen = open();
        screen.findViewById(R.id.image_shield).performClick();
        // The built-in choice stores the resource id, must not leave the type at gallery, and
        // closes the screen.
        assertNotEquals("gallery", AlarmPrefs.getImageType(app));
        assertEquals(R.drawable.shield, AlarmPrefs.getImageResource(app));
        assertTrue(screen.isFinishing());
        assertEquals(R.drawable.shield, shadowOf(armedHomeImage()).getCreatedFromResId());
    }

    @Test
    public void galleryPictureAfterPermissionShowsOnTheArmedScreenUntilItIsGone() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/cat.png");
        // Id 5 is paired with the file's path in the DATA column. The file is written afterwards
        // as an 8 by 6 PNG so the armed Home can decode it and its width of 8 can be checked.
        Uri picture = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("5").build();
        SoundTest.MediaStoreContent.install().put(picture, new String[]{MediaStore.Images.Media.DATA}, new Object[]{file.getPath()});
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);

        Background_img screen = open();
        screen.findViewById(R.id.gallery_button).performClick();
        // The gallery button first asks for storage access with request code 23, the same code
        // handed back below.
        assertEquals(23, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertNotEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivity().getAction()); // the prompt
        // A denial only toasts; after the grant, the result starts the ACTION_PICK intent for a
        // result.
        screen.onRequestPermissionsResult(23, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You have to first give permission to access storage.", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(23, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // An id with no media row is ignored: the type stays at "abc" and the screen stays open.
        Uri unknown = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("999").build();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(unknown));
        assertEquals("abc", AlarmPrefs.getImageType(app));
        assertFalse(screen.isFinishing());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals("gallery", AlarmPrefs.getImageType(app));
        assertEquals(file.getPath(), AlarmPrefs.getImagePath(app));
        assertTrue(screen.isFinishing());

        assertEquals(8, ((BitmapDrawable) armedHomeImage()).getBitmap().getWidth());
        // Once the file is gone, a new armed Home shows the lock drawable and toasts that the
        // image moved.
        assertTrue(file.delete());
        assertEquals(R.drawable.lock, shadowOf(armedHomeImage()).getCreatedFromResId());
        assertEquals("Image is removed or moved", ShadowToast.getTextOfLatestToast());
    }
}
