package net;

/**
 * Base Command class, provides basic functionality to create commands.
 *
 */
public class BaseCommand {
    
  /**
   * The name of the command to be used to reference.
   */
    private String name;
  /**
   * All the different aliases used to reference this command.
   */
  private String[] aliases;

  /**
   * Creates a new base command for the specified name. Be sure to create a constructor and include
   * call super to declare the name.
   *
   * @param name The name of the command.
   * @param aliases The aliases of the command.
   */
  
    public BaseCommand(String name, String[] aliases) {
        this.name = name;
        this.aliases = aliases;
    }
  /**
   * Shared instance obtained when the class is loaded.
   */
  protected static final Minecraft DEFAULT_REGISTRY = Minecraft.getMinecraft();

  /**
   * Gets the aliases for this command.
   *
   * @return An array of all of the aliases for this command.
   */
  public String[] getAliases() {
    return aliases;
  }

  /**
   * Executes the function for the command. This is where you would typically define the handler for
   * the command.
   *
   * @param parameters Information about the command's parameters.
   */
  public void execute(String[] parameters) {
    }

  /**
   * Gets the name of the command, this will be used to reference it.
   *
   * @return The name of the command.
   */
  public String getName() {
    return name;
  }
}
