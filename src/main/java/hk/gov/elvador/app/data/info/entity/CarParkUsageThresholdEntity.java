/*
 * Pairs an hours value with a price, both doubles that read as 0.0 when absent.
 */
package hk.gov.elvador.app.data.info.entity;

public class CarParkUsageThresholdEntity {
    private double hours;

    private double price;

    public double getHours() {
        return hours;
    }

    public double getPrice() {
        return price;
    }
}
