/*
 * Watches incoming chat and later answers in chat. When a received chat packet's unformatted text
 * contains any entry of ignoredNames while GameClock.enabled is true, onPacket shows a local
 * message and marks a warning pending. On each update, once the timer passes the configured delay,
 * onUpdate sends one of two chat lines chosen by difficulty and warnEnabled, then clears the
 * pending flag. The static state acts as a gate for both handlers, and the static block fills the
 * strings table before any field or constructor reads it.
 */
package net;

import java.awt.Color;

public class ChatWarner extends Module2 {
   /**
    * Substrings searched for in received chat text; any one match has the same effect.
    */
   private final String[] ignoredNames = new String[]{
      strings[20],
      strings[8],
      strings[5],
      strings[15],
      strings[19],
      strings[3],
      strings[11],
      strings[13],
      strings[2],
      strings[26],
      strings[16],
      strings[10],
      strings[14],
      strings[21],
      strings[4],
      strings[18],
      strings[1]
   };
   /**
    * Reset on every update while no warning is pending, so its elapsed time counts from when the
    * warning was set.
    */
   private final ElapsedTimer timer = new ElapsedTimer();
   public EnumSetting<Difficulty> difficulty;
   public ConfigOption chatEnabled;
   public ConfigOption warnEnabled;
   /**
    * Passed raw to timer.hasElapsed; default 3000, bounded 500 to 10000 with step 50.
    */
   private final NumberSetting<Long> delays;
   /**
    * Set by onPacket on a match; cleared by onEnable, by a sent reply, or when the gate is zero or
    * there is no world.
    */
   private boolean warned;
   private static int state;
   private static int stateOffset;
   private static final String[] strings;

   public ChatWarner() {
      super(strings[0], Category.OTHER, new Color(16752555).getRGB());
      this.difficulty = new EnumSetting<>(strings[6], Difficulty.INSANE);
      // The static block set state to 53, so this yields 0; with a Bootstrap instance present,
      // flag becomes 1 and replaces 53, keeping the gate nonzero.
      int flag = getStateFlag();
      this.chatEnabled = new ConfigOption(strings[24], true);
      this.warnEnabled = new ConfigOption(strings[23], true);
      this.delays = new NumberSetting<>(strings[17], 3000L, 500L, 10000L, 50L);
      if (Bootstrap.getInstance() != null) {
         flag++;
         setState(flag);
      }
   }

   @Override
   public void onEnable() {
      // Drops a warning left pending from an earlier enable so nothing is sent at once.
      this.warned = false;
   }

   @Dispatch(SettingCategory.class)
   public void onUpdate(SettingCategory event) {
      int current = getState();
      if (current != 0
         && this.client.player != null
         && this.warned
         && this.timer.hasElapsed(this.delays.getRawValue())) {
         ClientPlayer player;
         // Difficulty values that map to neither case leave the warning pending without sending
         // anything.
         switch (DifficultySwitchMap.ordinals[this.difficulty.getValue().ordinal()]) {
            case 1:
               player = this.client.player;
               // warnEnabled was created with default true, so matchesDefault picks between the
               // two lines by whether it is still on.
               player.sendChatMessage(this.warnEnabled.matchesDefault() ? strings[9] : strings[12]);
               this.warned = false;
               break;
            case 2:
               player = this.client.player;
               player.sendChatMessage(this.warnEnabled.matchesDefault() ? strings[22] : strings[7]);
               this.warned = false;
               break;
            default:
               break;
         }
      }

      // The timer only restarts while no warning is pending
      if (current == 0 || !this.warned) {
         this.timer.reset();
      }
   }

   @Dispatch(FlagHolder.class)
   public void onPacket(FlagHolder event) {
      // A warning pending when the gate closes or the world unloads is discarded so it cannot fire
      // later.
      if (getState() == 0 || this.client.world == null) {
         this.warned = false;
         return;
      }

      // While a warning is pending, further matches are ignored until it is sent.
      if (event.isOutgoing() || this.warned) {
         return;
      }

      if (event.getSource() instanceof PositionPacket4) {
         PositionPacket4 packet = (PositionPacket4)event.getSource();
         String[] array = this.ignoredNames;
         int length = array.length;

         // The loop does not stop at a match, so one message containing several entries shows the
         // local message once per match.
         for (int i = 0; i < length; i++) {
            String s = array[i];
            if (packet.getChatComponent().getUnformattedText().contains(s) && GameClock.enabled) {
               ChatUtil.sendMessage(strings[25]);
               this.warned = true;
            }
         }
      }
   }

   public static void setState(int value) {
      state = value;
   }

   public static int getState() {
      return state;
   }

   public static int getStateOffset() {
      return stateOffset;
   }

   /**
    * Returns 104 when state is zero and 0 otherwise; the catch only rethrows.
    */
   public static int getStateFlag() {
      int current = getState();
      try {
         return current == 0 ? 104 : 0;
      } catch (WrappedException e) {
         throw rethrow(e);
      }
   }

   private static WrappedException rethrow(WrappedException e) {
      return e;
   }

   // Decodes the obfuscated string table
   static {
      // Holds 27 entries, indices 0 to 26 as read above.
      String[] decoded = new String[27];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      // First segment length; each later length is the char that follows the previous segment.
      char segmentLength = '\r';
      // Makes the gate nonzero before the constructor calls getStateFlag.
      setState(53);
      int offset = -1;
      int key = 105;
      boolean lastPart = false;

      while (true) {
         offset++;
         char[] chars = data.substring(offset, offset + segmentLength).toCharArray();

         for (int j = 0; j < chars.length; j++) {
            // Each char is XORed with key and with one of seven values picked by position modulo
            // 7.
            chars[j] = (char)(chars[j] ^ key ^ switch (j % 7) {
               case 0 -> 101;
               case 1 -> 127;
               case 2 -> 59;
               case 3 -> 111;
               case 4 -> 81;
               case 5 -> 54;
               default -> 70;
            });
         }

         decoded[count++] = new String(chars).intern();
         if ((offset += segmentLength) < dataLength) {
            segmentLength = data.charAt(offset);
            continue;
         }

         // After the first data runs out, a second pass starts with length 35 and key 40; lastPart
         // ends the loop after that pass.
         if (lastPart) {
            break;
         }

         data = "";
         dataLength = data.length();
         segmentLength = '#';
         offset = -1;
         key = 40;
         lastPart = true;
      }

      strings = decoded;
   }
}
