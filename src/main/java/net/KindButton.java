/*
 * Builds a button for one ButtonKind whose label is the kind's translated name, a fixed suffix and
 * the current value of the matching RenderOptions field. buildLabel turns the kind's ordinal into
 * a case number through GraphicsOptionOrdinals.ordinals and picks the formatter for that field.
 * The label is computed once in the constructor, so refreshLabel must be called after the option
 * changes or the button keeps showing the old value. The static block builds labelSuffix before
 * any label is made.
 */
package net;

public class KindButton extends Button
{
    private ButtonKind kind;
    private static final String labelSuffix;

    public KindButton(ButtonKind kind, int x, int y, int width, int height)
    {
        // The button id is the kind's ordinal, so buttons of different kinds get different ids;
        // the label has to come from a static method because it is needed before the super call.
        super(kind.ordinal(), x, y, width, height, buildLabel(kind));
        this.kind = kind;
    }

    public ButtonKind getKind()
    {
        return this.kind;
    }

    private static String buildLabel(ButtonKind buttonKind)
    {
        // The translated name and suffix are shared by every case, so each case appends only the
        // value text.
        String prefix = Localization2.translate(buttonKind.getTranslationKey()) + labelSuffix;

        try
        {
            // Ordinals are remapped through the table rather than switched on directly; a kind
            // whose entry is 0 or above 11 falls to the default case.
            switch (GraphicsOptionOrdinals.ordinals[buttonKind.ordinal()])
            {
                case 1:
                    return prefix + VideoSettingsScreen4.getModeName(RenderOptions.antialiasingLevel);

                case 2:
                    return prefix + VideoSettingsScreen4.getToggleText(RenderOptions.normalMapEnabled);

                case 3:
                    return prefix + VideoSettingsScreen4.getToggleText(RenderOptions.specularMapEnabled);

                case 4:
                    return prefix + VideoSettingsScreen4.getScaleLabel(RenderOptions.renderScale);

                case 5:
                    return prefix + VideoSettingsScreen4.getScaleLabel(RenderOptions.bufferScale);

                case 6:
                    return prefix + VideoSettingsScreen4.getShadowLabel(RenderOptions.shadowScale);

                case 7:
                    return prefix + VideoSettingsScreen4.getToggleText(RenderOptions.oldHandLight);

                case 8:
                    // Cases 8 and 9 ask the option objects for their own display strings instead
                    // of using a VideoSettingsScreen4 formatter.
                    return prefix + RenderOptions.oldLighting.getDisplayString();

                case 9:
                    return prefix + RenderOptions.cycledOption.getDisplayString();

                case 10:
                    return prefix + VideoSettingsScreen4.getToggleText(RenderOptions.labeledToggle);

                case 11:
                    return prefix + VideoSettingsScreen4.getToggleText(RenderOptions.alternateMode);

                default:
                    // Kinds without a dedicated case take their value text from
                    // RenderOptions.getOptionValue.
                    return prefix + RenderOptions.getOptionValue(buttonKind);
            }
        }
        catch (WrappedException e)
        {
            // unwrap returns its argument, so the caught exception is rethrown unchanged.
            throw unwrap(e);
        }
    }

    public void refreshLabel()
    {
        this.displayString = buildLabel(this.kind);
    }

    /**
     * Identity helper: returns the same exception it is given.
     */
    private static WrappedException unwrap(WrappedException exception)
    {
        return exception;
    }

    static
    {
        // decodes the suffix with a position-dependent xor key
        char[] label = "".toCharArray();
        int length = label.length;
        int key = 126;

        for (int i = 0; length > i; ++i)
        {
            char currentChar = label[i];
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 60;

                    break;

                case 1:
                    mask = 116;

                    break;

                case 2:
                    mask = 41;

                    break;

                case 3:
                    mask = 122;

                    break;

                case 4:
                    mask = 87;

                    break;

                case 5:
                    mask = 73;

                    break;

                default:
                    mask = 61;
            }

            label[i] = (char)(currentChar ^ (key ^ mask));
        }

        labelSuffix = (new String(label)).intern();
    }
}
