/*
 * Holds one province and the list of its cities. Only the nested city bean is Parcelable; the
 * province itself is neither Parcelable nor Serializable, so only its children list can go into a
 * Bundle. Each ChildrenBean writes and reads nothing but its name.
 */
package com.talrato.pcf.view.entity.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A province of the city filter (App/Story/area, data.list). */
public class CityEntity {

    private String name;
    /** An ArrayList because it is passed to putParcelableArrayList. */
    private ArrayList<ChildrenBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildrenBean> children) {
        this.children = children;
    }

    /** A city of the province. */
    public static class ChildrenBean implements Parcelable {

        private String name;

        public ChildrenBean() {
        }

        /**
         * Reads exactly what writeToParcel writes, which is one string. A field added later has to
         * be written and read in the same order in both places, or values are read from the wrong
         * position.
         */
        protected ChildrenBean(Parcel in) {
            name = in.readString();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Android looks up a static field named CREATOR to rebuild ChildrenBean objects from a
         * Parcel, so it stays public static final and keeps this name.
         */
        public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
            @Override
            public ChildrenBean createFromParcel(Parcel in) {
                return new ChildrenBean(in);
            }

            @Override
            public ChildrenBean[] newArray(int size) {
                return new ChildrenBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }
    }
}
