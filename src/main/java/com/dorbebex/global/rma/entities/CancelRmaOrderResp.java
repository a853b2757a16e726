/*
 * Response object for cancelling an RMA order that adds one login flag on top of the data
 * BaseHttpResp carries. Both transport paths layer the flag over the base class. The Parcel path
 * writes the base data first and then one byte. The JSON path writes and reads the flag inside the
 * same object as the base fields. The flag starts as true and changes only through the setter, a
 * Parcel or a non-null JSON value.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class CancelRmaOrderResp extends BaseHttpResp {
    public static final Creator<CancelRmaOrderResp> CREATOR = new Creator<CancelRmaOrderResp>() {
        /**
         * 此方法在进行Binder通信时调用，在 obj中将数据恢复出来，<br>
         * 此处应该和{@link #writeToParcel(Parcel, int)}的顺序保持一致
         *
         * @param in Parcel
         *
         * @return CancelRmaOrderResp
         */
        @Override
        public final CancelRmaOrderResp createFromParcel(Parcel in) {
            return new CancelRmaOrderResp(in);
        }

        /**
         * 创建CancelRmaOrderResp数组
         *
         * @param size int
         *
         * @return CancelRmaOrderResp[]
         */
        @Override
        public final CancelRmaOrderResp[] newArray(int size) {
            return new CancelRmaOrderResp[size];
        }
    };

    /**
     * 是否已经登录的标识,true表示已登录
     */
    private boolean isLogin = true;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * <b>功能描述：用于外部类进行反序列化时创建CancelRmaOrderResp</b>
     *
     * @param in Parcel对象实例
     */
    protected CancelRmaOrderResp(Parcel in) {
        super(in);
        // The flag is read after super(in) has consumed the base fields, matching writeToParcel,
        // which writes it last; any nonzero byte counts as true.
        isLogin = in.readByte() != 0;
    }

    public CancelRmaOrderResp() {
        super();
    }

    /**
     * 方法描述：将对象转换为流，流的字段顺序需要保证和{@link #CancelRmaOrderResp(Parcel)}方法中一致
     *
     * @param dest 具体含义请参考{@link Parcelable#writeToParcel(Parcel, int)}
     * @param flags 具体含义请参考{@link Parcelable#writeToParcel(Parcel, int)}
     *
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as 1 or 0 so the constructor's != 0 test restores the same value; it must stay
        // after the super call, because Parcel reads are positional and the base fields come
        // first.
        dest.writeByte((byte) (isLogin ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 方法实现说明:writeFields将CancelRmaOrderResp类中需要的字段[gson序列化时需要的信息]写入流中。
     *
     * @param writer com.google.gson.stream.JsonWriter JsonWriter
     * @param typeWriter 按索引写入字段名的工具
     *
     * @exception IOException
     */
    public final void writeFields(JsonWriter writer, FieldNameWriter typeWriter) throws IOException {
        writer.beginObject();
        // The flag is always written, even when it still holds its default true; it comes before
        // the base fields, which writeBaseFields adds inside the same object before it is closed.
        typeWriter.writeName(writer, 1067);
        writer.value(isLogin);
        writeBaseFields(writer, typeWriter);
        writer.endObject();
    }

    /**
     * 方法实现说明:readFields将fromJson中读取到的CancelRmaOrderResp类中需要的字段[gson反序列化时需要的信息]对应出来。
     *
     * @param gson        com.google.gson.Gson
     * @param reader      com.google.gson.stream.JsonReader
     * @param typeReader  读取字段索引的工具
     *
     * @throws IOException
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader typeReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // Every branch of the inner loop ends in break, so each key consumes one value and the
            // outer loop moves straight on to the next key.
            int fieldIndex = typeReader.readFieldIndex(reader);
            while (true) {
                boolean nextIsNotNull = reader.peek() != JsonToken.NULL;
                if (fieldIndex != 519) {
                    if (fieldIndex != 983) {
                        // 其余字段交给父类处理
                        readBaseField(gson, reader, fieldIndex);
                        break;
                    } else {
                        // Index 983 is read and discarded with skipValue, whatever its type.
                        reader.skipValue();
                        break;
                    }
                } else {
                    if (nextIsNotNull) {
                        // A non-null value goes through Gson's Boolean adapter; a JSON null is
                        // consumed with nextNull and leaves the flag at its previous value, true
                        // for a new object.
                        isLogin = gson.getAdapter(Boolean.class).read(reader);
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                }
            }
        }
        reader.endObject();
    }
}
