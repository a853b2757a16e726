/*
 * Holds one page of product comments, made of the products, the comments and two counts, copied
 * through an Android Parcel and through a Gson stream. The parcel path writes products as a typed
 * list that CommentProduct.CREATOR rebuilds and comments as a generic list read with the Comment
 * class loader, followed by the two ints, and the constructor reads them back in that order. The
 * JSON path writes both lists through list type tokens and adapters, always writes the counts, and
 * reads everything back by index.
 */
package com.dorbebex.global.product.entities;

import com.android.vmalldata.bean.Comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;
import o.CommentListTypeToken;
import o.CommentProductListTypeToken;

public class GetProductsCommentsResponse implements Parcelable {

    private List<CommentProduct> commentProducts;
    private List<Comment> commentList;
    /**
     * productCount and commentCount travel as separate ints next to the lists; nothing here checks
     * them against the list sizes.
     */
    private int productCount;
    private int commentCount;


    public List<CommentProduct> getCommentProduct() {
        return commentProducts;
    }

    public void setCommentProduct(List<CommentProduct> commentProducts) {
        this.commentProducts = commentProducts;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores each CommentProduct through its own writeToParcel, which is why
        // the constructor can rebuild the list with CommentProduct.CREATOR.
        dest.writeTypedList(this.commentProducts);
        // writeList sends each element through writeValue, so every Comment must be a type that
        // writeValue can write.
        dest.writeList(this.commentList);
        dest.writeInt(this.productCount);
        dest.writeInt(this.commentCount);
    }

    public GetProductsCommentsResponse() {
    }

    protected GetProductsCommentsResponse(Parcel in) {
        this.commentProducts = in.createTypedArrayList(CommentProduct.CREATOR);
        // commentList is allocated before readList fills it, so after unparceling it is a list,
        // empty if no comments arrived. commentProducts comes back null if a null list was
        // written.
        this.commentList = new ArrayList<Comment>();
        in.readList(this.commentList, Comment.class.getClassLoader());
        this.productCount = in.readInt();
        this.commentCount = in.readInt();
    }

    public static final Creator<GetProductsCommentsResponse> CREATOR = new Creator<GetProductsCommentsResponse>() {
        @Override
        public GetProductsCommentsResponse createFromParcel(Parcel source) {
            return new GetProductsCommentsResponse(source);
        }

        @Override
        public GetProductsCommentsResponse[] newArray(int size) {
            return new GetProductsCommentsResponse[size];
        }
    };

    // Fields are named by index; the identity checks are always true, so null fields are written as well.
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != this.commentProducts) {
            nameWriter.writeName(writer, 528);
            CommentProductListTypeToken typeToken = new CommentProductListTypeToken();
            List<CommentProduct> commentProducts = this.commentProducts;
            TypeAdapterHelper.adapterForToken(gson, typeToken, commentProducts).write(writer, commentProducts);
        }
        if ((Object) this != this.commentList) {
            nameWriter.writeName(writer, 78);
            CommentListTypeToken typeToken = new CommentListTypeToken();
            List<Comment> commentList = this.commentList;
            TypeAdapterHelper.adapterForToken(gson, typeToken, commentList).write(writer, commentList);
        }
        // Both counts are written unconditionally, zero included.
        nameWriter.writeName(writer, 924);
        writer.value(Integer.valueOf(productCount));
        nameWriter.writeName(writer, 29);
        writer.value(Integer.valueOf(commentCount));
        writer.endObject();
    }

    /**
     * Dispatches on the index read for each name. A value breaks out of the single-pass inner
     * loop. A null list is set to null and its token consumed by nextNull. Index 983 and unknown
     * indexes are skipped.
     */
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (fieldIndex == 82) {
                    if (hasValue) {
                        commentProducts = (List) gson.getAdapter(new CommentProductListTypeToken()).read(reader);
                        break;
                    }
                    commentProducts = null;
                } else if (fieldIndex == 112) {
                    if (hasValue) {
                        commentList = (List) gson.getAdapter(new CommentListTypeToken()).read(reader);
                        break;
                    }
                    commentList = null;
                } else if (fieldIndex == 689) {
                    // A null count is not assigned: control leaves this branch and reaches
                    // nextNull, which only consumes the token, so productCount keeps its previous
                    // value, and commentCount works the same way.
                    if (hasValue) {
                        try {
                            // A value that is not an exact int, such as 3.5, throws
                            // NumberFormatException, which is rethrown as JsonSyntaxException.
                            productCount = reader.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (fieldIndex == 983) {
                    reader.skipValue();
                    break;
                } else if (fieldIndex == 1157) {
                    if (hasValue) {
                        try {
                            commentCount = reader.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else {
                    reader.skipValue();
                    break;
                }
                // Reached only after a JSON null, so the null token is consumed before the next
                // name.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
}
