package net;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The plain screen API's join of a server (beside GuiConnecting, the game's own): ServerConnector opens the connection
 * on its own thread and logs in; the screen that asked ticks the connection and may abort. Nothing in the game creates it.
 */
public class Connection
{
    private static final Logger logger = LogManager.getLogger();
    private final ControlFlagHolder parent;
    private NetConnection connection;
    private boolean aborted;

    public Connection(ControlFlagHolder parent)
    {
        this.parent = parent;
    }

    public void connect(String host, int port)
    {
        new ServerConnector(this, "Server connector", host, port).start();
    }

    public void abort()
    {
        this.aborted = true;

        if (this.connection != null)
        {
            this.connection.disconnect(new NamedTag("Aborted"));
        }
    }

    public void tick()
    {
        if (this.connection != null)
        {
            if (this.connection.isChannelOpen())
            {
                this.connection.flush();
            }
            else
            {
                this.connection.handleDisconnect();
            }
        }
    }

    static boolean isClosed(Connection connection)
    {
        return connection.aborted;
    }

    static NetConnection setNetConnection(Connection connection, NetConnection netConnection)
    {
        return connection.connection = netConnection;
    }

    static NetConnection getNetConnection(Connection connection)
    {
        return connection.connection;
    }

    static ControlFlagHolder getFlagHolder(Connection connection)
    {
        return connection.parent;
    }

    static Logger getLogger()
    {
        return logger;
    }
}
