package hk.gov.elvador.app.presentation.info.model;

import java.util.Date;

/**
 * A special traffic news item as listed on the map screen.
 */
public class SpecialTrafficNews {
    private int id;
    private Date date;
    private String summary;
    private String detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
