/*
 * Builds a tree of chat components in which each node holds a style and a list of child
 * components. Appending a child, or replacing a node's style, passes this node's style to each
 * affected child's style through setStyle. Iteration yields the node itself and then its children
 * run through flatten. The text getters join the pieces in that order, and the formatted getter
 * wraps each piece in its style code and a reset. Equality and hashing combine the child list with
 * the style.
 */
package net;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractComponent implements ChatComponent {

    /**
     * Children are kept in insertion order; getSiblings returns this same list, so anything added
     * to it directly skips the style hand-off that appendSibling does.
     */
    protected List<ChatComponent> children = Lists.<ChatComponent>newArrayList();
    /**
     * Stays null until getStyle creates it; toString reads this field, not the getter, so an
     * unstyled node prints null there.
     */
    private Metadata style;

    /**
     * Links the child's style to this node's style before adding it, then returns this so calls
     * can chain.
     */
    public ChatComponent appendSibling(ChatComponent component)
    {
        component.getStyle().setStyle(this.getStyle());
        this.children.add(component);
        return this;
    }

    public List<ChatComponent> getSiblings() { return this.children; }

    public ChatComponent setStyle(Metadata style)
    {
        this.style = style;

        // Children already added are re-linked to the new style; without this loop they would keep
        // pointing at the old one.
        for (ChatComponent component : this.children)
        {
            component.getStyle().setStyle(this.getStyle());
        }

        return this;
    }

    public Metadata getStyle()
    {
        if (this.style == null)
        {
            // The loop covers children that reached the list without appendSibling, for example
            // through the list returned by getSiblings.
            this.style = new Metadata();

            for (ChatComponent component : this.children)
            {
                component.getStyle().setStyle(this.style);
            }
        }

        return this.style;
    }

    public Iterator<ChatComponent> iterator()
    {
        // Wrapping this in a one-element array lets Iterators.concat put the node ahead of its
        // flattened children.
        return Iterators.concat(Iterators.forArray(new AbstractComponent[] {this}), flatten(this.children));
    }

    public final String getUnformattedText()
    {
        StringBuilder stringbuilder = new StringBuilder();

        for (ChatComponent component : this)
        {
            stringbuilder.append(component.getText());
        }

        return stringbuilder.toString();
    }

    public final String getFormattedText()
    {
        StringBuilder stringbuilder = new StringBuilder();

        for (ChatComponent component : this)
        {
            // Each piece carries its own formatting code and ends with RESET, so one piece's style
            // cannot carry into the next.
            stringbuilder.append(component.getStyle().getFormattingCode());
            stringbuilder.append(component.getText());
            stringbuilder.append(TextFormatting.RESET);
        }

        return stringbuilder.toString();
    }

    public static Iterator<ChatComponent> flatten(Iterable<ChatComponent> itraableComponent)
    {
        // Each child is mapped through IteratorFunction and the resulting iterators are joined;
        // every element is then passed through CopyFunction.
        Iterator<ChatComponent> iterator = Iterators.concat(Iterators.transform(itraableComponent.iterator(), new IteratorFunction()));
        return Iterators.transform(iterator, new CopyFunction());
    }

    public ChatComponent append2(String text)
    {
        // Wraps the text in a NamedTag and appends it through appendSibling, so the new tag is
        // linked to this node's style.
        return this.appendSibling(new NamedTag(text));
    }

    public boolean equals(Object other)
    {
        // Both sides must be AbstractComponent instances with equal child lists and equal styles;
        // the concrete subclass is not compared, and getStyle may create a style on either side.
        return this == other ? true : (!(other instanceof AbstractComponent) ? false : (this.children.equals(((AbstractComponent) other).children) && this.getStyle().equals(((AbstractComponent) other).getStyle())));
    }

    public int hashCode() {
        // Uses the same two parts that equals compares, so equal components give equal hashes.
        return 31 * this.getStyle().hashCode() + this.children.hashCode();
    }

    public String toString() {
        return new StringBuilder().append(strings[0]).append(this.style).append(strings[1]).append(this.children).append('}').toString();
    }

    private static final String[] strings;

    // Decodes the packed string table
    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 20;
        int offset = -1;

        // Each pass takes a chunk whose length is the character just after the previous chunk,
        // XORs every character with a key chosen by its index mod 7, and interns the result into
        // the next table slot.
        while (true) {
            ++offset;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

            for (int index = 0; index < chars.length; ++index) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 50;
                        break;
                    case 1:
                        mask = 121;
                        break;
                    case 2:
                        mask = 22;
                        break;
                    case 3:
                        mask = 11;
                        break;
                    case 4:
                        mask = 13;
                        break;
                    case 5:
                        mask = 75;
                        break;
                    default:
                        mask = 18;
                }

                chars[index] = (char) (chars[index] ^ (12 ^ mask));
            }

            decoded[count++] = (new String(chars)).intern();
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
            } else {
                strings = decoded;
                break;
            }
        }
    }
}
