/*
 * Parcelable form of a highlight post that also splits its message into a date line, a Chinese
 * line and an English line. writeToParcel and the Parcel constructor carry time, title, message,
 * image, id, author and the event flag. The split fields are not written; convertedwithLanguage
 * rebuilds them from message while unparcelling.
 */
package hk.gov.elvador.app.presentation.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import hk.gov.elvador.app.data.home.entity.HighlightPostEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Date;

public class HighlightPostModel extends HighlightPostEntity implements Parcelable {

    /**
     * Sent through the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean isEvent;

    private AuthorModel author;

    public HighlightPostModel() {
    }

    /**
     * Order must match writeToParcel: time, title, message, image, id, author, isEvent. A value of -1
     * stands for a null createdTime.
     */
    protected HighlightPostModel(Parcel in) {
        long tmpCreatedTime = in.readLong();
        this.createdTime = tmpCreatedTime == -1 ? null : new Date(tmpCreatedTime);
        this.title = in.readString();
        this.message = in.readString();

        // Runs as soon as message is read because it needs only message, so the derived fields are
        // recomputed on every unparcel.
        convertedwithLanguage();


        this.image = in.readString();
        this.id = in.readString();
        // readValue restores the AuthorModel written by writeValue, or null when no author was
        // set.
        this.author = (AuthorModel) in.readValue(AuthorModel.class.getClassLoader());
        this.isEvent = in.readByte() != 0;

    }


    public void  convertedwithLanguage(){
        if (this.message != null && this.message.length() > 0) {
            BufferedReader reader = null;
            String line = null;
            int index = 0;
            StringReader sr = new StringReader(this.message);
            reader = new BufferedReader(sr);
            try {
                line = reader.readLine();
                while (line != null) {
                    // Each line is written to the debug log under the HighLightPost tag.
                    Log.d("HighLightPost", ">> " + line);
                    switch (index) {
                        case 0:
                            this.dateStr = line;
                            break;
                        case 1:
                            this.zhMessage = line;
                            break;
                        case 2:
                            this.engMessage = line;
                            break;
                        default:
                            break;
                    }
                    line = reader.readLine();
                    index++;
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.createdTime != null ? this.createdTime.getTime() : -1);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.image);
        dest.writeString(this.id);
        dest.writeValue(this.author);
        dest.writeByte(this.isEvent ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<HighlightPostModel> CREATOR = new Parcelable.Creator<HighlightPostModel>() {
        @Override
        public HighlightPostModel createFromParcel(Parcel source) {
            return new HighlightPostModel(source);
        }

        @Override
        public HighlightPostModel[] newArray(int size) {
            return new HighlightPostModel[size];
        }
    };

    public AuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorModel author) {
        this.author = author;
    }

    public boolean isEvent() {
        return isEvent;
    }

    public void setEvent(boolean event) {
        isEvent = event;
    }
}
