/*
 * Robolectric tests for HomeScreen, plus helpers that EditAndResultTest reuses. start() grants the
 * listed permissions and builds HomeScreen from the package's launch intent. Before setup() runs
 * onCreate, it swaps in a Random whose nextInt always returns the given roll, so whether the
 * interstitial shows is decided per test. logs() reads back what the ad and share stubs wrote to
 * ShadowLog. The tests cover the launch and ads, the permission requests for gallery and camera,
 * the pick and capture results that lead to MainActivity, rate and more-apps. For the camera test,
 * the nested MediaProvider is registered under MediaStore.AUTHORITY.
 */
package com.obroria.photoeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** HomeScreen as the launcher opens it, with the interstitial's roll fixed. */
    static ActivityController<HomeScreen> start(int roll, String... granted) {
        // Permissions are granted before the activity exists. Any permission not listed stays
        // denied, so a click that needs it produces a request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obroria.photoeditorpro");
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class, launcher);
        // buildActivity only constructs the activity, so the field can be replaced here, before
        // setup() runs onCreate. Every nextInt call then returns the roll, whatever its bound.
        // Roll 0 shows the interstitial and roll 1 does not, as the next two tests check.
        controller.get().random = new Random() {
            @Override
            public int nextInt(int bound) {
                return roll;
            }
        };
        // The interstitial stub finishes loading through a post to the main looper. The log check
        // right after start(0) expects the show to have happened by the time setup() returns.
        return controller.setup();
    }

    /**
     * Collects the messages logged under one tag, in the order they were logged, such as the
     * InterstitialAd, AdView and ShareApi stub tags.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startsThroughTheApplicationWithItsButtonsAndAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        ActivityController<HomeScreen> controller = start(0);
        HomeScreen home = controller.get();
        // The launch intent came from the manifest, so these two checks confirm HomeScreen is the
        // declared launcher activity.
        assertTrue(home.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(HomeScreen.class.getName(), home.getIntent().getComponent().getClassName());
        for (int id : new int[]{R.id.Camera, R.id.gallery, R.id.rateus, R.id.moreapp}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertEquals(List.of("show YOUR_INTERSTITIAL_AD_UNIT_ID"), logs("InterstitialAd"));
        controller.pause().stop().destroy();
        // load and resume come from setup() and pause from pause(). stop() logs nothing, and
        // destroy() adds the last entry.
        assertEquals(List.of("load", "resume", "pause", "destroy"), logs("AdView"));
    }

    @Test
    public void interstitialIsNotShownForOtherRolls() {
        start(1);
        assertTrue(logs("InterstitialAd").isEmpty());
    }

    /** The permission was asked for, and the request is all that was started. */
    static void assertOnlyRequested(HomeScreen home, String permission) {
        ShadowActivity shadow = shadowOf(home);
        assertEquals(permission, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows a permission request as a started activity with this action. The
        // following assert then proves that nothing else was started after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void galleryAsksForStoragePermissionFirst() {
        // No permission is granted, so the gallery click can only ask for storage.
        HomeScreen home = start(1).get();
        home.galleryButton.performClick();
        assertOnlyRequested(home, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void galleryPickOpensTheEditor() {
        HomeScreen home = start(1, Manifest.permission.WRITE_EXTERNAL_STORAGE).get();
        home.galleryButton.performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancelled pick starts nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The Uri is kept in a static field, which MainActivity's editor intent later carries as
        // its data.
        assertEquals(photo, HomeScreen.pickedImageUri);
    }

    @Test
    public void cameraAsksForCameraPermission() {
        // Only storage is granted, so the camera click stops at a request for CAMERA.
        HomeScreen home = start(1, Manifest.permission.WRITE_EXTERNAL_STORAGE).get();
        home.cameraButton.performClick();
        assertOnlyRequested(home, Manifest.permission.CAMERA);
    }

    /** The device's media provider, which the host lacks: Android has it scan the camera's output file. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Answers any call with a Bundle whose EXTRA_STREAM is a file Uri of the path argument. A
         * null path throws a NullPointerException from the File constructor.
         */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Queries, type lookups, inserts, deletes and updates all give null or 0. It is registered
         * only in cameraPhotoOpensTheEditor, so the insert in EditAndResultTest.edit() does not
         * reach it.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void cameraPhotoOpensTheEditor() {
        // The provider is registered before HomeScreen starts, so every MediaStore call in the
        // flow reaches it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        HomeScreen home = start(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).get();
        home.cameraButton.performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File output = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals("Photo Editor", output.getParentFile().getName());
        // The name is PHOTO_EDITOR followed by eight digits, an underscore and six digits, with a
        // .png extension.
        assertTrue(output.getName().matches("PHOTO_EDITOR\\d{8}_\\d{6}\\.png"));

        shadowOf(home).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        // The capture result carries no data. The stored Uri must come from the output file chosen
        // before the capture started.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Uri.fromFile(output), HomeScreen.pickedImageUri);
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        HomeScreen home = start(1).get();
        home.rateButton.performClick();
        // Without checkActivities, Robolectric records any started intent, so the first click
        // shows the market Uri is tried first.
        assertEquals("market://details?id=com.obroria.photoeditorpro", shadowOf(home).getNextStartedActivity().getDataString());

        String webPage = "https://play.google.com/store/apps/details?id=com.obroria.photoeditorpro";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
        // With checkActivities(true), starting an intent that no activity resolves throws
        // ActivityNotFoundException. Only the web page intent has a resolver, the fake browser, so
        // the market attempt fails and the second click lands on the web page.
        shadowOf(home.getApplication()).checkActivities(true);
        home.rateButton.performClick();
        assertEquals(webPage, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsSharesTheStoreLink() {
        HomeScreen home = start(1).get();
        home.moreAppsButton.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Only the ending is checked, so any store address prefix passes as long as it names this
        // package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.obroria.photoeditorpro"));
    }
}
