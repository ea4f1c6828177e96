package hk.gov.elvador.wke.map;

import java.io.Serializable;

/**
 * Category of a point of interest, from its CATEGORY property. The "2" categories are the ones
 * browsed by category; UNDEFINED is any other value. Passed between screens as a Serializable
 * extra.
 */
public enum LocationCategory implements Serializable {
    ART,
    BUILDING,
    FOOD,
    FUTURE,
    GREEN,
    HISTORICAL,
    PARK,
    SPORT,
    WALK,
    LOCALATTR2,
    FUTURE2,
    INNOVATION2,
    GREEN2,
    PARKS2,
    UNDEFINED
}
