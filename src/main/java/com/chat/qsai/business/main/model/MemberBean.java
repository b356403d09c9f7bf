/*
 * Carries one chat member (id, type, name, avatar, display type and flags) in a form Android can
 * pass through a Parcel. writeToParcel writes the four strings, then showType, then the five
 * booleans as bytes. The Parcel constructor, which CREATOR calls, reads them back in that same
 * order.
 */
package com.chat.qsai.business.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberBean implements Parcelable {
    public String memberId;
    public String memberType;
    public String memberName;
    public String memberAvatar;

    public int showType;// 0展示加半圈动画的 1正常展示
    public boolean isChecked;
    public boolean isNarration;
    public boolean isOwner;
    public boolean canChat;//是否参入回复
    public boolean referenceOnlyTip;//是参考资料


    public MemberBean() {
    }


    /**
     * Reads must mirror writeToParcel exactly: a field added, removed or moved on one side shifts
     * every later read.
     */
    protected MemberBean(Parcel in) {
        memberId = in.readString();
        memberType = in.readString();
        memberName = in.readString();
        memberAvatar = in.readString();
        showType = in.readInt();
        // Each flag comes back true for any non-zero byte.
        isChecked = in.readByte() != 0;
        isNarration = in.readByte() != 0;
        isOwner = in.readByte() != 0;
        canChat = in.readByte() != 0;
        referenceOnlyTip = in.readByte() != 0;
    }

    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel in) {
            return new MemberBean(in);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(memberType);
        dest.writeString(memberName);
        dest.writeString(memberAvatar);
        dest.writeInt(showType);
        // Example: isChecked true is written as byte 1 and read back as true, since 1 != 0.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isNarration ? 1 : 0));
        dest.writeByte((byte) (isOwner ? 1 : 0));
        dest.writeByte((byte) (canChat ? 1 : 0));
        dest.writeByte((byte) (referenceOnlyTip ? 1 : 0));
    }
}
