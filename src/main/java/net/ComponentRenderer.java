package net;

import java.util.Iterator;
import java.util.Map;

/**
 * An entity render layer.
 *
 */
public class ComponentRenderer implements EntityUpdater2 {
	
	private HumanoidRenderer2 renderer = null;
	
	private static final String KEY;
	
	static {
	int lvl = 68;
	char[] charSystem = "".toCharArray();
	  for (int i = 0, len = charSystem.length; i < len; i++) {
	    int charVal = charSystem[i];
	    int charModulus = 0;
	    switch (i % 7) {
	      case 0:
	        charModulus = 70;
	        break;
	      case 1:
	        charModulus = 55;
	        break;
	      case 2:
	        charModulus = 85;
	        break;
	      case 3:
	        charModulus = 38;
	        break;
	      case 4:
	        charModulus = 20;
	        break;
	      case 5:
	        charModulus = 26;
	        break;
	      default:
	        charModulus = 62;
	    }
	    charVal ^= charModulus ^ lvl;
	    charSystem[i] = (char) charVal;
	  }
	  KEY = new String(charSystem).intern();
	}
	/**
	 * Creates a new layer renderer.
	 * @param renderer The base player renderer.
	 */
	public ComponentRenderer(HumanoidRenderer2 renderer) {
		this.renderer = renderer;
	}

	/**
	 * @see EntityUpdater2#onEntityUpdate(Entity3, float, float, float, float, float, float, float)
	 */
	@Override
	public void onEntityUpdate(Entity3 entity, float limbSwing,
			float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, float partialTicks) {
			renderCore(entity, partialTicks, ageInTicks);		
	}
	
	/**
	 * Renders the core.
	 * @param entity The player.
	 * @param partialTicks Partial ticks.
	 * @param ageInTicks The players age in ticks.
	 */
	protected void renderCore(Entity3 entity, float partialTicks, float ageInTicks) {
		boolean x = CachedMethod.getModeCode() != 0;
		
		if (Platform.isActive() && (!x || entity instanceof AbstractClientPlayer)) {	
					
			AbstractClientPlayer player = (AbstractClientPlayer) entity;
		
			GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			GlStateManager.disableRescaleNormal();
			GlStateManager.enableCull();
				AsyncCache.draw(renderer.getModel2(), player, partialTicks, ageInTicks);
			GlStateManager.disableCull();		
		}
	}
	
	/**
	 * @see EntityUpdater2#isDone()
	 */
	@Override
	public boolean isDone() {
		return false;
	}
	
	/**
	 * Registers the layers to their appropriates render layers.
	 * @param renders List of renders to add layers to.
	 */
	public static void registerListeners(Map renders) {
		boolean x = CachedMethod.getModeCode() != 0;
		Iterator<Object> iterator = renders.keySet().iterator();
		boolean component = false;
				
		while (iterator.hasNext()) {
			Object renderer = renders.get(iterator.next());
			if (!x || renderer instanceof HumanoidRenderer2) {
				((HumanoidRenderer2) renderer).addLayer(new ComponentRenderer((HumanoidRenderer2) renderer));
				component = true;
			}
			if (!x) {
				break;
			}
		}

		if (!component) {
		    Platform.warn(KEY);
		}

		}
}
