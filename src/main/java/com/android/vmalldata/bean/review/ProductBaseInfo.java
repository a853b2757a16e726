/*
 * Parcelable bean for a product's base data: names, a promotion word, a BigDecimal price, photo
 * location, identifiers, a category code and a list of ProductAttr attributes. QueryTagPhotoResq
 * carries a list of these, so its Parcel round trip calls this class's writeToParcel and CREATOR
 * once per element. The write and read sides follow the same order of ten values.
 */
package com.android.vmalldata.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorbebex.global.reviews.entities.ProductAttr;

import java.math.BigDecimal;
import java.util.List;

public class ProductBaseInfo implements Parcelable {

	private String sbomAbbr;
	private String sbomName;
	private String microPromWord;
	/**
	 * A BigDecimal keeps exact decimal digits and scale. For example, 1999.00 stays 1999.00
	 * instead of becoming a binary floating-point approximation.
	 */
	private BigDecimal price;
	private String photoPath;
	private String photoName;
	private String disPrdId;
	private String sbomCode;
	private String categoryCode;
	private List<ProductAttr> gbomAttrList;

	public List<ProductAttr> getGbomAttrList() {
		return gbomAttrList;
	}

	public void setGbomAttrList(List<ProductAttr> gbomAttrList) {
		this.gbomAttrList = gbomAttrList;
	}

	public String getSbomAbbr() {
		return sbomAbbr;
	}

	public void setSbomAbbr(String sbomAbbr) {
		this.sbomAbbr = sbomAbbr;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getSbomCode() {
		return sbomCode;
	}

	public void setSbomCode(String sbomCode) {
		this.sbomCode = sbomCode;
	}

	public String getDisPrdId() {
		return disPrdId;
	}

	public void setDisPrdId(String disPrdId) {
		this.disPrdId = disPrdId;
	}

	public String getPhotoName() {
		return photoName;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getMicroPromWord() {
		return microPromWord;
	}

	public void setMicroPromWord(String microPromWord) {
		this.microPromWord = microPromWord;
	}

	public String getSbomName() {
		return sbomName;
	}

	public void setSbomName(String sbomName) {
		this.sbomName = sbomName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.sbomAbbr);
		dest.writeString(this.sbomName);
		dest.writeString(this.microPromWord);
		// Parcel offers no dedicated BigDecimal writer here, so the price goes through Java
		// serialization. The read side must cast the result back to BigDecimal.
		dest.writeSerializable(this.price);
		dest.writeString(this.photoPath);
		dest.writeString(this.photoName);
		dest.writeString(this.disPrdId);
		dest.writeString(this.sbomCode);
		dest.writeString(this.categoryCode);
		// Each ProductAttr is written by its own writeToParcel and the list is rebuilt with
		// ProductAttr.CREATOR, so ProductAttr must stay Parcelable.
		dest.writeTypedList(this.gbomAttrList);
	}

	public ProductBaseInfo() {
	}

	protected ProductBaseInfo(Parcel in) {
		this.sbomAbbr = in.readString();
		this.sbomName = in.readString();
		this.microPromWord = in.readString();
		// This cast holds only because the write side put a BigDecimal at this position.
		// Reordering the writes would break this read.
		this.price = (BigDecimal) in.readSerializable();
		this.photoPath = in.readString();
		this.photoName = in.readString();
		this.disPrdId = in.readString();
		this.sbomCode = in.readString();
		this.categoryCode = in.readString();
		// A list that was null when written is read back as null, not as an empty list.
		this.gbomAttrList = in.createTypedArrayList(ProductAttr.CREATOR);
	}

	public static final Creator<ProductBaseInfo> CREATOR = new Creator<ProductBaseInfo>() {
		@Override
		public ProductBaseInfo createFromParcel(Parcel source) {
			return new ProductBaseInfo(source);
		}

		@Override
		public ProductBaseInfo[] newArray(int size) {
			return new ProductBaseInfo[size];
		}
	};
}
