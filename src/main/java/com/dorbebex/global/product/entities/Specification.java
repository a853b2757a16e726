/*
 * Describes one specification attribute as a type code, a name, a value, a value type and an
 * optional list of child Specification objects, so the data can nest to any depth. writeToJson
 * writes the scalar fields and then hands the children to a Gson list adapter for the same element
 * type. readFromJson rebuilds the children the same way using NestedSpecificationListTypeToken.
 */
package com.dorbebex.global.product.entities;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.NestedSpecificationListTypeToken;
import o.TypeAdapterHelper;

/**
 * 规格属性
 */
public class Specification {
    private int type;

    private String name;

    private String value;

    /**
     * Null when the JSON had no children or had null for them.
     */
    private List<Specification> content;

    private int valueType;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<Specification> getContent() {
        return content;
    }

    public void setContent(List<Specification> content) {
        this.content = content;
    }

    public int getValueType() {
        return valueType;
    }

    /**
     * Sets value and valueType together, since neither has its own setter.
     */
    public void setValues(int valueType, String value) {
        this.valueType = valueType;
        this.value = value;
    }
    /**
     * Order is type, name, value, valueType, then content. The two ints are always written (a
     * fresh object gives 0 for both), while name and value may come out as JSON null.
     */
    public final void writeToJson(Gson gson, JsonWriter out, FieldNameWriter writerKey) throws IOException {
        out.beginObject();
        writerKey.writeName(out, 1076);
        out.value(Integer.valueOf(this.type));
        // 与 this 比较恒成立，因此空字段也会写出
        if ((Object) this != name) {
            writerKey.writeName(out, 1133);
            out.value(this.name);
        }

        if ((Object) this != value) {
            writerKey.writeName(out, 1175);
            out.value(this.value);
        }

        writerKey.writeName(out, 927);
        out.value(Integer.valueOf(this.valueType));
        if (this != content) {
            writerKey.writeName(out, 476);
            List<Specification> content = this.content;
            // The token carries List<Specification>, so Gson resolves an adapter for this same
            // class for each child, and deep trees nest adapter calls.
            TypeAdapterHelper.adapterOfType(gson, new NestedSpecificationListTypeToken(), content).write(out, content);
        }

        out.endObject();
    }


    /**
     * Dispatches with an if-chain: 754 fills name, 515 fills type, 475 fills content, 441 fills
     * value, 123 fills valueType, and any other index skips its whole value. A non-null value
     * loops back via continue nextField. A null is consumed with nextNull inside its branch, and
     * break then leaves the inner loop, which also returns to the hasNext check.
     */
    public final void readFromJson(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();

        nextField:
        while(true) {
            do {
                if (!in.hasNext()) {
                    in.endObject();
                    return;
                }

                int fieldIndex = reader.readIndex(in);

                while(true) {
                    boolean hasValue = in.peek() != JsonToken.NULL;
                    if (fieldIndex != 123) {
                        if (fieldIndex != 441) {
                            if (fieldIndex != 475) {
                                if (fieldIndex != 515) {
                                    if (fieldIndex != 754) {
                                        in.skipValue();
                                        continue nextField;
                                    }

                                    String text;
                                    if (!hasValue) {
                                        name = null;
                                        in.nextNull();
                                        break;
                                    } else {
                                        if (in.peek() != JsonToken.BOOLEAN) {
                                            text = in.nextString();
                                        } else {
                                            text = Boolean.toString(in.nextBoolean());
                                        }

                                        name = text;
                                        continue nextField;
                                    }
                                }

                                if (!hasValue) {
                                    // A null type is consumed but not stored, so type keeps its
                                    // previous value; the string and list fields instead become
                                    // null.
                                    in.nextNull();
                                    break;
                                }

                                try {
                                    // A non-int value such as 2.5 raises NumberFormatException,
                                    // which is rethrown as JsonSyntaxException.
                                    type = in.nextInt();
                                    continue nextField;
                                } catch (NumberFormatException e) {
                                    throw new JsonSyntaxException(e);
                                }
                            }

                            if (!hasValue) {
                                content = null;
                                in.nextNull();
                                break;
                            } else {
                                TypeToken listToken = new NestedSpecificationListTypeToken();
                                TypeAdapter listAdapter = gson.getAdapter(listToken);
                                // The whole nested array is read to its end before the next key is
                                // handled here.
                                content = (List)listAdapter.read(in);
                                continue nextField;
                            }
                        }

                        if (!hasValue) {
                            value = null;
                            in.nextNull();
                            break;
                        } else {
                            String text;
                            if (in.peek() != JsonToken.BOOLEAN) {
                                text = in.nextString();
                            } else {
                                text = Boolean.toString(in.nextBoolean());
                            }

                            value = text;
                            continue nextField;
                        }
                    } else if (!hasValue) {
                        // As for type, a null valueType leaves the old int in place.
                        in.nextNull();
                        break;
                    } else {
                        try {
                            valueType = in.nextInt();
                            continue nextField;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                }
            } while(true);
        }
    }
}
