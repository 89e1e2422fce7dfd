package com.obretro.letknow.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry of "subject_list". Parcelable so a list of subjects can be put in a Bundle.
 */
public class Subject implements Parcelable {
    private int id_subject;
    private String name;
    private String description;
    private int sub_cat_count;
    private int doc_count;

    protected Subject(Parcel in) {
        id_subject = in.readInt();
        name = in.readString();
        description = in.readString();
        sub_cat_count = in.readInt();
        doc_count = in.readInt();
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    public int getId_subject() {
        return id_subject;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getSub_cat_count() {
        return sub_cat_count;
    }

    public int getDoc_count() {
        return doc_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id_subject);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(sub_cat_count);
        dest.writeInt(doc_count);
    }
}
