/*
 * Runs the points-of-interest flows end to end under Robolectric: the pre-journey questionnaire,
 * the detail screen of a tapped map marker, and the AR view opened from it. Each test talks to the
 * stub server, then reads back what the server stored through its query endpoints, keyed by a
 * per-test device id written into Settings.Secure.ANDROID_ID. Tests share two pieces of state: the
 * server, started once for the class, and the static AndroidApplication.isQuestionnaireShown flag,
 * which is reset around every test so each one begins as a fresh run. startMap runs one of
 * InfoMapActivity's static starters, builds the activity from the intent it fired, and idles the
 * main looper. The screen helpers imported from Screens then move through the screens it opens.
 */
package hk.gov.elvador.app.presentation.info.view;

import static hk.gov.elvador.app.Screens.get;
import static hk.gov.elvador.app.Screens.markers;
import static hk.gov.elvador.app.Screens.next;
import static hk.gov.elvador.app.Screens.pickDrawerItem;
import static hk.gov.elvador.app.Screens.tap;
import static hk.gov.elvador.app.Screens.text;
import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.Parallax.HKG.UnityPlayerActivity;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.android.flexbox.FlexboxLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hk.gov.elvador.app.Screens;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.splash.LoginFragment;
import hk.gov.elvador.wke.myke.R;
import hk.gov.elvador.wke.myke.WKE_DetailActivity;
import hk.gov.elvador.wke.myke.WKE_PictureActivity;
import hk.gov.elvador.wke.myke.WKE_QuestionnaireActivity;
import hk.gov.elvador.wke.myke.web.WebAppJsInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Points of interest from the map: the detail of a tapped point, and the questionnaire before the journey. */
@RunWith(RobolectricTestRunner.class)
public class PointsOfInterestTest {

    /**
     * Started once for the class, so server-side records persist across tests; the distinct device
     * ids keep them apart.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    /**
     * Runs both before and after each test, so no test inherits or leaves behind a questionnaire
     * already marked as shown.
     */
    @Before
    @After
    public void newRun() {
        AndroidApplication.isQuestionnaireShown = false;
    }

    @After
    public void leaveApp() {
        Screens.leaveApp();
    }

