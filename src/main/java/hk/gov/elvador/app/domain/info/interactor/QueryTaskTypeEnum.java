/*
 * Nine facility kinds; QueryTaskUseCase maps each one to output fields and a buffer.
 */
package hk.gov.elvador.app.domain.info.interactor;

public enum QueryTaskTypeEnum {
    BUS, MINI_BUS, CROSS_HARBOUR_TAXI, FERRY_PIER, LAMP_POST, TREE, FIRE_HYDRANT, CAR_PARK, ROAD_WORKS;
}
