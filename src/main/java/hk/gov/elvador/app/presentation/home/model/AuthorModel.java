/*
 * Makes the author entity Parcelable by writing and reading its id and name in that order, so it
 * can travel inside a HighlightPostModel or a Bundle.
 */
package hk.gov.elvador.app.presentation.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import hk.gov.elvador.app.data.home.entity.AuthorEntity;

public class AuthorModel extends AuthorEntity implements Parcelable {
    public AuthorModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a change to one side needs the same
     * change on the other.
     */
    protected AuthorModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<AuthorEntity> CREATOR = new Parcelable.Creator<AuthorEntity>() {
        @Override
        public AuthorEntity createFromParcel(Parcel source) {
            return new AuthorModel(source);
        }

        @Override
        public AuthorEntity[] newArray(int size) {
            return new AuthorModel[size];
        }
    };
}
