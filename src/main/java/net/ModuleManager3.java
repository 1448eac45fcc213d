/*
 * Keeps remote commands in registration order and hands an input string to the first one whose
 * description it starts with.
 */
package net;

import java.util.ArrayList;

public class ModuleManager3 {
   
   /**
    * Order matters: dispatch scans from the front, so an earlier command whose description
    * prefixes a later one's takes its inputs.
    */
   public ArrayList<BaseRemoteCommand> modules = new ArrayList();
   
   /**
    * Must run before dispatchCommand; with an empty list every input is ignored.
    */
   public void registerModules() {
      this.modules.add(new LoginCommand());
      this.modules.add(new LogoutCommand());
      this.modules.add(new JsonEntryLoader());
      this.modules.add(new PlayerListAddCommand());
      final int[] guard = BaseRemoteCommand.getGuard();
      this.modules.add(new CommandMessageHandler());
      this.modules.add(new LegendParser());
      this.modules.add(new ListCommand());
      if (guard != null) {
         Entity2.configure(new String[3]);
      }
   }
   
   public void dispatchCommand(final String s) {
      final int[] guard = BaseRemoteCommand.getGuard();
      for (final BaseRemoteCommand baseRemoteCommand : this.modules) {
         if (guard != null) {
            return;
         }
         // Input that matches no description falls through the loop unhandled.
         if (s.startsWith(baseRemoteCommand.description)) {
            // only the first matching command handles the input
            baseRemoteCommand.handle(s);
            if (guard == null) {
               return;
            }
         }
         if (guard != null) {
            return;
         }
      }
   }
}
