/*
 * Gson TypeAdapterFactory that hands out a dedicated adapter chosen by the raw type Gson asks
 * about, and returns null for every other type. Each adapter is built with the calling Gson and
 * the same two static helpers: one is given as the read-side type selector and the other as the
 * write-side strategy, as KeyNodeTypeAdapter's constructor shows. Most checks compare raw types
 * with ==, so a subclass of a listed class does not match. ThreadMode and MINEType use
 * isAssignableFrom and so also catch their subtypes. The first matching check wins.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.entities.Site;
import com.huawei.hms.framework.network.restclient.Headers;
import com.huawei.hms.framework.network.restclient.RequestBuilder;
import com.huawei.hms.framework.network.restclient.hwhttp.FormBody;
import com.huawei.hms.framework.network.restclient.hwhttp.MediaType;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.ByteString;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.MultipartBody;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.OkRequestBody;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.MINEType;
import com.huawei.jallevio.network.ThreadMode;
import com.huawei.jallevio.network.core.FileEntity;
import com.huawei.jallevio.network.core.FileRequestBody;

import okio.SegmentedByteString;

public final class GsonTypeAdapterFactory implements TypeAdapterFactory {
	/**
	 * Because this is static, one instance serves every adapter from every factory instance;
	 * KeyNodeTypeAdapter receives it as its JsonTypeSelector and passes it to readFields.
	 */
	private static final NameIndexAdapter excluder = new NameIndexAdapter();
	/**
	 * Also shared by all adapters; KeyNodeTypeAdapter passes it to writeFields when serializing.
	 */
	private static final JsonStringTable fieldNaming = new JsonStringTable();

	@SuppressWarnings("unchecked")
	@Override
	public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		if (type.getRawType() == Site.class) {
			return (TypeAdapter<T>) new SiteTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == FileEntity.class) {
			return (TypeAdapter<T>) new FileEntityTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == HttpRequest.KeyNode.class) {
			return (TypeAdapter<T>) new KeyNodeTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == ParamsModel.class) {
			return (TypeAdapter<T>) new ParamsModelTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == MultipartBody.Part.class) {
			return (TypeAdapter<T>) new MultipartPartAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == HttpRequest.class) {
			return (TypeAdapter<T>) new HttpRequestTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == OkRequestBody.class) {
			return (TypeAdapter<T>) new OkRequestBodyAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == MultipartBody.class) {
			return (TypeAdapter<T>) new MultipartBodyTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == RequestBuilder.ContentTypeOverridingRequestBody.class) {
			return (TypeAdapter<T>) new RequestBodyAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == ResultModel.class) {
			return (TypeAdapter<T>) new ResultModelTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == MediaType.class) {
			return (TypeAdapter<T>) new MediaTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == FileRequestBody.class) {
			return (TypeAdapter<T>) new FileRequestBodyAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == ParamsModel.Item.class) {
			return (TypeAdapter<T>) new ParamsItemTypeAdapter(gson, excluder, fieldNaming);
		}
		// Matches ThreadMode itself and any class implementing or extending it; for a concrete
		// subtype X, ThreadMode.isAssignableFrom(X) is true, so X gets ThreadModeAdapter.
		if (ThreadMode.class.isAssignableFrom(type.getRawType())) {
			return (TypeAdapter<T>) new ThreadModeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == Headers.class) {
			return (TypeAdapter<T>) new HeadersTypeAdapter(gson, excluder, fieldNaming);
		}
		// okio's SegmentedByteString extends okio.ByteString, but the == checks keep the two
		// apart, so it gets its own adapter rather than OkByteStringTypeAdapter.
		if (type.getRawType() == SegmentedByteString.class) {
			return (TypeAdapter<T>) new SegmentedByteStringTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == FormBody.class) {
			return (TypeAdapter<T>) new FormBodyTypeAdapter(gson, excluder, fieldNaming);
		}
		// This is the restclient ByteString, a different class from the okio.ByteString handled
		// further down.
		if (type.getRawType() == ByteString.class) {
			return (TypeAdapter<T>) new ByteStringTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == RequestModel.RequestBuilder2.class) {
			return (TypeAdapter<T>) new RequestBuilder2TypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == CardModel.class) {
			return (TypeAdapter<T>) new GsonTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == okio.ByteString.class) {
			return (TypeAdapter<T>) new OkByteStringTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == UrlModel.class) {
			return (TypeAdapter<T>) new HttpUrlTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == JsonModel.class) {
			return (TypeAdapter<T>) new BeanTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == ResponseModel.class) {
			return (TypeAdapter<T>) new ResponseModelTypeAdapter(gson, excluder, fieldNaming);
		}
		if (MINEType.class.isAssignableFrom(type.getRawType())) {
			return (TypeAdapter<T>) new MINETypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == ErrorModel.class) {
			return (TypeAdapter<T>) new ErrorModelTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == ErrorModel.Detail.class) {
			return (TypeAdapter<T>) new ErrorDetailTypeAdapter(gson, excluder, fieldNaming);
		}
		if (type.getRawType() == ConfigModel.ConfigItem.class) {
			return (TypeAdapter<T>) new ConfigItemTypeAdapter(gson, excluder, fieldNaming);
		}
		// Null tells Gson this factory does not handle the type, so Gson moves on to its other
		// factories.
		return null;
	}
}
