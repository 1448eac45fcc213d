package net;

import java.awt.Color;
import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

public class EntityHighlight extends Module2 {
  // Players holding an item outside the ignored set are tracked as red targets,
  // players holding a bow are tracked as blue targets.

  private final ArrayList<Player> redTargets = new ArrayList<>();
  private final ArrayList<Player> blueTargets = new ArrayList<>();

  // Chat messages that reset both target lists
  private final String[] targetNames;

  public EntityHighlight() {
    super(lookupStrings[7], Category.OTHER, new Color(0x3E83E3).getRGB());
    targetNames = new String[]{
        lookupStrings[16], lookupStrings[10], lookupStrings[1], lookupStrings[2], lookupStrings[3], lookupStrings[19],
        lookupStrings[15], lookupStrings[14], lookupStrings[11], lookupStrings[6], lookupStrings[8], lookupStrings[4],
        lookupStrings[9], lookupStrings[0], lookupStrings[17], lookupStrings[13]
    };
    setDescription(lookupStrings[5]);
  }

  @Override
  public void onDisable() {
    redTargets.clear();
    blueTargets.clear();
  }

  @Dispatch(HealthPacket.class)
  public void onRender3D(HealthPacket e) {

    for (Player entity : redTargets) {
      double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * e.getHealth();
      double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * e.getHealth();
      double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * e.getHealth();
      double newX = x - client.getRenderManager().camX;
      double newY = y - client.getRenderManager().camY;
      double newZ = z - client.getRenderManager().camZ;

      drawBox(newX, newY, newZ, entity.height - 0.1, entity.width - 0.12, new Color(0xE33726));
    }

    for (Player entity : blueTargets) {
      double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * e.getHealth();
      double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * e.getHealth();
      double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * e.getHealth();
      double newX = x - client.getRenderManager().camX;
      double newY = y - client.getRenderManager().camY;
      double newZ = z - client.getRenderManager().camZ;

      drawBox(newX, newY, newZ, entity.height - 0.1, entity.width - 0.12, new Color(0x3E83E3));
    }

  }

  @Dispatch(Event.class)
  public void onUpdate(Event e) {
    if (client.getNetHandler() != null && client.world != null) {
      for (Object potentialEntity : client.world.loadedEntityList) {
        if (!(potentialEntity instanceof Player)) continue;
        Player entityPlayer = (Player) potentialEntity;

        boolean isRed = redTargets.contains(entityPlayer);
        if (isRed && !entityPlayer.isEntityAlive()) redTargets.remove(entityPlayer);
        isRed = blueTargets.contains(entityPlayer);
        if (isRed && !entityPlayer.isEntityAlive()) blueTargets.remove(entityPlayer);

        if (entityPlayer == client.player) continue;
        if (entityPlayer.isDead) continue;

        isRed = redTargets.contains(entityPlayer);
        if (!isRed && entityPlayer.getHeldItem() != null
            && !(entityPlayer.getHeldItem().getItem() instanceof ChunkFeatureGenerator)
            && !(entityPlayer.getHeldItem().getItem() instanceof BowItem)
            && !(entityPlayer.getHeldItem().getItem() instanceof DoorBlock2)
            && entityPlayer.getHeldItem().getItem() != Items.GOLD_INGOT
            && entityPlayer.getHeldItem().getItem() != Items.ARROW
            && entityPlayer.getHeldItem().getItem() != Items.PAPER
            && !(entityPlayer.getHeldItem().getItem() instanceof PotionItem)
            && !(entityPlayer.getHeldItem().getItem() instanceof ItemBlock)) {
          ChatUtil.sendMessage(TextFormatting.RED + entityPlayer.getName() + lookupStrings[18]);
          redTargets.add(entityPlayer);
        }

        isRed = blueTargets.contains(entityPlayer);
        if (isRed) continue;
        if (redTargets.contains(entityPlayer)) continue;
        if (entityPlayer.getHeldItem() != null) {
          if (entityPlayer.getHeldItem().getItem() instanceof BowItem) {
            ChatUtil.sendMessage(TextFormatting.BLUE + entityPlayer.getName() + lookupStrings[12]);
            blueTargets.add(entityPlayer);
          }
        }
      }
    }

    if (client.player.isDead) {
      blueTargets.clear();
      redTargets.clear();
    }
  }

  @Dispatch(FlagHolder.class)
  public void onPacket(FlagHolder event) {
    if (event.isEnabled()) return;
    if (!(event.getSource() instanceof PositionPacket4)) return;

    PositionPacket4 damageEffectPacket = (PositionPacket4) event.getSource();

    for (String targetName : targetNames) {
      if (damageEffectPacket.getChatComponent().getUnformattedText().contains(targetName)) {
        blueTargets.clear();
        redTargets.clear();
      }
    }
  }

  private static final String[] lookupStrings;

  // Decodes the string table: two encoded blobs, each split into length-prefixed sections
  static {
    String[] decryptedStrings = new String[20];
    int decryptedCount = 0;
    String string = "";
    int length = string.length();
    int offset = 11;
    int index = -1;
    int mask = 84;
    int operation = -1;
    while (true) {
      String encryptedSection = string.substring(++index, index + offset);
      char[] charArray = encryptedSection.toCharArray();
      int charCount = charArray.length;
      for (int charIndex = 0; charCount > charIndex; ++charIndex) {
        char c = charArray[charIndex];
        int seed;
        switch (charIndex % 7) {
          case 0:
            seed = 57;
            break;

          case 1:
            seed = 117;
            break;

          case 2:
            seed = 114;
            break;

          case 3:
            seed = 55;
            break;

          case 4:
            seed = 70;
            break;

          case 5:
            seed = 81;
            break;

          default:
            seed = 81;
            break;
        }
        charArray[charIndex] = (char) (c ^ (mask ^ seed));
      }
      decryptedStrings[decryptedCount++] = new String(charArray).intern();
      if ((index += offset) < length) {
        offset = string.charAt(index);
        continue;
      }
      if (operation == 0) {
        break;
      }
      string = "";
      length = string.length();
      offset = 31;
      index = -1;
      mask = 54;
      operation = 0;
    }
    lookupStrings = decryptedStrings;
  }

  private void drawBox(double x, double y, double z, double height, double width, Color color) {
    GL11.glPushMatrix();

    GlHelper.setCapability(GL11.GL_BLEND, true);
    GlHelper.setCapability(GL11.GL_TEXTURE_2D, false);
    GlHelper.setCapability(GL11.GL_LIGHTING, false);
    GlHelper.setCapability(GL11.GL_DEPTH_TEST, false);

    GL11.glDepthMask(false);

    GL11.glLineWidth(1.8F);

    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

    GlHelper.setCapability(GL11.GL_LINE_SMOOTH, true);

    GL11.glDepthMask(true);

    RenderHelper2.drawBoxFilled(
        new BoundingBox(x - width, y + 0.1, z - width, x + width, y + height + 0.25, z + width),
        new Color(color.getRed(), color.getGreen(), color.getBlue(), 120).getRGB()
    );

    RenderHelper2.drawBoxOutline(
        new BoundingBox(x - width, y + 0.1, z - width, x + width, y + height + 0.25, z + width),
        1.0f, color.getRGB()
    );

    GlHelper.restoreAll();
    GL11.glPopMatrix();
    GL11.glColor4f(1, 1, 1, 1);
  }
}
