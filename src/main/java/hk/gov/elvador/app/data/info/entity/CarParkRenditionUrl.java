package hk.gov.elvador.app.data.info.entity;

/**
 * Picture URLs of a car park; only the square thumbnail is used.
 */
public class CarParkRenditionUrl {
    private String square;

    public String getSquare() {
        return square;
    }
}
