/*
 * Pairs a list of highlight posts with one special notice so both can be passed around as a single
 * result; it only holds the two references and checks nothing.
 */
package hk.gov.elvador.app.presentation.home.model;

import java.util.List;

public class HighlightPostNoticeModel {
    private List<HighlightPostModel> highlightPostModelList;
    private SpecialNoticeModel specialNoticeModel;

    public HighlightPostNoticeModel(){

    }

    public List<HighlightPostModel> getHighlightPostModelList() {
        return highlightPostModelList;
    }

    public void setHighlightPostModelList(List<HighlightPostModel> highlightPostModelList) {
        this.highlightPostModelList = highlightPostModelList;
    }

    public SpecialNoticeModel getSpecialNoticeModel() {
        return specialNoticeModel;
    }

    public void setSpecialNoticeModel(SpecialNoticeModel specialNoticeModel) {
        this.specialNoticeModel = specialNoticeModel;
    }
}
