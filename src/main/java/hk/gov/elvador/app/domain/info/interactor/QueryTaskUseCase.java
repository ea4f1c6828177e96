/*
 * Runs a facility query through QueryTaskDataSource, choosing the output fields, where clause and
 * buffer distance from the facility type in a QueryTaskParams. For seven of the nine types the
 * clause stays null and the buffer of 500 applies. CAR_PARK and ROAD_WORKS instead send "1=1" with
 * a buffer of 0. setParams must be called before the build, and the params object is passed whole
 * to the data source.
 */
package hk.gov.elvador.app.domain.info.interactor;

import hk.gov.elvador.app.domain.info.datasource.QueryTaskDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import rx.Observable;

public class QueryTaskUseCase extends UseCase {
    private QueryTaskDataSource dataSource;
    private QueryTaskParams params;

    /**
     * The public default buffer. Every build starts with it and keeps it for all types except
     * CAR_PARK and ROAD_WORKS.
     */
    public static final int BUFFER_DISTANCE = 500;

    /**
     * One field list per facility type; each case below picks exactly one of them.
     */
    private static final String[] busOutFields = {"STOP_NAMEE", "STOP_NAMEC", "STOP_SEQ", "ROUTE_ID", "ROUTE_SEQ"
            , "ROUTE_NAMEC", "ROUTE_NAMEE", "LOC_START_NAMEC", "LOC_START_NAMEE", "LOC_END_NAMEC"
            , "LOC_END_NAMEE", "COMPANY_CODE", "SERVICE_MODE", "SPECIAL_TYPE"};

    /**
     * Compared with the bus list, this one adds STOP_ID and the HYPERLINK_E and HYPERLINK_C
     * columns.
     */
    private static final String[] greenMiniBusOutFields = {"STOP_NAMEE", "STOP_NAMEC", "STOP_SEQ", "STOP_ID", "ROUTE_ID", "ROUTE_SEQ"
            , "ROUTE_NAMEC", "ROUTE_NAMEE", "LOC_START_NAMEC", "LOC_START_NAMEE", "LOC_END_NAMEC"
            , "LOC_END_NAMEE", "COMPANY_CODE", "SERVICE_MODE", "SPECIAL_TYPE", "HYPERLINK_E", "HYPERLINK_C"};

    public static final String[] crossHarbourTaxiOutFields = {"STOP_NAMEE", "STOP_NAMEC", "STOP_ID", "EDISTRICT", "CDISTRICT", "EREGION", "CREGION", "XHT_ID"};

    public static final String[] ferryPierOutFields = {"STOP_NAMEE", "STOP_NAMEC", "STOP_ID", "STOP_SEQ", "ROUTE_SEQ", "ROUTE_NAMEC", "ROUTE_NAMEE"
            , "LOC_START_NAMEC", "LOC_START_NAMEE", "LOC_END_NAMEC", "LOC_END_NAMEE", "COMPANY_CODE", "SERVICE_MODE", "SPECIAL_TYPE", "SERVICE_EDESC", "SERVICE_CDESC"
            , "DISTRICT"};

    public static final String[] lampPostOutFields = {" NUMBER1"};
    public static final String[] treeOutFields = {"REGISTER_NO", "REG_ID", "OLD_REGISTER_NO", "MAINTAIN_DEPT", "DIST_CODE", "CHI_LOCATION", "ENG_LOCATION"
            , "BOTANICAL_NM", "COMMON_NM", "CHI_NM", "AGE", "HEIGHT", "SPREAD", "DBH", "HISTORICAL_VALUE", "RARE_SPECIES"
            , "OVER_100_AGE", "CULTURAL_VALUE", "OUTSTANDING_FORM", "FILENO"
    };
    public static final String[] fireHydrantOutFields = {"NUMBER1"};
    public static final String[] carParkOutFields = {"PARKING_ID", "MSLINK_ID", "BUILDING_ID", "LANVALIX_ID", "GEOREF "
            , "NAME_TC", "NAME_EN", "BUILDING_NAME_TC", "BUILDING_NAME_EN", "ESTATE_NAME_TC", "ESTATE_NAME_EN"
            , "BUILDING_NO", "STREET_TC", "STREET_EN", "SUBDISTRICT_TC", "SUBDISTRICT_EN", "DCDISTRICT_TC"
            , "DCDISTRICT_EN", "REGION_TC", "REGION_EN", "ADDRESS_TC", "ADDRESS_EN", "REMARKS_TC", "REMARKS_EN"
            , "TEL_NO", "TYPE", "NATURE", "CAR_EV", "HGV_EV", "LGV_EV", "COACH_EV", "SPECIAL_EV", "DISABLED_EV"
            , "MCYCLE_EV", "IN_WGS84", "OUT_WGS84"};

    public static final String[] roadWorksOutFields = {"APPROVED_DT", "TARGET_CLOSING_DT", "RW_FRU"};

    public QueryTaskUseCase(QueryTaskDataSource dataSource, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dataSource = dataSource;
    }

    /**
     * Stored by reference. The facility type is read only when the observable is built, so changes
     * made after setParams still count.
     */
    public void setParams(QueryTaskParams params) {
        this.params = params;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        String sql = null;
        String[] outFields = null;
        // Starts at 500 and is lowered only by the two cases that query by condition.
        int bufferDistance = BUFFER_DISTANCE;
        // Every constant of QueryTaskTypeEnum has a case, so outFields is never null once the type
        // is set. A null type throws NullPointerException here.
        switch (params.getFacilityType()) {
            case BUS:
                outFields = busOutFields;
                break;
            case MINI_BUS:
                outFields = greenMiniBusOutFields;
                break;
            case CROSS_HARBOUR_TAXI:
                outFields = crossHarbourTaxiOutFields;
                break;
            case FERRY_PIER:
                outFields = ferryPierOutFields;
                break;
            case LAMP_POST:
                outFields = lampPostOutFields;
                break;
            case TREE:
                outFields = treeOutFields;
                break;
            case FIRE_HYDRANT:
                outFields = fireHydrantOutFields;
                break;
            // "1=1" is a condition that every row satisfies. Together with a buffer of 0, this
            // type is queried by that condition instead of the default null clause.
            case CAR_PARK:
                outFields = carParkOutFields;
                bufferDistance = 0;
                sql = "1=1";
                break;
            case ROAD_WORKS:
                outFields = roadWorksOutFields;
                bufferDistance = 0;
                sql = "1=1";
                break;
        }
        // For example, a TREE query sends null, treeOutFields and 500, while a ROAD_WORKS query
        // sends "1=1", roadWorksOutFields and 0.
        return dataSource.query(sql, outFields, params, bufferDistance);
    }
}
