package hk.gov.elvador.wke.myke.Model;

/**
 * One row of the comment list: the header, a comment, or the "show more" row.
 */
public class Comment {

    public enum CommentItemType {
        COMMENT_HEADER, COMMENT, SHOW_MORE
    }

    public String username;
    public String comment;
    public String profilePicURL;
    /** Address of the photo posted with the comment, or null. */
    public String commentPhotos;

    private CommentItemType type = CommentItemType.COMMENT;
    /** For a SHOW_MORE row: how many comments it stands for. */
    private int showMoreSize;

    public CommentItemType getType() {
        return type;
    }

    public void setType(CommentItemType type) {
        this.type = type;
    }

    public int getShowMoreSize() {
        return showMoreSize;
    }

    public void setShowMoreSize(int showMoreSize) {
        this.showMoreSize = showMoreSize;
    }
}
