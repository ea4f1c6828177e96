/*
 * Parsed user record keeping only the profile picture address, read as
 * getPicture().getData().getUrl(). A caller checks each link for null before going on.
 */
package hk.gov.elvador.wke.myke.Model;

/**
 * {"picture":{"data":{"url"}}}
 */
public class LoggedInUser {

    private Picture picture;

    public Picture getPicture() {
        return picture;
    }

    public static class Picture {
        private PictureData data;

        public PictureData getData() {
            return data;
        }
    }

    public static class PictureData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
