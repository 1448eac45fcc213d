/*
 * Builds a resolved copy of a chat component tree. Score entries get their entity name from a
 * selector, and named nodes are swapped for the selector's combined result. Named tags are
 * rebuilt, and achievement notification arguments are resolved recursively. The style is copied
 * and each sibling is resolved and appended. Components of any other type are returned as they
 * are, siblings included.
 */
package net;

import java.util.List;

public class ComponentResolver {
   /**
    * Recursion reuses the same context and viewer at every level, so an error in any nested
    * component aborts the whole call.
    */
   public static ChatComponent resolve(HostContext context, ChatComponent component, Entity2 viewer) throws FormattedException {
      int flag = BlockPos2.getGlobalValue();
      ChatComponent result;
      boolean matches = component instanceof ScoreEntry;
      if (flag != 0 && matches) {
         ScoreEntry score = (ScoreEntry) component;
         String name = score.getEntity();
         if (SelectorParser.isWellFormed(name)) {
            List entities = SelectorParser.selectList(context, name, Entity2.class);
            // A selector must match exactly one entity: zero or several matches throw
            // EntityNotFoundException.
            if (entities.size() != 1) {
               throw new EntityNotFoundException();
            }

            name = ((Entity2) entities.get(0)).getName();
         }

         ScoreEntry resolved;
         // The name "*" means the viewer only when a viewer is given; with a null viewer "*" is
         // kept as the name.
         if (viewer != null && name.equals("*")) {
            resolved = new ScoreEntry(viewer.getName(), score.getObjective());
         } else {
            resolved = new ScoreEntry(name, score.getObjective());
         }

         // Copies the original entry's text onto the resolved entry.
         resolved.setValue(score.getText());
         result = resolved;
      } else {
         if (flag != 0) {
            matches = component instanceof NamedNode;
         }

         if (flag != 0 && matches) {
            result = SelectorParser.selectCombined(context, ((NamedNode) component).getName());
            // An empty selection becomes an empty NamedTag instead of null, so the style and
            // siblings below still have a target.
            if (result == null) {
               result = new NamedTag("");
            }
         } else {
            if (flag != 0) {
               matches = component instanceof NamedTag;
            }

            if (flag != 0 && matches) {
               result = new NamedTag(((NamedTag) component).getName());
            } else {
               if (flag != 0) {
                  matches = component instanceof AchievementNotification;
               }

               if (!matches) {
                  return component;
               }

               Object[] arguments = ((AchievementNotification) component).getArguments();
               int index = 0;

               while (index < arguments.length) {
                  if (flag == 0) {
                     break;
                  }

                  Object argument = arguments[index];
                  if (argument instanceof ChatComponent) {
                     arguments[index] = resolve(context, (ChatComponent) argument, viewer);
                  }

                  ++index;
               }

               result = new AchievementNotification(((AchievementNotification) component).getKey(), arguments);
            }
         }
      }

      // The style is copied rather than shared, so changes to the result's style leave the source
      // component untouched.
      Metadata style = component.getStyle();
      if (style != null) {
         result.setStyle(style.copy());
      }

      for (ChatComponent sibling : component.getSiblings()) {
         ChatComponent appended = result.appendSibling(resolve(context, sibling, viewer));
         if (flag == 0) {
            return appended;
         }
      }

      return result;
   }
}
