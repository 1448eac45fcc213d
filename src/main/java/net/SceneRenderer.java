package net;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

/**
 * Binds a texture and renders a list of layers for a player.
 *
 * @see EntityUpdater
 */
public class SceneRenderer {

    // dimensions passed in at construction
    private Dimension size = null;
    // whether the player's own skin is bound instead of a location
    private boolean visible = false;
    // the list of layers that will be rendered
    private EntityUpdater[] layers = new EntityUpdater[0];
    private NamespacedId location = null; // the id the texture is registered and bound under
    private BufferedImage image = null; // converted to a texture on first render
    private ImageTexture texture = null; // the texture created from the image

    // bound when no location has been set
    private NamespacedId defaultLocation = new NamespacedId(texturePath);

    // part indices accepted by getSlotObject
    public static final int SLOT_FIRST = 0;
    public static final int SLOT_SECOND = 1;
    public static final int SLOT_THIRD = 2;
    public static final int SLOT_FOURTH = 3;
    public static final int SLOT_FIFTH = 4;
    public static final int SLOT_SIXTH = 5;
    public static final int SLOT_SEVENTH = 6;

    // Creates an instance of an SceneRenderer
    public SceneRenderer(Dimension size, boolean visible, EntityUpdater[] layers) {
        this.size = size;
        this.visible = visible;
        this.layers = layers;
    }

    public void render(Canvas canvas, AbstractClientPlayer clientPlayer, float scaleFactor, float partialTicks) {
        TextureManager textureManager = Platform.getTextureManager();
        if (visible) {
            // Default to the players texture
            textureManager.bindTexture(clientPlayer.getSkinLocation());
        } else if (location != null) {
            if (texture == null && image != null) {
                // create the texture from the image once and register it under the location
                texture = new ImageTexture(image);
                Minecraft.getInstance().getTextureManager().loadTexture(location, texture);
            }
            textureManager.bindTexture(location);
        } else {
            textureManager.bindTexture(defaultLocation);
        }

        // now push all layers to the canvas
        for (EntityUpdater layer : layers) {
            // scope your matrices
            GlStateManager.pushMatrix();
            if (clientPlayer.isSneaking()) {

                // shift the layer while sneaking
                GlStateManager.translate(0.0F, 0.2F, 0.0F);
            }

            layer.update(canvas, scaleFactor);

            GlStateManager.popMatrix();
        }
    }

    public static ModelRenderer getSlotObject(Canvas canvas, int slot) {
        switch (slot) {
            case SLOT_FIRST:
                return canvas.head;
            case SLOT_SECOND:
                return canvas.body;
            case SLOT_THIRD:
                return canvas.rightArm;
            case SLOT_FOURTH:
                return canvas.leftArm;
            case SLOT_FIFTH:
                return canvas.rightLeg;
            case SLOT_SIXTH:
                return canvas.leftLeg;
            default:
                // no part for any other index
                return null;
        }
    }

    public BufferedImage getImage() {
        return image;
    }

    public void setImage(BufferedImage input) {
        image = input;
    }

    public ImageTexture getTexture() {
        return texture;
    }

    public NamespacedId getLocation() {
        return location;
    }

    public void setLocation(NamespacedId id) {
        location = id;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Path used for the fallback location
     */
    private static final String texturePath;

    static {
        if(true) {
        char[] characters = "".toCharArray();
        for(int k = 0; k < characters.length; k++) {
            char c = characters[k];
            switch(k % 7) {
                case 0: {
                    characters[k] = (char) (c ^ 23 ^ 106);
                    break;
                }
                case 1: {
                    characters[k] = (char) (c ^ 23 ^ 95);
                    break;
                }
                case 2: {
                    characters[k] = (char) (c ^ 23 ^ 61);
                    break;
                }
                case 3: {
                    characters[k] = (char) (c ^ 23 ^ 67);
                    break;
                }
                case 4: {
                    characters[k] = (char) (c ^ 23 ^ 105);
                    break;
                }
                case 5: {
                    characters[k] = (char) (c ^ 23 ^ 79);
                    break;
                }
                default: {
                    characters[k] = (char) (c ^ 23 ^ 40);
                    break;
                }
            }
        }
        
        texturePath = new String(characters).intern();
        }
        
    }

}
