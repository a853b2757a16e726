package app.core;

import java.util.Map;

/**
 * Configuration the live-chat window is set up with: the chat licence and group, the visitor's
 * name and e-mail, whether the visitor may send files, and custom parameters.
 */
public final class ChatConfig {
    public final String licenceNumber;
    public final String groupId;
    public final String visitorName;
    public final String visitorEmail;
    public final boolean fileSharingEnabled;
    public final Map<String, String> customParams;

    public ChatConfig(String licenceNumber, String groupId, String visitorName, String visitorEmail,
                      boolean fileSharingEnabled, Map<String, String> customParams) {
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.fileSharingEnabled = fileSharingEnabled;
        this.customParams = customParams;
    }
}
