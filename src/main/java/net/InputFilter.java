package net;

import com.google.common.base.Predicate;
import com.google.common.primitives.Floats;

/** What the value fields of the world customisation screen accept: a number, or the start of one. */
class InputFilter implements Predicate<String>
{
    final ScreenHost screen;

    InputFilter(ScreenHost screen)
    {
        this.screen = screen;
    }

    @Override
    public boolean apply(String text)
    {
        Float value = Floats.tryParse(text);
        return text.length() == 0 || value != null && Floats.isFinite(value.floatValue()) && value.floatValue() >= 0.0F;
    }
}
