package net;

import com.google.gson.JsonParseException;

public class SlotContainer extends TileEntityBase {
   public final ChatComponent[] slots = new ChatComponent[]{new NamedTag(""), new NamedTag(""), new NamedTag(""), new NamedTag("")};
   public int selectedIndex = -1;
   private boolean enabled5 = true;
   private Player target;
   private final KeyBindings cache = new KeyBindings();

   @Override
   public void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);

      for(int index = 0; index < 4; ++index) {
         String json = ExpressionAdapter.toJson(this.slots[index]);
         tag.putString(strings[1] + (index + 1), json);
      }

      this.cache.save(tag);
   }

   @Override
   public void readFromNBT(NBTTagCompound tag) {
      this.enabled5 = false;
      super.readFromNBT(tag);
      SpawnProfileSource source = new SpawnProfileSource(this);

      for(int index = 0; index < 4; ++index) {
         String json = tag.getString(strings[0] + (index + 1));

         try {
            ChatComponent component = ExpressionAdapter.fromJson(json);

            try {
               this.slots[index] = ComponentResolver.resolve(source, component, (Entity2)null);
            } catch (FormattedException e) {
               this.slots[index] = component;
            }
         } catch (JsonParseException e) {
            this.slots[index] = new NamedTag(json);
         }
      }

      this.cache.load(tag);
   }

   @Override
   public Codec getDescriptionPacket() {
      ChatComponent[] copy = new ChatComponent[4];
      System.arraycopy(this.slots, 0, copy, 0, 4);
      return new SlotPacket2(this.world, this.pos, copy);
   }

   @Override
   public boolean canUpdate() {
      return true;
   }

   public boolean isEnabled2() {
      return this.enabled5;
   }

   public void setEnabled2(boolean enabled) {
      this.enabled5 = enabled;
      if (!enabled) {
         this.target = null;
      }

   }

   public void setTarget(Player target) {
      this.target = target;
   }

   public Player getTarget() {
      return this.target;
   }

   public boolean executeCommands(Player player) {
      DelegatingSenderContext sender = new DelegatingSenderContext(this, player);

      for(int index = 0; index < this.slots.length; ++index) {
         ChatComponent slot = this.slots[index];
         if (slot == null) {
            continue;
         }

         Metadata style = slot.getStyle();
         if (style == null) {
            continue;
         }

         TaggedHolder event = style.getClickEvent();
         if (event == null) {
            continue;
         }

         event = style.getClickEvent();
         if (event.getHolder() == ClickAction.RUN_COMMAND) {
            MinecraftServer.getServer().getCommandManager().getIndex(sender, event.getLabel());
         }
      }

      return true;
   }

   public KeyBindings getCache() {
      return this.cache;
   }

   static KeyBindings cacheOf(SlotContainer container) {
      return container.cache;
   }

   private static final String[] strings;

   // Decodes the packed key strings.
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0004';
      int index = -1;

      outer:
      while(true) {
         ++index;
         char[] chars = packed.substring(index, index + chunkLength).toCharArray();
         int charCount = chars.length;
         int position = 0;

         while(true) {
            if (charCount <= position) {
               decoded[count++] = new String(chars).intern();
               if ((index += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(index);
                  break;
               }

               strings = decoded;
               break outer;
            }

            int mask;
            switch(position % 7) {
            case 0:
               mask = 21;
               break;
            case 1:
               mask = 96;
               break;
            case 2:
               mask = 34;
               break;
            case 3:
               mask = 88;
               break;
            case 4:
               mask = 86;
               break;
            case 5:
               mask = 29;
               break;
            default:
               mask = 18;
            }

            chars[position] = (char)(chars[position] ^ (16 ^ mask));
            ++position;
         }
      }
   }
}
