/*
 * Lets the identify parameters inherited from FacilityIdentifyParams travel through an Android
 * Parcel: a point, an extent, map size, tolerance, dpi, spatial reference, an identify type and
 * layer ids. The Parcel constructor reads thirteen values in exactly the order writeToParcel
 * writes them, so a change on one side needs the same change on the other. CREATOR is what Android
 * calls to rebuild an instance.
 */
package hk.gov.elvador.app.presentation.info.model;

import android.os.Parcel;
import android.os.Parcelable;

import hk.gov.elvador.app.domain.info.interactor.FacilityIdentifyParams;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskTypeEnum;

public class FacilityIdentifyParamsParcelable extends FacilityIdentifyParams implements Parcelable {

    public static final Creator<FacilityIdentifyParamsParcelable> CREATOR = new Creator<FacilityIdentifyParamsParcelable>() {
        @Override
        public FacilityIdentifyParamsParcelable createFromParcel(Parcel in) {
            return new FacilityIdentifyParamsParcelable(in);
        }

        @Override
        public FacilityIdentifyParamsParcelable[] newArray(int size) {
            return new FacilityIdentifyParamsParcelable[size];
        }
    };

    public FacilityIdentifyParamsParcelable() {
    }

    protected FacilityIdentifyParamsParcelable(Parcel in) {
        x = in.readDouble();
        y = in.readDouble();
        minX = in.readDouble();
        minY = in.readDouble();
        maxX = in.readDouble();
        maxY = in.readDouble();
        // mapHeight precedes mapWidth on both sides; reordering only one side would swap the two
        // dimensions.
        mapHeight = in.readInt();
        mapWidth = in.readInt();
        tolerance = in.readInt();
        dpi = in.readInt();
        spatialReferenceId = in.readInt();
        // No -1 sentinel here: the ordinal is read straight back, so identifyType must be non-null
        // before writeToParcel runs, and both sides must share the same enum order.
        identifyType = QueryTaskTypeEnum.values()[in.readInt()];
        // createIntArray reads the length that writeIntArray wrote and returns a new array, or
        // null when null was written.
        layerIds = in.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(x);
        parcel.writeDouble(y);
        parcel.writeDouble(minX);
        parcel.writeDouble(minY);
        parcel.writeDouble(maxX);
        parcel.writeDouble(maxY);
        parcel.writeInt(mapHeight);
        parcel.writeInt(mapWidth);
        parcel.writeInt(tolerance);
        parcel.writeInt(dpi);
        parcel.writeInt(spatialReferenceId);
        parcel.writeInt(identifyType.ordinal());
        parcel.writeIntArray(layerIds);
    }
}
