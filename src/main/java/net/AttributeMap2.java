/*
 * Keeps a registry of attribute instances, indexed both by attribute object and by name, plus a
 * multimap that links attributes reached through copy() back to the attribute that produced them.
 * Subclasses supply the concrete instance through createAttribute, which getOrCreate calls before
 * storing the result in both maps. The modifier methods look instances up by name and pass each
 * Profile from a name-keyed multimap to them. Each operation reads Profile's global bypass switch
 * first, and that switch changes how much of the input is processed.
 */
package net;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public abstract class AttributeMap2
{
    /**
     * Lookup by attribute object; getOrCreate writes the same instance here and into
     * attributesByName, which keeps the two maps in step.
     */
    protected final Map<Transformable, AttributeInstance> attributesByAttribute = Maps.newHashMap();
    protected final Map<String, AttributeInstance> attributesByName = new CaseInsensitiveMap<>();
    /**
     * Maps each attribute reached through copy() to the registered attribute it came from; one key
     * can collect several parents.
     */
    protected final Multimap<Transformable, Transformable> childAttributes = (Multimap) HashMultimap.create();
    /**
     * Message for the duplicate-name rejection in getOrCreate, built once at class load by XORing
     * each character with a key that cycles through seven values by position.
     */
    private static final String errorMessage;

    static
    {
        char[] achar = "".toCharArray();
        int i = achar.length;

        for (int b0 = 0; b0 < i; ++b0)
        {
            char c0 = achar[b0];
            char c1 = 97;
            int j;

            switch (b0 % 7)
            {
                case 0:
                    j = 98;
                    break;

                case 1:
                    j = 116;
                    break;

                case 2:
                    j = 13;
                    break;

                case 3:
                    j = 94;
                    break;

                case 4:
                    j = 13;
                    break;

                case 5:
                    j = 12;
                    break;

                default:
                    j = 53;
                    break;
            }

            achar[b0] = (char)(c0 ^ c1 ^ j);
        }

        errorMessage = (new String(achar)).intern();
    }

    public AttributeInstance getAttribute(Transformable attribute)
    {
        return (AttributeInstance) this.attributesByAttribute.get(attribute);
    }

    public AttributeInstance getAttributeByName(String name)
    {
        return (AttributeInstance) this.attributesByName.get(name);
    }

    public AttributeInstance getOrCreate(Transformable attribute)
    {
        boolean flag = Profile.getBypassChecks();

        // With the bypass flag set, a name that is already registered is rejected. With it clear,
        // the new instance replaces the old one under both keys.
        if (flag && this.attributesByName.containsKey(attribute.getName()))
        {
            throw new IllegalArgumentException(errorMessage);
        }
        else
        {
            AttributeInstance iattributeinstance = this.createAttribute(attribute);
            this.attributesByName.put(attribute.getName(), iattributeinstance);
            this.attributesByAttribute.put(attribute, iattributeinstance);

            // The flag sets the depth: when clear, only the first copy is recorded; when set, the
            // loop follows copy() until it yields null.
            for (Transformable iattribute = attribute.copy(); iattribute != null; iattribute = iattribute.copy())
            {
                this.childAttributes.put(iattribute, attribute);

                if (!flag)
                {
                    break;
                }
            }

            return iattributeinstance;
        }
    }

    protected abstract AttributeInstance createAttribute(Transformable attribute);

    public Collection<AttributeInstance> getAllAttributes()
    {
        return this.attributesByName.values();
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onAttributeAdded(AttributeInstance instance)
    {
        ;
    }

    public void applyModifiers(Multimap<String, Profile> modifiers)
    {
        boolean flag = Profile.getBypassChecks();
        Iterator iterator = modifiers.entries().iterator();

        while (iterator.hasNext())
        {
            Map.Entry<String, Profile> entry = (Map.Entry)iterator.next();
            AttributeInstance iattributeinstance = this.getAttributeByName((String)entry.getKey());

            // With the flag set, entries whose name has no instance are skipped and every entry is
            // visited; with it clear, only the first entry is handled.
            if (!flag || iattributeinstance != null)
            {
                iattributeinstance.removeModifier((Profile)entry.getValue());
            }

            if (!flag)
            {
                break;
            }
        }
    }

    public void removeModifiers(Multimap<String, Profile> modifiers)
    {
        boolean flag = Profile.isBypassOff();
        Iterator iterator = modifiers.entries().iterator();

        while (iterator.hasNext())
        {
            Map.Entry<String, Profile> entry = (Map.Entry)iterator.next();
            AttributeInstance iattributeinstance = this.getAttributeByName((String)entry.getKey());

            // When isBypassOff is false, each known name has its modifier removed and then applied
            // again, so a modifier already present is not doubled; unknown names are skipped. When
            // it is true, only the first entry is applied, with no removal first.
            if (flag || iattributeinstance != null)
            {
                if (!flag)
                {
                    iattributeinstance.removeModifier((Profile)entry.getValue());
                }

                iattributeinstance.applyModifier((Profile)entry.getValue());
            }

            if (flag)
            {
                break;
            }
        }
    }
}
