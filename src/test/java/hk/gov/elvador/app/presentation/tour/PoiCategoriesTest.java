/*
 * Walks from Home's tour tile into the local-attraction category and tests a point's detail page
 * against the stub server. It covers the name, the average and own rating, the comments and photo
 * viewer, the navigate button, and posting a comment with a photo from the camera or the gallery.
 * localCategory logs a user in by token before Home is built, and page finds the detail fragment.
 * takePhoto plays the camera's part by answering the permission request and writing the photo
 * where the capture intent asked. A posted comment is checked by fetching the server's comment
 * list and the uploaded image.
 */
package hk.gov.elvador.app.presentation.tour;

import static hk.gov.elvador.app.Screens.get;
import static hk.gov.elvador.app.Screens.next;
import static hk.gov.elvador.app.Screens.text;
import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.Screens;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.info.view.InfoMapActivity;
import hk.gov.elvador.app.presentation.info.view.PointsOfInterestTest;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;
import hk.gov.elvador.app.presentation.util.RealPathUtil;
import hk.gov.elvador.wke.myke.WKE_PictureActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Browsing points of interest by category from Home's tour tile, and their pages. */
@RunWith(RobolectricTestRunner.class)
public class PoiCategoriesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The stub server starts once for the whole class, while the app is left after every test.
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void leaveApp() {
        Screens.leaveApp();
    }

    @Test
    public void categoryPageShowsItsPointAndTakesACameraPhotoComment() throws Exception {
        POICategoriesActivity pager = localCategory("token-wong-siu-ming");
        WKE_DetailFregement page = page(pager);
        View view = page.getView();
        assertEquals("Temple Square", text(view, R.id.detail_location_name_text_view));
        // the average, and this user's own rating on the bar
        waitFor(() -> text(view, R.id.average_rating_text).equals("Average rating: 2.0"));
        waitFor(() -> ((RatingBar) view.findViewById(R.id.detail_rating_view)).getRating() == 2f);

        // the comments, newest first; a comment's photo opens full screen
        ListView list = view.findViewById(R.id.detail_list_view);
        // Four comments are expected; row 3, the oldest, carries the photo, and tapping the photo
        // starts WKE_PictureActivity with its server URL.
        waitFor(() -> list.getAdapter().getCount() == 4);
        View withPhoto = list.getAdapter().getView(3, null, list);
        assertEquals("The temple fair is in spring.", text(withPhoto, R.id.wke_comment_message));
        withPhoto.findViewById(R.id.wke_comment_photo).performClick();
        Intent picture = shadowOf(pager).getNextStartedActivity();
        assertEquals(WKE_PictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(Screens.SERVER + "/ratings/comments/images/temple-fair.png", picture.getStringExtra("image_url"));

        // navigate: the map with a walking route from the point
        view.findViewById(R.id.navgiateBtn).performClick();
        Intent map = shadowOf(pager).getNextStartedActivity();
        // The map intent must carry the point's name and an x of 840000.
        assertEquals(InfoMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Temple Square", map.getStringExtra("poi_name"));
        assertEquals(840000, map.getDoubleExtra("x", 0), 0.01);

        // a photo from the camera (asked for by the page), then the comment with it
        byte[] photo = Files.readAllBytes(Paths.get("stubs/server/data/poi/temple-fair.png"));
        takePhoto(pager, view, photo);
        ((EditText) view.findViewById(R.id.editText)).setText("Lanterns at the gate");
        view.findViewById(R.id.commentButton).performClick();
        waitFor(() -> "Submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The server's newest comment must be the one just posted, under the name tied to the
        // token. Its image is downloaded and compared byte for byte with the photo.
        JsonObject posted = JsonParser.parseString(get("/ratings/comments?poi_id=109")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Wong Siu Ming", posted.getAsJsonObject("from").get("name").getAsString());
        assertEquals("Lanterns at the gate", posted.get("message").getAsString());
        try (InputStream in = new URL(posted.getAsJsonObject("attachment").getAsJsonObject("media")
                .getAsJsonObject("image").get("src").getAsString()).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void commentWhosePhotoIsGoneSaysItFailed() throws Exception {
        POICategoriesActivity pager = localCategory("token-chan-tai-man");
        View view = page(pager).getView();
        // a photo from the gallery (asked for by the page)
        Uri picked = PointsOfInterestTest.galleryPhoto(new byte[] {1, 2, 3});
        view.findViewById(R.id.detail_header_upload).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.PermissionsRequest asked = shadowOf(pager).getLastRequestedPermission();
        pager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(pager).receiveResult(shadowOf(pager).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));

        // The photo is gone before the comment goes, so the upload fails.
        assertTrue(new File(RealPathUtil.getRealPath(pager, picked)).delete());
        view.findViewById(R.id.commentButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fail to comment"));
    }

    // --- helpers

    /** Home's tour tile, then the local-attraction category, with the user logged in by the token. */
    private static POICategoriesActivity localCategory(String token) throws Exception {
        // ANDROID_ID is set per token so each user appears as a different device. The token is
        // saved before Home is built, so the screens start logged in.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + token);
        PrefsWrapper.getInstance(RuntimeEnvironment.getApplication()).setFacebookLoginToken(token);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_home_tour).performClick();
        TPOIKEActivcity categories = next(home, TPOIKEActivcity.class);
        // The buttons work once the points are in.
        waitFor(() -> categories.findViewById(R.id.localattractionpoi).hasOnClickListeners());
        categories.findViewById(R.id.localattractionpoi).performClick();
        return next(categories, POICategoriesActivity.class);
    }

    private static WKE_DetailFregement page(POICategoriesActivity pager) {
        // Takes the first WKE_DetailFregement among the pager's fragments; get() throws when none
        // is attached.
        return (WKE_DetailFregement) pager.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WKE_DetailFregement).findFirst().get();
    }

    /** The upload button's camera, its permission granted when the page asks; the camera writes the photo. */
    private static void takePhoto(POICategoriesActivity pager, View page, byte[] photo) throws IOException {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the app's capture intent resolve.
        shadowOf(pager.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        page.findViewById(R.id.detail_header_upload).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(pager).getLastRequestedPermission();
        // The permission is granted to the application, for later checks, and also answered
        // through onRequestPermissionsResult, after which the page starts the capture.
        shadowOf(pager.getApplication()).grantPermissions(asked.requestedPermissions);
        pager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent shot = shadowOf(pager).getNextStartedActivity();
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to the app's external pictures folder, under the last path segment
        // of the EXTRA_OUTPUT URI, as the camera would write it.
        File file = new File(pager.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.write(file.toPath(), photo);
        // The result carries no data because a capture with EXTRA_OUTPUT returns its image through
        // that file; idling lets the page handle it.
        shadowOf(pager).receiveResult(shot, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
