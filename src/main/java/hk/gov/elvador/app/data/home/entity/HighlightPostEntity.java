package hk.gov.elvador.app.data.home.entity;

import java.util.Date;

/**
 * One highlight post as read by Gson; the JSON keys are the field names. dateStr, zhMessage and
 * engMessage are not in the JSON: they are filled from the lines of message.
 */
public class HighlightPostEntity {
    protected String id;
    protected Date createdTime;
    protected String title;
    protected String message;
    protected String image;
    protected String type;
    protected AuthorEntity from;

    protected String dateStr;
    protected String zhMessage;
    protected String engMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public AuthorEntity getFrom() {
        return from;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getZhMessage() {
        return zhMessage;
    }

    public String getEngMessage() {
        return engMessage;
    }
}
