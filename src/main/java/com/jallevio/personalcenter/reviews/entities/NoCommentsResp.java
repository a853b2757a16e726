/*
 * Holds one page of products from the pending-comment list request, with paging info and a flag
 * for a login failure, and serializes them through a Parcel. writeToParcel and the protected
 * constructor share a fixed order: base fields, the flag as one byte, the Page, then the typed
 * CommentProduct list. Changing one side without the other breaks reading of every later field.
 */
package com.jallevio.personalcenter.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.Page;
import com.android.vmalldata.bean.review.CommentProduct;

import java.util.List;

public class NoCommentsResp extends BaseHttpResp {
    public static final Parcelable.Creator<NoCommentsResp> CREATOR = new Parcelable.Creator<NoCommentsResp>() {
        @Override
        public NoCommentsResp createFromParcel(Parcel source) {
            return new NoCommentsResp(source);
        }

        @Override
        public NoCommentsResp[] newArray(int size) {
            return new NoCommentsResp[size];
        }
    };

    private Page page;
    private List<CommentProduct> commentProducts;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<CommentProduct> getCommentProducts() {
        return commentProducts;
    }

    public void setCommentProducts(List<CommentProduct> commentProducts) {
        this.commentProducts = commentProducts;
    }

    //是否登陆异常
    private boolean isLoginError;

    public boolean isLoginError() {
        return isLoginError;
    }

    public void setLoginError(boolean loginError) {
        isLoginError = loginError;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is stored as a single byte, 1 for true and 0 for false; reading treats any
        // non-zero byte as true.
        dest.writeByte(this.isLoginError ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.commentProducts);
    }

    public NoCommentsResp() {
    }

    protected NoCommentsResp(Parcel in) {
        super(in);
        this.isLoginError = in.readByte() != 0;
        this.page = in.readParcelable(Page.class.getClassLoader());
        // createTypedArrayList uses CommentProduct.CREATOR to pair with writeTypedList; a list
        // written as null comes back as null.
        this.commentProducts = in.createTypedArrayList(CommentProduct.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
