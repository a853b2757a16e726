/*
 * Holds one entry of an RMA progress timeline: a status string, two int codes, a note and a long
 * timestamp. It travels as a Parcel, where writeToParcel and the Parcel constructor must handle
 * the five fields in the same order. It also travels as JSON through writeFields and readFields,
 * which map fields to numeric name indexes via FieldNameWriter and FieldIndexReader. When reading
 * JSON, a null leaves the ints and the timestamp at their previous values but sets a string to
 * null.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

/**
 * RMA进度时间信息
 *
 */
public class ProcessTimeInfo implements Parcelable {
    /**
     * 流程进度
     */
    private String status;

    /**
     * 操作类型
     */
    private int optType;

    /**
     * 审核结果
     */
    private int auditResult;

    /**
     * 原因
     */
    private String auditNote;

    /**
     * 处理时间
     */
    private long processTime;

    public ProcessTimeInfo() {
    }

    /**
     * 获取状态
     *
     * @return 状态
     */
    public String getStatus() {
        return status;
    }

    /**
     * 设置状态
     *
     * @param status 状态
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public int getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public String getAuditNote() {
        return auditNote;
    }

    public void setAuditNote(String auditNote) {
        this.auditNote = auditNote;
    }

    public long getProcessTime() {
        return processTime;
    }

    public void setProcessTime(long processTime) {
        this.processTime = processTime;
    }

    public static final Parcelable.Creator<ProcessTimeInfo> CREATOR = new Parcelable.Creator<ProcessTimeInfo>() {
        /**
         * 创建ProcessTimeInfo
         *
         * @param in Parcel
         */
        @Override
        public final ProcessTimeInfo createFromParcel(Parcel in) {
            return new ProcessTimeInfo(in);
        }

        /**
         * 创建数组，用于填充节点信息
         *
         * @param size ProcessTimeInfo类的数量
         *
         * @return ProcessTimeInfo数组
         */
        @Override
        public final ProcessTimeInfo[] newArray(int size) {
            return new ProcessTimeInfo[size];
        }
    };

    /**
     * 描述实体类的内容
     *
     * @return 默认返回0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 描述:将对象转换为流，流的字段顺序需要保证和{@link #ProcessTimeInfo(Parcel in)}方法中一致
     *
     * @param dest 容器
     * @param flags 状态
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is status, optType, auditResult, auditNote, processTime, and the protected
        // constructor reads in exactly this order. A new field must go at the same position in
        // both places. writeString accepts null, and readString gives null back.
        dest.writeString(status);
        dest.writeInt(optType);
        dest.writeInt(auditResult);
        dest.writeString(auditNote);
        dest.writeLong(processTime);
    }

    /**
     * 描述：用于外部类进行反序列化时创建ProcessTimeInfo
     *
     * @param in Parcel对象实例
     */
    protected ProcessTimeInfo(Parcel in) {
        status = in.readString();
        optType = in.readInt();
        auditResult = in.readInt();
        auditNote = in.readString();
        processTime = in.readLong();
    }

    /**
     * writeFields将ProcessTimeInfo类中需要的字段[gson序列化时需要的信息]写入流中。
     *
     * @param gson com.google.gson.Gson
     * @param writer com.google.gson.stream.JsonWriter
     * @param typeWriter 按索引写入字段名的工具
     *
     * @throws IOException
     */
    public final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter typeWriter) throws IOException {
        writer.beginObject();
        // String fields are left out of the JSON when null, while the int and long fields are
        // always written, 0 included.
        if (status != null) {
            typeWriter.writeName(writer, 401);
            writer.value(status);
        }
        typeWriter.writeName(writer, 154);
        writer.value(Integer.valueOf(optType));
        typeWriter.writeName(writer, 998);
        writer.value(Integer.valueOf(auditResult));
        if (auditNote != null) {
            typeWriter.writeName(writer, 498);
            writer.value(auditNote);
        }
        typeWriter.writeName(writer, 785);
        // The long is boxed so it can be passed as the value argument to
        // TypeAdapterHelper.adapterFor, whose returned adapter writes it.
        Long time = processTime;
        TypeAdapterHelper.adapterFor(gson, long.class, time).write(writer, time);
        writer.endObject();
    }

    /**
     * readFields将fromJson中读取到的ProcessTimeInfo类中需要的字段[gson反序列化时需要的信息]对应出来。
     *
     * @param gson gson对象
     * @param reader json读取工具类
     * @param typeReader 根据索引类型reader
     *
     * @throws IOException
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader typeReader) throws IOException {
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            // Each key becomes an index. A case either consumes the value and jumps to the next
            // key with continue fields, or breaks so that the pending JSON null is consumed after
            // the switch.
            int fieldIndex = typeReader.readFieldIndex(reader);
            while (true) {
                boolean nextIsNotNull = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 339:
                        if (nextIsNotNull) {
                            // A boolean token is kept as its text, so true becomes "true";
                            // nextString also accepts a number and returns its text, so 42 becomes
                            // "42".
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                auditNote = Boolean.toString(reader.nextBoolean());
                            } else {
                                auditNote = reader.nextString();
                            }
                            continue fields;
                        }
                        // A JSON null clears the string; the null token itself is consumed by
                        // nextNull after the switch.
                        auditNote = null;
                        break;
                    case 543:
                        if (nextIsNotNull) {
                            try {
                                // nextInt accepts 3 or a quoted "3"; "abc" or 1.5 raise
                                // NumberFormatException, which is rethrown as JsonSyntaxException
                                // so Gson callers see a syntax error.
                                optType = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        // On a JSON null, optType keeps its previous value, 0 for a new object,
                        // because an int has no null.
                        break;
                    case 734:
                        if (nextIsNotNull) {
                            try {
                                auditResult = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 888:
                        if (nextIsNotNull) {
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                status = Boolean.toString(reader.nextBoolean());
                            } else {
                                status = reader.nextString();
                            }
                            continue fields;
                        }
                        status = null;
                        break;
                    case 983:
                        // Index 983 and every unlisted index are stepped over with skipValue,
                        // which passes over a nested object or array as well as a single value.
                        reader.skipValue();
                        continue fields;
                    case 1025:
                        if (nextIsNotNull) {
                            // The peek above has ruled out null, so the Long returned by Gson's
                            // adapter is unboxed without meeting null.
                            processTime = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                            continue fields;
                        }
                        break;
                    default:
                        reader.skipValue();
                        continue fields;
                }
                // This is reached only after a break from a null case, so it consumes that null;
                // the break after it means the inner loop never runs a second pass.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
}
