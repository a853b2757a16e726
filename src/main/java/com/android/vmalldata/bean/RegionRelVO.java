/*
 * Holds one province and city pair, by name and by id, plus a flag telling whether a fourth-level
 * address must be entered, and passes them through a Parcel. The Parcel constructor and
 * writeToParcel handle the four strings and the flag in the same order. CREATOR rebuilds instances
 * through that constructor, and SearchByZipcodeResp keeps a list of these.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionRelVO implements Parcelable {
	//省市名称
	private String provinceName;
	private String cityName;
	//省市内部利用id
	private String provinceId;
	private String cityId;
	
	private boolean needL4Addr; //是否需要输入四级地址

	protected RegionRelVO(Parcel in) {
		provinceName = in.readString();
		cityName = in.readString();
		provinceId = in.readString();
		cityId = in.readString();
		// The flag is stored as a single byte, 1 or 0, and any nonzero byte read back becomes
		// true.
		needL4Addr = in.readByte() != 0;
	}

	public RegionRelVO() {

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order in step with the Parcel constructor above, or names and ids land in the
		// wrong fields.
		dest.writeString(provinceName);
		dest.writeString(cityName);
		dest.writeString(provinceId);
		dest.writeString(cityId);
		dest.writeByte((byte) (needL4Addr ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RegionRelVO> CREATOR = new Creator<RegionRelVO>() {
		@Override
		public RegionRelVO createFromParcel(Parcel in) {
			return new RegionRelVO(in);
		}

		@Override
		public RegionRelVO[] newArray(int size) {
			return new RegionRelVO[size];
		}
	};

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public boolean isNeedL4Addr() {
		return needL4Addr;
	}

	public void setNeedL4Addr(boolean needL4Addr) {
		this.needL4Addr = needL4Addr;
	}
}