    @Test
    public void questionnaireBeforeTheJourneyOncePerRunOrWhenForced() throws Exception {
        // Every submit and rating the server stores during this test is filed under this device
        // id.
        setDeviceId("device-questionnaire");
        InfoMapActivity map = startMap(() -> InfoMapActivity.startWithPoiPedestrianRoutingAllQuestion(app()));

        // first run: the five once-off questions, then the two daily ones
        WKE_QuestionnaireActivity questionnaire = next(map, WKE_QuestionnaireActivity.class);
        assertEquals("How do you usually travel in the district?", text(questionnaire, R.id.Question_Textview));
        // Seven answers, each choosing row 1, 2 or 3: the first five answer the once-off questions
        // and the last two the daily ones.
        for (int answer : new int[] {1, 1, 1, 1, 2, 1, 2}) {
            answer(questionnaire, answer);
        }
        waitFor(questionnaire::isFinishing);
        // single asserts that the server kept exactly one first-run submit for this device, then
        // returns it so its score and tags can be checked.
        JsonObject firstRun = single(submits("questionnaire/questionnaire", "device-questionnaire"));
        assertEquals("12", firstRun.get("score").getAsString());
        assertEquals("[\"Sustainable\"]", firstRun.get("tags").getAsString());
        assertEquals("[\"Active\", \"Downbeat\"]",
                single(submits("questionnaire/questionnaire/daily", "device-questionnaire")).get("tags").getAsString());
        // back on the map, the journey
        shadowOf(map).receiveResult(questionnaire.getIntent(), Activity.RESULT_CANCELED, null);
        // receiveResult above returns control to the map as if the questionnaire had closed; the
        // route's stops then load asynchronously, so the test waits for all five.
        RecyclerView stops = map.findViewById(hk.gov.elvador.app.R.id.recycler_view);
        waitFor(() -> stops.getAdapter() != null && stops.getAdapter().getItemCount() == 5);
        // the stops tagged with an answer's tag (Sustainable, Active, Downbeat) first, in walking order
        stops.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        stops.layout(0, 0, 480, 2000);
        // Rows exist only after measure and layout; the first row must be the tagged stop and the
        // last row the untagged one.
        assertEquals("Runway Park", text(stops.getChildAt(0), android.R.id.text1));
        assertEquals("Art Lane", text(stops.getChildAt(4), android.R.id.text1));

        // once per run: the map opened again goes straight to the journey
        assertNull(shadowOf(startMap(() -> InfoMapActivity.startWithPoiPedestrianRoutingAllQuestion(app())))
                .getNextStartedActivity());

        // forced: shown again, now only the daily questions; Skip leaves without sending
        questionnaire = next(startMap(() -> InfoMapActivity.startWithPoiPedestrianRoutingForceAllQuestion(app())),
                WKE_QuestionnaireActivity.class);
        // The forced start skips the once-off questions, so the first question shown is a daily
        // one.
        assertEquals("Do you feel like being active today?", text(questionnaire, R.id.Question_Textview));
        questionnaire.findViewById(R.id.Skip_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(questionnaire.isFinishing());
        // The count stays at the single daily submit from the first run, which proves Skip sent
        // nothing.
        assertEquals(1, submits("questionnaire/questionnaire/daily", "device-questionnaire").size());
    }

    @Test
    public void detailOfAMarkerShowsRatesAndTakesAPhotoCommentAfterLogin() throws Exception {
        setDeviceId("device-detail");
        // The point is in the map's projected coordinates, at the Waterfront Promenade marker.
        WKE_DetailActivity detail = detailFromMarker(new Point(840350, 818150));
        assertEquals("Waterfront Promenade", text(detail, R.id.detail_location_name_text_view));
        assertEquals("A seaside walk along the old ferry pier.", text(detail, R.id.detail_location_desc_text_view));
        FlexboxLayout tags = detail.findViewById(R.id.detail_header_tags);
        assertEquals("Waterfront", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("Family", ((TextView) tags.getChildAt(1)).getText().toString());

        // the average of the stored ratings; ten of the twelve comments, then "show more"
        waitFor(() -> text(detail, R.id.average_rating_text).equals("Average rating: 4.5"));
        ListView list = detail.findViewById(R.id.detail_list_view);
        // 13 rows: the comments start at position 2, so two leading rows, plus ten comments, plus
        // the "show more" row. Expanding replaces that last row with the remaining two comments,
        // giving 2 + 12 = 14.
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals("Show 2 more comments", row(list, 12).getText().toString());
        list.performItemClick(null, 12, 0);
        assertEquals(14, list.getAdapter().getCount());

        // the rating bar gives this device's rating
        RatingBar bar = detail.findViewById(R.id.detail_rating_view);
        // A down and an up at 55% of the bar's width form one tap; the server must then hold a
        // rating of 3.0 for this POI and device.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.55f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() * 0.55f, 5, 0));
        waitFor(() -> rating("poi_id=101&device_id=device-detail").equals("{\"data\":{\"rating\":3.0}}"));

        // a comment without a login asks for one; the login page hands over the token
        detail.findViewById(R.id.commentButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment button with no login shows LoginFragment under the tag "TAG"; its WebView
        // exposes a JavaScript interface named "Android".
        LoginFragment login = (LoginFragment) detail.getSupportFragmentManager().findFragmentByTag("TAG");
        WebView page = login.getView().findViewById(R.id.webview);
        ((WebAppJsInterface) shadowOf(page).getJavascriptInterface("Android")).setFacebookLogin("token-chan-tai-man", "1029384756");
        // The interface call stores the token and user id; the page-finished callback for the
        // no-login page then hands them to the app, which sends one persona submit.
        shadowOf(page).getWebViewClient().onPageFinished(page, Screens.SERVER + "/fb/index-nofb.php");
        waitFor(() -> submitsOf("social/persona/facebook", "device-detail") == 1);

        // a photo from the gallery, then the comment with it
        byte[] photo = Files.readAllBytes(Paths.get("stubs/server/data/poi/user.png"));
        // galleryPhoto registers the bytes under a content URI, so the app can read the picked
        // image back as if it came from the media store.
        Uri picked = galleryPhoto(photo);
        detail.findViewById(R.id.detail_header_upload).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Choosing item 1 in the upload dialog triggers a permission request; the test grants it
        // and answers the callback with one granted result.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) detail.findViewById(R.id.editText)).setText("Seen from the pier");
        // Posting sends the comment text together with the photo attached through the picker
        // result above.
        detail.findViewById(R.id.commentButton).performClick();

        // the list shows it first, by the user, with the photo; a tap opens the photo
        waitFor(() -> list.getAdapter().getCount() == 15);
        // The new comment must appear at position 2, the first comment row, credited to the name
        // tied to the login token.
        View posted = list.getAdapter().getView(2, null, list);
        assertEquals("Chan Tai Man", ((TextView) posted.findViewById(R.id.wke_comment_username)).getText().toString());
        assertEquals("Seen from the pier", ((TextView) posted.findViewById(R.id.wke_comment_message)).getText().toString());
        posted.findViewById(R.id.wke_comment_photo).performClick();
        Intent picture = shadowOf(detail).getNextStartedActivity();
        assertEquals(WKE_PictureActivity.class.getName(), picture.getComponent().getClassName());
        // Downloads the URL passed to the picture screen and compares it byte for byte with the
        // uploaded file, so the photo must round-trip through the server unchanged.
        try (InputStream in = new URL(picture.getStringExtra("image_url")).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void arViewOpensWithThePoiIdOfTheMarker() throws Exception {
        WKE_DetailActivity detail = detailFromMarker(new Point(840600, 818900));
        detail.findViewById(R.id.detail_header_vr_preview).performClick();
        // The English scene takes the id with a leading "-".
        UnityPlayerActivity unity = next(detail, UnityPlayerActivity.class);
        // The Unity screen shows the id it was given in the first child of its content view.
        assertEquals("-103", ((TextView) ((ViewGroup) unity.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString());
    }

    // --- helpers

    /** Map from Home, the points of interest from the drawer, a tap on the marker at the point. */
    private static WKE_DetailActivity detailFromMarker(Point point) throws Exception {
        // Builds Home and taps its map tile, the same entry point MapScreenTest uses.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(hk.gov.elvador.app.R.id.iv_home_smart).performClick();
        InfoMapActivity map = next(home, InfoMapActivity.class);
        MapView mapView = map.findViewById(hk.gov.elvador.app.R.id.map);
        pickDrawerItem(map, hk.gov.elvador.app.R.string.info_map_menu_poi);
        // Waits for all nine markers of the POI layer before tapping, so the tap lands on a loaded
        // marker.
        waitFor(() -> markers(mapView).size() == 9);
        tap(mapView, point);
        return next(map, WKE_DetailActivity.class);
    }

    /** A photo in the phone's gallery (the media store), as the picker hands it back. */
    public static Uri galleryPhoto(byte[] photo) throws IOException {
        // The image is written to a real temporary file, because the cursor below returns a file
        // path for the DATA column.
        final File file = File.createTempFile("gallery", ".png");
        Files.write(file.toPath(), photo);
        Uri uri = Uri.parse("content://gallery/photos/" + file.getName());
        // The cursor answers only the DATA column, at index 0, with the file's path; any other
        // column gives -1, and moveToFirst always succeeds.
        shadowOf(app().getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return file.getPath();
            }

            @Override
            public void close() {
            }
        });
        // Also registers the bytes as an input stream, so reading the URI directly returns the
        // same photo as reading the file path.
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        return uri;
    }

    private static TextView row(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate a fresh row for that position.
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    private static String rating(String query) {
        // The raw body the server returns for the ratings query, compared as an exact string.
        return get("/ratings/ratings?" + query);
    }

    private static int submitsOf(String path, String device) {
        return submits(path, device).size();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void setDeviceId(String id) {
        // Sets the device id that the app reads from ANDROID_ID and attaches to its requests.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** The map screen as the starter opens it, laid out. */
    static InfoMapActivity startMap(Runnable starter) {
        // The starter fires an intent through the application; building InfoMapActivity from that
        // intent gives the screen the extras the starter chose.
        starter.run();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        InfoMapActivity map = Robolectric.buildActivity(InfoMapActivity.class, intent).setup().get();
        // Idles the main looper so work posted during setup, such as starting the questionnaire,
        // has run before the caller looks at the next activity.
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    private static void answer(WKE_QuestionnaireActivity questionnaire, int number) {
        // Answer numbers are 1-based over three rows; any number outside 1–3 throws
        // ArrayIndexOutOfBoundsException.
        int[] rows = {R.id.answer_1_linearLayout, R.id.answer_2_linearLayout, R.id.answer_3_linearLayout};
        questionnaire.findViewById(rows[number - 1]).performClick();
        // Idling lets the questionnaire act on the answer before the next answer is given.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the server kept of the submits under the path from the device. */
    static JsonArray submits(String path, String device) {
        // The server replies with a JSON array of every submit stored under the path for that
        // device; an empty array means nothing was sent.
        return JsonParser.parseString(get("/" + path + "?device_id=" + device)).getAsJsonArray();
    }

    private static JsonObject single(JsonArray array) {
        // Fails unless exactly one submit was stored.
        assertEquals(1, array.size());
        return array.get(0).getAsJsonObject();
    }
}
