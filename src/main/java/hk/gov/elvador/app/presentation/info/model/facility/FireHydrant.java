/*
 * Holds one string, number1, which is both the display text and, through Facility's compareTo, the
 * sort key; a parcel carries only this value.
 */
package hk.gov.elvador.app.presentation.info.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

public class FireHydrant extends Facility<FireHydrant> implements Parcelable {
    private String number1;

    @Override
    public String getDisplayText() {
        return number1;
    }

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }


    /**
     * Android reads this static field to rebuild an instance from a parcel.
     */
    public static final Parcelable.Creator<FireHydrant> CREATOR = new Parcelable.Creator<FireHydrant>() {
        @Override
        public FireHydrant createFromParcel(Parcel source) {
            return new FireHydrant(source);
        }

        @Override
        public FireHydrant[] newArray(int size) {
            return new FireHydrant[size];
        }
    };

    public FireHydrant(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back exactly this one string.
        dest.writeString(this.number1);
    }


    protected FireHydrant(Parcel in) {
        this.number1 = in.readString();
    }
}
