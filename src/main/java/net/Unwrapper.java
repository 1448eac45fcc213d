/*
 * Copies a chat component and gives the copy a style made by createCopy.
 */
package net;

import com.google.common.base.Function;

final class Unwrapper implements Function<ChatComponent, ChatComponent> {
    @Override
    public ChatComponent apply(ChatComponent component) {
        ChatComponent copy = component.copy();
        copy.setStyle(copy.getStyle().createCopy());
        return copy;
    }
}
