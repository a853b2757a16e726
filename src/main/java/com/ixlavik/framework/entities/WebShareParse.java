/*
 * Builds a WebShareEntity from a JSON string by reading the title, url, content and
 * callbackFunction keys through helpers inherited from AbstractParse. If the text is not a JSON
 * object, the JSONObject constructor throws JSONException, which passes on to the caller.
 */
package com.ixlavik.framework.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享实体类便捷json类
 * 
 * @see AbstractParse
 */

public class WebShareParse extends AbstractParse
{
    /**
     * Parses a share request JSON string into a WebShareEntity.
     */
    public static WebShareEntity getWebShareEntity(String strJson) throws JSONException
    {
        WebShareEntity entity;

        JSONObject json = new JSONObject(strJson);

        entity = new WebShareEntity();
        // Each key is run through both helpers before its setter is called.
        entity.setTitle(dealwithNull(dealwithNullString(json, "title")));
        entity.setUrl(dealwithNull(dealwithNullString(json, "url")));
        entity.setContent(dealwithNull(dealwithNullString(json, "content")));
        entity.setCallbackFunction(dealwithNull(dealwithNullString(json, "callbackFunction")));

        return entity;

    }
}
