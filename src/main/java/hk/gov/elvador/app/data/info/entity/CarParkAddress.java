package hk.gov.elvador.app.data.info.entity;

/**
 * Address object of a car park listing ("address" and "addressCHI"). The app shows
 * displayAddress instead, so none of its keys is read.
 */
public class CarParkAddress {
}
