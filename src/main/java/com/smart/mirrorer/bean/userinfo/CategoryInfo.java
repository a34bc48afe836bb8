/*
 * Pairs a service category with a list of tags and a seller flag, and makes the three Parcelable
 * so they can travel alone or inside GuiderInfo's typed list. The constructors leave any field
 * they don't set at null or false. writeToParcel and the Parcel constructor both use the same
 * order: a string, a string list, then one byte.
 */
package com.smart.mirrorer.bean.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryInfo implements Parcelable {

    private String serviceCat;
    private List<String> tags;
    /**
     * Parcelled as one byte, 1 for true and 0 for false.
     */
    private boolean isSeller;


    public CategoryInfo() {
    }


    public CategoryInfo(String serviceCat, List<String> tags) {
        this.serviceCat = serviceCat;
        this.tags = tags;
    }

    public CategoryInfo(String serviceCat, List<String> tags, boolean isSeller) {
        this.serviceCat = serviceCat;
        this.tags = tags;
        this.isSeller = isSeller;
    }


    protected CategoryInfo(Parcel in) {
        serviceCat = in.readString();
        tags = in.createStringArrayList();
        // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel round-trips
        // exactly.
        isSeller = in.readByte() != 0;
    }

    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };


    public String getServiceCat() {
        return serviceCat;
    }

    public void setServiceCat(String serviceCat) {
        this.serviceCat = serviceCat;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean isSeller() {
        return isSeller;
    }

    public void setSeller(boolean seller) {
        isSeller = seller;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceCat);
        // A null tags list is written as a length of -1 and comes back as null from
        // createStringArrayList, not as an empty list.
        dest.writeStringList(tags);
        dest.writeByte((byte) (isSeller ? 1 : 0));
    }

    @Override
    public String toString() {
        return "CategoryInfo{" +
                "serviceCat='" + serviceCat + '\'' +
                ", tags=" + tags +
                ", isSeller=" + isSeller +
                '}';
    }
}
