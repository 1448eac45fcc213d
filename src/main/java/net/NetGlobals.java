/*
 * Holds one process-wide AtomicInteger counter and a log4j logger, handed out through
 * package-private getters.
 */
package net;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NetGlobals {
   private static final AtomicInteger counter = new AtomicInteger(0);
   private static final Logger logger = LogManager.getLogger();

   static AtomicInteger getCounter() {
      return counter;
   }

   static Logger getLogger() {
      return logger;
   }
}
