/*
 * Builds a list tag by building each child node in order and appending the results, so the list
 * keeps the children's order; child names are not used.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

class ListNode extends AbstractBuilder
{
    protected List<AbstractBuilder> children = Lists.newArrayList();

    public ListNode(String key)
    {
        this.name = key;
    }

    @Override
    public Tag build() throws ValidationException
    {
        // A non-null marker, read once, stops the loop before any child is built, giving an empty
        // list.
        String marker = Tag.getMarker();
        ListTag list = new ListTag();
        for (AbstractBuilder child : this.children)
        {
            try {
                if (marker != null) {
                    break;
                }
                list.add(child.build());
            } catch (ValidationException e) {
                throw rethrow(e);
            }
        }
        return list;
    }

    private static ValidationException rethrow(ValidationException e)
    {
        return e;
    }
}
