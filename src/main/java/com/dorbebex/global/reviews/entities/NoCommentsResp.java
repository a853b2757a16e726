/*
 * Extends BaseHttpResp with a page, a list of CommentProduct items and a login-error flag, and
 * carries them through an Android Parcel and through hand-written Gson streaming. In the Parcel
 * direction, writeToParcel calls super before writing its own fields, and the Parcel constructor
 * calls super(in) before reading them. In JSON, writeFields writes its own three fields and then
 * calls writeBaseFields. readFields handles three key indices itself and passes every other index
 * to readBaseField.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dorbebex.global.order.entities.Page;

import java.io.IOException;
import java.util.List;

import o.CommentProductListToken;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class NoCommentsResp extends BaseHttpResp {

    private Page page;
    private List<CommentProduct> commentProducts;
    private boolean isLoginError;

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

    public boolean isLoginError() {
        return isLoginError;
    }

    public void setLoginError(boolean loginError) {
        isLoginError = loginError;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag goes out as a single byte, 1 or 0, and the constructor turns any nonzero byte
        // back into true.
        dest.writeByte(this.isLoginError ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.page, flags);
        // The constructor reads the flag, page and list in this same order after super(in), so any
        // change here must be mirrored there.
        dest.writeTypedList(this.commentProducts);
    }

    public NoCommentsResp() {
    }

    protected NoCommentsResp(Parcel in) {
        super(in);
        this.isLoginError = in.readByte() != 0;
        this.page = in.readParcelable(Page.class.getClassLoader());
        // The list is rebuilt with CommentProduct.CREATOR, so its elements come back as
        // CommentProduct instances.
        this.commentProducts = in.createTypedArrayList(CommentProduct.CREATOR);
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        fieldNameWriter.writeFieldName(out, 543);
        // The flag is written with no null check, because a boolean always has a value.
        out.value(this.isLoginError);
        // Always true: the fields are written even when they are null
        if ((Object) this != this.page) {
            fieldNameWriter.writeFieldName(out, 8);
            TypeAdapterHelper.getAdapter(gson, Page.class, this.page).write(out, this.page);
        }
        if (this != this.commentProducts) {
            fieldNameWriter.writeFieldName(out, 528);
            // The list is written through an adapter built from a CommentProductListToken, and
            // readFields uses the same token type to read it back.
            TypeAdapterHelper.getTokenAdapter(gson, new CommentProductListToken(), this.commentProducts).write(out, this.commentProducts);
        }
        // Called before endObject so that whatever it writes lands inside the same JSON object.
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader2) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int test = reader2.readFieldIndex(in);
            while (true) {
                boolean jsonNull = in.peek() != JsonToken.NULL;
                switch (test) {
                    case 82:
                        if (jsonNull) {
                            this.commentProducts = gson.getAdapter(new CommentProductListToken()).read(in);
                            break;
                        } else {
                            this.commentProducts = null;
                            in.nextNull();
                            break;
                        }
                    case 723:
                        if (jsonNull) {
                            // A null token is handled in the else branch, so booleanValue() never
                            // unboxes a null returned by the adapter.
                            this.isLoginError = gson.getAdapter(Boolean.class).read(in).booleanValue();
                            break;
                        } else {
                            // A JSON null leaves isLoginError at its current value, unlike the
                            // reference fields, which are set to null.
                            in.nextNull();
                            break;
                        }
                    case 1120:
                        if (jsonNull) {
                            this.page = gson.getAdapter(Page.class).read(in);
                            break;
                        } else {
                            this.page = null;
                            in.nextNull();
                            break;
                        }
                    default:
                        // Any other index is passed to readBaseField. It must consume the value,
                        // or the reader falls out of step with the next field name.
                        readBaseField(gson, in, test);
                }
                break;
            }
        }
        in.endObject();
    }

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
}
