package net;

/** The kinds of raw and cooked fish, by item metadata, with what they feed. */
public enum FishType implements Named {
    COD(0, "cod", 2, 0.1F, 5, 0.6F),
    SALMON(1, "salmon", 2, 0.1F, 6, 0.8F),
    CLOWNFISH(2, "clownfish", 1, 0.1F),
    PUFFERFISH(3, "pufferfish", 1, 0.1F);

    private final int meta;
    private final String name;
    private final int rawNutrition;
    private final float rawSaturation;
    private final int cookedNutrition;
    private final float cookedSaturation;
    private final boolean cookable;

    FishType(int meta, String name, int rawNutrition, float rawSaturation, int cookedNutrition, float cookedSaturation) {
        this.meta = meta;
        this.name = name;
        this.rawNutrition = rawNutrition;
        this.rawSaturation = rawSaturation;
        this.cookedNutrition = cookedNutrition;
        this.cookedSaturation = cookedSaturation;
        this.cookable = true;
    }

    FishType(int meta, String name, int rawNutrition, float rawSaturation) {
        this.meta = meta;
        this.name = name;
        this.rawNutrition = rawNutrition;
        this.rawSaturation = rawSaturation;
        this.cookedNutrition = 0;
        this.cookedSaturation = 0.0F;
        this.cookable = false;
    }

    public int getMetadata() {
        return this.meta;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public int getRawNutrition() {
        return this.rawNutrition;
    }

    public float getRawSaturation() {
        return this.rawSaturation;
    }

    public int getCookedNutrition() {
        return this.cookedNutrition;
    }

    public float getCookedSaturation() {
        return this.cookedSaturation;
    }

    public boolean isCookable() {
        return this.cookable;
    }

    public static FishType byMetadata(int meta) {
        return meta < 0 || meta >= values().length ? COD : values()[meta];
    }

    public static FishType fromStack(ItemStack stack) {
        return stack.getItem() instanceof ItemFish ? byMetadata(stack.getMetadata()) : COD;
    }
}
