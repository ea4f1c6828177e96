package example;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvalix.siogislibrary.AreaInfo;
import org.lanvalix.siogislibrary.SmartLocationManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The README's example of the location library: run with mvn test -Dtest=LocationLibraryExample. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationLibraryExample {
    @Test
    public void run() throws Exception {
        StubServer.start(8089);

        CountDownLatch loaded = new CountDownLatch(1);
        SmartLocationManager manager = SmartLocationManager.create(ApplicationProvider.getApplicationContext(),
                "harbour-project", "harbour-secret", "http://localhost:8089/siogis",
                new SmartLocationManager.Callback() {
                    public void onSuccess(int code) { loaded.countDown(); }
                    public void onSystemError(int error) { System.out.println("error " + error); }
                    public void onLocationChanged(Double lng, Double lat, Double floor, Float accuracy, String areaId) { }
                });
        manager.downloadData();
        loaded.await(10, TimeUnit.SECONDS);

        for (String id : manager.estimateEmbracedArea(114.2151, 22.3131, 50)) {
            AreaInfo info = manager.getAreaInfo(id);
            System.out.println(id + ": " + info.getName() + ", floor " + info.getFloor() + ", sector " + info.getSectorID());
        }
    }
}
