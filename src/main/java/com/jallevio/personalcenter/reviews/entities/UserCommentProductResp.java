/*
 * Holds a page of Comment items plus Page paging info on top of the base response fields and moves
 * them through a Parcel. The write order is base fields, the Page, then the list written untyped
 * with writeList. The protected constructor reads in the same order, using each class's loader to
 * resolve the stored objects.
 */
package com.jallevio.personalcenter.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.Page;

import java.util.ArrayList;
import java.util.List;

public class UserCommentProductResp extends BaseHttpResp {
    public static final Parcelable.Creator<UserCommentProductResp> CREATOR = new Parcelable.Creator<UserCommentProductResp>() {
        @Override
        public UserCommentProductResp createFromParcel(Parcel source) {
            return new UserCommentProductResp(source);
        }

        @Override
        public UserCommentProductResp[] newArray(int size) {
            return new UserCommentProductResp[size];
        }
    };

    private Page page;
    private List<Comment> commentList;

    public Page getPage() {
        return this.page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<Comment> getCommentList() {
        return this.commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.page, flags);
        // writeList stores each element together with its class information, so reading needs a
        // class loader rather than a creator.
        dest.writeList(this.commentList);
    }

    public UserCommentProductResp() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected UserCommentProductResp(Parcel in) {
        super(in);
        this.page = in.readParcelable(Page.class.getClassLoader());
        // readList appends into an existing list, so a fresh ArrayList is created first; after
        // unparceling commentList is never null, even if it was null when written.
        this.commentList = new ArrayList<Comment>();
        in.readList(this.commentList, Comment.class.getClassLoader());
    }
}
