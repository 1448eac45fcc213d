/*
 * Contract for one entity attribute: a base value and a set of Profile modifiers, which can be
 * looked up by UUID or by operation code, and a computed final value.
 */
package net;

import java.util.Collection;
import java.util.UUID;

public interface AttributeInstance {
   Transformable getAttributeType();

   double getBaseValue();

   void setBaseValue(double amount);

   Collection<Profile> getModifiersByOperation(int operation);

   Collection<Profile> getModifiers();

   boolean hasModifier(Profile modifier);

   Profile getModifier(UUID id);

   void applyModifier(Profile modifier);

   void removeModifier(Profile modifier);

   void clearModifiers();

   double getValue();
}
