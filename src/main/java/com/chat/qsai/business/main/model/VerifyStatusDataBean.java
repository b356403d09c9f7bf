/*
 * Carries a verification status response as a Parcelable so Android can pass it between
 * components. It holds login, identity and age verification flags, tip texts and teenager-mode
 * settings. writeToParcel flattens each class in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads it back in that same order; the body is nested with
 * writeParcelable. Reordering, adding or removing a field on one side only misaligns every value
 * after it.
 */
package com.chat.qsai.business.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Verification status response that can be passed as a Parcelable. code, message and body go through
 * the parcel in that order.
 */
public class VerifyStatusDataBean implements Parcelable {

    public int code;
    public String message;
    public BodyBean body;

    /**
     * Must read in the same order writeToParcel writes: code, then message, then body.
     */
    protected VerifyStatusDataBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // A null body round-trips as null. BodyBean's class loader resolves the class name that
        // writeParcelable wrote.
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<VerifyStatusDataBean> CREATOR = new Creator<VerifyStatusDataBean>() {
        @Override
        public VerifyStatusDataBean createFromParcel(Parcel in) {
            return new VerifyStatusDataBean(in);
        }

        @Override
        public VerifyStatusDataBean[] newArray(int size) {
            return new VerifyStatusDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeParcelable(body, flags);
    }

    public static class BodyBean implements Parcelable {

        public boolean hasVerifyIdentity;
        public boolean hasVerifyAge;
        public boolean isLogin;
        public boolean showVerifyRealNamePopup;

        public String identityTips;
        public String ageTips;

        public boolean openTeenagerMode;
        public int openTeenagerMethod;
        public boolean isTeenager;

        /**
         * Reads the nine values in writeToParcel's order: four flag bytes, two strings, a flag
         * byte, an int, then a flag byte.
         */
        protected BodyBean(Parcel in) {
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            hasVerifyIdentity = in.readByte() != 0;
            hasVerifyAge = in.readByte() != 0;
            isLogin = in.readByte() != 0;
            showVerifyRealNamePopup = in.readByte() != 0;
            identityTips = in.readString();
            ageTips = in.readString();
            openTeenagerMode = in.readByte() != 0;
            // Read as a raw int with no range check; its meaning is not fixed here.
            openTeenagerMethod = in.readInt();
            isTeenager = in.readByte() != 0;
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each flag is stored as one byte, 1 for true and 0 for false, which the constructor
            // compares against 0.
            dest.writeByte((byte) (hasVerifyIdentity ? 1 : 0));
            dest.writeByte((byte) (hasVerifyAge ? 1 : 0));
            dest.writeByte((byte) (isLogin ? 1 : 0));
            dest.writeByte((byte) (showVerifyRealNamePopup ? 1 : 0));
            dest.writeString(identityTips);
            dest.writeString(ageTips);
            dest.writeByte((byte) (openTeenagerMode ? 1 : 0));
            dest.writeInt(openTeenagerMethod);
            dest.writeByte((byte) (isTeenager ? 1 : 0));
        }
    }
}
