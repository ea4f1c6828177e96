/*
 * Reply shape for one comment, read through nested getters. Text and author come straight from
 * getMessage and getFrom. The photo needs the longer chain through Attachment, Media and Image.
 */
package hk.gov.elvador.wke.myke.Model;

/**
 * One comment: {"from":{"name","picture"},"message","attachment":{"media":{"image":{"src"}}}}.
 * attachment is absent when no photo was posted.
 */
public class CommentResponseObject {

    private From from;
    private String message;
    private Attachment attachment;

    public From getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The photo address is getAttachment().getMedia().getImage().getSrc(). The attachment is null
     * for a comment without a photo, so a caller checks each link in turn before reading src.
     */
    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * Author of the comment. name and picture map to the keys of the from object.
     */
    public static class From {
        private String name;
        private String picture;

        public String getName() {
            return name;
        }

        /** Address of the author's profile picture. */
        public String getPicture() {
            return picture;
        }
    }

    public static class Attachment {
        private Media media;

        public Media getMedia() {
            return media;
        }
    }

    public static class Media {
        private Image image;

        public Image getImage() {
            return image;
        }
    }

    public static class Image {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
