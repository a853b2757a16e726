/*
 * Holds the fields of an update response: a list of ForceUpdateVersion entries, a download URL,
 * version code and name, a description, and two ints, notifyType and target, on top of the state
 * inherited from BaseHttpResp. Besides getters and setters, the class serializes itself with
 * Gson's streaming API. writeToJson emits each field name through a FieldNameWriter keyed by an
 * integer. readFromJson maps each incoming name to an integer through a FieldIndexReader and
 * switches on that integer. Both methods hand the inherited fields to base-class helpers, so that
 * state travels inside the same JSON object.
 */
package com.dorbebex.global.common.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.ForceUpdateVersionListToken;

public class UpdateInfo extends BaseHttpResp {
    /**
     * Unlike the other fields, this list is read and written through a Gson adapter for its list
     * type rather than as a single JSON value.
     */
    private List<ForceUpdateVersion> forceUpdateVersionList;

    private String downLoadUrl;

    private String versionCode;

    private String versionName;

    private String updateDescription;

    private int notifyType;

    private int target;

    public List<ForceUpdateVersion> getForceUpdateVersionList() {
        return forceUpdateVersionList;
    }

    public void setForceUpdateVersionList(List<ForceUpdateVersion> forceUpdateVersionList) {
        this.forceUpdateVersionList = forceUpdateVersionList;
    }

    /**
     * Returns the same field as getDownLoadUrl. obtainUpdateDescription, obtainNotifyType and
     * obtainTarget likewise mirror their get counterparts below, so either name reads the same
     * state.
     */
    public String obtainDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String obtainUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public int obtainNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int obtainTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    /**
     * return the value of downLoadUrl
     */
    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    /**
     * return the value of notifyType
     */
    public int getNotifyType() {
        return notifyType;
    }

    /**
     * return the value of target
     */
    public int getTarget() {
        return target;
    }

    /**
     * return the value of updateDescription
     */
    public String getUpdateDescription() {
        return updateDescription;
    }

    /**
     * write data using json way
     */
    public final void writeToJson(Gson gson,JsonWriter out, FieldNameWriter fieldNameWriter)
            throws IOException {
        // Field names are not literals here: fieldNameWriter.writeName turns each integer into the
        // name it writes, so each integer must stay paired with its field.
        out.beginObject();
        if (this != forceUpdateVersionList) {
            fieldNameWriter.writeName(out, 560);
            ForceUpdateVersionListToken _forceUpdateVersionListTypeToken = new ForceUpdateVersionListToken();
            List<ForceUpdateVersion> _forceUpdateVersionListTypeToken_2 = forceUpdateVersionList;
            // The list goes through the adapter for its list type rather than out.value, so each
            // ForceUpdateVersion element is written by whatever adapter gson provides for it.
            TypeAdapterHelper.getAdapter(gson,_forceUpdateVersionListTypeToken,_forceUpdateVersionListTypeToken_2)
            .write(out,_forceUpdateVersionListTypeToken_2);
        }

        if ((Object) this != downLoadUrl) {
            fieldNameWriter.writeName(out, 750);
            out.value(downLoadUrl);
        }

        if ((Object) this != versionCode) {
            fieldNameWriter.writeName(out, 48);
            out.value(versionCode);
        }

        if ((Object) this != versionName) {
            fieldNameWriter.writeName(out, 593);
            out.value(versionName);
        }

        if ((Object) this != updateDescription) {
            fieldNameWriter.writeName(out, 483);
            out.value(updateDescription);
        }

        // The two int fields are written with no guard, so target and notifyType always appear, as
        // 0 when they were never set.
        fieldNameWriter.writeName(out, 277);
        out.value(Integer.valueOf(target));

        fieldNameWriter.writeName(out, 849);
        out.value(Integer.valueOf(notifyType));

        // Fields handled by writeBaseFields are written last, inside the same JSON object.
        writeBaseFields(out, fieldNameWriter);
        // endObject comes after writeBaseFields so the inherited fields land inside this object
        // and not after it.
        out.endObject();
    }

    /**
     * read data using json way
     */
    public final void readFromJson(Gson gson,JsonReader in, FieldIndexReader fieldIndexReader)
            throws IOException {
        // Fields are filled in place, so any field whose name is absent from the input keeps its
        // current value.
        boolean hasValue;
        in.beginObject();
        while (in.hasNext()) {
            // After the name has been turned into an index, the reader sits on the value, which
            // peek inspects without consuming it.
            int fieldIndex = fieldIndexReader.readIndex(in);
            if (in.peek() != JsonToken.NULL) {
                hasValue = true;
            } else {
                hasValue = false;
            }
            switch(fieldIndex) {
            case 386:
                if (hasValue) {
                    // A JSON boolean is stored as its text, for example true becomes "true".
                    // nextString also accepts numbers, so 10 becomes "10". The same rule holds for
                    // updateDescription, versionName and downLoadUrl.
                    this.versionCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    continue;
                } else {
                    this.versionCode = null;
                    break;
                }
            case 601:
                if (hasValue) {
                    try {
                        // nextInt throws NumberFormatException for input such as 1.5 or "abc".
                        // That exception is rethrown as JsonSyntaxException, so a bad number
                        // surfaces as a parse error.
                        this.target = in.nextInt();
                        continue;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                // A JSON null for target leaves its previous value in place, whereas the string
                // fields are reset to null. In both cases the null token is consumed after the
                // switch.
                break;
            case 558:
                if (hasValue) {
                    this.updateDescription = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    continue;
                } else {
                    this.updateDescription = null;
                    break;
                }
            case 622:
                if (hasValue) {
                    ForceUpdateVersionListToken _forceUpdateVersionListTypeToken = new ForceUpdateVersionListToken();
                    // gson supplies the adapter for the list type, and that adapter reads the
                    // whole array, elements included.
                    this.forceUpdateVersionList = (List)gson.getAdapter(_forceUpdateVersionListTypeToken).read(in);
                    continue;
                } else {
                    this.forceUpdateVersionList = null;
                    break;
                }
            case 941:
                if (hasValue) {
                    this.versionName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    continue;
                } else {
                    this.versionName = null;
                    break;
                }
            case 479:
                if (hasValue) {
                    this.downLoadUrl = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    continue;
                } else {
                    this.downLoadUrl = null;
                    break;
                }
            case 720:
                if (hasValue) {
                    try {
                        this.notifyType = in.nextInt();
                        continue;
                    } catch (NumberFormatException e2) {
                        throw new JsonSyntaxException(e2);
                    }
                }
                break;
            default:
                // readBaseField must consume the value itself, null included, because continue skips
                // the nextNull below.
                readBaseField(gson, in, fieldIndex);
                continue;
            }
            // null value: consume the JSON null token
            in.nextNull();
        }
        in.endObject();
    }
}
