/*
 * Builds TweenedElement instances whose inherited fields are filled by position through one
 * private constructor; the factories and the public constructor differ only in the constants they
 * pass, and a parameter's name does not always match the field it fills.
 */
package net;

public class FloatAnimation
extends TweenedElement {
    public static FloatAnimation create(NamespacedId namespacedId, float easeFactor) {
        // Here 0.25 becomes scaleX and the argument becomes scaleY, while both offsets and
        // rotation stay at zero and easing is NONE.
        return new FloatAnimation(namespacedId, 0.25f, easeFactor, false, 0, EasingType.NONE, 0.0f, 0.0f, 0.0f);
    }

    public static FloatAnimation create(NamespacedId namespacedId) {
        return new FloatAnimation(namespacedId, 1.0f, 1.0f, false, 0, EasingType.NONE, 0.0f, 0.0f, 0.0f);
    }

    public static FloatAnimation createLinear(NamespacedId namespacedId, float start, float end, float duration) {
        // Start and end land in offsetX and offsetY, while the value passed as duration is stored
        // in rotation.
        return new FloatAnimation(namespacedId, 4.0f, 1.0f, false, 0, EasingType.LINEAR, start, end, duration);
    }

    public FloatAnimation(NamespacedId namespacedId, float scale, float duration, float start, float end, float easeFactor) {
        this(namespacedId, scale, duration, false, 0, EasingType.LINEAR, start, end, easeFactor);
    }

    private FloatAnimation(NamespacedId namespacedId, float scale, float duration, boolean ignoreScissor, int easingScale, EasingType interpolation, float start, float end, float easeFactor) {
        super(namespacedId);
        this.scaleX = scale;
        this.scaleY = duration;
        this.offsetX = start;
        this.offsetY = end;
        this.rotation = easeFactor;
        this.visible = ignoreScissor;
        this.frame = easingScale;
        this.easing = interpolation;
    }
}
