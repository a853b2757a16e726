/*
 * Holds nineteen string settings and moves them in three ways: into and out of an Android Parcel,
 * into and out of a JSON object keyed by integer ids through AnnotationSet and JsonIntReader, and
 * out of a RouteSite through valueOf. The Parcel path works only because writeToParcel and the
 * Parcel constructor visit the fields in the same order. On the JSON side, writeJson writes the
 * fields and readJson maps ids back to fields. The getters from getCountryCode through getBranchid
 * replace a null or empty field with an empty string and store it back, and that changes what
 * later serialization emits.
 */
package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.core.AnnotationSet;
import app.core.JsonIntReader;

/**
 * Parcelable site configuration entity.
 */
public class Site implements Parcelable
{
    /**
     * The first eleven fields, lang through support_version, have plain getters and setters, so a
     * caller can get null back from them.
     */
    private String lang;
    private String openAPIUrl;
    private String country;
    private String wapUrl;
    private String remarkUrl;
    private String addressUrl;
    private String paymentUrl;
    private String webUrl;
    private String tmsUrl;
    private String countryNumPrefix;

    private String support_version;

    /**
     * The eight fields from countryCode to branchid are never handed out as null, because each
     * getter turns null into an empty string the first time it is read.
     */
    private String countryCode;
    private String beCode;
    private String coin;
    private String coinCode;
    private String orderSource;
    private String isEuropeCountry;
    private String isEuropeCountryDouble;
    private String branchid;

    public String getCountryNumPrefix()
    {
        return countryNumPrefix;
    }

    public void setCountryNumPrefix(String countryNumPrefix)
    {
        this.countryNumPrefix = countryNumPrefix;
    }

    public String getWapUrl()
    {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl)
    {
        this.wapUrl = wapUrl;
    }

    public String getRemarkUrl()
    {
        return remarkUrl;
    }

    public void setRemarkUrl(String remarkUrl)
    {
        this.remarkUrl = remarkUrl;
    }

    public String getAddressUrl()
    {
        return addressUrl;
    }

    public void setAddressUrl(String addressUrl)
    {
        this.addressUrl = addressUrl;
    }

    public String getLang()
    {
        return lang;
    }

    public void setLang(String lang)
    {
        this.lang = lang;
    }

    public String getOpenAPIUrl()
    {
        return openAPIUrl;
    }

