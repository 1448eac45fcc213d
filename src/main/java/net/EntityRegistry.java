/*
 * Keeps the game's entity registry: a static block maps each entity class to a name and a numeric
 * id in five lookup maps, and factory methods build entities from a name, a saved NBT compound, an
 * id or a spawn-object packet type. Every factory finds a class in those maps and calls its public
 * constructor that takes one World, so a registered class without one yields null. The string
 * table used for names, map keys and messages is decoded when the class loads, before either
 * static block runs. Static initializers run in textual order, so the maps and OBJECT_TYPES exist
 * before the blocks that fill them.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityRegistry
{
    /**
     * Declared first so the table is filled before the registration block below reads names from
     * it.
     */
    private static final String[] strings = decodeStrings();
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * These five maps are filled together by register and are never changed afterwards, so a name,
     * a class and an id always resolve to one another.
     */
    private static final Map<String, Class <? extends Entity2 >> classByName = Maps.<String, Class <? extends Entity2 >> newHashMap();
    private static final Map<Class <? extends Entity2 > , String > nameByClass = Maps.<Class <? extends Entity2 > , String > newHashMap();
    private static final Map<Integer, Class <? extends Entity2 >> classById = Maps.<Integer, Class <? extends Entity2 >> newHashMap();
    private static final Map<Class <? extends Entity2 > , Integer> idByClass = Maps.<Class <? extends Entity2 > , Integer> newHashMap();
    private static final Map<String, Integer> idByName = Maps.<String, Integer> newHashMap();
    /**
     * Filled only by registerWithEggColors. The linked map keeps registration order, so iterating
     * it follows the order of the static block.
     */
    public static final Map<Integer, VoxelDims> eggInfoById = Maps.<Integer, VoxelDims> newLinkedHashMap();

    /**
     * Builds the string table from two encoded segments, each made of
     * length-prefixed chunks and decoded with its own key.
     */
    private static String[] decodeStrings()
    {
        // Seventy slots, matching the indices 0 to 69 read elsewhere in this class.
        String[] result = new String[70];
        // The first segment's call returns the next free slot, so the second segment's strings
        // continue from there.
        int count = decodeSegment("", 11, 98, result, 0);
        decodeSegment("", 9, 113, result, count);
        return result;
    }

    private static int decodeSegment(String data, int firstLength, int key, String[] out, int count)
    {
        int length = data.length();
        int chunkLength = firstLength;
        // Starts at -1 because each pass increments the index before reading a chunk, which puts
        // the first chunk at position 0.
        int index = -1;

        while (true)
        {
            index++;
            out[count++] = decodeChunk(data.substring(index, index + chunkLength), key);

            // After a chunk of length L that starts at i, the index becomes i + L. For example,
            // the first chunk of length 11 spans 0 to 10 and leaves the index at 11; the character
            // there gives the next length, and the next pass begins that chunk at 12.
            if ((index += chunkLength) >= length)
            {
                // The return value is the first unused slot in out.
                return count;
            }

            // the character after a chunk holds the length of the next one
            chunkLength = data.charAt(index);
        }
    }

    private static String decodeChunk(String chunk, int key)
    {
        char[] chars = chunk.toCharArray();

        for (int j = 0; j < chars.length; j++)
        {
            int mask;

            // The mask repeats every seven characters by position, so position 9 uses the same
            // mask as position 2.
            switch (j % 7)
            {
                case 0:
                    mask = 20;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 121;
                    break;
                case 3:
                    mask = 12;
                    break;
                case 4:
                    mask = 4;
                    break;
                case 5:
                    mask = 105;
                    break;
                default:
                    mask = 27;
                    break;
            }

            // Each character is XORed with the segment key combined with the positional mask.
            chars[j] = (char) (chars[j] ^ (key ^ mask));
        }

        // Interning gives equal strings one shared instance.
        return new String(chars).intern();
    }

    /**
     * Every check runs before any put, so a rejected registration leaves all five maps unchanged
     * and throws IllegalArgumentException. Id 0 is refused because getEntityId returns 0 for a
     * class with no entry. A class may be registered again under a new name and id; the
     * class-keyed maps then keep the later values.
     */
    private static void register(Class <? extends Entity2 > entityClass, String entityName, int id)
    {
        if (classByName.containsKey(entityName))
        {
            throw new IllegalArgumentException(strings[58] + entityName);
        }
        else if (classById.containsKey(id))
        {
            throw new IllegalArgumentException(strings[69] + id);
        }
        else if (id == 0)
        {
            throw new IllegalArgumentException(strings[8] + id);
        }
        else if (entityClass == null)
        {
            throw new IllegalArgumentException(strings[44] + id);
        }
        else
        {
            classByName.put(entityName, entityClass);
            nameByClass.put(entityClass, entityName);
            classById.put(id, entityClass);
            idByClass.put(entityClass, id);
            idByName.put(entityName, id);
        }
    }

    private static void registerWithEggColors(Class <? extends Entity2 > entityClass, String entityName, int id, int eggPrimary, int eggSecondary)
    {
        // Registers first, so a rejected registration throws before any egg entry is added.
        register(entityClass, entityName, id);
        eggInfoById.put(id, new VoxelDims(id, eggPrimary, eggSecondary));
    }

    /**
     * Returns null when the name is unknown. Reflection failures, such as a missing (World)
     * constructor or an abstract class, are printed and also give null.
     */
    public static Entity2 createEntityByName(String entityName, World worldIn)
    {
        Entity2 entity = null;

        try
        {
            Class <? extends Entity2 > oclass = classByName.get(entityName);

            if (oclass != null)
            {
                entity = oclass.getConstructor(new Class[] {World.class}).newInstance(new Object[] {worldIn});
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        return entity;
    }

    public static Entity2 createEntityFromNbt(NBTTagCompound nbt, World worldIn)
    {
        Entity2 entity = null;

        // When one field holds a particular value, the name field is rewritten from the Guard
        // entry for a stored int, and a key is removed. This happens before lookup and changes the
        // caller's compound.
        if (strings[41].equals(nbt.getString(strings[56])))
        {
            nbt.putString(strings[23], Guard.byId(nbt.getInt(strings[62])).getName());
            nbt.remove(strings[63]);
        }

        try
        {
            Class <? extends Entity2 > oclass = classByName.get(nbt.getString(strings[23]));

            if (oclass != null)
            {
                entity = oclass.getConstructor(new Class[] {World.class}).newInstance(new Object[] {worldIn});
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        if (entity != null)
        {
            // NBT data is read only into a built entity; when nothing is built, the warning below
            // names the failed type.
            entity.readFromNBT(nbt);
        }
        else
        {
            LOGGER.warn(strings[22] + nbt.getString(strings[23]));
        }

        return entity;
    }

    public static Entity2 createEntityById(int entityID, World worldIn)
    {
        Entity2 entity = null;

        try
        {
            // Unknown ids give a null class, and the warning below records the id.
            Class <? extends Entity2 > oclass = getEntityClassById(entityID);

            if (oclass != null)
            {
                entity = oclass.getConstructor(new Class[] {World.class}).newInstance(new Object[] {worldIn});
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        if (entity == null)
        {
            LOGGER.warn(strings[67] + entityID);
        }

        return entity;
    }

    /**
     * Makes the object of a spawn-object packet: its kind (the packet's object type), its place and its data
     * (the minecart kind, the falling block's state, the item frame's facing, the potion's damage value, or
     * for arrows, fireballs and the fishing hook the id of who threw it).
     */
    public static Entity2 createObject(int type, World worldIn, double x, double y, double z, int data)
    {
        Entity2 entity;
        Entity2 owner = null;

        // These cases pass the position to a constructor or set it themselves and return at once,
        // skipping the shared positioning and owner code below.
        switch (type)
        {
            case 10:
                return AbstractMinecart.createMinecart(worldIn, x, y, z, Guard.byId(data));
            case 50:
                return new FallingParticle3(worldIn, x, y, z, null);
            case 70:
                return new DroppedItem(worldIn, x, y, z, Block.getStateById(data & 65535));
            case 71:
                return new ItemEntity(worldIn, new BlockPos(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z)), Direction.byHorizontalIndex(data));
            case 73:
                return new ItemAttractor(worldIn, x, y, z, data);
            case 77:
                return new PressureSensor(worldIn, new BlockPos(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z)));
            case 90:
                entity = new FishHook(worldIn);
                owner = worldIn.getEntityByID(data);
                // The hook and the player are linked both ways only when the entity found by data
                // is a Player. Otherwise the hook has no angler.
                if (owner instanceof Player)
                {
                    ((FishHook)entity).angler = (Player)owner;
                    ((Player)owner).fishEntity = (FishHook)entity;
                }
                entity.setPosition(x, y, z);
                return entity;
            default:
                break;
        }

        // Maps the packet type to a registry id. For example, type 60 gives id 10, which is
        // Projectile. Unknown types return null without calling createEntityById, so no warning is
        // logged for them.
        Integer id = OBJECT_TYPES.get(type);
        entity = id == null ? null : createEntityById(id, worldIn);
        if (entity == null)
        {
            return null;
        }

        entity.setPosition(x, y, z);
        // Zero or less means no owner.
        if (data > 0)
        {
            // For a Projectile, data holds the owner's entity id plus one, so data 5 looks up
            // entity 4. Other classes use data as the id itself.
            owner = worldIn.getEntityByID(entity instanceof Projectile ? data - 1 : data);
            if (entity instanceof Projectile && owner != null)
            {
                ((Projectile)entity).shooter = owner;
            }
            else if (entity instanceof Player3 && owner instanceof Entity3)
            {
                ((Player3)entity).shooter = (Entity3)owner;
            }
        }

        return entity;
    }

    /** The spawn-object packet's object types by the registry id of their class. */
    private static final Map<Integer, Integer> OBJECT_TYPES = Maps.<Integer, Integer> newHashMap();

    /**
     * Each pair is {packet object type, registry id}, so the map is keyed by type. For example,
     * {2, 1} sends type 2 to ItemEntity2.
     */
    static
    {
        int[][] pairs = {{1, 41}, {2, 1}, {51, 200}, {60, 10}, {61, 11}, {62, 7}, {63, 12}, {64, 13}, {65, 14}, {66, 19}, {72, 15}, {75, 17}, {76, 22}, {78, 30}};
        for (int[] pair : pairs)
        {
            OBJECT_TYPES.put(pair[0], pair[1]);
        }
    }

    public static int getEntityId(Entity2 entityIn)
    {
        // Matches the exact runtime class only, so an unregistered subclass of a registered class
        // gets 0.
        Integer integer = idByClass.get(entityIn.getClass());
        return integer == null ? 0 : integer.intValue();
    }

    public static Class <? extends Entity2 > getEntityClassById(int id)
    {
        return classById.get(Integer.valueOf(id));
    }

    public static String getEntityName(Entity2 entityIn)
    {
        // Null for a class with no registration.
        return nameByClass.get(entityIn.getClass());
    }

    public static int getEntityIdByName(String entityName)
    {
        Integer integer = idByName.get(entityName);
        // Unknown names give 90, the id registered below for ZombieEntity.class.
        return integer == null ? 90 : integer.intValue();
    }

    public static String getEntityNameById(int id)
    {
        // An unknown id gives a null class, and looking that up in the HashMap returns null.
        return nameByClass.get(getEntityClassById(id));
    }

    /**
     * Ids are not contiguous, and none is 0. The minecart entries take their names from Guard
     * rather than the string table. If any call here throws, class initialization fails and later
     * uses of the class fail as well.
     */
    static
    {
        register(ItemEntity2.class, strings[57], 1);
        register(XpOrb.class, strings[29], 2);
        register(ParticleMinecart.class, strings[68], 7);
        register(PressureSensor.class, strings[19], 8);
        register(EntityPainting.class, strings[12], 9);
        register(Projectile.class, strings[31], 10);
        register(ThrownSnowball.class, strings[52], 11);
        register(AttackingWaterMob.class, strings[45], 12);
        register(ProjectileEntity.class, strings[37], 13);
        register(ThrownEnderPearl.class, strings[66], 14);
        register(SeekerEntity.class, strings[9], 15);
        register(ItemAttractor.class, strings[46], 16);
        register(ParticleBurst.class, strings[64], 17);
        register(ItemEntity.class, strings[4], 18);
        register(ArmoredEntity.class, strings[42], 19);
        register(FallingParticle3.class, strings[43], 20);
        register(DroppedItem.class, strings[47], 21);
        register(FireworkRocket.class, strings[32], 22);
        register(EntityPlayer2.class, strings[30], 30);
        register(BoatEntity.class, strings[15], 41);
        register(Minecart.class, Guard.RIDEABLE.getName(), 42);
        register(ChestMinecart.class, Guard.CHEST.getName(), 43);
        register(FurnaceMinecart.class, Guard.FURNACE.getName(), 44);
        register(PrimedTnt.class, Guard.TNT.getName(), 45);
        register(MinecartHopper.class, Guard.HOPPER.getName(), 46);
        register(MinecartSpawner.class, Guard.SPAWNER.getName(), 47);
        register(MinecartCommandBlock.class, Guard.COMMAND_BLOCK.getName(), 40);
        register(Entity4.class, strings[24], 48);
        register(AbstractHostileEntity.class, strings[59], 49);
        registerWithEggColors(Creeper.class, strings[5], 50, 894731, 0);
        registerWithEggColors(Skeleton.class, strings[51], 51, 12698049, 4802889);
        registerWithEggColors(Monster.class, strings[14], 52, 3419431, 11013646);
        register(GiantEntity.class, strings[6], 53);
        registerWithEggColors(ScreenHost2.class, strings[48], 54, 44975, 7969893);
        registerWithEggColors(SlimeEntity.class, strings[26], 55, 5349438, 8306542);
        registerWithEggColors(AngerableMonster.class, strings[33], 56, 16382457, 12369084);
        registerWithEggColors(TamableCreature.class, strings[39], 57, 15373203, 5009705);
        registerWithEggColors(EndermanEntity.class, strings[16], 58, 1447446, 0);
        registerWithEggColors(EffectMonster.class, strings[10], 59, 803406, 11013646);
        registerWithEggColors(Mob3.class, strings[7], 60, 7237230, 3158064);
        registerWithEggColors(SmokingCreature.class, strings[20], 61, 16167425, 16775294);
        registerWithEggColors(EntityBlaze.class, strings[36], 62, 3407872, 16579584);
        register(SegmentedEntity.class, strings[53], 63);
        register(AgeableEntity.class, strings[65], 64);
        registerWithEggColors(FlyingHangingMob.class, strings[35], 65, 4996656, 986895);
        registerWithEggColors(EntityWitch.class, strings[1], 66, 3407872, 5349438);
        registerWithEggColors(EndermiteEntity.class, strings[54], 67, 1447446, 7237230);
        registerWithEggColors(Squid2.class, strings[27], 68, 5931634, 15826224);
        registerWithEggColors(ZombieEntity.class, strings[2], 90, 15771042, 14377823);
        registerWithEggColors(Sheep.class, strings[17], 91, 15198183, 16758197);
        registerWithEggColors(Zombie.class, strings[49], 92, 4470310, 10592673);
        registerWithEggColors(Chicken.class, strings[11], 93, 10592673, 16711680);
        registerWithEggColors(Squid.class, strings[55], 94, 2243405, 7375001);
        registerWithEggColors(Mob2.class, strings[60], 95, 14144467, 13545366);
        registerWithEggColors(Animal.class, strings[13], 96, 10489616, 12040119);
        register(ZombieEntity2.class, strings[18], 97);
        registerWithEggColors(SkittishAnimal.class, strings[61], 98, 15720061, 5653556);
        register(PoppyAnimal.class, strings[38], 99);
        registerWithEggColors(Mob.class, strings[0], 100, 12623485, 15656192);
        registerWithEggColors(EntityLiving.class, strings[34], 101, 10051392, 7555121);
        registerWithEggColors(VillagerEntity.class, strings[50], 120, 5651507, 12422002);
        register(WispEntity.class, strings[40], 200);
    }

    /**
     * Empty. Calling it forces the class to initialize, which runs the registration blocks.
     */
    public static void init()
    {
    }

    public static List<String> getEntityNames()
    {
        // The key set of a HashMap has no defined order, so the returned list has none either.
        Set<String> set = classByName.keySet();
        List<String> list = Lists.<String> newArrayList();

        for (String s : set)
        {
            Class <? extends Entity2 > oclass = classByName.get(s);

            // skip abstract classes
            if ((oclass.getModifiers() & 1024) != 1024)
            {
                list.add(s);
            }
        }

        // Appends one name from the table that no registered class carries.
        list.add(strings[25]);
        return list;
    }

    public static boolean isEntityNamed(Entity2 entityIn, String entityName)
    {
        String s = getEntityName(entityIn);

        // An unregistered Player or Bomb falls back to a fixed name; any other unregistered entity
        // gives null and compares false.
        if (s == null && entityIn instanceof Player)
        {
            s = strings[28];
        }
        else if (s == null && entityIn instanceof Bomb)
        {
            s = strings[3];
        }

        // entityName must not be null, because equals is called on it.
        return entityName.equals(s);
    }

    public static boolean isKnownEntityName(String name)
    {
        // This one name is accepted without a lookup.
        if (strings[21].equals(name))
        {
            return true;
        }
        else
        {
            // Rebuilds the whole name list on each call, so the cost grows with the number of
            // registrations.
            return getEntityNames().contains(name);
        }
    }
}
