/*
 * Produces car park vacancy results by merging two feeds before mapping. Each subscription makes
 * two blocking calls in order. The first goes to a URL that CarParkApiUtils.getVacancyUrl builds
 * from urlPattern, the id, the credentials and the current time; the second goes to feedUrl with a
 * subscription-key header. combineWilsonData2Existing parses both bodies with Gson into the
 * private classes below and copies bay counts from the second feed into matching entries of the
 * first, using the WilsonID/LanvalixID table. It then serializes the first feed again, which
 * CarParkVacancyEntityJsonMapper turns into the list that is emitted once.
 */
package hk.gov.elvador.app.data.info.datasource;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import hk.gov.elvador.app.data.info.entity.CarParkVacancyResult;
import hk.gov.elvador.app.data.info.entity.mapper.CarParkVacancyEntityJsonMapper;
import hk.gov.elvador.app.data.util.CarParkApiUtils;
import hk.gov.elvador.app.domain.info.datasource.CarParkVacancyDataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class CarParkVacancyDataSourceImpl implements CarParkVacancyDataSource {

    /**
     * Sent as the ocp-apim-subscription-key header on the feedUrl request only; the first request
     * carries no header.
     */
    private final String WILSONKEY = "YOUR_SUBSCRIPTION_KEY";
    /**
     * WilsonID and LanvalixID are parallel: the code at index i maps to the id at the same index,
     * e.g. "P650" gives "73". Keep both arrays the same length and order.
     */
    private static String[] WilsonID = {"P631", "P632", "P633", "P650", "P727", "P857"};
    private static String[] LanvalixID = {"50", "51", "52", "73", "53", "76"};
    private OkHttpClient okHttpClient;
    /**
     * urlPattern serves the first feed; feedUrl is the second feed and is requested as given, with
     * no id in it.
     */
    private String urlPattern;
    private String feedUrl;

    @Inject
    public CarParkVacancyDataSourceImpl(OkHttpClient okHttpClient, String urlPattern, String feedUrl) {
        this.okHttpClient = okHttpClient;
        this.urlPattern = urlPattern;
        this.feedUrl = feedUrl;
    }

    @Override
    public Observable<List<CarParkVacancyResult>> vacancy(final String id) {

        return Observable.create(new Observable.OnSubscribe<List<CarParkVacancyResult>>() {


            @Override
            public void call(Subscriber<? super List<CarParkVacancyResult>> subscriber) {
                try {

                    // Milliseconds since the epoch, read per subscription, so each request gets a
                    // URL built for its own time.
                    long timestamp = GregorianCalendar.getInstance().getTime().getTime();

                    String url = CarParkApiUtils.getVacancyUrl(
                            urlPattern,
                            id,
                            "YOUR_CARPARK_API_KEY",
                            "YOUR_CARPARK_API_SECRET",
                            timestamp);

                    largeLog("CarParkVacancyDS", "Url is " + url);
                    Request request = new Request.Builder().url(url).build();
                    Response response = okHttpClient.newCall(request).execute();

                    String Vacancy = response.body().string();
                    largeLog("CarParkVacancyDSBefore", "Content : " + Vacancy);

                    //从wilson获得实时数据作对比
                    Request request_wilson = new Request.Builder().url(feedUrl).header("ocp-apim-subscription-key", WILSONKEY).build();
                    // The second call starts only after the first body has been read. If either
                    // call throws IOException, nothing is emitted and the first response is
                    // discarded.
                    Response response_wilson = okHttpClient.newCall(request_wilson).execute();
                    String wilson_vacancy = response_wilson.body().string();
                    largeLog("CarParkVacancyDSWilson", "Content from Wilson: " + wilson_vacancy);

                    // The merge works on raw JSON text, so the mapper sees the first feed's shape
                    // with values from the second feed written in.
                    String wilson2existing = combineWilsonData2Existing(Vacancy, wilson_vacancy);
                    largeLog("CarParkVacancyDSAfter", "data from combineWilsonData2Existing : " + wilson2existing);
                    List<CarParkVacancyResult> results = new CarParkVacancyEntityJsonMapper().transform(wilson2existing);
                    subscriber.onNext(results);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } catch (JSONException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }

            }


        });


    }


    /**
     * Example: a second-feed carpark has code "p650", available_bay 12 and bay_last_update "X".
     * The case-insensitive lookup gives "73", so the first-feed entry with _id 73 gets
     * lastUploadDate "X" and privateCar.vacancy 12. Carparks are applied in feed order, so when
     * two of them map to the same id the later one wins.
     */
    private String combineWilsonData2Existing(String existing, String wilson) {

        Gson gsonLanvalix = new Gson();
        ArrayList<TCarpark> arrCarpark = new ArrayList<TCarpark>();
        TDatas arraData;


        int WilsonLength;

        // The second feed is parsed before the first; only its carparks array is used.
        arraData = gsonLanvalix.fromJson(wilson, TDatas.class);
        WilsonLength = arraData.getDatas().length;


        // This loop only copies the parsed array into a list and logs each id; the merge below
        // iterates that list.
        for (int i = 0; i < WilsonLength; i++) {
            // 从Wilson获得的每个carpark数据
            TCarpark carpark = arraData.getDatas()[i];
            largeLog("combineWilsonData2Existing", "id = " + carpark.getId());
            arrCarpark.add(carpark);
        }

        Gson demo = new Gson();
        // The first feed is parsed into TResults, whose results array holds the entries that the
        // merge edits and that are serialized afterwards.
        TResults astris = demo.fromJson(existing, TResults.class);
        // Each call scans every first-feed entry, so the merge makes one full pass per second-feed
        // carpark.
        for (int i = 0; i < arrCarpark.size(); i++) {
            //对wilson里读到的结果，依次调用setLanvalixFromWilson
            astris.setAstris(setLanvalixFromWilson(arrCarpark.get(i), astris));
        }

        // The round trip keeps only the keys TLanvalix names (_id, closed, eob, lastUploadDate,
        // privateCar, LGV, HGV, motorCycle, coach). Any other key in the first feed is dropped,
        // and null fields are omitted.
        String result = demo.toJson(astris);

        return result;
    }


    /**
     * Updates matching entries in place and returns the same array it was given. A match replaces
     * lastUploadDate and the private car vacancy; vacancyEV, vacancyDIS and vacancyUNL are kept.
     */
    private static TLanvalix[] setLanvalixFromWilson(TCarpark carpark, TResults astris) {
        TLanvalix[] result = astris.getAstris();

        // A code missing from WilsonID gives "-1", which parseInt turns into -1, so only an entry
        // with _id -1 could match.
        String lanvalixID = getLanvalixIDfromWilson(carpark.getCode());
        for (int i = 0; i < result.length; i++) {
            TLanvalix lanvalix = result[i];
            String lanvalixLog = "id = " + lanvalix.get_id();
            largeLog("setLanvalixFromWilson", lanvalixLog);
            //如果astri与wilson根据code的mapping结果相等，就把数据更新
            if (Integer.parseInt(lanvalixID) == lanvalix.get_id()) {

                largeLog("setLanvalixFromWilson pin", "Id = " + lanvalix.get_id());
                // String.valueOf on a String picks the Object overload, so a missing
                // bay_last_update is stored as the text "null".
                lanvalix.setLastUploadDate(String.valueOf(carpark.getBay_last_update()));
                // An entry without privateCar gets a fresh one, so its vacancyEV, vacancyDIS and
                // vacancyUNL are 0 in the output.
                PrivateCar pc = lanvalix.getPrivateCar() != null ? lanvalix.getPrivateCar() : new PrivateCar();
                pc.setVacancy(carpark.getAvailable_bay());
                lanvalix.setPrivateCar(pc);
                result[i] = lanvalix;
            }
        }

        return result;
    }


    /**
     * Linear scan over WilsonID comparing case-insensitively; the first equal code decides, and
     * its index picks the value from LanvalixID.
     */
    private static String getLanvalixIDfromWilson(String code) {
        String result = "-1";

        for (int i = 0; i < WilsonID.length; i++) {
            if (code.equalsIgnoreCase(WilsonID[i])) {
                result = LanvalixID[i];
                break;
            }
        }
        return result;
    }

    /**
     * Splits content into pieces of at most 4000 characters and logs each under the same tag, in
     * order. For a 9000-character string the pieces are 0-4000, 4000-8000 and 8000-9000; an empty
     * string logs nothing.
     */
    public static void largeLog(String tag, String content) {
        List<String> strings = new ArrayList<String>();
        int index = 0;
        int maxLength = 4000;
        String sub;
        while (index < content.length()) {
            // java的字符不允许指定超过总的长度end
            sub = content.substring(index, index + maxLength > content.length() ? content.length() : index + maxLength);

            index += maxLength;
            strings.add(sub);
        }

        for (int i = 0; i < strings.size(); i++) {
            Log.d(tag, strings.get(i));
        }
    }

    /**
     * Gson target for the first feed. Field names must equal the JSON keys, unless SerializedName
     * names the key.
     */
    private class TResults {
        private TLanvalix[] results;

        public TLanvalix[] getAstris() {
            return results;
        }

        public void setAstris(TLanvalix[] astris) {
            results = astris;
        }
    }

    /**
     * Gson target for one first-feed entry. LGV and HGV are read from the keys LGV and HGV, and
     * coach reuses the PrivateCar shape, so it carries the same four vacancy fields.
     */
    private class TLanvalix {
        private int _id;
        private boolean closed;

        private boolean eob;

        private String lastUploadDate;

        PrivateCar privateCar;

        @SerializedName("LGV")
        LGV LGVObject;

        @SerializedName("HGV")
        HGV HGVObject;

        MotorCycle motorCycle;

        PrivateCar coach;

        public HGV getHGV() {
            return HGVObject;
        }

        public LGV getLGV() {
            return LGVObject;
        }

        public int get_id() {
            return _id;
        }

        public boolean getClosed() {
            return closed;
        }

        public boolean getEob() {
            return eob;
        }

        public String getLastUploadDate() {
            return lastUploadDate;
        }

        public MotorCycle getMotorCycle() {
            return motorCycle;
        }

        public PrivateCar getPrivateCar() {
            return privateCar;
        }

        public void setHGV(HGV h) {
            HGVObject = h;
        }

        public void setLGV(LGV h) {
            LGVObject = h;
        }

        public void set_id(int n) {
            _id = n;
        }

        public void setClosed(boolean n) {
            closed = n;
        }

        public void setEob(boolean n) {
            eob = n;
        }

        public void setLastUploadDate(String n) {
            lastUploadDate = n;
        }

        public void setMotorCycle(MotorCycle m) {
            motorCycle = m;
        }

        public void setPrivateCar(PrivateCar p) {
            privateCar = p;
        }


    }

    /**
     * HGV, LGV, MotorCycle and PrivateCar share one shape: vacancy plus vacancyEV, vacancyDIS and
     * vacancyUNL. Gson reads and writes the fields directly, so fields without setters still pass
     * through the round trip.
     */
    private class HGV {

        private int vacancy;

        private int vacancyEV;

        private int vacancyDIS;

        private int vacancyUNL;

        public int getVacancy() {
            return vacancy;
        }

        public void setVacancy(int v) {
            vacancy = v;
        }

    }

    private class LGV {

        private int vacancy;

        private int vacancyEV;

        private int vacancyDIS;

        private int vacancyUNL;

        public int getVacancy() {
            return vacancy;
        }

        public void setVacancy(int v) {
            vacancy = v;
        }

    }

    private static class MotorCycle {
        private int vacancy;

        private int vacancyEV;

        private int vacancyDIS;

        private int vacancyUNL;

        public int getVacancy() {
            return vacancy;
        }

        public void setVacancy(int v) {
            vacancy = v;
        }
    }


    private static class PrivateCar {

        private int vacancy;

        private int vacancyEV;

        private int vacancyDIS;

        private int vacancyUNL;

        public int getVacancy() {
            return vacancy;
        }

        public int getVacancyDIS() {
            return vacancyDIS;
        }

        public int getVacancyEV() {
            return vacancyEV;
        }

        public int getVacancyUNL() {
            return vacancyUNL;
        }

        public void setVacancy(int n) {
            vacancy = n;
        }

        public void setVacancyDIS(int n) {
            vacancyDIS = n;
        }

        public void setVacancyEV(int n) {
            vacancyEV = n;
        }

        public void setVacancyUNL(int n) {
            vacancyUNL = n;
        }
    }


    /**
     * Gson target for the second feed: its top-level array must sit under the key carparks.
     */
    private class TDatas {
        private TCarpark[] carparks;

        public TCarpark[] getDatas() {
            return carparks;
        }

        public void setDatas(TCarpark[] t) {
            carparks = t;
        }
    }

    /**
     * One second-feed carpark; the merge uses code, available_bay and bay_last_update, while id is
     * only logged.
     */
    private static class TCarpark {
        private int id;
        private String code;
        private int available_bay;
        private String bay_last_update;


        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public int getAvailable_bay() {
            return available_bay;
        }

        public String getBay_last_update() {
            return bay_last_update;
        }

        public void setId(int i) {
            id = i;
        }

        public void setCode(String s) {
            code = s;
        }

        public void setAvailable_bay(int a) {
            available_bay = a;
        }

        public void setBay_last_update(String s) {
            bay_last_update = s;
        }
    }
}
