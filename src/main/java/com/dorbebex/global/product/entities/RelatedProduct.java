/*
 * Wraps a list of RelatedProductNew items on top of ProductInfoBaseEntity. It carries that list
 * both through Android Parcels and through Gson's streaming JSON API. Parcel writing and reading
 * handle the base state first, then the list. The JSON methods put the list and the inherited
 * fields into one object and pass unknown keys to readField.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.RelatedProductNewListToken;
import o.TypeAdapterHelper;

/**
 * Wrapper around a list of related products. The list has no setter, so within this class it is
 * set only by readRelatedProductFields and the Parcel constructor.
 */
public class RelatedProduct extends ProductInfoBaseEntity {

    private List<RelatedProductNew> relatedProductList;


    public List<RelatedProductNew> getRelatedProductList() {
        return relatedProductList;
    }

    public RelatedProduct() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state goes first, matching the super(in) call in the Parcel constructor; the
        // list must follow in the same place, or every later read shifts.
        super.writeToParcel(dest, flags);
        // A null list is written as length -1 and comes back as null.
        dest.writeTypedList(this.relatedProductList);
    }

    protected RelatedProduct(Parcel in) {
        super(in);
        // Each item is rebuilt by RelatedProductNew.CREATOR, whose Parcel constructor reads fields
        // in the order its writeToParcel wrote them.
        this.relatedProductList = in.createTypedArrayList(RelatedProductNew.CREATOR);
    }

    /**
     * Android finds this static CREATOR by name when unparceling RelatedProduct.
     */
    public static final Creator<RelatedProduct> CREATOR = new Creator<RelatedProduct>() {
        @Override
        public RelatedProduct createFromParcel(Parcel in) {
            return new RelatedProduct(in);
        }

        @Override
        public RelatedProduct[] newArray(int size) {
            return new RelatedProduct[size];
        }
    };

    /**
     * The inherited part is written by writeFields, called before endObject so it shares the same
     * object.
     */
    public final void writeRelatedProductFields(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // always true, so a null list is written as well
        if (this != relatedProductList) {
            fieldNameWriter.writeName(out, 1048);
            TypeToken<List<RelatedProductNew>> relatedProductNewList_token = new RelatedProductNewListToken();
            TypeAdapter<List<RelatedProductNew>> relatedProductNewList_adapter = TypeAdapterHelper.adapterForToken(gson, relatedProductNewList_token, relatedProductList);
            relatedProductNewList_adapter.write(out, relatedProductList);
        }
        writeFields(out, fieldNameWriter);
        out.endObject();
    }

    public final void readRelatedProductFields(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fieldIndexReader.readIndex(in);
            // isNull is true when a value follows rather than JSON null.
            boolean isNull = in.peek() != JsonToken.NULL;
            switch (index) {
                case 887:
                    if (isNull) {
                        TypeToken<List<RelatedProductNew>> relatedProductNewList_token = new RelatedProductNewListToken();
                        TypeAdapter<List<RelatedProductNew>> relatedProductNewList_adapter = gson.getAdapter(relatedProductNewList_token);
                        // The token keeps the element type, so each array item is built as
                        // RelatedProductNew.
                        relatedProductList = relatedProductNewList_adapter.read(in);
                    } else {
                        // A JSON null clears the list.
                        relatedProductList = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Any other index goes to readField from ProductInfoBaseEntity.
                    readField(gson, in, index);
                    break;
            }
        }
        in.endObject();
    }
}
