package net;

/**
 * Lists the chat commands in the chat, each with its aliases.
 */
public class CommandHandler2 extends BaseCommand {
    public CommandHandler2() {
        super("help", new String[]{"help", "commands"});
    }

    @Override
    public void execute(final String[] parameters) {
        for (final BaseCommand command : ModClient.INSTANCE.getCommandManager().getModules().values()) {
            ChatUtil.sendMessage(command.getName() + " " + String.join(", ", command.getAliases()));
        }
    }
}
