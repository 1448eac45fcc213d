package net;

public class TitleBiome extends Dimension2 {
    private static final String label = "".intern();

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getDimensionName() {
        return "";
    }
}
