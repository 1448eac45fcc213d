package net;

public class SettingsHolder {
    private ChatComponent component;
    private ProfileBatch batch;
    private SettingsExtra extra;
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

    public SettingsExtra getExtra() {
        return this.extra;
    }

    public void setExtra(SettingsExtra extra) {
        this.extra = extra;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
