package hk.gov.elvador.app.data.home.entity;

/**
 * Filled by Gson from the app_version object. A missing android key leaves 0.
 */
public class AppVersionEntity {
    /**
     * 来自 JSON 数据，获取 AppVersion 版本号
     */
    int android;

    /**
     * 获取 AppVersion 版本号 getter function
     * @return the Appversion
     */
    public int getAndroid() {
        return android;
    }
}
