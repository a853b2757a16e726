/*
 * A paged list of comments: a Page plus a List of Comment, layered over BaseHttpResp. On a Parcel,
 * the base data comes first, then page as a nested Parcelable, then the list written element by
 * element. The constructor reads them back in that order. writeFields emits page, commentList and
 * then the base fields in one object. readFields keeps page and commentList and passes every other
 * key to readBaseField.
 */
package com.dorbebex.global.reviews.entities;

import com.android.vmalldata.bean.Comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dorbebex.global.order.entities.Page;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.CommentListAdapter;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class UserCommentProductResp extends BaseHttpResp {
    /** 分页信息信息 */
    private Page page;

    /** 评论列表列表信息 */
    private List<Comment> commentList;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the Page's class with its contents, so readParcelable can
        // rebuild it with Page's class loader. A null page comes back null.
        dest.writeParcelable(this.page, flags);
        // writeList stores each Comment with its runtime type, which readList resolves through
        // Comment's class loader.
        dest.writeList(this.commentList);
    }

    public UserCommentProductResp() {
    }

    protected UserCommentProductResp(Parcel in) {
        super(in);
        this.page = in.readParcelable(Page.class.getClassLoader());
        // The list is created before readList fills it, so after this constructor commentList is
        // never null. A list written as null comes back empty.
        this.commentList = new ArrayList<Comment>();
        in.readList(this.commentList, Comment.class.getClassLoader());
    }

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

    public final void writeFields(
            final Gson gson, final JsonWriter writer, final FieldNameWriter fieldWriter)
            throws IOException {
        writer.beginObject();


        // The reference guard never matches, so the page key is always emitted. The adapter is the
        // one TypeAdapterHelper picks for Page and the current value.
        if ((Object) this != page) {
            fieldWriter.writeName(writer, 8);
            final Page val = this.page;
            TypeAdapterHelper.adapterFor(gson, Page.class, val).write(writer, val);
        }

        if (this != commentList) {
            // The list adapter is chosen from a fresh CommentListAdapter and the current list, and
            // that adapter then writes the Comment elements.
            fieldWriter.writeName(writer, 78);
            TypeAdapterHelper.listAdapterFor(gson, new CommentListAdapter(), commentList)
                    .write(writer, commentList);
        }

        // The base fields follow this class's two keys inside the same object.
        writeBaseFields(writer, fieldWriter);

        writer.endObject();
    }


    public final void readFields(
            final Gson gson, final JsonReader reader, final FieldIndexReader fieldIndexReader2)
            throws IOException {
        reader.beginObject();
        int ordinal;
        while (reader.hasNext()) {
            ordinal = fieldIndexReader2.readIndex(reader);
            // Runs its body once and exits at the trailing break.
            do {
                boolean nextNotNull = reader.peek() != JsonToken.NULL;

                switch (ordinal) {
                    case 1120: // page
                        if (nextNotNull) {
                            // Gson's adapter for Page rebuilds the nested object, replacing any
                            // earlier page.
                            this.page = gson.getAdapter(Page.class).read(reader);
                        } else {
                            this.page = null;
                            reader.nextNull();
                        }
                        break;

                    case 112: // commentList
                        if (nextNotNull) {
                            // The adapter returns a new list that replaces the previous one rather
                            // than adding to it.
                            this.commentList =
                                    gson.getAdapter(new CommentListAdapter()).read(reader);
                        } else {
                            this.commentList = null;
                            reader.nextNull();
                        }
                        break;
                    default:
                        // Keys other than page and commentList go to readBaseField instead of
                        // being skipped.
                        readBaseField(gson, reader, ordinal);
                        break;
                }
                break;
            } while (true);

        }
        reader.endObject();
    }
}
