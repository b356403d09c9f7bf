/*
 * Carries a privacy agreement update response in a form Android can pass between components as a
 * Parcelable: a code, a message, and a body holding a date, a title and a description. Each class
 * writes its fields to a Parcel in writeToParcel. Its Parcel constructor, called by the static
 * CREATOR, reads them back. The outer object nests the body through writeParcelable and
 * readParcelable.
 */
package com.chat.qsai.business.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivacyAgreementUpdateBean implements Parcelable {

    public int code;
    public String message;
    public BodyBean body;

    /**
     * Reads in the same order writeToParcel writes: code, message, then body. Changing one side alone
     * shifts every later value.
     */
    protected PrivacyAgreementUpdateBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // BodyBean's class loader resolves the class name that writeParcelable wrote. A null body
        // is written as null and read back as null.
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<PrivacyAgreementUpdateBean> CREATOR = new Creator<PrivacyAgreementUpdateBean>() {
        @Override
        public PrivacyAgreementUpdateBean createFromParcel(Parcel in) {
            return new PrivacyAgreementUpdateBean(in);
        }

        @Override
        public PrivacyAgreementUpdateBean[] newArray(int size) {
            return new PrivacyAgreementUpdateBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeParcelable(body, flags);
    }

    @Override
    public int describeContents() {
        // 0 means neither class puts file descriptors into the parcel.
        return 0;
    }

    public static class BodyBean implements Parcelable {

        public long date;
        public String title;
        public String desc;

        /**
         * Reads date as a long, then title and desc, matching the order of writeToParcel below.
         */
        protected BodyBean(Parcel in) {
            date = in.readLong();
            title = in.readString();
            desc = in.readString();
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(date);
            dest.writeString(title);
            dest.writeString(desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
