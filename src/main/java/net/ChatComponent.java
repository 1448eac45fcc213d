package net;

import java.util.List;

public interface ChatComponent extends Iterable<ChatComponent>
{
    /**
     * Sets the style for this text component.
     */
    ChatComponent setStyle(Metadata style);

    /**
     * Returns the style of this component.
     */
    Metadata getStyle();

    /**
     * Appends the given text to this component.
     */
    ChatComponent append2(String text);

    /**
     * Appends the given component to the end of this one.
     */
    ChatComponent appendSibling(ChatComponent component);

    String getText();

    String getUnformattedText();

    String getFormattedText();

    List<ChatComponent> getSiblings();

    ChatComponent copy();
}
