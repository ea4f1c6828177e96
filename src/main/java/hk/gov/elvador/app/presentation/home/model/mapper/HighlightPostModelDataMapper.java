/*
 * Maps highlight-post data entities into presentation models. The array overload maps each entry
 * through the single-entity overload and drops entries whose id is "upgrade". The notice overload
 * builds its post list and special notice through the other two overloads. The special-notice
 * overload turns second-based timestamps into Date objects. No state is kept between calls, so one
 * instance can be reused or created fresh each time.
 */
package hk.gov.elvador.app.presentation.home.model.mapper;

import hk.gov.elvador.app.data.home.entity.HighlightPostEntity;
import hk.gov.elvador.app.data.home.entity.HighlightPostNoticeEntity;
import hk.gov.elvador.app.data.home.entity.SpecialNoticeEntity;
import hk.gov.elvador.app.presentation.home.model.AuthorModel;
import hk.gov.elvador.app.presentation.home.model.HighlightPostModel;
import hk.gov.elvador.app.presentation.home.model.HighlightPostNoticeModel;
import hk.gov.elvador.app.presentation.home.model.SpecialNoticeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HighlightPostModelDataMapper {
    public HighlightPostModelDataMapper() {
    }

    /**
     * Rejects a null entity outright, and needs getFrom() to be non-null because the author's id
     * and name are read from it without a check.
     */
    public HighlightPostModel transform(HighlightPostEntity highlightPostEntity) {
        if (highlightPostEntity == null) {
            throw new IllegalArgumentException("Entity should not be null");
        }

        AuthorModel authorModel = new AuthorModel();
        authorModel.setId(highlightPostEntity.getFrom().getId());
        authorModel.setName(highlightPostEntity.getFrom().getName());

        HighlightPostModel highlightPostModel = new HighlightPostModel();
        highlightPostModel.setId(highlightPostEntity.getId());
        highlightPostModel.setCreatedTime(highlightPostEntity.getCreatedTime());
        highlightPostModel.setMessage(highlightPostEntity.getMessage());
        highlightPostModel.convertedwithLanguage();
        highlightPostModel.setImage(highlightPostEntity.getImage());
        highlightPostModel.setTitle(highlightPostEntity.getTitle());
        highlightPostModel.setAuthor(authorModel);
        // Calling equals on the literal means a null type gives false instead of throwing, and
        // only the exact lowercase string "event" marks the post as an event.
        highlightPostModel.setEvent("event".equals(highlightPostEntity.getType()));
        return highlightPostModel;
    }

    /**
     * A null or zero-length array yields an empty list. Otherwise every entry except those with id
     * "upgrade" is mapped, so three entries with one "upgrade" give a list of two models.
     */
    public List<HighlightPostModel> transform(HighlightPostEntity[] blockHighlightPostEntities) {
        List<HighlightPostModel> highlightPostModeList;
        if (blockHighlightPostEntities != null && blockHighlightPostEntities.length > 0) {
            highlightPostModeList = new ArrayList<>();

            // Entries with the id "upgrade" are not shown as posts
            for (HighlightPostEntity blockHighlightPostEntity : blockHighlightPostEntities) {
                if (!"upgrade".equals(blockHighlightPostEntity.getId())) {
                    highlightPostModeList.add(transform(blockHighlightPostEntity));
                }
            }

        } else {
            // Collections.emptyList() is immutable, so callers must not try to add to the list
            // this branch returns.
            highlightPostModeList = Collections.emptyList();
        }
        return highlightPostModeList;

    }

    /**
     * A null entity gives a model with no fields set instead of null, so callers can always call
     * methods on the result.
     */
    public SpecialNoticeModel transform(SpecialNoticeEntity specialNoticeEntity) {
        SpecialNoticeModel specialNoticeModel = new SpecialNoticeModel();
        if (specialNoticeEntity != null) {
            // Entity times are in seconds and Date wants milliseconds. The 1000L literal forces
            // long arithmetic, so 1500000000 becomes 1500000000000 without int overflow.
            specialNoticeModel.setStartTime(new Date(specialNoticeEntity.getStartTime() * 1000L));
            specialNoticeModel.setEndTime(new Date(specialNoticeEntity.getEndTime() * 1000L));
            specialNoticeModel.setTarget(specialNoticeEntity.getTarget());
            specialNoticeModel.setSource(specialNoticeEntity.getSource());
            specialNoticeModel.setShareId(specialNoticeEntity.getShareId());
            specialNoticeModel.setRatio(specialNoticeEntity.getRatio());
        }
        return specialNoticeModel;
    }

    /**
     * The notice entity itself must be non-null; its results array and special notice may each be
     * null, and the overloads above handle that.
     */
    public HighlightPostNoticeModel transform(HighlightPostNoticeEntity highlightPostNoticeEntity) {
        HighlightPostNoticeModel highlightPostNoticeModel = new HighlightPostNoticeModel();
        highlightPostNoticeModel.setHighlightPostModelList(transform(highlightPostNoticeEntity.getResults()));
        highlightPostNoticeModel.setSpecialNoticeModel(transform(highlightPostNoticeEntity.getSpecial()));
        return highlightPostNoticeModel;
    }
}
