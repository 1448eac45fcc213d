/*
 * Draws skull blocks. render turns a skull tile entity's metadata and rotation into a facing and
 * an angle, then calls renderSkull. renderSkull picks a texture and a head model by skull type,
 * places the model inside the block according to the facing, and draws it. When a destroy stage is
 * given, the crack texture replaces the type texture, and a texture-matrix push made at the start
 * is popped at the end. The static texture ids are filled once at class load, and the static
 * instance is set when the dispatcher is attached.
 */
package net;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

public class SkullRenderer extends BaseRenderer<TileEntitySkull> {
    /**
     * Bound for any skull type outside 1 to 4, including 0.
     */
    private static final NamespacedId defaultTexture;
    /**
     * Bound for skull type 1.
     */
    private static final NamespacedId secondaryTexture;
    /**
     * Bound for skull type 2, which also switches to the humanoid head model.
     */
    private static final NamespacedId thirdTexture;
    /**
     * Bound for skull type 4.
     */
    private static final NamespacedId fourthTexture;

    static {
        // Decodes the packed string table into the static fields.
        final String[] sourceTextList = new String[4];
        int p2 = 0;
        String sourceText = "";
        int sourceTextSize = "".length();
        char ch = 33;
        int multiplier = -1;
        decode:
        while (true) {
            int seed = 75;
            multiplier++;
            String sub = sourceText.substring(multiplier, multiplier + ch);
            int sourceIndex = -1;
            while (true) {
                int stage = sourceIndex;
                char[] chunkChars = sub.toCharArray();
                int chunkLength = chunkChars.length;
                int chunkSeed = seed;
                int p = 0;
                while (true) {
                    if (chunkLength <= p) {
                        String chunk = new String(chunkChars).intern();
                        switch (stage) {
                            case 0:
                                sourceTextList[p2++] = chunk;
                                if ((multiplier += ch) < sourceTextSize) {
                                    ch = sourceText.charAt(multiplier);
                                    break;
                                }
                                break decode;
                            default:
                                sourceTextList[p2++] = chunk;
                                if ((multiplier += ch) < sourceTextSize) {
                                    ch = sourceText.charAt(multiplier);
                                    continue decode;
                                }
                                sourceText = "";
                                sourceTextSize = "".length();
                                ch = '%';
                                multiplier = -1;
                                break;
                        }
                        seed = 100;
                        multiplier++;
                        sub = sourceText.substring(multiplier, multiplier + ch);
                        sourceIndex = 0;
                        break;
                    }
                    int key;
                    switch (p % 7) {
                        case 0:
                            key = 90;
                            break;
                        case 1:
                            key = 82;
                            break;
                        case 2:
                            key = 54;
                            break;
                        case 3:
                            key = 102;
                            break;
                        case 4:
                            key = 57;
                            break;
                        case 5:
                            key = 15;
                            break;
                        default:
                            key = 105;
                            break;
                    }
                    // Each character is XORed with the current seed combined with a key chosen by
                    // its position modulo 7, so the key pattern repeats every seven characters.
                    chunkChars[p] = (char) (chunkChars[p] ^ (chunkSeed ^ key));
                    p++;
                }
            }
        }
        // Each field takes a fixed slot of the decoded list, and the slots are not taken in field
        // order.
        defaultTexture = new NamespacedId(sourceTextList[2]);
        secondaryTexture = new NamespacedId(sourceTextList[3]);
        thirdTexture = new NamespacedId(sourceTextList[0]);
        fourthTexture = new NamespacedId(sourceTextList[1]);
    }

    /**
     * Stays null until setRendererDispatcher runs, and each later call replaces it with the
     * renderer that was attached last.
     */
    public static SkullRenderer instance;
    /**
     * Used for every skull type except 2 and 3.
     */
    private final HeadModel2 headModel = new HeadModel2(0, 0, 64, 32);
    /**
     * Used for skull types 2 and 3.
     */
    private final HeadModel2 humanoidHeadModel = new HeadModel();

    @Override
    public void render(TileEntitySkull tileEntity, double x, double y, double z, float partialTicks, int destroyStage) {
        // Only the low three bits of the block metadata select the facing. The skull rotation is
        // counted in sixteenths of a turn, so a value of 4 gives 4 * 360 / 16 = 90 degrees.
        this.renderSkull((float) x, (float) y, (float) z, Direction.byIndex(tileEntity.getBlockMetadata() & 7), tileEntity.getSkullRotation() * 360 / 16.0F, tileEntity.getSkullType(), tileEntity.getPlayerProfile(), destroyStage);
    }