    public void setOpenAPIUrl(String openAPIUrl)
    {
        this.openAPIUrl = openAPIUrl;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public String getPaymentUrl()
    {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl)
    {
        this.paymentUrl = paymentUrl;
    }

    public String getWebUrl()
    {
        return webUrl;
    }

    public void setWebUrl(String webUrl)
    {
        this.webUrl = webUrl;
    }

    public String getTmsUrl()
    {
        return tmsUrl;
    }

    public void setTmsUrl(String tmsUrl)
    {
        this.tmsUrl = tmsUrl;
    }

    /**
     * Returns the country code, or an empty string when it is unset.
     */
    public String getCountryCode()
    {
        // TextUtils.isEmpty is true for both null and a zero-length string, so only those two
        // cases are rewritten; a value such as a single space is returned unchanged.
        if (TextUtils.isEmpty(countryCode))
            countryCode = "";
        // The write-back lasts. After setCountryCode(null) and one call here, writeToParcel and
        // writeJson see "" in this field instead of null.
        return countryCode;
    }

    /**
     * Accepts null; the getter hides it and replaces it on the next read.
     */
    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public String getBeCode()
    {
        // Normalizes the same way as getCountryCode, so a null beCode becomes "" and stays "".
        if (TextUtils.isEmpty(beCode))
            beCode = "";
        return beCode;
    }

    public void setBeCode(String beCode)
    {
        this.beCode = beCode;
    }

    public String getCoin()
    {
        // A null coin is replaced in the field itself, so calling this getter changes the object's
        // state.
        if (TextUtils.isEmpty(coin))
            coin = "";
        return coin;
    }

    public void setCoin(String coin)
    {
        this.coin = coin;
    }

    public String getCoinCode()
    {
        // Same lazy normalization; after the first read the field holds "" rather than null.
        if (TextUtils.isEmpty(coinCode))
            coinCode = "";
        return coinCode;
    }

    public void setCoinCode(String coinCode)
    {
        this.coinCode = coinCode;
    }

    /**
     * Returns the order source, or an empty string when it is unset.
     */
    public String getOrderSource()
    {
        // The empty string is stored back, so a later direct null check on the field no longer
        // finds null.
        if (TextUtils.isEmpty(orderSource))
            orderSource = "";
        return orderSource;
    }

    public void setOrderSource(String orderSource)
    {
        this.orderSource = orderSource;
    }

    public String getIsEuropeCountry()
    {
        // A null or empty flag is stored back as "", and serialization afterwards emits "" rather
        // than null.
        if (TextUtils.isEmpty(isEuropeCountry))
            isEuropeCountry = "";
        return isEuropeCountry;
    }

    public void setIsEuropeCountry(String isEuropeCountry)
    {
        this.isEuropeCountry = isEuropeCountry;
    }

    /**
     * Returns the isEuropeCountryDouble flag, or an empty string when it is unset.
     */
    public String getIsEuropeCountryDouble()
    {
        // After the first call the field holds "", so a Parcel round trip no longer brings back
        // null here.
        if (TextUtils.isEmpty(isEuropeCountryDouble))
            isEuropeCountryDouble = "";
        return isEuropeCountryDouble;
    }

    public void setIsEuropeCountryDouble(String isEuropeCountryDouble)
    {
        this.isEuropeCountryDouble = isEuropeCountryDouble;
    }

    public String getBranchid()
    {
        // Same normalize-and-store step as the other getters in this group.
        if (TextUtils.isEmpty(branchid))
            branchid = "";
        return branchid;
    }

    public void setBranchid(String branchid)
    {
        this.branchid = branchid;
    }

    public String getSupport_version()
    {
        // Unlike getBranchid and the other getters from getCountryCode on, this returns the field
        // as stored, null included.
        return support_version;
    }

    public void setSupport_version(String support_version)
    {
        this.support_version = support_version;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Nineteen strings go out in a fixed order, and the Parcel constructor reads them back by
        // position alone. Any field added, removed or moved here must change at the same place
        // there. writeString accepts null, and readString gives null back for it.
        dest.writeString(this.lang);
        dest.writeString(this.openAPIUrl);
        dest.writeString(this.country);
        dest.writeString(this.wapUrl);
        dest.writeString(this.remarkUrl);
        dest.writeString(this.addressUrl);
        dest.writeString(this.paymentUrl);
        dest.writeString(this.webUrl);
        dest.writeString(this.tmsUrl);
        dest.writeString(this.countryNumPrefix);
        dest.writeString(this.support_version);

        // This group is written raw rather than through its normalizing getters, so a field that
        // is still null stays null after unparceling unless its getter ran first.
        dest.writeString(this.countryCode);
        dest.writeString(this.beCode);
        dest.writeString(this.coin);
        dest.writeString(this.coinCode);
        dest.writeString(this.orderSource);
        dest.writeString(this.isEuropeCountry);
        dest.writeString(this.isEuropeCountryDouble);
        dest.writeString(this.branchid);

    }

    /**
     * Leaves all nineteen fields null; valueOf starts from this state.
     */
    public Site()
    {
    }

    protected Site(Parcel in)
    {
        // Reads in exactly the order writeToParcel writes. If the two orders differ, every later
        // value silently lands in the wrong field and no error is raised.
        this.lang = in.readString();
        this.openAPIUrl = in.readString();
        this.country = in.readString();
        this.wapUrl = in.readString();
        this.remarkUrl = in.readString();
        this.addressUrl = in.readString();
        this.paymentUrl = in.readString();
        this.webUrl = in.readString();
        this.tmsUrl = in.readString();
        this.countryNumPrefix = in.readString();
        this.support_version = in.readString();

        this.countryCode = in.readString();
        this.beCode = in.readString();
        this.coin = in.readString();
        this.coinCode = in.readString();
        this.orderSource = in.readString();
        this.isEuropeCountry = in.readString();
        this.isEuropeCountryDouble = in.readString();
        this.branchid = in.readString();

    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds Site objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<Site> CREATOR = new Parcelable.Creator<Site>()
    {
        @Override
        public final Site createFromParcel(Parcel source)
        {
            // Delegates to the protected Parcel constructor, which reads the strings positionally.
            return new Site(source);
        }

        @Override
        public final Site[] newArray(int size)
        {
            // Returns an array of nulls of the requested size, which Parcelable.Creator expects
            // for array unparceling.
            return new Site[size];
        }
    };

    /**
     * Converts a RouteSite into a Site.
     */
    public static Site valueOf(RouteSite site)
    {
        // Builds a new Site from the RouteSite's fields by direct field access and only reads from
        // the argument. A null argument throws NullPointerException at the first field read.
        Site rsite = new Site();
        rsite.lang = site.lang;
        rsite.openAPIUrl = site.openAPIUrl;
        rsite.country = site.beCode;
        rsite.wapUrl = site.wapUrl;
        rsite.remarkUrl = site.remarkUrl;
        rsite.addressUrl = site.openAPIUrl;
        rsite.paymentUrl = site.paymentUrl;
        rsite.webUrl = site.webUrl;
        rsite.tmsUrl = site.tmsUrl;
        rsite.countryNumPrefix = site.countryNumPrefix;
        rsite.support_version = site.support_version;
        rsite.countryCode = site.countryCode;
        rsite.beCode = site.beCode;
        rsite.coin = site.coin;
        rsite.coinCode = site.coinCode;
        rsite.orderSource = site.orderSource;
        rsite.isEuropeCountry = site.isEuropeCountry;
        rsite.isEuropeCountryDouble = site.isEuropeCountryDouble;
        rsite.branchid = site.branchid;

        return rsite;
    }

    /**
     * Writes every field as a JSON object, each under its numeric key id.
     */
    public final void writeJson(JsonWriter writer, AnnotationSet annotations) throws IOException
    {
        // Writes all fields inside a single object. The writer must be at a place where a JSON
        // value is allowed, for example the top level or right after a name.
        writer.beginObject();
        // This test compares the Site itself with a String reference, and the two are never the
        // same object. The block therefore runs for every field, and a null lang is still passed
        // to writer.value as null.
        if ((Object) this != lang)
        {
            // The JSON key comes from annotations.writeKey with an integer id, not from the field
            // name, so renaming a Java field does not change the output.
            annotations.writeKey(writer, 10);
            writer.value(lang);
        }
        if ((Object) this != openAPIUrl)
        {
            annotations.writeKey(writer, 15);
            writer.value(openAPIUrl);
        }
        if ((Object) this != country)
        {
            annotations.writeKey(writer, 5);
            writer.value(country);
        }
        if ((Object) this != wapUrl)
        {
            annotations.writeKey(writer, 2);
            writer.value(wapUrl);
        }
        if ((Object) this != remarkUrl)
        {
            annotations.writeKey(writer, 117);
            writer.value(remarkUrl);
        }
        if ((Object) this != addressUrl)
        {
            annotations.writeKey(writer, 102);
            writer.value(addressUrl);
        }
        if ((Object) this != paymentUrl)
        {
            annotations.writeKey(writer, 21);
            writer.value(paymentUrl);
        }
        if ((Object) this != webUrl)
        {
            annotations.writeKey(writer, 13);
            writer.value(webUrl);
        }
        if ((Object) this != tmsUrl)
        {
            annotations.writeKey(writer, 38);
            writer.value(tmsUrl);
        }
        if ((Object) this != countryNumPrefix)
        {
            annotations.writeKey(writer, 28);
            writer.value(countryNumPrefix);
        }
        // Output order follows the statement order in this method, so support_version always
        // appears between countryNumPrefix and countryCode.
        if ((Object) this != support_version)
        {
            annotations.writeKey(writer, 26);
            writer.value(support_version);
        }
        if ((Object) this != countryCode)
        {
            annotations.writeKey(writer, 55);
            writer.value(countryCode);
        }
        if ((Object) this != beCode)
        {
            annotations.writeKey(writer, 80);
            writer.value(beCode);
        }
        if ((Object) this != coin)
        {
            annotations.writeKey(writer, 76);
            writer.value(coin);
        }
        if ((Object) this != coinCode)
        {
            annotations.writeKey(writer, 33);
            writer.value(coinCode);
        }
        if ((Object) this != orderSource)
        {
            annotations.writeKey(writer, 92);
            writer.value(orderSource);
        }
        if ((Object) this != isEuropeCountry)
        {
            annotations.writeKey(writer, 48);
            writer.value(isEuropeCountry);
        }
        if ((Object) this != isEuropeCountryDouble)
        {
            annotations.writeKey(writer, 112);
            writer.value(isEuropeCountryDouble);
        }
        if ((Object) this != branchid)
        {
            annotations.writeKey(writer, 58);
            writer.value(branchid);
        }
        // Closes the object opened at the top; without it the writer would be left inside an
        // unfinished object.
        writer.endObject();
    }

    /**
     * Reads fields from a JSON object by their numeric key id; unknown keys are skipped.
     */
    public final void readJson(JsonReader reader, JsonIntReader annotations) throws IOException
    {
        // The reader must be at the start of an object. Fields whose ids never appear keep their
        // current values, so reading into an existing Site merges the input rather than replacing
        // the object's state.
        reader.beginObject();
        while (true)
        {
            // The loop ends once the object has no more name/value pairs.
            if (!reader.hasNext())
                break;
            // The int from readOptionalInt picks the target field. Each branch below, default
            // included, consumes exactly one value, so the next pass starts at a key again.
            switch (annotations.readOptionalInt(reader))
            {
                // Example: a value of true stores "true"; a number 5 stores "5", because
                // JsonReader.nextString also accepts numbers. An object or array makes nextString
                // throw IllegalStateException, which ends the read with the earlier fields already
                // set.
                case 62:
                    if (reader.peek() != JsonToken.NULL)
                        lang = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        // The JSON null must be consumed with nextNull before the field is
                        // cleared; otherwise the next pass would meet the null where a key is
                        // expected.
                        reader.nextNull();
                        lang = null;
                    }
                    break;

                case 118:
                    if (reader.peek() != JsonToken.NULL)
                        openAPIUrl = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        openAPIUrl = null;
                    }
                    break;

                case 97:
                    if (reader.peek() != JsonToken.NULL)
                        country = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        country = null;
                    }
                    break;

                case 10:
                    if (reader.peek() != JsonToken.NULL)
                        wapUrl = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        wapUrl = null;
                    }
                    break;

                case 51:
                    if (reader.peek() != JsonToken.NULL)
                        remarkUrl = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        remarkUrl = null;
                    }
                    break;

