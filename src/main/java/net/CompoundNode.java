/*
 * Builds a compound tag by building each child node in list order and storing each result under
 * that child's name.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

class CompoundNode extends AbstractBuilder
{
    protected List<AbstractBuilder> children = Lists.newArrayList();

    public CompoundNode(String key)
    {
        this.name = key;
    }

    @Override
    public Tag build() throws ValidationException
    {
        NBTTagCompound tag = new NBTTagCompound();
        // The marker is read once; if it is non-null the loop stops before the first child, so an
        // empty compound is returned.
        String marker = Tag.getMarker();
        Iterator iterator = this.children.iterator();
        AbstractBuilder child;
        while (iterator.hasNext()){
            child = (AbstractBuilder)iterator.next();
            try {
                if (marker != null) {
                    break;
                }
                tag.put(child.name, child.build());
            } catch (ValidationException e) {
                // rethrow returns the same exception, so a child's validation failure propagates
                // unchanged and ends the build.
                throw rethrow(e);
            }
        }
        return tag;
    }

    private static ValidationException rethrow(ValidationException e)
    {
        return e;
    }
}
