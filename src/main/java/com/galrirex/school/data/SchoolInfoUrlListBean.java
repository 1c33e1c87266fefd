/*
 * Carries one school material: its ids, display name, address and update time. It is Parcelable so
 * that SchoolActivity can pass a whole list of them to the detail screen through an Intent.
 * writeToParcel and the Parcel constructor form a pair, and the order of fields in one must match
 * the other.
 */
package com.galrirex.school.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolInfoUrlListBean implements Parcelable {

    private int schoolInfoId;
    private int schoolId;
    private String infoName;
    private String infoUrl;
    private long updateTime;

    public int getSchoolInfoId() {
        return schoolInfoId;
    }

    public void setSchoolInfoId(int schoolInfoId) {
        this.schoolInfoId = schoolInfoId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.schoolInfoId);
        dest.writeInt(this.schoolId);
        dest.writeString(this.infoName);
        dest.writeString(this.infoUrl);
        dest.writeLong(this.updateTime);
    }

    /**
     * Used by SchoolActivity to build the fallback materials, where only the name and address are
     * set and the other fields keep their defaults.
     */
    public SchoolInfoUrlListBean() {
    }

    /**
     * Reads back in the same order writeToParcel wrote.
     */
    protected SchoolInfoUrlListBean(Parcel in) {
        this.schoolInfoId = in.readInt();
        this.schoolId = in.readInt();
        this.infoName = in.readString();
        this.infoUrl = in.readString();
        this.updateTime = in.readLong();
    }

    /**
     * Parcelable requires this static field; it rebuilds items, or sized arrays of them, when the
     * list is read back out of an Intent.
     */
    public static final Parcelable.Creator<SchoolInfoUrlListBean> CREATOR = new Parcelable.Creator<SchoolInfoUrlListBean>() {
        @Override
        public SchoolInfoUrlListBean createFromParcel(Parcel source) {
            return new SchoolInfoUrlListBean(source);
        }

        @Override
        public SchoolInfoUrlListBean[] newArray(int size) {
            return new SchoolInfoUrlListBean[size];
        }
    };
}