                case 89:
                    if (reader.peek() != JsonToken.NULL)
                        addressUrl = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        addressUrl = null;
                    }
                    break;

                case 105:
                    if (reader.peek() != JsonToken.NULL)
                        paymentUrl = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        paymentUrl = null;
                    }
                    break;

                case 17:
                    if (reader.peek() != JsonToken.NULL)
                        webUrl = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        webUrl = null;
                    }
                    break;

                case 96:
                    if (reader.peek() != JsonToken.NULL)
                        tmsUrl = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        tmsUrl = null;
                    }
                    break;

                case 73:
                    if (reader.peek() != JsonToken.NULL)
                        countryNumPrefix = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        countryNumPrefix = null;
                    }
                    break;

                case 110:
                    if (reader.peek() != JsonToken.NULL)
                        support_version = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        support_version = null;
                    }
                    break;

                // If the same id occurs twice, the second value overwrites the first, so the last
                // occurrence wins.
                case 26:
                    if (reader.peek() != JsonToken.NULL)
                        countryCode = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        countryCode = null;
                    }
                    break;

                // Boolean values are kept as their text form, so beCode can end up as "true" or
                // "false".
                case 33:
                    if (reader.peek() != JsonToken.NULL)
                        beCode = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        beCode = null;
                    }
                    break;

                case 12:
                    if (reader.peek() != JsonToken.NULL)
                        coin = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        coin = null;
                    }
                    break;

                case 87:
                    if (reader.peek() != JsonToken.NULL)
                        coinCode = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        coinCode = null;
                    }
                    break;

                case 53:
                    if (reader.peek() != JsonToken.NULL)
                        orderSource = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        orderSource = null;
                    }
                    break;

                case 42:
                    if (reader.peek() != JsonToken.NULL)
                        isEuropeCountry = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        isEuropeCountry = null;
                    }
                    break;

                case 6:
                    if (reader.peek() != JsonToken.NULL)
                        isEuropeCountryDouble = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        isEuropeCountryDouble = null;
                    }
                    break;

                case 78:
                    if (reader.peek() != JsonToken.NULL)
                        branchid = ((reader.peek() != JsonToken.BOOLEAN) ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean()));
                    else
                    {
                        reader.nextNull();
                        branchid = null;
                    }
                    break;

                // Ids without a case have their value skipped whole, including nested objects and
                // arrays, which keeps unknown keys from breaking the parse.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace so the caller's reader is positioned just after this object.
        reader.endObject();
    }
}
