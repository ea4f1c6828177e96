package hk.gov.elvador.app.presentation.info.view;

import static hk.gov.elvador.app.presentation.info.view.FacilityLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.wke.myke.R;
import hk.gov.elvador.wke.myke.WKE_QuestionnaireActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Points of interest from the map: the detail of a tapped point, and the questionnaire before the journey. */
@RunWith(RobolectricTestRunner.class)
public class PointsOfInterestTest {

    private static final String SERVER = "http://localhost:8089";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @Before
    public void newRun() {
        AndroidApplication.isQuestionnaireShown = false;
    }

    @Test
    public void questionnaireBeforeTheJourneyOncePerRunOrWhenForced() throws Exception {
        setDeviceId("device-questionnaire");
        InfoMapActivity map = startMap(() -> InfoMapActivity.startWithPoiPedestrianRoutingAllQuestion(app()));

        // first run: the five once-off questions, then the two daily ones
        WKE_QuestionnaireActivity questionnaire = questionnaireOf(map);
        assertEquals("How do you usually travel in the district?", text(questionnaire, R.id.Question_Textview));
        for (int answer : new int[] {1, 1, 1, 1, 2, 1, 2}) {
            answer(questionnaire, answer);
        }
        waitFor(questionnaire::isFinishing);
        JsonObject firstRun = single(submits("questionnaire/questionnaire", "device-questionnaire"));
        assertEquals("12", firstRun.get("score").getAsString());
        assertEquals("[\"Sustainable\"]", firstRun.get("tags").getAsString());
        assertEquals("[\"Active\", \"Downbeat\"]",
                single(submits("questionnaire/questionnaire/daily", "device-questionnaire")).get("tags").getAsString());

        // once per run: the map opened again goes straight to the journey
        assertNull(shadowOf(startMap(() -> InfoMapActivity.startWithPoiPedestrianRoutingAllQuestion(app())))
                .getNextStartedActivity());

        // forced: shown again, now only the daily questions; Skip leaves without sending
        questionnaire = questionnaireOf(startMap(() -> InfoMapActivity.startWithPoiPedestrianRoutingForceAllQuestion(app())));
        assertEquals("Do you feel like being active today?", text(questionnaire, R.id.Question_Textview));
        questionnaire.findViewById(R.id.Skip_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(questionnaire.isFinishing());
        assertEquals(1, submits("questionnaire/questionnaire/daily", "device-questionnaire").size());
    }

    // --- helpers

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void setDeviceId(String id) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** The map screen as the starter opens it, laid out. */
    static InfoMapActivity startMap(Runnable starter) {
        starter.run();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        InfoMapActivity map = Robolectric.buildActivity(InfoMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    private static WKE_QuestionnaireActivity questionnaireOf(InfoMapActivity map) {
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(WKE_QuestionnaireActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WKE_QuestionnaireActivity.class, started).setup().get();
    }

    private static void answer(WKE_QuestionnaireActivity questionnaire, int number) {
        int[] rows = {R.id.answer_1_linearLayout, R.id.answer_2_linearLayout, R.id.answer_3_linearLayout};
        questionnaire.findViewById(rows[number - 1]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the server kept of the submits under the path from the device. */
    static JsonArray submits(String path, String device) throws IOException {
        try (InputStream in = new URL(SERVER + "/" + path + "?device_id=" + device).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        }
    }

    private static JsonObject single(JsonArray array) {
        assertEquals(1, array.size());
        return array.get(0).getAsJsonObject();
    }
}
