/*
 * Robolectric tests for the path from a photo picked in the gallery, through the editor, to the
 * result screen. edit() drives HomeScreen through a gallery pick and builds MainActivity from the
 * intent HomeScreen started. result() continues from there: it answers the editor intent that
 * MainActivity started, then builds FinalImage from the intent that follows. The tests check the
 * editor intent, then each FinalImage button: share, Facebook, delete and close. They rely on
 * state that HomeScreenTest also uses, the static HomeScreen.pickedImageUri and the ShadowLog tags
 * read through HomeScreenTest.logs.
 */
package com.obroria.photoeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.facebook.login.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * A 360x640dp screen at xxhdpi, which is three pixels per dp. The 90-pixel button size asserted
 * below is expected on this screen, so changing these qualifiers changes that expectation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditAndResultTest {
    /** MainActivity as HomeScreen opens it for a photo picked from the gallery. */
    static MainActivity edit() {
        // Robolectric's content resolver answers this insert with a content Uri, which serves as
        // the photo the gallery hands back.
        Uri picked = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // External storage is reported as mounted for the whole flow, since the editor's output
        // file lies under Environment.getExternalStorageDirectory().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Roll 1 keeps the interstitial from showing. With storage already granted, the gallery
        // click starts the pick at once instead of a permission request.
        HomeScreen home = HomeScreenTest.start(1, Manifest.permission.WRITE_EXTERNAL_STORAGE).get();
        home.galleryButton.performClick();
        // The next started intent is the ACTION_PICK. Answering it with RESULT_OK and the Uri
        // stores HomeScreen.pickedImageUri and starts MainActivity.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // setup() runs the lifecycle through resume, and the editor intent is started during it.
        // Callers read that intent with getNextStartedActivity.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** FinalImage as MainActivity opens it once the editor has written its output. */
    static FinalImage result() throws IOException {
        MainActivity main = edit();
        Intent editor = shadowOf(main).getNextStartedActivity();
        Uri output = editor.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No editor runs here, so the test creates the output file itself. true means the file did
        // not exist beforehand.
        assertTrue(new File(output.getPath()).createNewFile());
        shadowOf(main).receiveResult(editor, Activity.RESULT_OK, new Intent().setData(output));
        // A successful edit finishes MainActivity as well as starting FinalImage.
        assertTrue(main.isFinishing());
        return Robolectric.buildActivity(FinalImage.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void editorGetsThePickedPhotoAndAnOutputFileAndCancelGoesBack() {
        MainActivity main = edit();
        Intent editor = shadowOf(main).getNextStartedActivity();
        // The editor is given the same Uri that the gallery pick stored in the static field.
        assertEquals(HomeScreen.pickedImageUri, editor.getData());
        File output = new File(((Uri) editor.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoEditorPro007"), output.getParentFile());
        // The name is a timestamp: eight digits, an underscore and six digits.
        assertTrue(output.getName().matches("photo-editor-pro-\\d{8}_\\d{6}\\.png"));

        // Cancelling finishes MainActivity and starts nothing after it.
        shadowOf(main).receiveResult(editor, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editedPhotoIsShownWithButtonsSizedFromTheScreen() throws IOException {
        FinalImage result = result();
        assertTrue(result.selectedPhotoPath.matches(".*/PhotoEditorPro007/photo-editor-pro-.*\\.png"));
        assertTrue(result.imageView.getDrawable() instanceof BitmapDrawable);
        for (int id : new int[]{R.id.btnShare, R.id.btnDelete, R.id.btnClose}) {
            View button = result.findViewById(id);
            // 90 pixels is what this screen configuration gives; the check runs for width and
            // height of each of the three buttons.
            assertEquals(90, button.getLayoutParams().width);
            assertEquals(90, button.getLayoutParams().height);
        }
    }

    @Test
    public void facebookLoginPostsTheShownPhotoOnlyOnSuccess() throws IOException {
        FinalImage result = result();
        result.findViewById(R.id.btnFacebookShare).performClick();
        Intent login = shadowOf(result).getNextStartedActivity();
        // The login asks for exactly one permission, publish_actions.
        assertEquals(List.of("publish_actions"), login.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));

        // receiveResult routes the result back with the login's request code, so it reaches the
        // callback registered for it. A cancel must post nothing.
        shadowOf(result).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(HomeScreenTest.logs("ShareApi").isEmpty());

        shadowOf(result).receiveResult(login, Activity.RESULT_OK, null);
        Object shown = ((BitmapDrawable) result.imageView.getDrawable()).getBitmap();
        // The ShareApi stub logs each bitmap it would post. Building the expected entry from the
        // displayed bitmap proves the post uses that same bitmap object.
        assertEquals(List.of("would post " + shown), HomeScreenTest.logs("ShareApi"));
    }

    @Test
    public void shareOffersThePhotoFile() throws IOException {
        FinalImage result = result();
        result.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals("Share to", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The shared stream is a file Uri of selectedPhotoPath, not the content Uri of the
        // original pick.
        assertEquals(Uri.fromFile(new File(result.selectedPhotoPath)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesThePhotoAndTellsTheScanner() throws IOException {
        FinalImage result = result();
        File photo = new File(result.selectedPhotoPath);
        result.findViewById(R.id.btnDelete).performClick();
        assertFalse(photo.exists());
        // The scan request is the first broadcast the application sent in this test.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(photo), scan.getData());
        assertEquals("Photo has been deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void deletingAPhotoAlreadyGoneJustCloses() throws IOException {
        FinalImage result = result();
        assertTrue(new File(result.selectedPhotoPath).delete());
        result.findViewById(R.id.btnDelete).performClick();
        // When the file is already gone, no toast is shown, yet the screen still closes.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void closeFinishes() throws IOException {
        FinalImage result = result();
        result.findViewById(R.id.btnClose).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void emptyOrMissingPhotoPathClosesTheResult() {
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), FinalImage.class).putExtra("SELECTED_PHOTO", "");
        // Both an empty SELECTED_PHOTO extra and an absent one finish FinalImage during setup.
        assertTrue(Robolectric.buildActivity(FinalImage.class, empty).setup().get().isFinishing());
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), FinalImage.class);
        assertTrue(Robolectric.buildActivity(FinalImage.class, missing).setup().get().isFinishing());
    }
}
