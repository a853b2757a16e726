/*
 * Fetches one page of messages of a single type from the message query endpoint, converts them to
 * MsgModelWithStyle items and posts the result on the default EventBus. The constructor builds the
 * URL from the request parameters and records the page and the msgTypeList value. execute calls
 * queryMessages for the parsed response and toMsgModels for the items, then wraps them in a
 * MessageListInfo with the total row count. A missing or unsuccessful response still posts an
 * event: a MessageListInfo built from the page number alone, so subscribers hear back on failure
 * too.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.uikit.MsgModelWithStyle;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.message.entities.ActivityMessage;
import com.jallevio.message.entities.ActivityMsgVO;
import com.jallevio.message.entities.InteractMessage;
import com.jallevio.message.entities.InteractMsgVO;
import com.jallevio.message.entities.MessageListEntity;
import com.jallevio.message.entities.MessageListInfo;
import com.jallevio.message.entities.QueryMsgByTypeResp;
import com.jallevio.message.entities.SysMessage;
import com.jallevio.message.entities.SysMessageVO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.ex.HttpException;

public final class QueryMsgByTypeTask extends BaseMessageTask {
    /**
     * Replaced on each execute. It stays an empty list when the response is null or the type is
     * not one of the four known names.
     */
    private List<MsgModelWithStyle> messageList;
    /**
     * Page number echoed back in every MessageListInfo this task posts.
     */
    private int pageNum;
    /**
     * Value of the msgTypeList parameter. It chooses which section of the response is converted
     * and counted. When the parameter is absent it is null, no branch matches and no items result.
     */
    private String msgType;

    /**
     * The URL is the open API base plus the query path, with requestParams appended by
     * URLUtils.makeUrl.
     */
    public QueryMsgByTypeTask(Context context, LinkedHashMap<String, String> requestParams, int currentPage) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/queryMsgByType", requestParams));
        this.pageNum = currentPage;
        this.msgType = requestParams.get("msgTypeList");
    }

    @Override
    public final void execute() {
        // Null when the request fails, returns an empty body or cannot be parsed.
        QueryMsgByTypeResp resp = queryMessages();
        MessageListEntity responseData = new MessageListEntity();
        this.messageList = new ArrayList();
        if (resp != null) {
            String message = "handleList:msgType=" + this.msgType;
            if (message == null) {
                message = "";
            }
            LogMaker.getInstance().logInfo("QueryMsgByTypeRunnable", message);
            // Each known type feeds one section of the response to toMsgModels and passes null for
            // the other two, so only that section is converted.
            if ("LogisticsMsg".equals(this.msgType)) {
                this.messageList = toMsgModels(resp.getLogisticsMsg(), null, null);
            } else if ("NtfMsg".equals(this.msgType)) {
                this.messageList = toMsgModels(resp.getNtfMsg(), null, null);
            } else if ("InteractiveMsg".equals(this.msgType)) {
                this.messageList = toMsgModels(null, resp.getInteractMsg(), null);
            } else if ("ActivityMsg".equals(this.msgType)) {
                this.messageList = toMsgModels(null, null, resp.getActivityMsg());
            }
        }
        // When no items result, the entity's message list is left unset rather than set to an
        // empty list.
        if (!BaseUtils.isListEmpty(this.messageList)) {
            responseData.setMessageList(this.messageList);
        }
        int totalSize = 0;
        MessageListInfo messageListInfo;
        // A null response, or one whose isSuccess is false, gets a MessageListInfo built from the
        // page number alone and without the entity.
        if (resp == null || !resp.isSuccess()) {
            messageListInfo = new MessageListInfo(this.pageNum);
        } else {
            responseData.setSuccess(true);
            messageListInfo = new MessageListInfo(responseData, this.msgType, this.pageNum);
        }
        // The total comes from the same section as the items: interactive messages use
        // getTotalRows and the others getTotalRow. A missing section leaves the count at 0.
        if (resp != null) {
            if ("LogisticsMsg".equals(this.msgType)) {
                if (resp.getLogisticsMsg() != null) {
                    totalSize = resp.getLogisticsMsg().getTotalRow();
                }
            } else if ("NtfMsg".equals(this.msgType)) {
                if (resp.getNtfMsg() != null) {
                    totalSize = resp.getNtfMsg().getTotalRow();
                }
            } else if ("InteractiveMsg".equals(this.msgType)) {
                this.messageList = toMsgModels(null, resp.getInteractMsg(), null);
                if (resp.getInteractMsg() != null) {
                    totalSize = resp.getInteractMsg().getTotalRows();
                }
            } else if ("ActivityMsg".equals(this.msgType) && resp.getActivityMsg() != null) {
                totalSize = resp.getActivityMsg().getTotalRow();
            }
        }
        // On the failure path a fresh MessageListInfo is posted instead, so this row count reaches
        // subscribers only on success.
        messageListInfo.setTotalRow(totalSize);
        if (resp == null || !resp.isSuccess()) {
            EventBus.getDefault().post(new MessageListInfo(this.pageNum));
        } else {
            EventBus.getDefault().post(messageListInfo);
        }
    }

    /**
     * Performs the GET through BaseHttpClient and parses the body as QueryMsgByTypeResp. Request
     * failures and JSON syntax errors are logged or swallowed and end in null rather than
     * propagating.
     */
    private QueryMsgByTypeResp queryMessages() {
        // Starts empty, so a failed request falls through to the isEmpty check below and returns
        // null.
        String json = "";
        try {
            json = BaseHttpClient.getRequest(URLUtils.getMcpRequest(this.url), String.class);
        } catch (HttpException e) {
            // On an HTTP error the error body is parsed into the inherited baseResp field; a parse
            // failure there is ignored, and json stays empty.
            String exceptionMsg = e.getResult();
            if (!TextUtils.isEmpty(exceptionMsg)) {
                try {
                    baseResp = SafeGsonUtils.fromJson(exceptionMsg, BaseHttpResp.class);
                } catch (JsonSyntaxException jsonSyntaxException) {
                    jsonSyntaxException.getMessage();
                }
            }
        } catch (Throwable th) {
            LogMaker.getInstance().logError("QueryMsgByTypeRunnable", "got SystemMessageEntity error");
        }
        LogMaker.AppLogger.logConditional(Boolean.TRUE, "QueryMsgByTypeRunnable", "json = " + json);
        // An empty body, whether from a failure or from the server, is treated as no response.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return SafeGsonUtils.fromJson(json, QueryMsgByTypeResp.class);
        } catch (JsonSyntaxException e) {
            String message = "JsonSyntaxException = " + e.toString();
            if (message == null) {
                message = "";
            }
            LogMaker.getInstance().logError("QueryMsgByTypeRunnable", message);
            return null;
        }
    }

    /**
     * Converts whichever of the three sections is non-null and has a non-empty list, checked in
     * the order system, interactive, activity. Only the first such section is used. Null entries
     * are skipped, and most missing text fields become empty strings.
     */
    private List<MsgModelWithStyle> toMsgModels(SysMessageVO sysMessageVO, InteractMsgVO interactMsgVO, ActivityMsgVO activityMsgVO) {
        MsgModelWithStyle msgModelWithStyle;
        List<MsgModelWithStyle> list = new ArrayList();
        if (sysMessageVO != null && !BaseUtils.isListEmpty(sysMessageVO.getSysMessageList())) {
            for (SysMessage sysMessage : sysMessageVO.getSysMessageList()) {
                if (sysMessage != null) {
                    msgModelWithStyle = new MsgModelWithStyle();
                    msgModelWithStyle.setId(BaseUtils.isEmpty(String.valueOf(sysMessage.getId())) ? "" : String.valueOf(sysMessage.getId()));
                    msgModelWithStyle.setCode(BaseUtils.isEmpty(sysMessage.getCode()) ? "" : sysMessage.getCode());
                    msgModelWithStyle.setTitle(BaseUtils.isEmpty(sysMessage.getTitle()) ? "" : sysMessage.getTitle());
                    msgModelWithStyle.setContent(BaseUtils.isEmpty(sysMessage.getMessage()) ? "" : sysMessage.getMessage());
                    msgModelWithStyle.setSendTimeStr(BaseUtils.isEmpty(sysMessage.getSendTime()) ? "" : sysMessage.getSendTime());
                    // System and interactive items build the image URL from photo path and name,
                    // while activity items take appPhotoUrl directly.
                    msgModelWithStyle.setPicUrl(PathUtils.getImageRealPath(sysMessage.getPhotoPath(), sysMessage.getPhotoName()));
                    msgModelWithStyle.setServiceType(sysMessage.getServiceType());
                    msgModelWithStyle.setExtendparam(sysMessage.getExtendparam());
                    // System messages default the read status to "0" when it is empty; interactive
                    // and activity items copy receiveStatus unchanged.
                    msgModelWithStyle.setStatus(BaseUtils.isEmpty(sysMessage.getIsRead()) ? "0" : sysMessage.getIsRead());
                    msgModelWithStyle.setMsgStyle(sysMessage.getMsgStyle());
                    list.add(msgModelWithStyle);
                }
            }
        } else if (interactMsgVO != null && !BaseUtils.isListEmpty(interactMsgVO.getInteractMessageList())) {
            for (InteractMessage interactMessage : interactMsgVO.getInteractMessageList()) {
                if (interactMessage != null) {
                    msgModelWithStyle = new MsgModelWithStyle();
                    msgModelWithStyle.setId(BaseUtils.isEmpty(interactMessage.getId()) ? "" : interactMessage.getId());
                    msgModelWithStyle.setCode(BaseUtils.isEmpty(interactMessage.getCode()) ? "" : interactMessage.getCode());
                    msgModelWithStyle.setTitle(BaseUtils.isEmpty(interactMessage.getTitle()) ? "" : interactMessage.getTitle());
                    msgModelWithStyle.setContent(BaseUtils.isEmpty(interactMessage.getContent()) ? "" : interactMessage.getContent());
                    msgModelWithStyle.setSendTimeStr(BaseUtils.isEmpty(interactMessage.getCreateTime()) ? "" : interactMessage.getCreateTime());
                    msgModelWithStyle.setInteractType(interactMessage.getType());
                    msgModelWithStyle.setMsgStyle(interactMessage.getMsgStyle());
                    msgModelWithStyle.setPicUrl(PathUtils.getImageRealPath(interactMessage.getPhotoPath(), interactMessage.getPhotoName()));
                    msgModelWithStyle.setStatus(interactMessage.getReceiveStatus());
                    list.add(msgModelWithStyle);
                }
            }
        } else if (!(activityMsgVO == null || BaseUtils.isListEmpty(activityMsgVO.getActivityMessageList()))) {
            for (ActivityMessage activityMessage : activityMsgVO.getActivityMessageList()) {
                if (activityMessage != null) {
                    msgModelWithStyle = new MsgModelWithStyle();
                    msgModelWithStyle.setId(BaseUtils.isEmpty(activityMessage.getId()) ? "" : activityMessage.getId());
                    msgModelWithStyle.setCode(BaseUtils.isEmpty(activityMessage.getCode()) ? "" : activityMessage.getCode());
                    msgModelWithStyle.setTitle(BaseUtils.isEmpty(activityMessage.getTitle()) ? "" : activityMessage.getTitle());
                    msgModelWithStyle.setContent(BaseUtils.isEmpty(activityMessage.getContent()) ? "" : activityMessage.getContent());
                    msgModelWithStyle.setSendTimeStr(BaseUtils.isEmpty(activityMessage.getCreateTime()) ? "" : activityMessage.getCreateTime());
                    msgModelWithStyle.setMsgStyle(activityMessage.getMsgStyle());
                    msgModelWithStyle.setIneffectTimeStr(activityMessage.getIneffectiveTime());
                    msgModelWithStyle.setPicUrl(BaseUtils.isEmpty(activityMessage.getAppPhotoUrl()) ? "" : activityMessage.getAppPhotoUrl());
                    msgModelWithStyle.setStatus(activityMessage.getReceiveStatus());
                    // Only activity items carry a jump URL, logged for each item together with the
                    // message type.
                    msgModelWithStyle.setUrl(BaseUtils.isEmpty(activityMessage.getAppGotoUrl()) ? "" : activityMessage.getAppGotoUrl());
                    String message = "obtainMessageList:jumpLink=" + msgModelWithStyle.getUrl() + "--msgType=" + this.msgType;
                    if (message == null) {
                        message = "";
                    }
                    LogMaker.getInstance().logInfo("QueryMsgByTypeRunnable", message);
                    list.add(msgModelWithStyle);
                }
            }
        }
        return list;
    }
}
