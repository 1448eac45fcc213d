/*
 * A plain holder that pairs an HttpRequest with a ResultListener, both fixed at construction, and
 * tracks a pressed flag.
 */
package net;

public class ClickTarget
{
    private HttpRequest   model = null;
    private ResultListener          renderer = null;
    /**
     * Starts false and is the only field with a setter.
     */
    private boolean                   pressed = false;

    public ClickTarget(HttpRequest model, ResultListener renderer)
    {
        this.model = model;
        this.renderer = renderer;
    }

    public HttpRequest getModel()
    {
        return this.model;
    }

    public ResultListener getRenderer()
    {
        return this.renderer;
    }

    public boolean isPressed()
    {
        return this.pressed;
    }

    public void setPressed(boolean pressed)
    {
        this.pressed = pressed;
    }
}