    @Override
    public void setRendererDispatcher(EntityRenderer entityRenderer) {
        super.setRendererDispatcher(entityRenderer);
        instance = this;
    }

    public void renderSkull(float x, float y, float z, Direction facing, float rotation, int type, GameProfile profile, int destroyStage) {
        ModelBase modelbase = this.headModel;
        // A non-negative destroy stage binds the crack texture instead of the skull's own. 5890
        // selects the OpenGL texture matrix, which is pushed and scaled 4 by 2 so the crack image
        // repeats across the head's texture coordinates. 5888 then returns to the modelview
        // matrix, and this push is undone at the end of the method.
        if (destroyStage >= 0) {
            this.bindTexture(DESTROY_STAGES[destroyStage]);
            GlStateManager.setMatrixMode(5890);
            GlStateManager.pushMatrix();
            GlStateManager.scale(4.0F, 2.0F, 1.0F);
            GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.setMatrixMode(5888);
        } else {
            switch (type) {
                case 1:
                    this.bindTexture(secondaryTexture);
                    break;
                case 2:
                    this.bindTexture(thirdTexture);
                    modelbase = this.humanoidHeadModel;
                    break;
                case 3:
                    modelbase = this.humanoidHeadModel;
                    // Starting from the default skin means a null profile still binds a texture.
                    NamespacedId skinTexture = ChannelSelector.getDefault();
                    if (profile != null) {
                        Minecraft minecraft = Minecraft.getInstance();
                        Map map = minecraft.getSkinManager().getTextures(profile);
                        // A profile whose textures lack a skin entry falls back to a skin chosen
                        // from its UUID.
                        if (map.containsKey(MinecraftProfileTexture.Type.SKIN)) {
                            skinTexture = minecraft.getSkinManager().loadTexture((MinecraftProfileTexture) map.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN);
                        } else {
                            skinTexture = ChannelSelector.select(Player.getUUID(profile));
                        }
                    }
                    this.bindTexture(skinTexture);
                    break;
                case 4:
                    this.bindTexture(fourthTexture);
                    break;
                default:
                    this.bindTexture(defaultTexture);
                    break;
            }
        }
        GlStateManager.pushMatrix();
        GlStateManager.disableCull();
        // Floor skulls sit at the block centre and keep the rotation passed in.
        if (facing == Direction.UP) {
            GlStateManager.translate(x + 0.5F, y, z + 0.5F);
        } else {
            // Wall skulls are raised a quarter block and pushed 0.24 from the centre toward the
            // side opposite their facing, so NORTH puts z at 0.74. NORTH keeps the given rotation,
            // while the other cases replace it with a fixed angle. Any facing other than UP,
            // NORTH, SOUTH or WEST takes the default branch.
            switch (facing) {
                case NORTH:
                    GlStateManager.translate(x + 0.5F, y + 0.25F, z + 0.74F);
                    break;
                case SOUTH:
                    GlStateManager.translate(x + 0.5F, y + 0.25F, z + 0.26F);
                    rotation = 180.0F;
                    break;
                case WEST:
                    GlStateManager.translate(x + 0.74F, y + 0.25F, z + 0.5F);
                    rotation = 270.0F;
                    break;
                default:
                    GlStateManager.translate(x + 0.26F, y + 0.25F, z + 0.5F);
                    rotation = 90.0F;
                    break;
            }
        }
        // One sixteenth of a block per model unit.
        float f = 0.0625F;
        GlStateManager.enableRescaleNormal();
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        GlStateManager.enableAlphaTest();
        // The rotation goes in as the fourth angle argument, and no entity is passed.
        modelbase.render((Entity2) null, 0.0F, 0.0F, 0.0F, rotation, 0.0F, f);
        GlStateManager.popMatrix();
        // Without a destroy stage there is no texture-matrix push to undo, so the method returns
        // here.
        if (destroyStage < 0) {
            return;
        }
        GlStateManager.setMatrixMode(5890);
        GlStateManager.popMatrix();
        GlStateManager.setMatrixMode(5888);
    }
}
