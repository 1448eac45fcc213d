/*
 * An attribute map whose behavior depends on Profile.getBypassChecks(), which is read fresh on
 * each call. When the flag is set, getOrCreate fills a second index by name, and
 * getAttributeByName uses that index when the parent lookup misses. In the same case, enabled
 * attributes go into a pending set as they are added, and every child is invalidated. When the
 * flag is clear, onAttributeAdded visits only the first child and getReadyEntries returns an empty
 * set. The casting getters rely on createAttribute, which always returns a ModifiableAttribute.
 */
package net;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ObjectRegistry2 extends AttributeMap2
{
    private final Set<AttributeInstance> pending = Sets.<AttributeInstance>newHashSet();
    protected final Map<String, AttributeInstance> byName = new CaseInsensitiveMap();

    @Override
    public ModifiableAttribute getAttribute(Transformable attribute)
    {
        return (ModifiableAttribute)super.getAttribute(attribute);
    }

    @Override
    public ModifiableAttribute getAttributeByName(String name)
    {
        boolean checks = Profile.getBypassChecks();
        AttributeInstance instance = super.getAttributeByName(name);
        // Falls back to byName only when the flag is set and the parent returns null. When the
        // flag is clear, a null from the parent is returned as is.
        return (ModifiableAttribute)((!checks || instance != null) ? instance : this.byName.get(name));
    }

    @Override
    public AttributeInstance getOrCreate(Transformable type)
    {
        boolean checks = Profile.getBypassChecks();
        AttributeInstance instance = super.getOrCreate(type);

        // When the flag is clear, the cast runs for any type. The put below needs the flag, so
        // byName gains entries only while the flag is set and the key is non-null.
        if (!checks || type instanceof StringKey)
        {
            String s = ((StringKey)type).getKey();

            if (checks && s != null)
            {
                this.byName.put(((StringKey)type).getKey(), instance);
            }
        }

        return instance;
    }

    @Override
    protected AttributeInstance createAttribute(Transformable type)
    {
        return new ModifiableAttribute(this, type);
    }

    @Override
    public void onAttributeAdded(AttributeInstance instance)
    {
        boolean checks = Profile.getBypassChecks();
        boolean enabled = instance.getAttributeType().isEnabled();

        if (checks && enabled)
        {
            this.pending.add(instance);
        }

        for (Transformable child : this.childAttributes.get(instance.getAttributeType()))
        {
            ModifiableAttribute attribute = this.getAttribute(child);

            if (!checks || attribute != null)
            {
                attribute.invalidate();
            }

            if (!checks)
            {
                break;
            }
        }
    }

    public Set<AttributeInstance> getPending()
    {
        // Returns the field itself rather than a copy, so changes made by callers affect this map.
        return this.pending;
    }

    public Collection<AttributeInstance> getReadyEntries()
    {
        // A new set is built on each call. When the flag is clear, the loop stops after its first
        // element without adding it.
        Set<AttributeInstance> set = Sets.<AttributeInstance>newHashSet();
        boolean checks = Profile.getBypassChecks();

        for (AttributeInstance instance : this.getAllAttributes())
        {
            boolean enabled = instance.getAttributeType().isEnabled();

            if (checks && enabled)
            {
                set.add(instance);
            }

            if (!checks)
            {
                break;
            }
        }

        return set;
    }
}
