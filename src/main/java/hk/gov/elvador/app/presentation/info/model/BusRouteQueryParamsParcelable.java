/*
 * Lets the bus-route query parameters inherited from BusRouteQueryParams travel through an Android
 * Parcel. writeToParcel writes seven values in a fixed order and the Parcel constructor reads them
 * back in that same order, so any added or moved field must change in both places together.
 * CREATOR is what Android calls to rebuild instances from a Parcel or to allocate arrays of them.
 */
package hk.gov.elvador.app.presentation.info.model;

import android.os.Parcel;
import android.os.Parcelable;

import hk.gov.elvador.app.domain.info.interactor.BusRouteQueryParams;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskTypeEnum;

public class BusRouteQueryParamsParcelable extends BusRouteQueryParams implements Parcelable {

    public static final Creator<BusRouteQueryParamsParcelable> CREATOR = new Creator<BusRouteQueryParamsParcelable>() {
        @Override
        public BusRouteQueryParamsParcelable createFromParcel(Parcel in) {
            return new BusRouteQueryParamsParcelable(in);
        }

        @Override
        public BusRouteQueryParamsParcelable[] newArray(int size) {
            return new BusRouteQueryParamsParcelable[size];
        }
    };

    public BusRouteQueryParamsParcelable() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(routeId);
        parcel.writeInt(routeSeq);
        parcel.writeDouble(x);
        parcel.writeDouble(y);
        parcel.writeInt(spatialReferenceId);
        parcel.writeInt(layerId);
        // A Parcel int cannot hold null, so a null facilityType is written as -1 and any other
        // value as its ordinal, e.g. the third constant is written as 2.
        parcel.writeInt(facilityType == null ? -1 : facilityType.ordinal());
    }

    protected BusRouteQueryParamsParcelable(Parcel in) {
        routeId = in.readInt();
        routeSeq = in.readInt();
        x = in.readDouble();
        y = in.readDouble();
        spatialReferenceId = in.readInt();
        layerId = in.readInt();
        int tmpFacilityType = in.readInt();
        // Maps the -1 sentinel back to null; other values index values(), so writer and reader
        // must see QueryTaskTypeEnum with the same constant order.
        facilityType = tmpFacilityType == -1 ? null : QueryTaskTypeEnum.values()[tmpFacilityType];
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
