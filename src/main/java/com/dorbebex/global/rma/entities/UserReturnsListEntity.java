/*
 * Carries a list of RmaBaseInfoVO return records, a total row count and a login-error flag on top
 * of the fields inherited from BaseHttpResp. The Parcel path writes the parent's fields first and
 * reads them first through super(in), so both sides must keep the same order. The JSON path
 * streams the three own properties itself and passes inherited ones to writeBaseFields and
 * readBaseField.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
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
import o.RmaBaseInfoListToken;
import o.TypeAdapterHelper;

public class UserReturnsListEntity extends BaseHttpResp {
    private boolean loginError; //isLogin==true; 等于 loginError==false

    private List<RmaBaseInfoVO> rmaBaseInfoVOS;

    /**
     * Defaults to 0; readJson leaves it unchanged when the JSON value is null.
     */
    private int totalRow;

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public boolean isLoginError() {
        return loginError;
    }

    public void setLoginError(boolean loginError) {
        this.loginError = loginError;
    }

    public List<RmaBaseInfoVO> getRmaBaseInfoVOS() {
        return rmaBaseInfoVOS;
    }

    public void setRmaBaseInfoVOS(List<RmaBaseInfoVO> rmaBaseInfoVOS) {
        this.rmaBaseInfoVOS = rmaBaseInfoVOS;
    }

    /**
     * The parent's fields must be written first because the Parcel constructor calls super(in)
     * before reading the fields below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.loginError ? (byte) 1 : (byte) 0);
        dest.writeList(this.rmaBaseInfoVOS);
        dest.writeInt(this.totalRow);
    }

    public UserReturnsListEntity() {
    }

    /**
     * Reads in writeToParcel order after the parent's fields; rmaBaseInfoVOS starts as an empty
     * ArrayList that readList fills.
     */
    protected UserReturnsListEntity(Parcel in) {
        super(in);
        this.loginError = in.readByte() != 0;
        this.rmaBaseInfoVOS = new ArrayList<>();
        in.readList(this.rmaBaseInfoVOS, RmaBaseInfoVO.class.getClassLoader());
        this.totalRow = in.readInt();
    }

    /**
     * Builds instances from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<UserReturnsListEntity> CREATOR = new Parcelable.Creator<UserReturnsListEntity>() {
        @Override
        public UserReturnsListEntity createFromParcel(Parcel source) {
            return new UserReturnsListEntity(source);
        }

        @Override
        public UserReturnsListEntity[] newArray(int size) {
            return new UserReturnsListEntity[size];
        }
    };

    /**
     * 按字段索引写出JSON，随后写出父类字段
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // loginError and totalRow are primitives, so they are always written.
        nameWriter.writeName(writer, 690);
        writer.value(loginError);
        if (this != (Object) this.rmaBaseInfoVOS) {
            nameWriter.writeName(writer, 464);
            RmaBaseInfoListToken baseInfoListToken = new RmaBaseInfoListToken();
            List<RmaBaseInfoVO> rmaBaseInfoVOS = this.rmaBaseInfoVOS;
            TypeAdapterHelper.adapterForType(gson, baseInfoListToken, rmaBaseInfoVOS).write(writer, rmaBaseInfoVOS);
        }
        nameWriter.writeName(writer, 854);
        writer.value(Integer.valueOf(totalRow));
        // The inherited properties go into the same JSON object, before endObject.
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    /**
     * 按字段索引读取JSON，未识别的字段交给父类处理
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                int hasValue;
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                // Index 9 sets loginError, 151 the record list and 717 totalRow; 983 is skipped,
                // and any other index goes to readBaseField.
                if (fieldIndex != 9) {
                    if (fieldIndex != 151) {
                        if (fieldIndex != 717) {
                            if (fieldIndex != 983) {
                                // readBaseField consumes the value itself, so this path breaks
                                // without calling nextNull.
                                readBaseField(gson, reader, fieldIndex);
                                break;
                            }
                            reader.skipValue();
                            break;
                        }
                        if (hasValue != 0) {
                            try {
                                // nextInt also accepts a numeric string but throws
                                // NumberFormatException for a value such as 1.5 or "abc"; this is
                                // rethrown as JsonSyntaxException so callers see a Gson parse
                                // error.
                                totalRow = reader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    } else {
                        if (hasValue != 0) {
                            rmaBaseInfoVOS = (List) gson.getAdapter(new RmaBaseInfoListToken()).read(reader);
                            break;
                        }
                        rmaBaseInfoVOS = null;
                    }
                } else if (hasValue != 0) {
                    loginError = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                    break;
                }
                // Reached for a null loginError, record list or totalRow; the two primitives keep
                // their earlier values, while the list was set to null above.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
