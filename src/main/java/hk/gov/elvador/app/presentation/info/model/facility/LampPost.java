/*
 * Keeps a single number1 string that serves as display text and as the string sort key used by
 * Facility's compareTo; parcelling writes and reads only that string.
 */
package hk.gov.elvador.app.presentation.info.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

public class LampPost extends Facility<LampPost> implements Parcelable {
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
     * Static creator that Android uses to rebuild a LampPost through the Parcel constructor.
     */
    public static final Parcelable.Creator<LampPost> CREATOR = new Parcelable.Creator<LampPost>() {
        @Override
        public LampPost createFromParcel(Parcel source) {
            return new LampPost(source);
        }

        @Override
        public LampPost[] newArray(int size) {
            return new LampPost[size];
        }
    };

    public LampPost(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number1);
    }


    /**
     * Reads the one string written by writeToParcel.
     */
    protected LampPost(Parcel in) {
        this.number1 = in.readString();
    }
}
