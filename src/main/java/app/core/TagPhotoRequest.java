package app.core;

import android.content.Context;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.dorbebex.global.home.entities.TagPhotoEntity;

/**
 * Fetches the tag photos (corner labels) of the listed products and posts one TagPhotoEntity; a
 * failed request posts one marked unsuccessful.
 */
public final class TagPhotoRequest extends QueryStringTask<TagPhotoEntity> {
    public TagPhotoRequest(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryTagPhoto", params,
                TagPhotoEntity.class, "TagPhotoRequest");
    }

    @Override
    TagPhotoEntity empty() {
        return new TagPhotoEntity();
    }
}
