/*
 * Draws the stack in armor slot 3 on an entity's head, either as a block model or as a skull with
 * a player profile. Drawing runs inside one GL matrix push and pop, and both early returns come
 * before the push, so the stack stays balanced. When AbstractLayerRenderer reports current items,
 * the sneak, villager and child adjustments and the block render are skipped and the skull path
 * takes over. The message table built at class load supplies the tag keys.
 */
package net;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class PlayerHeadLayer implements EntityUpdater2<Entity3>
{
    private static final String[] messages;
    private final ModelRenderer renderer;
    static
    {
        // decodes the packed message table
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\n';
        int offset = -1;
        // Each chunk starts one past the current offset and its length is the char just after the
        // previous chunk; the first chunk is 10 chars, so the next length sits at offset 10 and
        // the next chunk starts at 11.
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; ++index) {
                int key;
                switch (index % 7) {
                    case 0: {
                        key = 35;
                        break;
                    }
                    case 1: {
                        key = 109;
                        break;
                    }
                    case 2: {
                        key = 90;
                        break;
                    }
                    case 3: {
                        key = 84;
                        break;
                    }
                    case 4: {
                        key = 57;
                        break;
                    }
                    case 5: {
                        key = 12;
                        break;
                    }
                    default: {
                        key = 66;
                        break;
                    }
                }
                chars[index] = (char)(chars[index] ^ (120 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        messages = decoded;
    }
    
    public PlayerHeadLayer(final ModelRenderer renderer) {
        this.renderer = renderer;
    }
    
    @Override
    public void onEntityUpdate(final Entity3 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        final Entity2[] flags = AbstractLayerRenderer.getCurrentItems();
        final ItemStack stack = entity.getCurrentArmor(3);
        // With neither current items nor a worn stack there is nothing to draw.
        if (flags == null && stack == null) {
            return;
        }
        Item item = stack.getItem();
        if (flags == null) {
            if (item == null) {
                return;
            }
            item = stack.getItem();
        }
        final Minecraft minecraft = Minecraft.getMinecraft();
        GlStateManager.pushMatrix();
        final boolean sneaking = entity.isSneaking();
        final boolean villager;
        if (flags != null) {
            villager = sneaking;
        }
        else {
            if (sneaking) {
                GlStateManager.translate(0.0f, 0.2f, 0.0f);
            }
            villager = entity instanceof VillagerEntity || (entity instanceof ScreenHost2 && ((ScreenHost2)entity).isVillager());
        }
        final boolean blockItem;
        if (flags != null) {
            blockItem = villager;
        }
        else {
            if (!villager && entity.isChild()) {
                final float childFactor = 2.0f;
                final float headFactor = 1.4f;
                // Children get 1.4 / 2.0 = 0.7 scale on every axis, then a lift of 16 * scale,
                // which is 1.0 for a scale of 0.0625.
                GlStateManager.scale(headFactor / childFactor, headFactor / childFactor, headFactor / childFactor);
                GlStateManager.translate(0.0f, 16.0f * scale, 0.0f);
            }
            // Moves the matrix onto the renderer's part at 1/16 scale, then resets the colour to
            // opaque white before the item is drawn.
            this.renderer.postRender(0.0625f);
            GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            blockItem = item instanceof ItemBlock;
        }
        if (blockItem) {
            final float blockScale = 0.625f;
            GlStateManager.translate(0.0f, -0.25f, 0.0f);
            GlStateManager.rotate(180.0f, 0.0f, 1.0f, 0.0f);
            // Turns the block 180 degrees about Y and scales it to 0.625 with Y and Z mirrored.
            GlStateManager.scale(blockScale, -blockScale, -blockScale);
            if (flags == null) {
                if (villager) {
                    GlStateManager.translate(0.0f, 0.1875f, 0.0f);
                }
                minecraft.getItemRenderer().renderItem(entity, stack, TransformType.HEAD);
            }
        }
        // a block already rendered as the head skips the skull path
        if ((!blockItem || flags != null) && item == Items.SKULL) {
            final float skullScale = 1.1875f;
            if (flags != null) {
                GlStateManager.translate(skullScale, -skullScale, -skullScale);
            }
            else {
                GlStateManager.scale(skullScale, -skullScale, -skullScale);
                if (villager) {
                    GlStateManager.translate(0.0f, 0.0625f, 0.0f);
                }
            }
            GameProfile profile = null;
            // A profile is looked up only when current items are present or the stack carries a
            // tag; otherwise the skull is drawn with a null profile.
            if (flags != null || stack.hasTagCompound()) {
                final NBTTagCompound tag = stack.getTagCompound();
                final boolean hasProfileTag = tag.hasType(messages[0], 10);
                // A type 10 entry under the first key leads to reading the profile from the
                // compound stored under the second key.
                if (flags == null && hasProfileTag) {
                    profile = ProfileNbtUtil.readProfile(tag.getCompound(messages[1]));
                }
                else if (flags == null ? tag.hasType(messages[1], 8) : hasProfileTag) {
                    final String name = tag.getString(messages[1]);
                    if (!TextUtil.isEmptyString(name)) {
                        profile = TileEntitySkull.fillProfile(new GameProfile((UUID)null, name));
                        // The filled profile is written back under the same key, replacing the
                        // plain name in the stack's tag.
                        tag.put(messages[1], ProfileNbtUtil.writeProfile(new NBTTagCompound(), profile));
                    }
                }
            }
            // The skull is drawn at -0.5 on X and Z, facing UP with a 180 degree rotation, and
            // receives the stack's metadata and the profile found above.
            SkullRenderer.instance.renderSkull(-0.5f, 0.0f, -0.5f, Direction.UP, 180.0f, stack.getMetadata(), profile, -1);
        }
        GlStateManager.popMatrix();
    }
    
    @Override
    public boolean isDone() {
        return true;
    }
}
