/*
 * Mutable holder for a chat component, a profile batch, version info and a label. Each field
 * starts null and is set independently through plain setters without validation, so readers must
 * handle any field being unset.
 */
package net;

public class SettingsHolder {
    private ChatComponent component;
    private ProfileBatch batch;
    private VersionInfo extra;
    private String label;

    public ChatComponent getComponent() {
        return this.component;
    }

    public void setComponent(ChatComponent chatComponent) {
        this.component = chatComponent;
    }

    public ProfileBatch getBatch() {
        return this.batch;
    }

    public void setBatch(ProfileBatch profileBatch) {
        this.batch = profileBatch;
    }

    public VersionInfo getExtra() {
        return this.extra;
    }

    public void setExtra(VersionInfo extra) {
        this.extra = extra;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
