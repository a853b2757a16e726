/*
 * Carries card display settings, two strings and eight boolean show flags, and converts them to
 * and from JSON on Gson's streaming API with integer indexes in place of field names. writeJson
 * emits every flag on each call and writes the two strings in the same pass. readJson walks the
 * incoming object entry by entry and dispatches on the index returned by FieldIndexReader,
 * skipping any index it does not handle. For every field, the index it is written under differs
 * from the one it is read under, so both tables below have to be checked when a field changes.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class CardAttr {
    private String bgColor;
    private boolean buyIconShow;
    private boolean commentCountShow;
    private String imgProportion;
    private boolean mutiTagTagShow;
    private boolean originPriceShow;
    private boolean outOfStockTagShow;
    private boolean prodTagShow;
    private boolean promotionShow;
    private boolean promotionTagShow;

    public String getImgProportion() {
        return this.imgProportion;
    }

    public void setImgProportion(String imageProportion) {
        this.imgProportion = imageProportion;
    }

    public boolean isPromotionShow() {
        return this.promotionShow;
    }

    public void setPromotionShow(boolean promotionShow) {
        this.promotionShow = promotionShow;
    }

    public boolean isOriginPriceShow() {
        return this.originPriceShow;
    }

    public void setOriginPriceShow(boolean originPriceShow) {
        this.originPriceShow = originPriceShow;
    }

    public boolean isBuyIconShow() {
        return this.buyIconShow;
    }

    public void setBuyIconShow(boolean buyIconShow) {
        this.buyIconShow = buyIconShow;
    }

    public boolean isProdTagShow() {
        return this.prodTagShow;
    }

    public void setProdTagShow(boolean prodTagShow) {
        this.prodTagShow = prodTagShow;
    }

    public boolean isPromotionTagShow() {
        return this.promotionTagShow;
    }

    public void setPromotionTagShow(boolean promotionTagShow) {
        this.promotionTagShow = promotionTagShow;
    }

    public boolean isMutiTagTagShow() {
        return this.mutiTagTagShow;
    }

    public void setMutiTagTagShow(boolean mutiTagTagShow) {
        this.mutiTagTagShow = mutiTagTagShow;
    }

    public boolean isOutOfStockTagShow() {
        return this.outOfStockTagShow;
    }

    public void setOutOfStockTagShow(boolean outOfStockTagShow) {
        this.outOfStockTagShow = outOfStockTagShow;
    }

    public boolean isCommentCountShow() {
        return this.commentCountShow;
    }

    public void setCommentCountShow(boolean commentCountShow) {
        this.commentCountShow = commentCountShow;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Write indexes: imgProportion 369, promotionShow 152, originPriceShow 159, buyIconShow 319,
     * prodTagShow 633, promotionTagShow 866, mutiTagTagShow 772, outOfStockTagShow 1172,
     * commentCountShow 896, bgColor 139. No Gson is needed here because each value is a primitive
     * or a String.
     */
    public final void writeJson(JsonWriter out, FieldNameWriter jsonFieldNameWriter) throws IOException {
        out.beginObject();
        // The object is never its own field, so this test is true for every instance and
        // imgProportion is written even when null; the bgColor test below behaves the same.
        if ((Object) this != this.imgProportion) {
            jsonFieldNameWriter.writeName(out, 369);
            out.value(this.imgProportion);
        }
        // The flags are primitives with no guard, so all eight are written on each call, false
        // values included.
        jsonFieldNameWriter.writeName(out, 152);
        out.value(this.promotionShow);
        jsonFieldNameWriter.writeName(out, 159);
        out.value(this.originPriceShow);
        jsonFieldNameWriter.writeName(out, 319);
        out.value(this.buyIconShow);
        jsonFieldNameWriter.writeName(out, 633);
        out.value(this.prodTagShow);
        jsonFieldNameWriter.writeName(out, 866);
        out.value(this.promotionTagShow);
        jsonFieldNameWriter.writeName(out, 772);
        out.value(this.mutiTagTagShow);
        jsonFieldNameWriter.writeName(out, 1172);
        out.value(this.outOfStockTagShow);
        jsonFieldNameWriter.writeName(out, 896);
        out.value(this.commentCountShow);
        if ((Object) this != this.bgColor) {
            jsonFieldNameWriter.writeName(out, 139);
            out.value(this.bgColor);
        }
        out.endObject();
    }

    /**
     * The gson argument is used only to fetch the Boolean adapter for the eight flags; the strings
     * are read straight from the reader.
     */
    public final void readJson(Gson gson, JsonReader in, FieldIndexReader indexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // readIndex consumes the entry's name and returns its index, leaving the reader on the
            // value.
            int ordinal = indexReader.readIndex(in);
            boolean notNull = true;
            // NULL is peeked before dispatch so every branch can consume a null with nextNull
            // instead of trying to read a value.
            if (in.peek() == JsonToken.NULL) {
                notNull = false;
            }
            // Read indexes: 184 mutiTagTagShow, 198 prodTagShow, 368 promotionShow, 437 bgColor,
            // 517 promotionTagShow, 556 buyIconShow, 683 originPriceShow, 795 outOfStockTagShow,
            // 927 imgProportion, 1184 commentCountShow.
            if (ordinal != 184) {
                if (ordinal != 198) {
                    if (ordinal != 368) {
                        if (ordinal != 437) {
                            if (ordinal != 517) {
                                if (ordinal != 556) {
                                    if (ordinal != 683) {
                                        if (ordinal != 795) {
                                            if (ordinal != 927) {
                                                if (ordinal != 1184) {
                                                    // Any other index has its whole value skipped,
                                                    // including a nested object or array, so the loop
                                                    // resumes at the next name.
                                                    in.skipValue();
                                                } else if (notNull) {
                                                    // The flag goes through whatever adapter the Gson
                                                    // instance returns for Boolean and is then unboxed
                                                    // into the primitive field; the other flags are read
                                                    // the same way.
                                                    this.commentCountShow = (Boolean) gson.getAdapter(Boolean.class).read(in);
                                                } else {
                                                    // A JSON null for a flag is consumed without
                                                    // assignment, so the flag keeps its earlier value,
                                                    // false on a new instance; every flag's null branch
                                                    // works this way.
                                                    in.nextNull();
                                                }
                                            } else if (notNull) {
                                                // A boolean token is stored as text, so true becomes
                                                // "true"; other tokens go through nextString, which
                                                // turns a number such as 4 into "4".
                                                this.imgProportion = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                                            } else {
                                                // Unlike the flags, a string field is explicitly
                                                // reset to null before the token is consumed;
                                                // bgColor below does the same.
                                                this.imgProportion = null;
                                                in.nextNull();
                                            }
                                        } else if (notNull) {
                                            this.outOfStockTagShow = (Boolean) gson.getAdapter(Boolean.class).read(in);
                                        } else {
                                            in.nextNull();
                                        }
                                    } else if (notNull) {
                                        this.originPriceShow = (Boolean) gson.getAdapter(Boolean.class).read(in);
                                    } else {
                                        in.nextNull();
                                    }
                                } else if (notNull) {
                                    this.buyIconShow = (Boolean) gson.getAdapter(Boolean.class).read(in);
                                } else {
                                    in.nextNull();
                                }
                            } else if (notNull) {
                                this.promotionTagShow = (Boolean) gson.getAdapter(Boolean.class).read(in);
                            } else {
                                in.nextNull();
                            }
                        } else if (notNull) {
                            this.bgColor = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        } else {
                            this.bgColor = null;
                            in.nextNull();
                        }
                    } else if (notNull) {
                        this.promotionShow = (Boolean) gson.getAdapter(Boolean.class).read(in);
                    } else {
                        in.nextNull();
                    }
                } else if (notNull) {
                    this.prodTagShow = (Boolean) gson.getAdapter(Boolean.class).read(in);
                } else {
                    in.nextNull();
                }
            } else if (notNull) {
                this.mutiTagTagShow = (Boolean) gson.getAdapter(Boolean.class).read(in);
            } else {
                in.nextNull();
            }
        }
        in.endObject();
    }
}
