package net;

/**
 * Lists the modules in the chat, each with whether it is on.
 */
public class ModuleListCommand extends BaseCommand {
    public ModuleListCommand() {
        super("modules", new String[]{"modules", "mods"});
    }

    @Override
    public void execute(final String[] parameters) {
        for (final Module2 module : ModClient.INSTANCE.getModuleManager().getModules().values()) {
            ChatUtil.sendMessage(module.getName2() + ": " + (module.isEnabled() ? "on" : "off"));
        }
    }
}
