/*
 * Lets the query parameters inherited from QueryTaskParams travel through an Android Parcel: a
 * point, its spatial reference, a layer id and name, and an optional facility type. writeToParcel
 * and the Parcel constructor handle six values in one shared order, so they must stay in step;
 * CREATOR lets Android rebuild instances.
 */
package hk.gov.elvador.app.presentation.info.model;

import android.os.Parcel;
import android.os.Parcelable;

import hk.gov.elvador.app.domain.info.interactor.QueryTaskParams;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskTypeEnum;

public class QueryTaskParamsParcelable extends QueryTaskParams implements Parcelable {

    public QueryTaskParamsParcelable() {
    }

    public static final Creator<QueryTaskParamsParcelable> CREATOR = new Creator<QueryTaskParamsParcelable>() {
        @Override
        public QueryTaskParamsParcelable createFromParcel(Parcel in) {
            return new QueryTaskParamsParcelable(in);
        }

        @Override
        public QueryTaskParamsParcelable[] newArray(int size) {
            return new QueryTaskParamsParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(x);
        parcel.writeDouble(y);
        parcel.writeInt(spatialReferenceId);
        parcel.writeInt(layerId);
        // Parcel.writeString accepts null and readString returns it, so layerName may be null on
        // either side.
        parcel.writeString(layerName);
        // A null facilityType becomes -1, any other its ordinal; the read side maps -1 back to
        // null, so writer and reader must share QueryTaskTypeEnum's constant order.
        parcel.writeInt(facilityType == null ? -1 : facilityType.ordinal());
    }

    protected QueryTaskParamsParcelable(Parcel in) {
        x = in.readDouble();
        y = in.readDouble();
        spatialReferenceId = in.readInt();
        layerId = in.readInt();
        layerName = in.readString();
        int tmpFacilityType = in.readInt();
        facilityType = tmpFacilityType == -1 ? null : QueryTaskTypeEnum.values()[tmpFacilityType];
    }

}
