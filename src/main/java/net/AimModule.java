package net;

/**
 * Turns the player to the given yaw and pitch: {@code aim <yaw> <pitch>}.
 */
public class AimModule extends BaseCommand {
    public AimModule() {
        super("aim", new String[]{"aim"});
    }

    @Override
    public void execute(final String[] parameters) {
        if (parameters.length < 3 || DEFAULT_REGISTRY.player == null) {
            ChatUtil.sendMessage("aim <yaw> <pitch>");
            return;
        }
        try {
            DEFAULT_REGISTRY.player.rotationYaw = Float.parseFloat(parameters[1]);
            DEFAULT_REGISTRY.player.rotationPitch = MathHelper.clamp(Float.parseFloat(parameters[2]), -90.0F, 90.0F);
        } catch (final NumberFormatException e) {
            ChatUtil.sendMessage("aim <yaw> <pitch>");
        }
    }
}
