/*
 * Scatters Cursor objects at random over the display and updates them from screen coordinates.
 * moveEntities updates each cursor's X and, when the coordinates differ from the last recorded
 * pair, runs further Cursor updates over the whole list. The last pair lives in static fields
 * shared by all instances and exposed through getLastX and getLastY.
 */
package net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class EntityManager
{
    private final List<Cursor> entities;
    private static boolean xMoved;
    private static boolean yMoved;
    private ElapsedTimer renderer = new ElapsedTimer();
    private static int lastX;
    private static int lastY;

    public EntityManager()
    {
        this.entities = new ArrayList<Cursor>();
        final int boxCount = 950;

        // The bound is inclusive, so a boxCount of 950 creates 951 cursors.
        for (int i = 0; i <= boxCount; i++)
        {
            this.entities.add(new Cursor(this, ThreadLocalRandom.current().nextInt(0, Minecraft.getMinecraft().displayWidth), ThreadLocalRandom.current().nextInt(0, Minecraft.getMinecraft().displayHeight), null));
        }
    }

    public void moveEntities(final int screenX, final int screenY)
    {
        for (final Cursor editing : this.entities)
        {
            Cursor.updateXOf(editing, screenX, screenY);

            // After the first iteration lastX equals screenX, so each whole-list pass runs at most
            // once per call.
            if (screenX - EntityManager.lastX != 0)
            {
                this.entities.forEach(c -> Cursor.drawMarkerOf(c, screenX, screenY));
            }

            if (screenY - EntityManager.lastY != 0)
            {
                this.entities.forEach(c -> Cursor.updateYOf(c, screenX, screenY));
            }

            EntityManager.lastX = screenX;
            EntityManager.lastY = screenY;
        }
    }

    static int getLastX()
    {
        return EntityManager.lastX;
    }

    static int getLastY()
    {
        return EntityManager.lastY;
    }
}
