package net;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Potion
{
    public static final Potion[] byId;
    private static final Map<NamespacedId, Potion> registry;
    public static final Potion empty;
    public static final Potion speed;
    public static final Potion slowness;
    public static final Potion haste;
    public static final Potion miningFatigue;
    public static final Potion strength;
    public static final Potion instantHealth;
    public static final Potion instantDamage;
    public static final Potion jumpBoost;
    public static final Potion nausea;
    public static final Potion regeneration;
    public static final Potion resistance;
    public static final Potion fireResistance;
    public static final Potion waterBreathing;
    public static final Potion invisibility;
    public static final Potion blindness;
    public static final Potion nightVision;
    public static final Potion hunger;
    public static final Potion weakness;
    public static final Potion poison;
    public static final Potion wither;
    public static final Potion healthBoost;
    public static final Potion absorption;
    public static final Potion saturation;
    public static final Potion reserve1;
    public static final Potion reserve2;
    public static final Potion reserve3;
    public static final Potion reserve4;
    public static final Potion reserve5;
    public static final Potion reserve6;
    public static final Potion reserve7;
    public static final Potion reserve8;
    public final int id;
    private final Map<Transformable, Profile> attributeModifiers;
    private final boolean harmful;
    private final int color;
    private String name;
    private int iconIndex;
    private double effectiveness;
    private boolean special;
    private static final String[] strings;

    static
    {
        // Decodes the string table used by the registrations below
        final String[] decoded = new String[52];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u000b';
        int index = -1;
    decode:
        while (true)
        {
            int key = 7;
            ++index;
            String part = data.substring(index, index + partLength);
            int stage = -1;
            while (true)
            {
                final char[] chars = part.toCharArray();
                for (int j = 0; j < chars.length; j++)
                {
                    int mask;
                    switch (j % 7)
                    {
                        case 0:
                            mask = 67;
                            break;
                        case 1:
                            mask = 95;
                            break;
                        case 2:
                            mask = 29;
                            break;
                        case 3:
                            mask = 8;
                            break;
                        case 4:
                            mask = 11;
                            break;
                        case 5:
                            mask = 65;
                            break;
                        default:
                            mask = 59;
                            break;
                    }
                    chars[j] = (char)(chars[j] ^ (key ^ mask));
                }
                final String value = new String(chars).intern();
                switch (stage)
                {
                    case 0:
                        decoded[count++] = value;
                        if ((index += partLength) < dataLength)
                        {
                            partLength = data.charAt(index);
                            break;
                        }
                        break decode;
                    default:
                        decoded[count++] = value;
                        if ((index += partLength) < dataLength)
                        {
                            partLength = data.charAt(index);
                            continue decode;
                        }
                        data = "";
                        dataLength = "".length();
                        partLength = '\u0005';
                        index = -1;
                        break;
                }
                key = 63;
                ++index;
                part = data.substring(index, index + partLength);
                stage = 0;
            }
        }
        strings = decoded;
        byId = new Potion[32];
        registry = Maps.newHashMap();
        empty = null;
        final String[] array7 = strings;
        speed = new Potion(1, new NamespacedId(array7[50]), false, 8171462).setName(array7[26]).setIconPosition(0, 0).addAttributeModifier(SaveDataUtil.MOVEMENT_SPEED, array7[18], 0.20000000298023224, 2);
        slowness = new Potion(2, new NamespacedId(array7[19]), true, 5926017).setName(array7[8]).setIconPosition(1, 0).addAttributeModifier(SaveDataUtil.MOVEMENT_SPEED, array7[3], -0.15000000596046448, 2);
        haste = new Potion(3, new NamespacedId(array7[6]), false, 14270531).setName(array7[39]).setIconPosition(2, 0).setEffectiveness(1.5);
        miningFatigue = new Potion(4, new NamespacedId(array7[4]), true, 4866583).setName(array7[45]).setIconPosition(3, 0);
        strength = new DoubleScaleModifier(5, new NamespacedId(array7[7]), false, 9643043).setName(array7[42]).setIconPosition(4, 0).addAttributeModifier(SaveDataUtil.ATTACK_DAMAGE, array7[34], 2.5, 2);
        instantHealth = new SignalBlock(6, new NamespacedId(array7[24]), false, 16262179).setName(array7[0]);
        instantDamage = new SignalBlock(7, new NamespacedId(array7[5]), true, 4393481).setName(array7[22]);
        jumpBoost = new Potion(8, new NamespacedId(array7[11]), false, 2293580).setName(array7[48]).setIconPosition(2, 1);
        nausea = new Potion(9, new NamespacedId(array7[49]), true, 5578058).setName(array7[32]).setIconPosition(3, 1).setEffectiveness(0.25);
        regeneration = new Potion(10, new NamespacedId(array7[9]), false, 13458603).setName(array7[40]).setIconPosition(7, 0).setEffectiveness(0.25);
        resistance = new Potion(11, new NamespacedId(array7[13]), false, 10044730).setName(array7[14]).setIconPosition(6, 1);
        fireResistance = new Potion(12, new NamespacedId(array7[51]), false, 14981690).setName(array7[27]).setIconPosition(7, 1);
        waterBreathing = new Potion(13, new NamespacedId(array7[25]), false, 3035801).setName(array7[43]).setIconPosition(0, 2);
        invisibility = new Potion(14, new NamespacedId(array7[1]), false, 8356754).setName(array7[35]).setIconPosition(0, 1);
        blindness = new Potion(15, new NamespacedId(array7[31]), true, 2039587).setName(array7[37]).setIconPosition(5, 1).setEffectiveness(0.25);
        nightVision = new Potion(16, new NamespacedId(array7[20]), false, 2039713).setName(array7[38]).setIconPosition(4, 1);
        hunger = new Potion(17, new NamespacedId(array7[12]), true, 5797459).setName(array7[16]).setIconPosition(1, 1);
        weakness = new DoubleScaleModifier(18, new NamespacedId(array7[44]), true, 4738376).setName(array7[23]).setIconPosition(5, 0).addAttributeModifier(SaveDataUtil.ATTACK_DAMAGE, array7[21], 2.0, 0);
        poison = new Potion(19, new NamespacedId(array7[28]), true, 5149489).setName(array7[15]).setIconPosition(6, 0).setEffectiveness(0.25);
        wither = new Potion(20, new NamespacedId(array7[29]), true, 3484199).setName(array7[17]).setIconPosition(1, 2).setEffectiveness(0.25);
        healthBoost = new HealthBoostPotion(21, new NamespacedId(array7[41]), false, 16284963).setName(array7[36]).setIconPosition(2, 2).addAttributeModifier(SaveDataUtil.MAX_HEALTH, array7[10], 4.0, 0);
        absorption = new ShiftedSlotHandler(22, new NamespacedId(array7[33]), false, 2445989).setName(array7[47]).setIconPosition(2, 2);
        saturation = new SignalBlock(23, new NamespacedId(array7[30]), false, 16262179).setName(array7[2]);
        reserve1 = null;
        reserve2 = null;
        reserve3 = null;
        reserve4 = null;
        reserve5 = null;
        reserve6 = null;
        reserve7 = null;
        reserve8 = null;
    }

    protected Potion(final int id, final NamespacedId namespacedId, final boolean harmful, final int color) {
        this.attributeModifiers = Maps.newHashMap();
        this.name = "";
        this.iconIndex = -" ".length();
        this.id = id;
        Potion.byId[id] = this;
        Potion.registry.put(namespacedId, this);
        this.harmful = harmful;
        if (harmful) {
            this.effectiveness = 0.5;
        }
        else {
            this.effectiveness = 1.0;
        }
        this.color = color;
    }

    public static Potion fromName(final String s) {
        return Potion.registry.get(new NamespacedId(s));
    }
    
    public static Set<NamespacedId> getRegisteredKeys() {
        return Potion.registry.keySet();
    }
    
    protected Potion setIconPosition(final int n, final int n2) {
        this.iconIndex = n + n2 * 8;
        return this;
    }
    
    public int getId() {
        return this.id;
    }
    
    public void applyEffectTick(final Entity3 entity3, final int n) {
        if (this.id == Potion.regeneration.id) {
            if (entity3.getHealth() < entity3.getMaxHealth()) {
                entity3.heal(1.0f);
            }
        }
        else if (this.id == Potion.poison.id) {
            if (entity3.getHealth() > 1.0f) {
                entity3.attackEntityFrom(Material.clay, 1.0f);
            }
        }
        else if (this.id == Potion.wither.id) {
            entity3.attackEntityFrom(Material.web, 1.0f);
        }
        else if (this.id == Potion.hunger.id && entity3 instanceof Player) {
            ((Player)entity3).addExhaustion(0.025f * (n + " ".length()));
        }
        else if (this.id == Potion.saturation.id && entity3 instanceof Player) {
            final Player player = (Player)entity3;
            if (player.world.isRemote) {
                return;
            }
            player.getFoodStats().addNutrition(n + " ".length(), 1.0f);
        }
        else if ((this.id == Potion.instantHealth.id && !entity3.isEntityUndead()) || (this.id == Potion.instantDamage.id && entity3.isEntityUndead())) {
            entity3.heal((float)Math.max(4 << n, 0));
        }
        else if ((this.id == Potion.instantDamage.id && !entity3.isEntityUndead()) || (this.id == Potion.instantHealth.id && entity3.isEntityUndead())) {
            entity3.attackEntityFrom(Material.clay, 6 << n);
        }
    }
    
    public void applyEffectInstant(final Entity2 entity2, final Entity2 entity3, final Entity3 entity4, int n, final double n2) {
        if ((this.id == Potion.instantHealth.id && !entity4.isEntityUndead()) || (this.id == Potion.instantDamage.id && entity4.isEntityUndead())) {
            final int n3 = (int)(n2 * (4 << n) + 0.5);
            entity4.heal((float)n3);
        }
        else if ((this.id == Potion.instantDamage.id && !entity4.isEntityUndead()) || (this.id == Potion.instantHealth.id && entity4.isEntityUndead())) {
            final int n3 = (int)(n2 * (6 << n) + 0.5);
            if (entity2 == null) {
                entity4.attackEntityFrom(Material.clay, n3);
            }
            else {
                entity4.attackEntityFrom(Material.createStacked(entity2, entity3), n3);
            }
        }
    }
    
    public boolean isInstant() {
        return "".length() != 0;
    }
    
    public boolean isReadyToTick(final int n, final int n2) {
        if (this.id == Potion.regeneration.id) {
            final int interval = 50 >> n2;
            if (interval > 0) {
                return n % interval == 0;
            }
            return true;
        }
        else if (this.id == Potion.poison.id) {
            final int interval = 25 >> n2;
            if (interval > 0) {
                return n % interval == 0;
            }
            return true;
        }
        else if (this.id == Potion.wither.id) {
            final int interval = 40 >> n2;
            if (interval > 0) {
                return n % interval == 0;
            }
            return true;
        }
        return this.id == Potion.hunger.id;
    }
    
    public Potion setName(final String name) {
        this.name = name;
        return this;
    }
    
    public String getName() {
        return this.name;
    }
    
    public boolean hasIconIndex() {
        return this.iconIndex >= 0;
    }
    
    public int getIconIndex() {
        return this.iconIndex;
    }
    
    public boolean isHarmful() {
        return this.harmful;
    }
    
    public static String describe(final ItemStack3 itemStack3) {
        if (itemStack3.isDirty()) {
            return Potion.strings[46];
        }
        final int count = itemStack3.getCount();
        return TextUtil.formatTime(count);
    }
    
    protected Potion setEffectiveness(final double effectiveness) {
        this.effectiveness = effectiveness;
        return this;
    }
    
    public double getEffectiveness() {
        return this.effectiveness;
    }
    
    public boolean isSpecial() {
        return this.special;
    }
    
    public int getColor() {
        return this.color;
    }
    
    public Potion addAttributeModifier(final Transformable attribute, final String s, final double n, final int n2) {
        final Profile value = new Profile(UUID.fromString(s), this.getName(), n, n2);
        this.attributeModifiers.put(attribute, value);
        return this;
    }
    
    public Map<Transformable, Profile> getAttributeModifiers() {
        return this.attributeModifiers;
    }
    
    public void removeAttributes(final Entity3 entity3, final AttributeMap2 attributeMap2, final int n) {
        final Iterator<Map.Entry<Transformable, Profile>> iterator = this.attributeModifiers.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<Transformable, Profile> entry = iterator.next();
            final AttributeInstance attribute = attributeMap2.getAttribute(entry.getKey());
            if (attribute != null) {
                attribute.removeModifier(entry.getValue());
            }
        }
    }
    
    public void addAttributes(final Entity3 entity3, final AttributeMap2 attributeMap2, final int n) {
        final Iterator<Map.Entry<Transformable, Profile>> iterator = this.attributeModifiers.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<Transformable, Profile> entry = iterator.next();
            final AttributeInstance attribute = attributeMap2.getAttribute(entry.getKey());
            if (attribute != null) {
                final Profile profile = entry.getValue();
                attribute.removeModifier(profile);
                attribute.applyModifier(new Profile(profile.getUuid(), String.valueOf(this.getName()) + " " + n, this.calculateModifier(n, profile), profile.getLevel()));
            }
        }
    }
    
    public double calculateModifier(final int n, final Profile profile) {
        return profile.getAmount() * (n + " ".length());
    }
}
